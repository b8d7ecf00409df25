/*
 * Shows photos picked for a post as rounded thumbnails with a delete button; an item whose path is
 * the empty string is drawn as the add-photo tile instead. Delete taps are reported through the
 * adapter's child-click listener so the hosting screen can drop that photo.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.utils.GlideUtil;

public class SendLifeSelectImageAdapter extends BaseQuickAdapter<UserHomeImage.ContentBean.PhotosBean, BaseViewHolder> {
    public SendLifeSelectImageAdapter() {
        super(R.layout.send_life_select_image_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeImage.ContentBean.PhotosBean item) {
        helper.addOnClickListener(R.id.iv_image_delete);
        // The empty path is what marks the add tile among the real photos.
        if (!item.getPhoto_path().equals("")) {
            if (item.getPhoto_path().length()>0) {
                GlideUtil.loadRoundImage(helper.itemView.getContext(), item.getPhoto_path(),
                        (ImageView) helper.getView(R.id.user_iamges), 5);
                helper.setVisible(R.id.iv_image_delete, true);
            }

        } else {
            // Setting the add image and hiding delete here keeps a recycled thumbnail cell from
            // showing a stale photo or button.
            helper.setImageResource(R.id.user_iamges, R.drawable.me_oneself_add_photo_n);
            helper.setVisible(R.id.iv_image_delete, false);
        }
    }
}
