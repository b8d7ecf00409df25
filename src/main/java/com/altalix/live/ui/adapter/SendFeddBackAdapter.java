/*
 * Shows picked feedback photos as rounded thumbnails with a delete button, and turns an item whose
 * photo path is the empty string into the add-photo tile without a delete button. Taps on the
 * delete button go to the adapter's child-click listener, so the hosting screen removes the item.
 */
package com.altalix.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.utils.GlideUtil;

public class SendFeddBackAdapter extends BaseQuickAdapter<UserHomeImage.ContentBean.PhotosBean, BaseViewHolder> {
    public SendFeddBackAdapter() {
        super(R.layout.send_feed_back_image_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeImage.ContentBean.PhotosBean item) {
        helper.addOnClickListener(R.id.iv_image_delete);
        // An empty path marks the add tile, which is why its delete button is hidden in the else
        // branch.
        if (!item.getPhoto_path().equals("")) {
            if (item.getPhoto_path().length()>0) {
                GlideUtil.loadRoundImage(helper.itemView.getContext(), item.getPhoto_path(),
                        (ImageView) helper.getView(R.id.user_iamges), 5);
                helper.setVisible(R.id.iv_image_delete, true);
            }

        } else {
            // The add tile's image and hidden delete button are both set here, so a recycled photo
            // cell does not keep its thumbnail or button.
            helper.setImageResource(R.id.user_iamges, R.drawable.me_oneself_add_photo_n);
            helper.setVisible(R.id.iv_image_delete, false);
        }
    }
}
