/*
 * Binds video thumbnails on a user's profile with their like counts, using the same
 * owner-or-unlocked rule as the album list. When other_uid equals the signed-in user's id, or the
 * video is unlocked or never locked, play sets the pause-style state icon and loads the cover
 * rounded; a locked video not yet unlocked shows the lock icon and loads the cover through
 * loadTransImage. The cover comes from pic_url, prefixed with the base URL when it does not start
 * with http.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class UserdetailsVideoListAdapter extends BaseQuickAdapter<VideoListBean.ContentBean.DataBean, BaseViewHolder> {


    private final int other_uid;

    public UserdetailsVideoListAdapter(int uid) {
        super(R.layout.user_details_video_list_item);
        this.other_uid = uid;
    }


    @Override
    protected void convert(BaseViewHolder holder, VideoListBean.ContentBean.DataBean item) {
        // The like count is set before the lock branch, so locked videos show it too.
        holder.setText(R.id.tv_like_num, String.valueOf(item.getPraise_num()));
        ImageView iv_user_header_icon = holder.getView(R.id.iv_user_header_icon);
        ImageView iv_life_video_state = holder.getView(R.id.iv_life_video_state);

        // For example, other_uid 7 with signed-in id 7 plays regardless of flags; with signed-in
        // id 3, is_lock 1 and has_unlock 0 lead to the lock branch.
        if (other_uid == UserManager.getUserId()){
            //点击进来的是查看自己
            play(holder, item, iv_life_video_state, iv_user_header_icon);
        } else {
            //点击的不是自己
            if (item.getIs_lock() == 1){
                //已锁
                if (item.getHas_unlock() == 1){
                    //已解锁
                    play(holder, item, iv_life_video_state, iv_user_header_icon);
                } else {
                    //未解锁
                    iv_life_video_state.setImageResource(R.drawable.lock);
                    if (item.getPic_url().startsWith("http")) {
                        GlideUtil.loadTransImage(holder.itemView.getContext(),item.getPic_url(), iv_user_header_icon);
                    } else {
                        GlideUtil.loadTransImage(holder.itemView.getContext(),UserManager.getBaseUrl()   + item.getPic_url(), iv_user_header_icon);
                    }
                }
            } else {
                //未锁
                play(holder, item, iv_life_video_state, iv_user_header_icon);
            }
        }
    }

    private void play(BaseViewHolder holder, VideoListBean.ContentBean.DataBean item, ImageView iv_life_video_state, ImageView iv_user_header_icon) {
        // Every branch sets the state icon, so a recycled row never keeps the previous item's
        // icon.
        iv_life_video_state.setImageResource(R.drawable.video_pause_bg);
        if (item.getPic_url().startsWith("http")) {
            GlideUtil.loadRoundImage(holder.itemView.getContext(),item.getPic_url(), iv_user_header_icon, 1);
        } else {
            GlideUtil.loadRoundImage(holder.itemView.getContext(),UserManager.getBaseUrl() + item.getPic_url(), iv_user_header_icon, 1);
        }
    }
}
