/*
 * Fills a gift-prop cell from a GiftBeanxx with the gift's name, fee, count and picture. Picture
 * paths beginning with "http" load as they are through GlideUtil; any other path gets
 * UserManager's base address prepended first.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.GiftBeanxx;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

import java.text.MessageFormat;

public class PropListAdapter extends BaseQuickAdapter<GiftBeanxx, BaseViewHolder> {
    public PropListAdapter() {
        super(R.layout.item_gift_prop);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftBeanxx item) {
        ImageView view = holder.getView(R.id.iv_prop);
        holder.setText(R.id.tv_name, item.getGift().getName());
        // Appending "" turns the fee into text, so setText receives a CharSequence rather than a
        // number.
        holder.setText(R.id.tv_price, item.getGift().getFee() + "");
        // MessageFormat fills {0} with the count using locale number formatting: a count of 3
        // shows "X3", and 1000 shows "X1,000" in an English locale.
        holder.setText(R.id.tv_num, MessageFormat.format("X{0}", item.getCount()));
        if (item.getGift().getPic().startsWith("http")) {
            GlideUtil.load(item.getGift().getPic(), holder.itemView.getContext()).into(view);
        } else {
            GlideUtil.load(UserManager.getBaseUrl() + item.getGift().getPic(), holder.itemView.getContext()).into(view);
        }

    }
}
