/*
 * Shows another user's videos as a grid of rounded covers, each with its like count. Relative
 * cover paths are turned into full URLs before loading.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class OtherVideoListAdapter extends BaseQuickAdapter<VideoListBean.ContentBean.DataBean, BaseViewHolder> {

    public OtherVideoListAdapter() {
        super(R.layout.video_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.ContentBean.DataBean item) {
        // String.valueOf is needed here: an int passed straight to setText would be taken as a
        // string resource id.
        helper.setText(R.id.tv_like_num, String.valueOf(item.getPraise_num()));

        ImageView iv_user_header_icon = helper.getView(R.id.iv_user_header_icon);

        // Paths starting with "http" load directly. Any other path gets UserManager.getBaseUrl()
        // in front, with a corner radius of 1.
        if (item.getPic_url().startsWith("http")) {
            GlideUtil.loadRoundImage(helper.itemView.getContext(), item.getPic_url(), iv_user_header_icon,1);
        } else {
            GlideUtil.loadRoundImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPic_url(), iv_user_header_icon, 1);
        }

    }
}
