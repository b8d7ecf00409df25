/*
 * Binds each task entry to a row with its name, progress, reward, icon and a state button styled
 * from the completion flag. Taps on that button are handed to the adapter's child-click listener,
 * so the screen that owns the adapter decides what a tap does.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.TaskListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class NewbieTaskAdapter extends BaseQuickAdapter<TaskListBean.ContentBean.DataBean, BaseViewHolder> {

    public NewbieTaskAdapter() {
        super(R.layout.task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.ContentBean.DataBean item) {
       // Example: name "Sign in", progress 1 and target 3 give "Sign in (1/3)". A reward of 50
       // shows as "+50".
       helper.setText(R.id.tv_task_context,item.getTask_name()+" ("+item.getTask_progress()+"/"+item.getTask_target()+")");
       helper.setText(R.id.tv_task_reward,"+"+item.getTask_reward());

        // Icon paths that start with "http" (which includes "https") are loaded as they are. Any
        // other path is treated as relative and prefixed with UserManager.getBaseUrl().
        if (item.getTask_icon().startsWith("http")) {
            GlideUtil.loadHeadImage(helper.itemView.getContext(),item.getTask_icon(),(ImageView) helper.getView(R.id.iv_cover));
        }else {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl()+item.getTask_icon(),(ImageView) helper.getView(R.id.iv_cover));
        }

        TextView textView = helper.getView(R.id.tv_state);
        // Only -1, 0 and 1 restyle the button. Any other value leaves the text, color and
        // background that this recycled view showed for its last item.
        switch (item.getHas_complete()) {
            case -1:
                textView.setText("领取");
                textView.setTextColor(helper.itemView.getResources().getColor(R.color.white));
                textView.setBackground(helper.itemView.getResources().getDrawable(R.drawable.task_receive));
                break;
            case 0:
                textView.setText("未完成");
                textView.setTextColor(helper.itemView.getResources().getColor(R.color.white));
                textView.setBackground(helper.itemView.getResources().getDrawable(R.drawable.task_incomplete));
                break;
            case 1:
                textView.setText("已完成");
                textView.setTextColor(helper.itemView.getResources().getColor(R.color.main_tab));
                textView.setBackground(helper.itemView.getResources().getDrawable(R.drawable.task_complete));
                break;
        }
        // Registering the id on every bind lets BaseQuickAdapter report button taps, with the row
        // position, to its item-child click listener.
        helper.addOnClickListener(R.id.tv_state);

    }


}
