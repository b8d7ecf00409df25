/*
 * Binds album photos on a user's profile, choosing per photo between a clear view and a locked
 * one. other_uid is compared with the signed-in user's id from UserManager: the owner sees every
 * photo clear, while another viewer sees a locked photo (is_lock 1) clear only once has_unlock is
 * 1. Clear photos go through play, which hides the lock icon and loads a rounded image; locked
 * ones show the lock icon and load through loadTransImage.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;

public class UserdetailsAlbumListAdapter extends BaseQuickAdapter<UserHomeImage.ContentBean.PhotosBean, BaseViewHolder> {


    /**
     * Id of the profile being viewed, fixed at construction.
     */
    private final int other_uid;

    public UserdetailsAlbumListAdapter(int uid) {
        super(R.layout.user_details_album_item);
        this.other_uid = uid;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserHomeImage.ContentBean.PhotosBean item) {
        ImageView iv_user_photo = helper.getView(R.id.iv_user_photo);
        ImageView iv_lock = helper.getView(R.id.iv_lock);

        // Read on every bind, so a change of signed-in user takes effect on the next bind.
        if (other_uid == UserManager.getUserId()){
            //点击进来的是查看自己
            play(helper, item, iv_lock, iv_user_photo);
        } else {
            //点击的不是自己
            if (item.getIs_lock() == 1){
                //已锁
                if (item.getHas_unlock() == 1){
                    //已解锁
                    play(helper, item, iv_lock, iv_user_photo);
                } else {
                    // Set visible here because play sets it GONE and holders are recycled between
                    // items.
                    iv_lock.setVisibility(View.VISIBLE);
                    //未解锁
                    if (item.getPhoto_path().startsWith("http")) {
                        GlideUtil.loadTransImage(helper.itemView.getContext(),item.getPhoto_path(), iv_user_photo);
                    } else {
                        GlideUtil.loadTransImage(helper.itemView.getContext(),UserManager.getBaseUrl()  + item.getPhoto_path(), iv_user_photo);
                    }
                }
            } else {
                //未锁
                play(helper, item, iv_lock, iv_user_photo);
            }
        }
    }

    /**
     * Hides the lock explicitly so a recycled row that showed it before does not keep it.
     */
    private void play(BaseViewHolder helper, UserHomeImage.ContentBean.PhotosBean item, ImageView iv_lock, ImageView iv_user_photo) {
        iv_lock.setVisibility(View.GONE);
        if (item.getPhoto_path().startsWith("http")) {
            GlideUtil.loadRoundImage(helper.itemView.getContext(),item.getPhoto_path(), iv_user_photo, 1);
        } else {
            GlideUtil.loadRoundImage(helper.itemView.getContext(),UserManager.getBaseUrl()  + item.getPhoto_path(), iv_user_photo, 1);
        }
    }
}
