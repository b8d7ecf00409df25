/*
 * Binds one received-gift record to a grid cell of item_live_gift. It fills in the count, price
 * and name text, shows the VIP badge only when is_vip is 1, and loads the picture with Glide. The
 * selection marker is always hidden.
 */
package com.altalix.live.dialog.giftDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.List;

public class ReceivedLiveGiftAdapter extends BaseQuickAdapter<GiftVideoBean.ContentBean.DataBean, BaseViewHolder> {


    ReceivedLiveGiftAdapter(List<GiftVideoBean.ContentBean.DataBean> dataBeans) {
        super(R.layout.item_live_gift, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVideoBean.ContentBean.DataBean item) {
        ImageView ivGift = ((ImageView) helper.getView(R.id.iv_gift));
        ImageView ivSelected = ((ImageView) helper.getView(R.id.iv_selected));
        TextView tvNum = ((TextView) helper.getView(R.id.tv_num));
        ImageView giftVip = ((ImageView) helper.getView(R.id.gift_vip));
        ViewUtils.setVisible(tvNum);
        ViewUtils.setGone(ivSelected);
        // The earlier setVisible call only holds when getNum() is above zero, because zero or
        // negative counts hide the badge here. A count of 3 is shown as "x 3".
        if (item.getNum() > 0) {
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
        if (item.getIs_vip() == 1) {
            giftVip.setVisibility(View.VISIBLE);
        } else {
            giftVip.setVisibility(View.GONE);
        }
        tvNum.setText("x " + item.getNum());
        helper.setText(R.id.tv_price, item.getFee() + "");
        helper.setText(R.id.tv_score, item.getName() + "");
        // Absolute http(s) addresses are loaded as given. Any other path is prefixed with
        // UserManager.getBaseUrl().
        if (item.getPic().startsWith("http")) {
            GlideUtil.load(item.getPic(), helper.itemView.getContext()).into(ivGift);
        } else {
            GlideUtil.load(UserManager.getBaseUrl() + item.getPic(), helper.itemView.getContext()).into(ivGift);
        }
    }
}
