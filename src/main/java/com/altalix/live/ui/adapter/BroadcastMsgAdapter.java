/*
 * Binds each row of the item_broadcast_msg layout through BaseQuickAdapter's convert hook, with
 * one setText per text view.
 */
package com.altalix.live.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.BroadcastListBean;

import java.util.List;

/**
 * 系统公告列表：标题、时间、内容。The list is shared with the activity, which changes it in place.
 */
public class BroadcastMsgAdapter extends BaseQuickAdapter<BroadcastListBean.ContentBean.DataBean, BaseViewHolder> {

    public BroadcastMsgAdapter(@Nullable List<BroadcastListBean.ContentBean.DataBean> data) {
        super(R.layout.item_broadcast_msg, data);
    }

    /**
     * Called for every bound row; all three texts are overwritten each time, so recycled rows show
     * no stale values.
     */
    @Override
    protected void convert(BaseViewHolder helper, BroadcastListBean.ContentBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
