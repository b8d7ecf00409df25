/*
 * Binds users in a greeting list to rows with nickname, avatar and a selector background that
 * follows isChecked. Avatar paths starting with "http" go straight to GlideUtil.loadHeadImage;
 * other paths are prefixed with UserManager's base address first.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.SayHelloListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class SayHelloAdapter extends BaseQuickAdapter<SayHelloListBean.ContentBean.DataBean, BaseViewHolder> {
    public SayHelloAdapter() {
        super(R.layout.say_hello_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SayHelloListBean.ContentBean.DataBean item) {

        helper.setText(R.id.tv_user_nick_name, item.getNickname());
        // Both drawables are set explicitly, so a recycled row never keeps the previous user's
        // checked look.
        helper.getView(R.id.tv_select).setBackground(item.isChecked() ? helper.itemView.getContext().getResources().getDrawable(R.drawable.say_hello_act) : helper.itemView.getContext().getResources().getDrawable(R.drawable.say_hello_nor));
        // For example, a relative portrait path is loaded as UserManager.getBaseUrl() followed by
        // that path.
        if (item.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), item.getPortrait(),
                    (ImageView) helper.getView(R.id.iv_image));
        } else {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(),
                    (ImageView) helper.getView(R.id.iv_image));
        }

    }
}
