/*
 * Shows one entry at the top of a ranking list. setNewData picks between a first-place layout and
 * a shared second/third-place layout. It fills avatar, busy state, name, VIP badge, level and rank
 * value, and remembers the user. Tapping either avatar then opens that user's details screen
 * unless the user hides online status.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.bean.RankListBean;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class RankHeadView extends BaseAppView implements View.OnClickListener {

    @BindView(R.id.iv_cover)
    ImageView  iv_cover;
    @BindView(R.id.iv_cover_two)
    ImageView  iv_cover_two;
    @BindView(R.id.tv_name)
    TextView   tv_name;
    @BindView(R.id.iv_vip)
    ImageView  iv_vip;
    @BindView(R.id.iv_level)
    ImageView  iv_level;
    @BindView(R.id.rv_one)
    RelativeLayout rv_one;
    @BindView(R.id.rv_two)
    RelativeLayout rv_two;
    @BindView(R.id.tv_price)
    TextView       tv_price;
    @BindView(R.id.iv_state_one)
    ImageView iv_state_one;
    @BindView(R.id.iv_state_two)
    ImageView iv_state_two;
    /**
     * Last non-empty user passed to setNewData; null until then, in which case clicks do nothing.
     */
    private RankListBean.ContentBean.UsersBean usersBean;


    public RankHeadView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.rank_head_view);
        ButterKnife.bind(this);
        iv_cover.setOnClickListener(this);
        iv_cover_two.setOnClickListener(this);

    }

    public void setNewData(int rankNum, RankListBean.ContentBean.UsersBean usersBean) {
        // An empty bean leaves every view as it was and keeps the previous user for clicks.
        if (ObjectUtils.isNotEmpty(usersBean)) {
            tv_price.setVisibility(View.VISIBLE);
            iv_level.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            // Rank 1 uses rv_one; ranks 2 and 3 share rv_two and differ only by background. Any
            // other rank changes neither layout but still fills name, badge, level and value
            // below.
            switch (rankNum) {
                case 3:
                    rv_one.setVisibility(View.GONE);
                    rv_two.setVisibility(View.VISIBLE);
                    rv_two.setBackgroundResource(R.drawable.rank_right);
                    initImage(usersBean, iv_cover_two);
                    ViewUtils.setBusy(usersBean.getIs_busy(), iv_state_two);
                    break;
                case 2:
                    rv_one.setVisibility(View.GONE);
                    rv_two.setVisibility(View.VISIBLE);
                    rv_two.setBackgroundResource(R.drawable.rank_left);
                    initImage(usersBean, iv_cover_two);
                    ViewUtils.setBusy(usersBean.getIs_busy(), iv_state_two);
                    break;

                case 1:
                    rv_one.setVisibility(View.VISIBLE);
                    rv_two.setVisibility(View.GONE);
                    initImage(usersBean, iv_cover);
                    ViewUtils.setBusy(usersBean.getIs_busy(), iv_state_one);
                    break;
            }
            this.usersBean = usersBean;
            // When hide_online is 1, a fixed placeholder name replaces the nickname, and onClick
            // will not open the profile.
            tv_name.setText(usersBean.getHide_online()==1?"神秘人士":usersBean.getNickname());
            // The VIP value is compared as the string "1"; any other value hides the badge.
            iv_vip.setVisibility(usersBean.getVip().equals("1") ? View.VISIBLE : View.GONE);
            ViewUtils.vip(getContext(), iv_level, usersBean.getLevel());
            tv_price.setText(String.valueOf(usersBean.getRank_num()));
        }
    }

    private void initImage(RankListBean.ContentBean.UsersBean usersBean, ImageView iv_cover) {
        // Portraits that already start with "http" load as given; others are treated as relative
        // and prefixed, so "/a.png" becomes the base URL followed by "/a.png".
        if (usersBean.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(getContext(), usersBean.getPortrait(), iv_cover);
        } else {
            GlideUtil.loadHeadImage(getContext(), UserManager.getBaseUrl() + usersBean.getPortrait(), iv_cover);

        }
    }


    @Override
    public void onClick(View view) {
        // Both avatars share this listener; it uses the user stored by setNewData, not which
        // avatar was tapped.
        if (ObjectUtils.isNotEmpty(usersBean)&&usersBean.getHide_online()!=1) {
            getContext().startActivity(new Intent(getContext(), UserDetailsActivity.class)
                    .putExtra("uid", usersBean.getUid()));
        }
    }
}
