/*
 * Binds each recharge option to a cell with its title, description and a diamond picture, and
 * marks the selected option with the active background. The picture is chosen by adapter position
 * from drawables named diamonds1 upward.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.utils.AppUtils;

public class RechargeAadapter extends BaseQuickAdapter<RechargeVipBean.ContentBean.VipListBean, BaseViewHolder> {
    public RechargeAadapter() {
        super(R.layout.item_recharge_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeVipBean.ContentBean.VipListBean item) {
        helper.setText(R.id.tv_price_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getDescription());
        ImageView view = helper.getView(R.id.iv_diamonds);
        // Position 0 looks up "diamonds1" and position 4 "diamonds5"; any position above 8 uses
        // diamonds9. getIdentifier returns 0 when no drawable by that name exists.
        int imgId = helper.getAdapterPosition() > 8 ? R.drawable.diamonds9 : helper.itemView.getContext().getResources().getIdentifier("diamonds" + (helper.getAdapterPosition() + 1), "drawable", AppUtils.getPackageName(helper.itemView.getContext()));
        view.setImageResource(imgId);
        helper.getView(R.id.lin).setBackgroundResource(item.isSelect() ? R.drawable.recharge_item_act : R.drawable.recharge_item_nor);
    }
}
