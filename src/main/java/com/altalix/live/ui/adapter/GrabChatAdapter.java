/*
 * Binds chat requests to grab_chat_item rows. Each row shows the per-minute price scaled by
 * UserManager's proportion, a circular head image, a background chosen by row position, and fixed
 * margins on the root view. Relative portrait paths are prefixed with the base URL from
 * UserManager.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.AskChatInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class GrabChatAdapter extends BaseQuickAdapter<AskChatInfoBean, BaseViewHolder> {

    public GrabChatAdapter() {
        super(R.layout.grab_chat_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskChatInfoBean item) {
        // Integer.parseInt throws on text that is not an integer; the product is then truncated by
        // the int cast, so "25" with a proportion of 0.5 gives 12.5 and shows 12 diamonds per
        // minute.
        helper.setText(R.id.tv_grab_chat_price, (int) (Integer.parseInt(item.getVideo_per_pay()) * UserManager.getProportion()) + "钻石/分钟");
        if (item.getPortrait().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), item.getPortrait(), (ImageView) helper.getView(R.id.iv_grab_chat));
        } else {
            GlideUtil.loadCircleHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(), (ImageView) helper.getView(R.id.iv_grab_chat));
        }

        View v_target = helper.getView(R.id.view);
        // Rows 0 to 3 get the two, three, four and one drawables in that order, and rows 4 onward
        // all share the five drawable.
        switch (helper.getPosition()) {
            case 0:
                v_target.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.draw_right_radius_grabchat_two));
                break;
            case 1:
                v_target.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.draw_right_radius_grabchat_three));
                break;
            case 2:
                v_target.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.draw_right_radius_grabchat_four));
                break;
            case 3:
                v_target.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.draw_right_radius_grabchat_one));
                break;
            default:
                v_target.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.draw_right_radius_grabchat_five));
                break;
        }

        // On each bind, 10dp and 20dp are converted to pixels and passed as 10, 20, 10 and 0 to
        // ViewUtils.setMargin for the root layout.
        int two_padding = ViewUtils.dp2px(10.0F);
        int z_mr_padding = ViewUtils.dp2px(20.0F);
        ViewUtils.setMargin(helper.getView(R.id.rl_root_view), two_padding, z_mr_padding, two_padding, 0);
    }
}
