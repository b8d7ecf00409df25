/*
 * Shows one past live session per row: income with a diamond suffix, start time as a date and
 * minute, and duration as hours, minutes and seconds.
 */
package com.altalix.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.LiveRecordBean;
import com.altalix.live.utils.DateUtil;

public class LiveRecordDetailedAdapter extends BaseQuickAdapter<LiveRecordBean.LiveHisBean, BaseViewHolder> {

    public LiveRecordDetailedAdapter() {
        super(R.layout.live_record_detailed_item);

    }

    @Override
    protected void convert(BaseViewHolder helper,LiveRecordBean.LiveHisBean item) {
        helper.setText(R.id.tv_fee,item.getIncome()+" 钻");
        // begin_time is in seconds, and multiplying it by 1000L makes the product a long, so large
        // timestamps do not overflow int.
        helper.setText(R.id.tv_open_time, DateUtil.mil2yyyyMMddHHmm(item.getBegin_time() * 1000L));
        long duration = item.getEnd_time() - item.getBegin_time();
        // A zero or negative duration clears tv_live_time. For example, 3600 s becomes
        // 3600000 ms.
        if(duration>0L){
            helper.setText(R.id.tv_live_time, DateUtil.formatDuring2hhmmss(duration * 1000L, false));
        } else {
            helper.setText(R.id.tv_live_time, "");
        }
    }
}
