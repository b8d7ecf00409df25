/*
 * Butter Knife binding that finds each required view in the source view, assigns it to the
 * activity's fields, and routes taps on the back icon and the send label to onViewClicked. Both
 * taps go through debouncing listeners. unbind clears every field and detaches both listeners; a
 * second call throws.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserLifeDetailsActivity_ViewBinding implements Unbinder {
    private UserLifeDetailsActivity target;

    private View ivTitleBackView;
    private View tvSendView;

    /**
     * Binds against the window's decor view, so lookups cover the whole content of the activity.
     */
    public UserLifeDetailsActivity_ViewBinding(UserLifeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserLifeDetailsActivity_ViewBinding(final UserLifeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names if the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
        target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
        // The view is kept so unbind can later remove its click listener.
        ivTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
        target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.rv_recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'rv_recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserLifeDetailsActivity target = this.target;
        // Nulling target makes the binding single use; calling unbind again reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_title_back = null;
        target.tv_title = null;
        target.frameLayout = null;
        target.tv_comment_num = null;
        target.tv_send = null;
        target.et_content = null;
        target.rv_recyclerView = null;
        target.refreshLayout = null;
        target.root_layout = null;

        // Detaching the listeners stops the views from calling back into an activity that has
        // already been unbound.
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
