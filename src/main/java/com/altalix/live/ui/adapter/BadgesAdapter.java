/*
 * Binds badges into item_badges in one of two modes fixed at construction. User-details mode
 * enlarges the icon and always loads the static image. Badge-list mode loads the animated image
 * for badges whose state is 1. All images load through the top activity returned by ActivityUtils.
 */
package com.altalix.live.ui.adapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;
import com.jaltenix.live.bean.BadgeBean;

import java.util.List;

public class BadgesAdapter extends BaseQuickAdapter<BadgeBean, BaseViewHolder> {

    /**
     * True selects the details mode; the value never changes after construction.
     */
    private final boolean isUserDetails;

    public BadgesAdapter(List<BadgeBean> data, boolean details) {
        super(R.layout.item_badges, data);
        this.isUserDetails = details;
    }

    @Override
    protected void convert(BaseViewHolder helper, BadgeBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Detail mode gives a fixed 50dp square icon with a 10dp top margin and a 12sp name. It
        // always loads the static icon.
        if (isUserDetails) {// 用户详情不显示特效
            ViewUtils.setWidth(helper.getView(R.id.iv_icon), ViewUtils.dp2px(50.f));
            ViewUtils.setHeight(helper.getView(R.id.iv_icon), ViewUtils.dp2px(50.f));
            ViewUtils.setMarginTop(helper.getView(R.id.iv_icon), ViewUtils.dp2px(10.f));
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Icon paths that do not start with http are joined to the base URL.
            if (item.getIcon().startsWith("http")) {
                GlideUtil.load(ActivityUtils.getTopActivity(), item.getIcon(), imageView);
            } else {
                GlideUtil.load(ActivityUtils.getTopActivity(), UserManager.getBaseUrl() + item.getIcon(), imageView);
            }
        } else {// 勋章列表
            // Only the icon is tested for http, so the gif path gets the base URL or not according
            // to the form of the icon. A state of 1 loads the gif; any other state loads the icon.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (item.getIcon().startsWith("http")) {
                Glide.with(ActivityUtils.getTopActivity())
                        .load(item.getState() == 1 ? item.getGif() : item.getIcon())
                        .into(imageView);
            } else {
                Glide.with(ActivityUtils.getTopActivity())
                        .load(item.getState() == 1 ? UserManager.getBaseUrl() + item.getGif() : UserManager.getBaseUrl() + item.getIcon())
                        .into(imageView);
            }
        }
    }
}
