/*
 * Lists users from a say-hello list with nickname, VIP icon, avatar, busy state and level. Tapping
 * the tv_sya_hello text opens UserDetailsActivity for that user, with the uid passed as the "uid"
 * extra.
 */
package com.altalix.live.ui.adapter;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.SayHelloListBean;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class LikeOtherAdapter extends BaseQuickAdapter<SayHelloListBean.ContentBean.DataBean, BaseViewHolder> {

    public LikeOtherAdapter() {
        super(R.layout.like_other_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SayHelloListBean.ContentBean.DataBean item) {
        initVeiw(item, helper);
    }

    private void initVeiw(SayHelloListBean.ContentBean.DataBean data, BaseViewHolder helper) {
        helper.setText(R.id.tv_user_nick_name, data.getNickname());
        //是否是VIP用户
        helper.setGone(R.id.iv_vip, data.getIs_vip() == 1);
        TextView txt = helper.getView(R.id.tv_sya_hello);
        // A portrait starting with "http" is used as a full URL, and anything else is appended to
        // UserManager.getBaseUrl().
        if (data.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), data.getPortrait(), helper.getView(R.id.iv_cover));
        } else {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + data.getPortrait(), helper.getView(R.id.iv_cover));
        }
        //状态
        ViewUtils.setBusy(data.getIs_busy(), helper.getView(R.id.iv_state));
        //等级
        ViewUtils.vip(helper.itemView.getContext(), helper.getView(R.id.iv_lv), Integer.parseInt(data.getLevel()));
        // A fresh listener replaces the old one on each bind, and it captures this row's data, so
        // a recycled view opens the user it was last bound to.
        txt.setOnClickListener(v -> {
            helper.itemView.getContext().startActivity(new Intent(helper.itemView.getContext(), UserDetailsActivity.class).putExtra("uid", data.getUid()));
        });
        ViewUtils.pressedView(txt);

    }
}
