/*
 * Full-height video feed adapter. Each row holds a MyVideoPlayView set up with the item's video
 * URL, a poster loaded through GlideUtil.loadLock, a comment icon and the comment count. Playback
 * starts on bind only when Jzvd reports no current player. Comment-icon taps go to the
 * VideoAdapterClickImp passed to setVideoAdapterClickImp, which needs to be set before the icon is
 * tapped.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.altalix.live.R;
import com.altalix.live.base.BaseRecAdapter;
import com.altalix.live.base.BaseRecViewHolder;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.ui.view.MyVideoPlayView;
import com.altalix.live.utils.GlideUtil;

import java.util.List;

public class ListVideoAdapter extends BaseRecAdapter<VideoListBean.ContentBean.DataBean, ListVideoAdapter.VideoViewHolder> {

    /**
     * Of the four callbacks, only talkImageClick is called from this class.
     */
    private VideoAdapterClickImp mVideoAdapterClickImp;

    public interface VideoAdapterClickImp {
        void heartImageClick();

        void talkImageClick();

        void giftImageClick();

        void shareImageClick(VideoListBean.ContentBean.DataBean dataListBean);
    }

    public void setVideoAdapterClickImp(VideoAdapterClickImp videoAdapterClickImp) {
        mVideoAdapterClickImp = videoAdapterClickImp;
    }

    public ListVideoAdapter(List<VideoListBean.ContentBean.DataBean> datas) {
        super(datas);

    }

    @Override
    public void onHolder(VideoViewHolder holder, VideoListBean.ContentBean.DataBean data, int position) {
        // Forces each row to match the parent's height, so one video fills the list's visible
        // area. This changes the existing LayoutParams in place.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        holder.myVideoPlayView.setUp(data.getVideo_url(), JzvdStd.NORMAL_ORIENTATION);
        // Only while no video plays: a row bound ahead of time must not stop the one being
        // watched. The screen starts the settled row's video after a scroll.
        if (Jzvd.CURRENT_JZVD == null) {
            holder.myVideoPlayView.startVideo();
        }
        holder.myVideoPlayView.setOnClick(true);

        GlideUtil.loadLock(context, data.getPic_url(), holder.myVideoPlayView.posterImageView);
        holder.iv_talk.setOnClickListener(v -> mVideoAdapterClickImp.talkImageClick());
        //评论数量
        holder.tv_talk_num.setText(String.valueOf(data.getComment_num()));
    }

    @Override
    public VideoViewHolder onCreateHolder() {
        return new VideoViewHolder(getViewByRes(R.layout.list_video_item));
    }

    /**
     * Looks up its views once at creation, so onHolder reuses them on every bind without calling
     * findViewById again.
     */
    public static class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayView myVideoPlayView;
        public ImageView iv_talk;
        public TextView tv_talk_num;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            myVideoPlayView = rootView.findViewById(R.id.myVideoPlayView);
            iv_talk = rootView.findViewById(R.id.iv_talk);
            tv_talk_num = rootView.findViewById(R.id.tv_talk_num);
        }

        View rootView;
    }
}
