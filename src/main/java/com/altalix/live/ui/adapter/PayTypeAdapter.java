/*
 * Shows the payment methods passed in at construction, each with its title and icon, as the
 * initial data of the adapter.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<RechargeVipBean.ContentBean.VipListBean.PayListBean, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data from the start, so no separate setNewData call is
     * needed before the rows appear.
     */
    public PayTypeAdapter(List<RechargeVipBean.ContentBean.VipListBean.PayListBean> pay_list) {
        super(R.layout.select_pay_type_item, pay_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeVipBean.ContentBean.VipListBean.PayListBean item) {
        // Errors here are swallowed. If the icon is null, the title is set and the image is
        // cleared.
        try {
            helper.setText(R.id.tv_pay_name1, item.getTitle());
            ImageView iv_pay_icon = helper.getView(R.id.iv_pay_icon1);
            // Clearing the image for a null icon stops a recycled row from showing the previous
            // method's icon. The null check also has to come before startsWith, which would throw
            // on null.
            if (item.getIcon0() == null) {
                iv_pay_icon.setImageDrawable(null);
            } else if (item.getIcon0().startsWith("http")) {
                // Icon paths starting with "http" load directly. Relative paths are prefixed with
                // UserManager.getBaseUrl().
                GlideUtil.load(helper.itemView.getContext(), item.getIcon0(), iv_pay_icon);
            } else {
                GlideUtil.load(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getIcon0(), iv_pay_icon);
            }
        }catch (Exception e){

        }
    }

}
