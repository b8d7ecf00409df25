/*
 * Binds gift entries to rows: name, fee, a count shown as "x " plus the number (e.g. 3 gives "x
 * 3"), and the icon. The constructor takes the initial data list, and relative icon paths are
 * resolved against UserManager.getBaseUrl() before loading.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

import java.util.List;

public class MyGiftsAdapter extends BaseQuickAdapter<GiftBean.ContentBean.DataBean, BaseViewHolder> {

    public MyGiftsAdapter(List<GiftBean.ContentBean.DataBean> data) {
        super(R.layout.item_my_gitf,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftBean.ContentBean.DataBean datas) {
        baseViewHolder.setText(R.id.tv_gitf_type_name,  datas.getName());
        baseViewHolder.setText(R.id.tv_price, String.valueOf(datas.getFee()));
        baseViewHolder.setText(R.id.tv_gitf_type_num,  "x "+datas.getNum());

        // Paths beginning with http, https included, load as given; any other path gets the base
        // URL in front.
        if (datas.getPic().startsWith("http")){
            GlideUtil.load(baseViewHolder.itemView.getContext(),datas.getPic(),baseViewHolder.getView(R.id.iv_gitf_type_icon));
        }else{
            GlideUtil.load(baseViewHolder.itemView.getContext(), UserManager.getBaseUrl()+datas.getPic(),baseViewHolder.getView(R.id.iv_gitf_type_icon));
        }

    }
}
