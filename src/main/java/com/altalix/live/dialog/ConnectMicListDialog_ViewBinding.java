/*
 * Wires a ConnectMicListDialog's views and click handling. The constructor looks up each required
 * view under a source view and stores it in the dialog's fields. Taps on three views are routed to
 * the dialog's single onViewClicked, and unbind reverses all of this. Views that carry a listener
 * are also kept in private fields here, so unbind can detach their listeners after the dialog's
 * fields are cleared. A missing or wrongly typed view makes the lookup throw during construction
 * rather than later, at a tap.
 */
package com.altalix.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConnectMicListDialog_ViewBinding implements Unbinder {
  private ConnectMicListDialog target;

  private android.view.View btnConnectListView;

  private android.view.View btnConnectSearchView;

  private android.view.View searchButtonView;

  /**
   * With no source view given, the dialog's window decor view is searched, so the dialog's content
   * must already be set before this constructor runs.
   */
  public ConnectMicListDialog_ViewBinding(ConnectMicListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectMicListDialog_ViewBinding(final ConnectMicListDialog target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message Butterknife raises when the id is not
    // found; it names the field and method this view serves.
    view = Utils.findRequiredView(source, R.id.btn_connect_list, "field 'btnConnectList' and method 'onViewClicked'");
    target.btnConnectList = Utils.castView(view, R.id.btn_connect_list, "field 'btnConnectList'", Button.class);
    btnConnectListView = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by id;
    // the debouncing base ignores repeated taps that arrive before the previous click has been
    // released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_search, "field 'btnConnectSearch' and method 'onViewClicked'");
    target.btnConnectSearch = Utils.castView(view, R.id.btn_connect_search, "field 'btnConnectSearch'", Button.class);
    btnConnectSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'llSearchLayout'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    // This view is bound for its click alone, so no dialog field receives it; only
    // searchButtonView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_btn_search, "method 'onViewClicked'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectMicListDialog target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConnectList = null;
    target.btnConnectSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llSearchLayout = null;
    target.etSearch = null;
    target.searchRecyclerView = null;

    // Listeners are removed through the kept view references, so the views stop calling into the
    // dialog even though the dialog's fields are already null.
    btnConnectListView.setOnClickListener(null);
    btnConnectListView = null;
    btnConnectSearchView.setOnClickListener(null);
    btnConnectSearchView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
