/*
 * Binds the user's media tiles. A tile with an empty picture URL becomes the add-photo tile with
 * every marker hidden. Any other tile shows its review and cover badges, configures the selection
 * marker tv_select from the edit type and the isUserd flag, then loads a rounded thumbnail.
 * isSelected is the shared branch taken whenever isUserd is true.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class MineVideoAdapter extends BaseQuickAdapter<VideoListBean.ContentBean.DataBean, BaseViewHolder> {
    public MineVideoAdapter() {
        super(R.layout.user_info_video_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoListBean.ContentBean.DataBean datas) {
        // tv_select is the marker whose background and visibility the edit-type switch sets.
        TextView textView = baseViewHolder.getView(R.id.tv_select);
        //选择照片
        if (datas.getPic_url().equals("")) {
            //隐藏角标
            baseViewHolder.setVisible(R.id.user_video_state, false);
            //背景
            textView.setVisibility(View.GONE);
            //图标
            baseViewHolder.setImageResource(R.id.user_iamges, R.drawable.me_oneself_add_photo_n);
            // Review and cover badges are removed on the add tile; for other tiles the lines below
            // decide them.
            baseViewHolder.setGone(R.id.tv_state, false);
            baseViewHolder.setGone(R.id.iv_cover, false);
        } else {
            // In this holder, setGone with true shows the view: the review label appears only
            // while in_check is 1.
            baseViewHolder.setGone(R.id.tv_state, datas.getIn_check() == 1);

            // The cover badge appears only when cover is 1.
            baseViewHolder.setGone(R.id.iv_cover, datas.getCover() == 1);

            baseViewHolder.setVisible(R.id.user_video_state, true);
            /**
             * 0 私密
             * 1 付费
             * 2 试看
             * 3 公开
             * 4 审核中
             * 5 封面
             */

            switch (datas.getEditType()) {
                // In every edit type a tile with isUserd true goes to isSelected; the branches
                // differ only for the other tiles. Type 0 uses the lock background and shows it
                // only for locked tiles.
                case 0:
                    if (datas.isUserd()) {
                        isSelected(textView, datas);
                    } else {
                        textView.setBackgroundResource(R.drawable.lock);
                        textView.setVisibility(datas.getIs_lock() == 1 ? View.VISIBLE : View.GONE);

                    }
                    break;
                // Type 1 always shows the marker, with the lock background for locked tiles and
                // the normal one otherwise.
                case 1:
                    if (datas.isUserd()) {
                        isSelected(textView, datas);
                    } else {
                        textView.setBackgroundResource(datas.getIs_lock() == 1 ? R.drawable.lock : R.drawable.video_select_style_nor);
                        textView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Type 2 shows the normal marker only for locked tiles.
                case 2:
                    if (datas.isUserd()) {
                        isSelected(textView, datas);
                    } else {
                        textView.setBackgroundResource(R.drawable.video_select_style_nor);
                        textView.setVisibility(datas.getIs_lock() == 1 ? View.VISIBLE : View.GONE);
                    }
                    break;
                // Type 3 always shows the normal marker.
                case 3:
                    if (datas.isUserd()) {
                        isSelected(textView, datas);
                    } else {
                        textView.setBackgroundResource(R.drawable.video_select_style_nor);
                        textView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Type 4 hides the marker while in_check is 1 and shows it otherwise.
                case 4:
                    if (datas.isUserd()) {
                        isSelected(textView, datas);
                    } else {
                        textView.setBackgroundResource(R.drawable.video_select_style_nor);
                        textView.setVisibility(datas.getIn_check() == 1 ? View.GONE : View.VISIBLE);
                    }
                    break;
                // Type 5 shows the normal marker only when cover is 1.
                case 5:
                    if (datas.isUserd()) {
                        isSelected(textView, datas);
                    } else {
                        textView.setBackgroundResource(R.drawable.video_select_style_nor);
                        textView.setVisibility(datas.getCover() == 1 ? View.VISIBLE : View.GONE);
                    }
                    break;
            }

            // Paths with an http prefix load as given; others are appended to the base URL. The
            // corner radius is 5.
            if (datas.getPic_url().startsWith("http")) {
                GlideUtil.loadRoundImage(baseViewHolder.itemView.getContext(), datas.getPic_url(), baseViewHolder.getView(R.id.user_iamges), 5);
            } else {
                GlideUtil.loadRoundImage(baseViewHolder.itemView.getContext(), UserManager.getBaseUrl() + datas.getPic_url(), baseViewHolder.getView(R.id.user_iamges), 5);
            }
        }
    }

    /**
     * Always shows the marker; isSelect chooses between the selected background and the normal
     * one.
     */
    private void isSelected(TextView textView, VideoListBean.ContentBean.DataBean datas) {
        textView.setVisibility(View.VISIBLE);
        if (datas.isSelect()) {
            textView.setBackgroundResource(R.drawable.video_selsect);
        } else {
            textView.setBackgroundResource(R.drawable.video_select_style_nor);
        }
    }
}
