/*
 * Binds full-height video rows for a user's video list, deciding per item from its lock and unlock
 * flags whether the clip may play. Playable rows start the player and load the poster through
 * loadLock; locked rows show the lock icon and load the poster through loadTransImage. Follow and
 * like taps first call the VideoAdapterClickImp registered through setOnVideoAdapterClick, then
 * flip the item's own flags and count so the row redraws at once. Head, gift, comment and share
 * taps go to the base adapter's child-click listener.
 */
package com.altalix.live.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.MyVideoPlayView;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.List;

public class UserDetailsVideoLockAdapter extends BaseQuickAdapter<VideoListBean.ContentBean.DataBean, BaseViewHolder> {

    private final Activity activity;
    /**
     * iv_heart, iv_follow and iv_gift are reassigned on every bind, so each holds the view of the
     * row bound last, not of any particular row.
     */
    private ImageView iv_heart;
    private ImageView iv_follow;
    public ImageView iv_gift;

    public UserDetailsVideoLockAdapter(Activity activity, List<VideoListBean.ContentBean.DataBean> data) {
        super(R.layout.video_play_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoListBean.ContentBean.DataBean item) {
        MyVideoPlayView myVideoPlayView = holder.getView(R.id.myVideoPlayView);
        iv_heart = holder.getView(R.id.iv_heart);
        ImageView iv_headImage = holder.getView(R.id.iv_headImage);
        iv_follow = holder.getView(R.id.iv_follow);
        iv_gift = holder.getView(R.id.iv_gift);
        // Sets each row to its parent's full height.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        myVideoPlayView.setUp(item.getVideo_url(), JzvdStd.NORMAL_ORIENTATION);
        myVideoPlayView.setOnClick(false);

        // playable unless locked and not yet unlocked
        item.setPlay(item.getIs_lock() != 1 || item.getHas_unlock() != 0);

        // setGone shows iv_lock only when the item is not playable; for example is_lock 1 with
        // has_unlock 0 gives play false, so the lock shows.
        holder.setGone(R.id.iv_lock,!item.isPlay());

        // Only playable rows start playback; locked rows keep the player set up but idle behind
        // the loadTransImage poster.
        if (item.isPlay()) {
            myVideoPlayView.startVideo();
            GlideUtil.loadLock(activity, item.getPic_url(), myVideoPlayView.posterImageView);
        } else {
            GlideUtil.loadTransImage(activity, item.getPic_url(), myVideoPlayView.posterImageView);
        }


        holder.setText(R.id.tv_heart_num, String.valueOf(item.getPraise_num()));
        holder.setText(R.id.tv_talk_num, String.valueOf(item.getComment_num()));
        holder.setText(R.id.tv_name, "@" + item.getNickname());

        ViewUtils.vip(holder.itemView.getContext(), holder.getView(R.id.tv_level), item.getLevel());

        // String.valueOf turns a null signature into the text null instead of throwing.
        holder.setText(R.id.tv_single, String.valueOf(item.getSignature()));


        // An empty portrait fails the length check and falls to the else branch, yielding the bare
        // base URL.
        if (item.getPortrait().length() > 0 && item.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(activity, item.getPortrait(), iv_headImage);
        } else {
            GlideUtil.loadHeadImage(activity, UserManager.getBaseUrl()  + item.getPortrait(), iv_headImage);
        }

        // is_praise and is_follow are string flags: only an exact "0" shows the idle heart, and
        // only an exact "1" shows the followed icon.
        iv_heart.setImageResource(item.getIs_praise().equals("0") ? R.drawable.heart_video_nor :
                R.drawable.heart_video_act);

        iv_follow.setImageResource(item.getIs_follow().equals("1") ? R.drawable.follow_act : R.drawable.follow_not);


        // The callback runs first, then the local state flips without waiting for any result.
        // setOnVideoAdapterClick must have been called before this tap.
        iv_follow.setOnClickListener(view -> {
            videoAdapterClickImp.headFollowClick();
            item.setIs_follow(item.getIs_follow().equals("1") ? "0" : "1");
            ((ImageView) view).setImageResource(item.getIs_follow().equals("1") ? R.drawable.follow_act : R.drawable.follow_not);
        });

        iv_heart.setOnClickListener(view -> {
            videoAdapterClickImp.heartImageClick();
            // Toggles between "1" and "0", any other value becoming "1"; the count then follows
            // the new state, for example praise_num 5 with is_praise "0" becomes "1" and 6.
            item.setIs_praise(item.getIs_praise().equals("1") ? "0" : "1");
            item.setPraise_num(item.getIs_praise().equals("1") ? item.getPraise_num() + 1 : item.getPraise_num() - 1);
            holder.setText(R.id.tv_heart_num, String.valueOf(item.getPraise_num()));
            ((ImageView) view).setImageResource(item.getIs_praise().equals("0") ? R.drawable.heart_video_nor : R.drawable.heart_video_act);
        });


        // Registers these ids with the base adapter, whose item-child-click listener receives the
        // taps.
        addOnClick(holder);

    }


    private void addOnClick(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.iv_headImage);
        holder.addOnClickListener(R.id.iv_gift);
        holder.addOnClickListener(R.id.iv_talk);
        holder.addOnClickListener(R.id.iv_share);
    }


    /**
     * Null until setOnVideoAdapterClick is called; the follow and heart listeners call it without
     * a null check.
     */
    private UserDetailsVideoLockAdapter.VideoAdapterClickImp videoAdapterClickImp;

    /**
     * Only follow and heart taps use this interface; the other row buttons report through
     * addOnClickListener.
     */
    public interface VideoAdapterClickImp {

        //头像关注点击
        void headFollowClick();

        //头像点赞点击
        void heartImageClick();

    }

    public void setOnVideoAdapterClick(UserDetailsVideoLockAdapter.VideoAdapterClickImp videoAdapterClickImp) {
        this.videoAdapterClickImp = videoAdapterClickImp;
    }


}
