/*
 * Binds one call-history record per row on the communicate_item layout. convert fills in the call
 * type label and icon, the date, the peer's nickname and ID, and the call duration. It also loads
 * the peer's head image, turning relative paths into full URLs with the base URL from UserManager.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.OneToOneListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;

public class CommunicateItemAdapter extends BaseQuickAdapter<OneToOneListBean.DataBean, BaseViewHolder> {
    public CommunicateItemAdapter() {
        super(R.layout.communicate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneToOneListBean.DataBean item) {


        // Type 1 shows the video call label and icon, and every other value falls through to the
        // voice call pair.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_communicateI_type, "视频通话");
            helper.setImageResource(R.id.iv_communicate_type, R.drawable.communicatee_type_01);
        } else {
            helper.setText(R.id.tv_communicateI_type, "语音通话");
            helper.setImageResource(R.id.iv_communicate_type, R.drawable.communicatee_type_02);
        }
        helper.setText(R.id.tv_date_time, item.getDate());
        helper.setText(R.id.tv_other_user_name, item.getNickname());
        helper.setText(R.id.tv_other_user_id, "ID：" + item.getUid());
        // time_length is multiplied by 1000L before formatting, so a value of 90 becomes 90000,
        // and the long literal keeps the product in long arithmetic.
        helper.setText(R.id.tv_communicate_time, "通话时长：" + DateUtil.formatDuring2hhmmss(item.getTime_length() * 1000L, false));
        ImageView iv_header = helper.getView(R.id.iv_other_header_icon);
        if (item.getPortriat().startsWith("http")) {
            GlideUtil.loadHeadImage(mContext, item.getPortriat(), iv_header, false);
        } else {
            GlideUtil.loadHeadImage(mContext, UserManager.getBaseUrl() + item.getPortriat(), iv_header, false);
        }
    }
}
