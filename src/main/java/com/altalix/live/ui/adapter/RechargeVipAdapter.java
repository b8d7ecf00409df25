/*
 * Binds each VIP plan to a card showing title, fee and description, plus a state icon and a
 * selected or unselected background. Both background branches are set explicitly so a recycled
 * card never keeps another plan's selection.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.RechargeVipBean;

public class RechargeVipAdapter extends BaseQuickAdapter<RechargeVipBean.ContentBean.VipListBean, BaseViewHolder> {
    public RechargeVipAdapter() {
        super(R.layout.recharge_vip_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeVipBean.ContentBean.VipListBean item) {
        ImageView view = helper.getView(R.id.iv_state);
        // The state icon appears only when state equals 2; every other value hides it.
        view.setVisibility(item.getState() == 2 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_vip_title, item.getTitle());
        helper.setText(R.id.tv_price,item.getFee());
        // ObjectUtils.isEmpty counts both null and "" as empty, and either case shows the fallback
        // per-month label instead.
        helper.setText(R.id.tv_vip_context, ObjectUtils.isEmpty(item.getDescription()) ? "每月" : item.getDescription());
        RelativeLayout item1 = helper.getView(R.id.item);
        if (item.isSelect()){
            item1.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.recharge_vip_act_tyle));
        }else{
            item1.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.recharge_vip_nor_tyle));
        }


    }
}
