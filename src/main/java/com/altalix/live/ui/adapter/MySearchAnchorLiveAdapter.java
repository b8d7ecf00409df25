/*
 * Binds live-room search results to rows: avatar, VIP icon, name, level badge, city and a live
 * status. The status value feeds both the iv_state indicator and the text label.
 */
package com.altalix.live.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class MySearchAnchorLiveAdapter extends BaseQuickAdapter<LiveRoomListBean.InfosBean, BaseViewHolder> {
    public MySearchAnchorLiveAdapter() {
        super(R.layout.search_live_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveRoomListBean.InfosBean datas) {
        ImageView imageView = baseViewHolder.getView(R.id.civ_head_image);
        // http paths load as given; others get UserManager.getBaseUrl() in front.
        if (datas.getPicUrl().startsWith("http")) {
            GlideUtil.loadHeadImage(baseViewHolder.itemView.getContext(), datas.getPicUrl(), imageView);
        } else {
            GlideUtil.loadHeadImage(baseViewHolder.itemView.getContext(), UserManager.getBaseUrl() + datas.getPicUrl(), imageView);
        }

        // In this holder, setGone with true shows the view, so the VIP icon appears only for VIP
        // rooms.
        baseViewHolder.setGone(R.id.iv_vip, datas.isIsvip());
        baseViewHolder.setText(R.id.tv_nick_name, datas.getName());
        ViewUtils.vip(mContext, baseViewHolder.getView(R.id.iv_lv), datas.getLevel());
        baseViewHolder.setText(R.id.tv_city, datas.getCity());

        ViewUtils.setBusy(datas.getStatus(), baseViewHolder.getView(R.id.iv_state));
        //直播中 状态
        if (datas.getStatus() == 1) {
            baseViewHolder.setText(R.id.tv_state, "直播中");
            baseViewHolder.setTextColor(R.id.tv_state, Color.parseColor("#05c75f"));
        } else {
            baseViewHolder.setText(R.id.tv_state, "休息中");
            baseViewHolder.setTextColor(R.id.tv_state, 0xff999999);
        }
    }
}
