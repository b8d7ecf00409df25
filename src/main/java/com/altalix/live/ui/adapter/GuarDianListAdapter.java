/*
 * Binds one consumer entry per row of the guar_dian_list layout. Each row shows an intimacy figure
 * scaled from consume_fee, and the name, or a fixed placeholder when hide_online is 1. It also
 * shows VIP and level icons, the avatar and a rank badge. The badge follows the order in which the
 * items arrive, and the adapter does no sorting of its own.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.ConsumerTopBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class GuarDianListAdapter extends BaseQuickAdapter<ConsumerTopBean.ContentBean.DataBean, BaseViewHolder> {
    public GuarDianListAdapter() {
        super(R.layout.guar_dian_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumerTopBean.ContentBean.DataBean item) {
        //亲密值
        helper.setText(R.id.tv_diamonds, "亲密值：" + Math.round(item.getConsume_fee() / 100.0));
        //昵称
        helper.setText(R.id.tv_nick_name, item.getHide_online() == 1 ? "神秘人士" : item.getName());
        // setGone with true shows the view and with false hides it, so the VIP icon appears only
        // when is_vip is 1.
        helper.setGone(R.id.iv_is_vip, item.getIs_vip() == 1);
        //等级
        ViewUtils.vip(helper.itemView.getContext(), helper.getView(R.id.iv_level), item.getLevel());
        //头像
        setHeadImage(helper, item);
        // The rank badge depends on list position, not item data. Position 0 gets top_1, positions
        // 1 to 4 get top_2, and the rest have the drawable cleared.
        int adapterPosition = helper.getAdapterPosition();
        switch (adapterPosition) {
            case 0:
                helper.setImageDrawable(R.id.image, helper.itemView.getContext().getResources().getDrawable(R.drawable.intimacy_rank_top_1));
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                helper.setImageDrawable(R.id.image, helper.itemView.getContext().getResources().getDrawable(R.drawable.intimacy_rank_top_2));
                break;
            default:
                // Passing null clears the badge, because a recycled holder can still carry the
                // drawable from an earlier top row.
                helper.setImageDrawable(R.id.image, null);
                break;

        }
    }

    /**
     * 设置头像
     */
    private void setHeadImage(BaseViewHolder helper, ConsumerTopBean.ContentBean.DataBean item) {
        // A portrait starting with "http" is used as a full URL. Any other value is treated as a
        // path and appended to UserManager.getBaseUrl().
        if (item.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), item.getPortrait(), helper.getView(R.id.iv_head_iamge));
        } else {
            GlideUtil.loadHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(), helper.getView(R.id.iv_head_iamge));
        }

    }

}
