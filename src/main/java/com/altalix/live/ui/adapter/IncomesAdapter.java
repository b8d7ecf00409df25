/*
 * Binds each income record into the incomes_item layout as title, fee and time, and formats the
 * fee for display through DecimalUtils.getDecimal.
 */
package com.altalix.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.utils.DecimalUtils;

public class IncomesAdapter extends BaseQuickAdapter<ConSumeBean.ContentBean.DataBean, BaseViewHolder> {

    public IncomesAdapter() {
        super(R.layout.incomes_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConSumeBean.ContentBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The fee is first turned into its string form because getDecimal takes a String.
        helper.setText(R.id.tv_fee, DecimalUtils.getDecimal(String.valueOf(item.getFee())));
        helper.setText(R.id.tv_time,item.getTime());

    }
}
