/*
 * Binds exchange records to incomes_item rows, showing the title, the formatted fee and the time,
 * and hiding iv_next on every row.
 */
package com.altalix.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.utils.DecimalUtils;

public class ExChangeAdapter extends BaseQuickAdapter<ExChangeListBean.ContentBean.DateBean, BaseViewHolder> {
    public ExChangeAdapter() {
        super(R.layout.incomes_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExChangeListBean.ContentBean.DateBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setGone(R.id.iv_next, false);
        // The fee is converted with String.valueOf so that DecimalUtils.getDecimal receives text
        // to format.
        helper.setText(R.id.tv_fee, DecimalUtils.getDecimal(String.valueOf(item.getFee())));
        helper.setText(R.id.tv_time, item.getTime());
    }
}
