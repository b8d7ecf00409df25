/*
 * Binds gifts into item_live_gift: a checkmark when the item is selected, a VIP badge when is_vip
 * is 1, price, name and the gift picture. The selected state lives on each item, so moving the
 * checkmark means changing isSelected on the data and refreshing the adapter.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.List;

public class LiveGiftAdapter extends BaseQuickAdapter<GiftVideoBean.ContentBean.DataBean, BaseViewHolder> {

    public LiveGiftAdapter(List<GiftVideoBean.ContentBean.DataBean> datas) {
        super(R.layout.item_live_gift, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVideoBean.ContentBean.DataBean item) {
        ImageView ivGift = helper.getView(R.id.iv_gift);
        ImageView iv_selected = helper.getView(R.id.iv_selected);
        ImageView gift_vip = helper.getView(R.id.gift_vip);
        if (item.isSelected()) {
            ViewUtils.setVisible(iv_selected);
        } else {
            ViewUtils.setGone(iv_selected);
        }
        //是否是VIP礼物
        gift_vip.setVisibility(item.getIs_vip() ==1? View.VISIBLE : View.GONE);
        // Appending "" turns the fee into a String, so the CharSequence overload of setText is
        // used rather than the one that takes a string resource id.
        helper.setText(R.id.tv_price, item.getFee() + "");
        helper.setText(R.id.tv_score, item.getName() + "");
        GlideUtil.load(UserManager.getBaseUrl() +item.getPic(), helper.itemView.getContext()).into(ivGift);
        // Pictures starting with "http" are loaded directly, and others get
        // UserManager.getBaseUrl() prepended.
        if (item.getPic().startsWith("http")) {
            GlideUtil.load(item.getPic(), helper.itemView.getContext()).into(ivGift);
        } else {
            GlideUtil.load(UserManager.getBaseUrl() +item.getPic(), helper.itemView.getContext()).into(ivGift);
        }

    }
}
