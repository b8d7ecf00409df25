/*
 * Binds daily task entries to task_item rows, each showing the task name with progress over
 * target, the reward, an icon and a state button. An icon path that starts with http is loaded as
 * it is; any other path is prefixed with the base URL from UserManager. The state button's text,
 * color and background follow has_complete, and the button is registered as a child click target
 * so the host can react to taps.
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

public class DailyTaskAdapter extends BaseQuickAdapter<TaskListBean.ContentBean.DataBean, BaseViewHolder> {


    public DailyTaskAdapter() {
        super(R.layout.task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.ContentBean.DataBean item) {

        // For a task named Share with progress 1 and target 3, the label reads Share (1/3).
        helper.setText(R.id.tv_task_context, item.getTask_name() + " (" + item.getTask_progress() + "/" + item.getTask_target() + ")");
        helper.setText(R.id.tv_task_reward, "+" + item.getTask_reward());
        if (item.getTask_icon().startsWith("http")) {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), item.getTask_icon(), (ImageView) helper.getView(R.id.iv_cover));
        } else {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getTask_icon(), (ImageView) helper.getView(R.id.iv_cover));
        }

        TextView tv_state = helper.getView(R.id.tv_state);
        // -1 shows a claim button, 0 shows not completed and 1 shows completed; any other value
        // sets nothing, so the view keeps whatever it was last bound with.
        switch (item.getHas_complete()) {
            case -1:
                tv_state.setText("领取");
                tv_state.setTextColor(helper.itemView.getResources().getColor(R.color.white));
                tv_state.setBackground(helper.itemView.getResources().getDrawable(R.drawable.task_receive));
                break;
            case 0:
                tv_state.setText("未完成");
                tv_state.setTextColor(helper.itemView.getResources().getColor(R.color.white));
                tv_state.setBackground(helper.itemView.getResources().getDrawable(R.drawable.task_incomplete));
                break;
            case 1:
                tv_state.setText("已完成");
                tv_state.setTextColor(helper.itemView.getResources().getColor(R.color.main_tab));
                tv_state.setBackground(helper.itemView.getResources().getDrawable(R.drawable.task_complete));
                break;
        }
        helper.addOnClickListener(R.id.tv_state);
    }
}
