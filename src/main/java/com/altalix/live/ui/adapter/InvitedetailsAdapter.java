/*
 * Binds each invitation reward record into invite_details_item as ID, nickname, title, time, fee
 * with a diamond suffix, and a circular avatar. When hide_online is 1, the ID goes through
 * ViewUtils.replaceUid and the nickname is swapped for a fixed placeholder. This keeps the user's
 * real name off the row.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.InvitedetailsBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class InvitedetailsAdapter extends BaseQuickAdapter<InvitedetailsBean.ContentBean.DataBean, BaseViewHolder> {

    public InvitedetailsAdapter() {
        super(R.layout.invite_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitedetailsBean.ContentBean.DataBean item) {
        //uid
        helper.setText(R.id.tv_reward_uid, item.getHide_online() == 1 ? "ID:" + ViewUtils.replaceUid(item.getUid()) : "ID:" + item.getUid());
        helper.setText(R.id.tv_reward_name, item.getHide_online() == 1 ? "神秘人士" : item.getNickname());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_price, item.getFee() + "钻石");
        ImageView rewardHeadImage = helper.getView(R.id.iv_head_iamge);
        // An "http" prefix marks a full URL. Otherwise the portrait is a path appended to
        // UserManager.getBaseUrl() before it is loaded as a circle.
        if (item.getPortrait().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getPortrait(), rewardHeadImage);
        } else {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(), rewardHeadImage);
        }


    }
}
