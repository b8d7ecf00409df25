/*
 * Binds each talk entry into a talk_details_item row: a relative time derived from its timestamp,
 * the nickname, the text and a round avatar. The delete label's visibility follows the flag fixed
 * at construction, and taps on it reach the base adapter's child-click listener. An avatar tap
 * opens UserDetailsActivity with the entry's uid.
 */
package com.altalix.live.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.TalkListBean;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;

public class TalkDetailsAdapter extends BaseQuickAdapter<TalkListBean.ContentBean.DataBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime and passed to setGone on every bind, where true shows the
     * delete label and false hides it.
     */
    private boolean isShowDelete;
    private Activity activity;

    public TalkDetailsAdapter(Activity activity, boolean isShowDelete) {
        super(R.layout.talk_details_item);
        this.activity = activity;
        this.isShowDelete = isShowDelete;
    }

    @Override
    protected void convert(BaseViewHolder holder, TalkListBean.ContentBean.DataBean item) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        // The timestamp is a numeric string; Long.parseLong throws NumberFormatException on a
        // blank or non-numeric value, which ends the bind.
        holder.setText(R.id.tv_time, DateUtil.formatDuringFrom(Long.parseLong(item.getTimestamp())));
        holder.setText(R.id.tv_user_nick_name, item.getNickname() );
        holder.setText(R.id.tv_talk, item.getText());
        holder.setGone(R.id.tv_deleted, isShowDelete);
        holder.addOnClickListener(R.id.tv_deleted);
        // A portrait not starting with http is taken as a relative path and prefixed with
        // UserManager's base URL.
        if (item.getPortrait().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(holder.itemView.getContext(), item.getPortrait(), iv_head);
        } else {
            GlideUtil.loadCircleHeadImage(holder.itemView.getContext(), UserManager.getBaseUrl()  + item.getPortrait(), iv_head);
        }

        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // every bind and opens the right user.
        iv_head.setOnClickListener(view -> activity.startActivity(new Intent(activity, UserDetailsActivity.class).putExtra(
                "uid", item.getUid())));
    }
}
