/*
 * Binds each live room entry to a list row: name, city, online count, VIP icon and level badge,
 * then a rounded avatar. convert fills the text and visibility first and hands the image to
 * setHeadImage, which resolves relative picture paths against UserManager.getBaseUrl().
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class LiveRoomListAdapter extends BaseQuickAdapter<LiveRoomListBean.InfosBean, BaseViewHolder> {

    public LiveRoomListAdapter() {
        super(R.layout.live_room_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveRoomListBean.InfosBean datas) {
        baseViewHolder.setText(R.id.tv_user_nick_name, datas.getName());
        baseViewHolder.setText(R.id.tv_city, datas.getCity());
        // Any count containing a minus sign, such as "-3", is shown as 0; every other count is
        // shown as received.
        if (datas.getOnlineusercount().contains("-")) {
            baseViewHolder.setText(R.id.tv_count, "0");
        } else {
            baseViewHolder.setText(R.id.tv_count, datas.getOnlineusercount());
        }
        // In this adapter's BaseViewHolder, setGone with true shows the view and false removes it
        // from layout, so the VIP icon appears only for VIP rooms.
        baseViewHolder.setGone(R.id.iv_is_vip_1, datas.isIsvip());
        ViewUtils.vip(baseViewHolder.itemView.getContext(), baseViewHolder.getView(R.id.iv_lv), datas.getLevel());
        ImageView v = baseViewHolder.getView(R.id.iv_user_header_icon);

        setHeadImage(baseViewHolder, datas, v);
    }

    /**
     * Paths starting with http (https included) load as given; any other path is appended to the
     * base URL, e.g. "/a.png" becomes base URL + "/a.png". The corner radius is 10.
     */
    private void setHeadImage(BaseViewHolder baseViewHolder, LiveRoomListBean.InfosBean datas, ImageView ivHead) {
        if (datas.getPicUrl().length() > 0 && datas.getPicUrl().startsWith("http")) {
            GlideUtil.loadRoundImage(baseViewHolder.itemView.getContext(), datas.getPicUrl(), ivHead, 10);
        } else {
            GlideUtil.loadRoundImage(baseViewHolder.itemView.getContext(), UserManager.getBaseUrl() + datas.getPicUrl(), ivHead, 10);
        }
    }


}
