/*
 * Lists report reasons from the list given to the constructor, showing each reason's text and a
 * check mark on the entries marked selected.
 */
package com.altalix.live.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.ReportDataBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportDataBean, BaseViewHolder> {
    public ReportAdapter(List<ReportDataBean> data) {
        super(R.layout.report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDataBean item) {
        helper.setText(R.id.tv_item, item.getContent());
        // GONE rather than INVISIBLE collapses the check mark's space on unselected rows.
        helper.getView(R.id.iv_check).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
