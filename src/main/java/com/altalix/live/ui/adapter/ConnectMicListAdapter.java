/*
 * Lists users available for a mic connection, showing name, city, online count, VIP mark, level
 * badge and a circular head image per row. The host calls refreshConnectUi to record which row is
 * mid-connection. convert then reads that shared state to swap the row's connect button for a hint
 * and a cancel button, and registers both buttons for the adapter's child click listener.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class ConnectMicListAdapter extends BaseQuickAdapter<LiveRoomListBean.InfosBean, BaseViewHolder> {
    /**
     * Data index of the row being connected, not counting header views, and -1 until
     * refreshConnectUi first sets it.
     */
    private int mSelectPosition = -1;
    private boolean mIsConnectIng = false;

    public ConnectMicListAdapter() {
        super(R.layout.connect_mic_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomListBean.InfosBean item) {
        helper.setText(R.id.tv_user_nick_name, item.getName());
        helper.setText(R.id.tv_city, item.getCity());
        helper.setText(R.id.tv_count, item.getOnlineusercount());
        helper.setGone(R.id.iv_is_vip_1, item.isIsvip());
        ViewUtils.vip(helper.itemView.getContext(), helper.getView(R.id.iv_lv), item.getLevel());
        setHeadImage(helper, item, helper.getView(R.id.iv_user_header_icon));
        helper.addOnClickListener(R.id.tv_btn_content).addOnClickListener(R.id.tv_btn_cancel);
        // Subtracting the header count turns the holder's adapter position into the same data
        // index that mSelectPosition holds, so only that row shows the connecting state.
        boolean isConnectIng = mIsConnectIng
                && helper.getAdapterPosition() - getHeaderLayoutCount() == mSelectPosition;
        helper.getView(R.id.tv_btn_content).setVisibility(isConnectIng ? View.GONE : View.VISIBLE);
        // When idle the hint is INVISIBLE rather than GONE, so it keeps its layout space.
        helper.getView(R.id.tv_connect_ing_hint).setVisibility(isConnectIng ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.tv_btn_cancel).setVisibility(isConnectIng ? View.VISIBLE : View.GONE);
    }

    public void refreshConnectUi(int position, boolean isConnectIng) {
        mIsConnectIng = isConnectIng;
        if (mIsConnectIng) {
            mSelectPosition = position;
            notifyItemChanged(mSelectPosition);
        } else {
            // When a connection ends, the stored index is kept and its row is rebound, which shows
            // the connect button again; if no row was ever selected, nothing is refreshed.
            if (mSelectPosition > -1) {
                notifyItemChanged(mSelectPosition);
            }
        }
    }


    private void setHeadImage(BaseViewHolder helper, LiveRoomListBean.InfosBean item, ImageView iv) {
        if (item.getPicUrl().length() > 0&&item.getPicUrl().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getPicUrl(), iv);
        } else {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPicUrl(), iv);
        }
    }
}
