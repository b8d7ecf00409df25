/*
 * Binds each VIP-rights entry to a row with its title and icon, loading the icon through Glide. An
 * icon path that does not start with "http" is treated as relative and gets UserManager's base
 * address prepended, so both absolute and server-relative paths display.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

public class PrivilegeaAdapter extends BaseQuickAdapter<RechargeVipBean.ContentBean.VipRightsListBean, BaseViewHolder> {
    public PrivilegeaAdapter() {
        super(R.layout.privileagea_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeVipBean.ContentBean.VipRightsListBean item) {
        helper.setText(R.id.tv_vip_title, item.getTitle());
        ImageView view = helper.getView(R.id.iv_vip_image);
        if (item.getIcon().startsWith("http")) {
            // dontAnimate makes the icon appear without Glide's default fade when a recycled row
            // is rebound.
            Glide.with(helper.itemView.getContext()).load(item.getIcon()).dontAnimate().into(view);
        } else {
            Glide.with(helper.itemView.getContext()).load(UserManager.getBaseUrl() + item.getIcon()).dontAnimate().into(view);
        }
    }


}
