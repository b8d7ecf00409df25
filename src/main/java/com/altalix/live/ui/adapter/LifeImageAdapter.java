/*
 * Shows the images of one life post in one of three layouts, chosen by each item's view type (1, 2
 * or 3) as registered in the constructor. Type 1 shows a single image and a video-state icon.
 * Types 2 and 3 first size the row's height from the screen width and set a 1 dp margin, then load
 * the image. Every image goes through GlideUtil.loadRoundImage with the argument 5, and relative
 * paths are prefixed with the base URL.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.LifeImageBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

import java.util.ArrayList;

public class LifeImageAdapter extends BaseMultiItemQuickAdapter<LifeImageBean, BaseViewHolder> {

    public LifeImageAdapter(ArrayList<LifeImageBean> list) {
        super(list);
        addItemType(1, R.layout.life_image_one_item);
        addItemType(2, R.layout.life_image_two_item);
        addItemType(3, R.layout.life_image_three_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, LifeImageBean item) {
        // The view type comes from each LifeImageBean's item type, and any value outside 1 to 3
        // binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                ImageView imgeView = holder.getView(R.id.iv_life_one_iamges);
                imageShow(holder, item, imgeView);
                // The video-state icon is hidden when the item's type is 1 and visible for every
                // other type.
                holder.setVisible(R.id.iv_life_video_state, item.getType() == 1 ? false : true);
                break;
            case 2:
                ImageView twoimgeView = holder.getView(R.id.iv_life_two_iamges);
                imageSecond(true, holder, item, twoimgeView);
                break;
            case 3:
                ImageView threeimgeView = holder.getView(R.id.iv_life_three_iamges);
                imageSecond(false, holder, item, threeimgeView);
                break;
            default:
                break;
        }

    }

    /**
     * 二图，三图
     *
     * @param isTwoItems true 二图 false 三图
     */
    private void imageSecond(boolean isTwoItems, BaseViewHolder holder, LifeImageBean item, ImageView imageview) {
        if(isTwoItems){
            // The height is half of the screen width minus 40 dp. For example, a 1080 px screen at
            // 3 px per dp gives (1080 - 120) / 2 = 480 px.
            ViewUtils.setHeight(holder.itemView, (ViewUtils.getScreenWidth() - ViewUtils.dp2px(40)) / 2);
        }else {
            // Three-image rows subtract 150 dp instead, which gives (1080 - 450) / 2 = 315 px on
            // the same screen.
            ViewUtils.setHeight(holder.itemView, (ViewUtils.getScreenWidth() - ViewUtils.dp2px(150)) / 2);
        }
        ViewUtils.setMargin(holder.itemView,ViewUtils.dp2px(1),ViewUtils.dp2px(1),ViewUtils.dp2px(1),ViewUtils.dp2px(1));
        imageShow(holder, item, imageview);

    }


    private void imageShow(BaseViewHolder holder, LifeImageBean item, ImageView imgeView) {
        if (item.getPic_path().startsWith("http")) {
            GlideUtil.loadRoundImage(holder.itemView.getContext(), item.getPic_path(), imgeView, 5);
        } else {
            GlideUtil.loadRoundImage(holder.itemView.getContext(), UserManager.getBaseUrl() + item.getPic_path(), imgeView, 5);
        }
    }

}
