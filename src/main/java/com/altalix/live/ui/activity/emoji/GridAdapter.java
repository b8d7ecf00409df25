/*
 * Binds EmojiListBean items to grid cells built from the gridview_item layout, loading each item's
 * image into the cell's iv_emoji view with Glide.
 */
package com.altalix.live.ui.activity.emoji;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.EmojiListBean;

import java.util.List;

public class GridAdapter extends BaseQuickAdapter<EmojiListBean, BaseViewHolder> {

    private final Context contexts;

    public GridAdapter(Context context, List<EmojiListBean> data) {
        super(R.layout.gridview_item, data);
        this.contexts = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiListBean item) {
        // The context given at construction is the one Glide's request is tied to; getPng() is
        // passed straight to load.
        Glide.with(contexts).load(item.getPng()).into((ImageView) helper.getView(R.id.iv_emoji));
    }


}
