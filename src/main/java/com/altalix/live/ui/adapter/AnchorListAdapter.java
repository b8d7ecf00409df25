/*
 * Binds anchor entries into anchorlist_item, which holds two alternative layouts. One is a
 * nearby-style row with distance, shown when the adapter was built with city id 1; the other is a
 * card with prices, badge and state, shown otherwise. On every bind the card branch asks
 * UserManager.isLinearLayoutManager() to choose a single-column or multi-column look, setting
 * visibility, margins and sizes to match. The host must therefore keep that setting in step with
 * the list's layout. In both branches avatars accept either an absolute http URL or a path joined
 * to the base URL.
 */
package com.altalix.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.DistanceUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

import java.text.DecimalFormat;

/**
 * 功能：主播列表Adapter
 */
public class AnchorListAdapter extends BaseQuickAdapter<AnchorListBean.ContentBean.UsersBean, BaseViewHolder> {

    /**
     * Fixed at construction; only the value 1 selects the nearby layout.
     */
    private final int mCityId;

    public AnchorListAdapter(int city_id) {
        super(R.layout.anchorlist_item);
        this.mCityId = city_id;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AnchorListBean.ContentBean.UsersBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout);
        LinearLayout linearLayout = helper.getView(R.id.linearLayout);

        // Both layouts live in every item view, so each bind sets both visibilities; otherwise a
        // recycled view could show the wrong one.
        if (mCityId == 1) {
            relativeLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // The distance is read as metres. Under 500 shows a fixed label, and under 1000 shows
            // the truncated whole number, so 750.9 gives "750m". From 1000 up it shows kilometres
            // with two decimals, so 2500 gives "2.50km".
            float distances = DistanceUtils.getDistances(item.getLat(), item.getLng());
            try {
                if (distances < 500.0) {
                    helper.setText(R.id.tv_distance, "500m以内");
                } else if (distances < 1000.0) {
                    helper.setText(R.id.tv_distance, (int) distances + "m");
                } else {
                    helper.setText(R.id.tv_distance, new DecimalFormat("0.00").format(distances / 1000) + "km");
                }
            } catch (Exception e) {
            }
            helper.setText(R.id.tv_nick_name, item.getHide_online() == 1 ? "神秘人士" : item.getNickname());// 用户昵称
            ImageView cover= helper.getView(R.id.iv_cover);//封面
            helper.setText(R.id.tv_single, item.getHide_online() == 1 ? "你不主动,我们之间怎么会有故事呢？" : item.getSignature());// 用户签名
            helper.getView(R.id.iv_vip).setVisibility(item.getVip().equals("1") ? View.VISIBLE : View.GONE);// VIp
            // The level is a string parsed to an int, so a non-numeric level throws
            // NumberFormatException out of convert.
            ViewUtils.vip(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_lvs), Integer.parseInt(item.getLevel()));
            if (item.getPortrait().startsWith("http")) {
                GlideUtil.loadHeadImage(helper.itemView.getContext(), item.getPortrait(), cover);// 头像
            } else {
                GlideUtil.loadHeadImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(), cover);// 头像
            }
            ViewUtils.setBusy(item.getIs_busy(), (ImageView) helper.getView(R.id.iv_state));
        } else {
            // tv_price and tv_viode_price both show the video rate. The column mode below decides
            // which of them is visible.
            helper.setText(R.id.tv_price, item.getVideo_per_pay() + "钻石/分钟");
            helper.setText(R.id.tv_viode_price, item.getVideo_per_pay() + "钻石/分钟");
            helper.setText(R.id.tv_v_price, item.getVideo_per_vpay() + "钻石/分钟");
            helper.setText(R.id.tv_user_signature, item.getSignature());
            ViewUtils.vip(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_lv), Integer.parseInt(item.getLevel()));// 用户等级
            relativeLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            helper.setText(R.id.tv_user_nick_name, item.getHide_online() == 1 ? "神秘人士" : item.getNickname());// 用户昵称
            if (item.getIs_anchor() == 1 && ObjectUtils.isNotEmpty(item.getShow_badge_url())) {
                // In this adapter library, setGone(id, true) makes the view visible and false
                // hides it. So the badge shows only for anchors that have a badge URL.
                helper.setGone(R.id.iv_user_badge, true);
                // 佩戴的徽章
                try {
                    // SIZE_ORIGINAL makes Glide decode the badge at its source pixel size instead
                    // of scaling it to the view's bounds.
                    Glide.with(mContext)
                            .load(item.getShow_badge_url())
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into((ImageView) helper.getView(R.id.iv_user_badge));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                helper.setGone(R.id.iv_user_badge, false);
            }
            // Single-column mode shows the first VIP mark, the bottom price for anchors and the
            // signature. Multi-column mode shows the second VIP mark and, for anchors, the top
            // price instead.
            if (UserManager.isLinearLayoutManager()) {
                helper.setGone(R.id.iv_is_vip_1, item.getVip().equals("1"));// VIP
                helper.setGone(R.id.tv_price, false);//主播价格
                helper.setGone(R.id.buttom_preice, item.getIs_anchor() == 1);// 底部价格
                helper.setGone(R.id.tv_user_signature, true);// 签名
            } else {
                helper.setGone(R.id.iv_is_vip_2, item.getVip().equals("1"));// VIP
                helper.setGone(R.id.tv_price, item.getIs_anchor() == 1);//主播价格
                helper.setGone(R.id.buttom_preice, false);// 底部价格
                helper.setGone(R.id.tv_user_signature, false);// 签名
            }
            ImageView heads = helper.getView(R.id.iv_user_header_icon);//头像
            ViewUtils.setAnchorState(helper.itemView.getContext(), item.getIs_busy(), (TextView) helper.getView(R.id.tv_state));
            if (UserManager.isLinearLayoutManager()) {
                // In single-column mode the card height is set to the screen width, which makes
                // the card square, with a 4dp gap below it.
                ViewUtils.setHeight(helper.itemView, ViewUtils.getScreenWidth());// 单列
                ViewUtils.setMargin(helper.itemView, 0, 0, 0, ViewUtils.dp2px(4.f));
                // This reads the badge visibility set earlier in the branch, so that visibility
                // decision must stay before these size adjustments.
                if (helper.getView(R.id.iv_user_badge).getVisibility() == View.VISIBLE) {
                    ViewUtils.setMargin(helper.getView(R.id.iv_user_badge), ViewUtils.dp2px(10.f), ViewUtils.dp2px(10.f), 0, 0);
                    ViewUtils.setHeight(helper.getView(R.id.iv_user_badge), ViewUtils.dp2px(30.f));
                }
            } else {// 多列
                // Multi-column cards get a 1dp margin on every side. The badge is shorter and sits
                // higher than in single-column mode: 22dp tall with a 6dp top margin, against 30dp
                // and 10dp.
                ViewUtils.setMargin(helper.itemView, ViewUtils.dp2px(1), ViewUtils.dp2px(1), ViewUtils.dp2px(1), ViewUtils.dp2px(1));
                if (helper.getView(R.id.iv_user_badge).getVisibility() == View.VISIBLE) {
                    ViewUtils.setMargin(helper.getView(R.id.iv_user_badge), ViewUtils.dp2px(10.f), ViewUtils.dp2px(6.f), 0, 0);
                    ViewUtils.setHeight(helper.getView(R.id.iv_user_badge), ViewUtils.dp2px(22.f));
                }
            }
            setHeadImage(helper, item, heads);//头像
        }
    }

    /* 设置头像 */
    private void setHeadImage(BaseViewHolder helper, AnchorListBean.ContentBean.UsersBean item, ImageView heads) {
        // An empty portrait fails this test, so the base URL is loaded alone; otherwise the http
        // rule is the same as in the nearby branch.
        if (item.getPortrait().length() > 0 && item.getPortrait().startsWith("http")) {
            GlideUtil.loadRoundImage(helper.itemView.getContext(), item.getPortrait(), heads, 1);// 头像
        } else {
            GlideUtil.loadRoundImage(helper.itemView.getContext(), UserManager.getBaseUrl() + item.getPortrait(), heads, 1);// 头像
        }
    }

}
