/*
 * Looks up the seven views UserLifeView declares with @BindView, assigns each to its field and
 * nulls them again on unbind. Unlike the detail view's binding, it sets no click listeners,
 * because UserLifeView attaches its own listener to lin_life in onBaseInit after binding.
 */
package com.altalix.live.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class UserLifeView_ViewBinding implements Unbinder {
    private UserLifeView target;

    public UserLifeView_ViewBinding(UserLifeView target) {
        this(target, target);
    }

    /**
     * source is the root that is searched. Every lookup is required and typed, so a missing id or
     * a view of another class fails here rather than later in updateContent.
     */
    public UserLifeView_ViewBinding(UserLifeView target, View source) {
        this.target = target;

        target.lin_life = Utils.findRequiredViewAsType(source, R.id.lin_life, "field 'lin_life'", LinearLayout.class);
        target.iv_life_pic = Utils.findRequiredViewAsType(source, R.id.iv_life_pic, "field 'iv_life_pic'", ImageView.class);
        target.iv_life_video = Utils.findRequiredViewAsType(source, R.id.iv_life_video, "field 'iv_life_video'", ImageView.class);
        target.tv_life_content = Utils.findRequiredViewAsType(source, R.id.tv_life_content, "field 'tv_life_content'", TextView.class);
        target.tv_life_time = Utils.findRequiredViewAsType(source, R.id.tv_life_time, "field 'tv_life_time'", TextView.class);
        target.ll_send_life = Utils.findRequiredViewAsType(source, R.id.ll_send_life, "field 'll_send_life'", LinearLayout.class);
        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        UserLifeView target = this.target;
        // The guard makes unbind single-use: the first call nulls target, so the second one
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so UserLifeView no longer refers to the unbound views.
        target.lin_life = null;
        target.iv_life_pic = null;
        target.iv_life_video = null;
        target.tv_life_content = null;
        target.tv_life_time = null;
        target.ll_send_life = null;
        target.fl_layout = null;
    }
}
