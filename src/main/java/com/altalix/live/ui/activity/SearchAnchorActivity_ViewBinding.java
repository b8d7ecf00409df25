/*
 * Binds the search screen's views into SearchAnchorActivity's fields and routes clicks on the
 * search button and back icon to onViewClicked; unbind undoes both. Every view is looked up as
 * required, so a layout missing any of these ids makes the constructor throw rather than leave a
 * field null.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAnchorActivity_ViewBinding implements Unbinder {
    private SearchAnchorActivity target;

    /**
     * Kept so unbind can detach the search button's click listener.
     */
    private View view7f0800c0;

    /**
     * Kept so unbind can detach the back icon's click listener.
     */
    private View view7f08024b;

    public SearchAnchorActivity_ViewBinding(SearchAnchorActivity target) {
        // Uses the window's decor view as the root, so the whole content tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SearchAnchorActivity_ViewBinding(final SearchAnchorActivity target, View source) {
        this.target = target;

        View view;
        target.search_et_input = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'search_et_input'", EditText.class);
        // The same view is both assigned to the field and given the click listener, so the field
        // and the handler always refer to one button.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
        target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
        view7f0800c0 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        view7f08024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchAnchorActivity target = this.target;
        // A second unbind throws; once done, the activity's view fields are null, which its null
        // checks on search_et_input rely on to ignore late callbacks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et_input = null;
        target.btn_search = null;
        target.rv_search = null;
        target.refreshLayout = null;
        target.iv_title_back = null;

        view7f0800c0.setOnClickListener(null);
        view7f0800c0 = null;
        view7f08024b.setOnClickListener(null);
        view7f08024b = null;
    }
}
