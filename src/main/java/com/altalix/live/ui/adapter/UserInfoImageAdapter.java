/*
 * Binds photo tiles for the user's own gallery, where an item with an empty photo path stands for
 * the add-photo tile. For real photos the corner badge tv_select depends on the item's edit type
 * (0 to 3) and on isUserd: when isUserd is true isSelected draws a checked or unchecked box,
 * otherwise the badge shows a lock or an empty box according to the mode and the lock flag. The
 * image loads with rounded corners, and a relative path is prefixed with the base URL.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class UserInfoImageAdapter extends BaseQuickAdapter<UserHomeImage.ContentBean.PhotosBean, BaseViewHolder> {

    public UserInfoImageAdapter() {
        super(R.layout.user_info_video_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserHomeImage.ContentBean.PhotosBean item) {

        TextView tv_select = holder.getView(R.id.tv_select);

        // Calling equals on a null path throws, so items must carry a non-null path; the empty
        // string marks the add tile.
        if (item.getPhoto_path().equals("")) {
            holder.setImageResource(R.id.user_iamges, R.drawable.me_oneself_add_photo_n);
            tv_select.setVisibility(View.GONE);
            // setGone with false hides the state label on the add tile.
            holder.setGone(R.id.tv_state, false);
        } else {
            //视频状态
            holder.setGone(R.id.tv_state, item.getIn_check() == 1);

            // An edit type outside 0 to 3 matches no case and leaves tv_select as the recycled
            // holder last set it.
            switch (item.getEditType()) {
                case 0: //默认态
                    if (item.isUserd()) { //勾选状态
                        isSelected(tv_select, item);
                    } else {
                        tv_select.setBackgroundResource(R.drawable.lock);
                        // In the default mode the badge appears only on locked photos, for example
                        // is_lock 0 hides it.
                        tv_select.setVisibility(item.getIs_lock() == 1 ? View.VISIBLE : View.GONE);
                    }
                    break;
                case 1: //设置是否锁状态
                    if (item.isUserd()) { //勾选状态
                        isSelected(tv_select, item);
                    } else {
                        // In lock-setting mode every tile shows a badge: the lock for locked
                        // photos, an empty box otherwise.
                        tv_select.setBackgroundResource(item.getIs_lock() == 1 ? R.drawable.lock :
                                R.drawable.video_select_style_nor);
                        tv_select.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:   //编辑 删除状态
                    if (item.isUserd()) { //勾选状态
                        isSelected(tv_select, item);
                    } else {
                        tv_select.setBackgroundResource(R.drawable.video_select_style_nor);
                        // In edit-delete mode the badge is always the empty box but shows only on
                        // locked photos.
                        tv_select.setVisibility(item.getIs_lock() == 1 ? View.VISIBLE : View.GONE);
                    }
                    break;
                case 3:  //审核状态
                    if (item.isUserd()) { //勾选状态
                        isSelected(tv_select, item);
                    } else {
                        tv_select.setBackgroundResource(R.drawable.video_select_style_nor);
                        tv_select.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            if (item.getPhoto_path().startsWith("http")) {
                GlideUtil.loadRoundImage(holder.itemView.getContext(),item.getPhoto_path(), holder.getView(R.id.user_iamges), 5);
            } else {
                GlideUtil.loadRoundImage(holder.itemView.getContext(),UserManager.getBaseUrl() + item.getPhoto_path(), holder.getView(R.id.user_iamges), 5);
            }
        }

    }

    /**
     * Always makes the badge visible, with the checked drawable when the item is selected and the
     * empty box otherwise.
     */
    private void isSelected(TextView tv_select, UserHomeImage.ContentBean.PhotosBean bean) {
        tv_select.setVisibility(View.VISIBLE);
        if (bean.isSelect()) { //勾选状态
            tv_select.setBackgroundResource(R.drawable.video_selsect);
        } else {
            tv_select.setBackgroundResource(R.drawable.video_select_style_nor);
        }
    }


}
