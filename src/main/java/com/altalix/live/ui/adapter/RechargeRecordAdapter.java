/*
 * Renders payment records with subject, time, payment method, order number and amount. The
 * isShowPayStatus flag, changed through setShowPayStatus, switches between a payment view (yuan
 * amount, paid or unpaid state, and a refresh button for unpaid orders) and a plain view that
 * shows the amount in diamonds without state or refresh button.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.ReChargeListBean;

public class RechargeRecordAdapter extends BaseQuickAdapter<ReChargeListBean.ContentBean.DataBean, BaseViewHolder> {

    private boolean isShowPayStatus = true;

    public RechargeRecordAdapter() {
        super(R.layout.recharge_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReChargeListBean.ContentBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getSubject());
        helper.setText(R.id.tv_time, "支付时间:" + item.getTime());
        helper.setText(R.id.tv_pay_type, "支付方式:" + item.getType());
        helper.setText(R.id.tv_sub_orderId, "支付订单号:" + item.getSub_orderId());
        helper.setText(R.id.tv_fee, "￥ " + item.getGoods_fee());
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_refresh = helper.getView(R.id.tv_refresh);
        // Routes taps on tv_refresh to the adapter's child-click listener, so the hosting screen
        // decides what a refresh does.
        helper.addOnClickListener(R.id.tv_refresh);
        if (isShowPayStatus) {
            // Only the exact string "SUCCESS" counts as paid; any other notify status is shown as
            // unpaid with the refresh button visible.
            if (item.getNotify_status().equals("SUCCESS")) {
                tv_state.setText("充值成功");
                tv_refresh.setVisibility(View.GONE);
                tv_state.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.green));
            } else {
                tv_state.setText("未支付");
                tv_refresh.setVisibility(View.VISIBLE);
                tv_state.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.text_user_home));
            }
        } else {
            // Overwrites the yuan amount set above with the same fee labelled in diamonds.
            helper.setText(R.id.tv_fee, item.getGoods_fee() + "钻石");
            tv_refresh.setVisibility(View.GONE);
            tv_state.setVisibility(View.GONE);
        }
    }

    /**
     * Rows already bound keep their look until they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setShowPayStatus(boolean showPayStatus) {
        isShowPayStatus = showPayStatus;
    }
}
