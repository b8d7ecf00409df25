/*
 * Binds full-height video rows for the feed on top of BaseRecAdapter, which calls onCreateHolder
 * to build a VideoViewHolder and onHolder to fill it. Each bind sets up the player with the item's
 * URL, loads poster and avatar, and fills counts, name, level and signature. The adapter is itself
 * the click listener for avatar, comment, share and gift, routing them in onClick to the
 * VideoAdapterClickImp registered through VideoAdapterClick. Follow and like get per-row lambdas
 * that call the callback and then update the item and row in place, and share taps carry their
 * item through the view tag.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.altalix.live.R;
import com.altalix.live.base.BaseRecAdapter;
import com.altalix.live.base.BaseRecViewHolder;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.MyVideoPlayView;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.List;

public class VideoListAdapter extends BaseRecAdapter<VideoListBean.ContentBean.DataBean, VideoListAdapter.VideoViewHolder>
        implements View.OnClickListener {

    public VideoListAdapter(List<VideoListBean.ContentBean.DataBean> datas) {
        super(datas);
    }

    /**
     * Overwritten on every bind, so it is the item bound last.
     */
    private VideoListBean.ContentBean.DataBean bean;

    @Override
    public void onHolder(VideoViewHolder holder, VideoListBean.ContentBean.DataBean data, int postion) {
        bean = data;
        // Each row takes its parent's full height.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        holder.myVideoPlayView.setUp(data.getVideo_url(), JzvdStd.NORMAL_ORIENTATION);
        // A bound row starts playback only while no video plays, with no lock check: a row bound
        // ahead of time must not stop the one being watched.
        if (Jzvd.CURRENT_JZVD == null) {
            holder.myVideoPlayView.startVideo();
        }
        holder.myVideoPlayView.setOnClick(true);
        holder.tv_heart_num.setText("" + data.getPraise_num());
        holder.tv_talk_num.setText("" + data.getComment_num());
        GlideUtil.loadLock(this.context,data.getPic_url(),holder.myVideoPlayView.posterImageView);

        // An empty portrait fails the length check and falls to the base URL branch.
        if (data.getPortrait().length() > 0 && data.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(this.context, data.getPortrait(), holder.iv_headImage);
        } else {
            GlideUtil.loadHeadImage(this.context, UserManager.getBaseUrl()  + data.getPortrait(), holder.iv_headImage);
        }
        holder.tv_name.setText("@" + data.getNickname());
        ViewUtils.vip(holder.itemView.getContext(),holder.tv_level,data.getLevel());
        // Two leading spaces pad the signature; a null signature shows as the text null.
        holder.tv_single.setText("  "+data.getSignature());
        // Flags are strings: only an exact "0" shows the idle heart and only an exact "1" the
        // followed icon.
        holder.iv_heart.setImageResource(data.getIs_praise().equals("0")?R.drawable.heart_video_nor :
                R.drawable.heart_video_act);
        holder.iv_follow.setImageResource(data.getIs_follow().equals("1")?R.drawable.follow_act:R.drawable.follow_not);


        // Order matters: onClick sets this adapter as iv_heart's listener and the lambda below
        // replaces it, so heart taps reach heartImageClick through the lambda, not through the
        // switch.
        onClick(holder);
        // The tag lets the shared onClick recover this row's item for shareImageClick, since one
        // listener serves every row.
        holder.iv_share.setTag(data);
        holder.iv_follow.setOnClickListener(v -> {
            // The callback runs before the flag flips; follow state then toggles between "1" and
            // "0" locally without waiting for any result.
            videoAdapterClickImp.headFollowClick();
            data.setIs_follow(data.getIs_follow().equals("1")?"0":"1");
            holder.iv_follow.setImageResource(data.getIs_follow().equals("1")?R.drawable.follow_act:R.drawable.follow_not);
        });

        holder.iv_heart.setOnClickListener(v -> {
            videoAdapterClickImp.heartImageClick();
            data.setIs_praise(data.getIs_praise().equals("1")?"0":"1");
            // The count follows the new state, for example praise_num 10 with is_praise "1"
            // becomes "0" and 9.
            data.setPraise_num(data.getIs_praise().equals("1")?data.getPraise_num()+1:data.getPraise_num()-1);
            holder.tv_heart_num.setText("" + data.getPraise_num());
            holder.iv_heart.setImageResource(data.getIs_praise().equals("0")?R.drawable.heart_video_nor :R.drawable.heart_video_act);

        });
    }

    /**
     * Reattached on every bind; setOnClickListener replaces the previous listener, so listeners do
     * not pile up.
     */
    private void onClick(VideoViewHolder holder) {
        holder.iv_headImage.setOnClickListener(this);

        holder.iv_heart.setOnClickListener(this);
        holder.iv_talk.setOnClickListener(this);
        holder.iv_share.setOnClickListener(this);
        holder.iv_gift.setOnClickListener(this);

    }

    @Override
    public VideoViewHolder onCreateHolder() {

        return new VideoViewHolder(getViewByRes(R.layout.video_play_item));
    }

    /**
     * Routes by view id; each case calls videoAdapterClickImp, which must be set through
     * VideoAdapterClick before any tap. iv_follow never registers this listener and iv_heart's is
     * replaced, so neither arrives here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gift:
                videoAdapterClickImp.giftImageClick();
                return;
            case R.id.iv_headImage:
                videoAdapterClickImp.headImageClick();
                return;
            case R.id.iv_talk:
                videoAdapterClickImp.talkImageClick();
                break;
            case R.id.iv_share:
                // The cast relies on the tag set in onHolder for this row.
                videoAdapterClickImp.shareImageClick((VideoListBean.ContentBean.DataBean) v.getTag());

                break;
        }
    }

    /**
     * Looks up each child once when the holder is created, so binds reuse the fields instead of
     * searching the layout again.
     */
    public static class VideoViewHolder extends BaseRecViewHolder {
        View rootView; // 缓存的view
        public MyVideoPlayView myVideoPlayView;
        ImageView iv_heart,iv_headImage,tv_level,iv_talk,iv_follow,iv_share;
        TextView tv_name,tv_heart_num,tv_talk_num,tv_single;
        public ImageView iv_gift;
        RelativeLayout ll_text;

        VideoViewHolder(View view) {
            super(view);
            this.rootView = view;
            myVideoPlayView = rootView.findViewById(R.id.myVideoPlayView);
            iv_heart = rootView.findViewById(R.id.iv_heart);
            iv_headImage = rootView.findViewById(R.id.iv_headImage);
            tv_name = rootView.findViewById(R.id.tv_name);
            tv_level = rootView.findViewById(R.id.tv_level);
            tv_heart_num = rootView.findViewById(R.id.tv_heart_num);
            tv_talk_num = rootView.findViewById(R.id.tv_talk_num);
            iv_talk = rootView.findViewById(R.id.iv_talk);
            iv_follow = rootView.findViewById(R.id.iv_follow);
            tv_single = rootView.findViewById(R.id.tv_single);
            iv_share = rootView.findViewById(R.id.iv_share);
            ll_text = rootView.findViewById(R.id.ll_text);
            iv_gift = rootView.findViewById(R.id.iv_gift);

        }
    }

    private VideoAdapterClickImp videoAdapterClickImp;

    public interface VideoAdapterClickImp {


        //头像点击
        void headImageClick();

        //礼物按钮点击
        void giftImageClick();

        //评论图标点击
        void talkImageClick();

        //分享图标点击
        void shareImageClick(VideoListBean.ContentBean.DataBean bean);

        //头像关注点击
        void headFollowClick();

        //头像点赞点击
        void heartImageClick();

    }

    /**
     * Stores the receiver for every tap this adapter routes; a later call replaces it.
     */
    public void VideoAdapterClick(VideoAdapterClickImp videoAdapterClickImp) {
        this.videoAdapterClickImp = videoAdapterClickImp;
    }
}
