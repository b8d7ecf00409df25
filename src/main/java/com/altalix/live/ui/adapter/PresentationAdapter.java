/*
 * Lists withdrawal records with their title, time, method, account, expected arrival date and
 * amount. A status label and color are chosen from the record's state, and a failure reason line
 * is shown only for failed records.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.WithdrawListBean;

public class PresentationAdapter extends BaseQuickAdapter<WithdrawListBean.ContentBean.DataBean, BaseViewHolder> {
    
    
    
    public PresentationAdapter() {
        super(R.layout.presentation_item);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, WithdrawListBean.ContentBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_time,"提现时间:"+item.getTime());
        helper.setText(R.id.tv_pay_type,"提现方式:"+item.getMethod());
        helper.setText(R.id.tv_withdraw_account,"提现账号:"+item.getWithdraw_account());
        helper.setText(R.id.gained_date,"预计到账时间:"+item.getGained_date());
        // The fee is divided by 100.0, so a fee of 1250 shows as "￥ 12.5" and 1200 shows as "￥
        // 12.0"; a plain integer division would drop the fraction.
        helper.setText(R.id.tv_fee,"￥ "+item.getFee()/100.0);
        TextView textView = helper.getView(R.id.tv_state);
        TextView textView1 = helper.getView(R.id.tv_reason);
        // State 4 gets the success label in green and state 5 the failure label in red. Every
        // other state gets the pending label.
        switch (item.getState()) {
            case 4:
                // Each branch sets the reason line's visibility, so a recycled row from a failed
                // record does not keep showing its reason.
                textView1.setVisibility(View.GONE);
                textView.setText("提现成功");
                textView.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.green));
                break;
            
            case 5:
                textView1.setVisibility(View.VISIBLE);
                // The reason text is set only in the failure branch, where the line is made
                // visible.
                textView1.setText("失败原因:"+item.getFail_reason());
                textView.setText("提现失败");
                textView.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.red));
                break;
           default:
               textView1.setVisibility(View.GONE);
               textView.setText("申请中");
                textView.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.text_user_home));
                break;
        }
    }
}
