/*
 * Shows a live-room user's profile in a full-screen popup: the constructor asks the presenter for
 * the user's info, and onUserInfo fills the name, level icon, signature and avatar, then requests
 * the badge and gift lists, whose callbacks fill two horizontal lists. The follow button sends the
 * toggled relation through the presenter, and onRelation stores the result and updates the button
 * text and the optional RelationChangeListener. onSubscribe and onComplete show and hide a shared
 * loading dialog around each request.
 */
package com.altalix.live.ui.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.presenter.fragment.Live.roominfo.LiveRoomInfoPresenter;
import com.altalix.live.presenter.fragment.Live.roominfo.LiveRoomInfoPresenterImp;
import com.altalix.live.ui.activity.BadgesActivity;
import com.altalix.live.ui.activity.GiftActivity;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.LiveUserInfoBadgesAdapter;
import com.altalix.live.ui.adapter.LiveUserInfoGiftAdapter;
import com.altalix.live.ui.view.popupwindow.basewindow.BasePopupWindow;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;
import com.jaltenix.live.bean.BadgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<Live-个人资料窗口>
 */
public class LiveRoomUserInfoPopupWindow extends BasePopupWindow implements LiveRoomInfoPresenter.ILiveRoomInfoView, View.OnClickListener {
    /**
     * These view references and the two adapters are assigned by initView, which runs inside the
     * super constructor; they have no initializers, so Java's field initialization after super()
     * does not reset them to null.
     */
    ImageView ivAvatar;
    TextView tvNickName;
    ImageView ivLv;
    TextView tvIndividualitySignature;
    RecyclerView recyclerViewGift;
    LinearLayout llLayoutGift;
    RecyclerView recyclerViewBadge;
    LinearLayout llLayoutBadge;
    TextView tvBtnFollow;
    TextView tvBtnUserHome;
    ImageView ivBackgroundView;
    LinearLayout llContract;//联系Ta
    RelativeLayout contentLayout;

    private ArrayList<GiftBean.ContentBean.DataBean> mGiftsList = new ArrayList<>();
    private LiveUserInfoGiftAdapter mGiftsAdapter;
    private ArrayList<BadgeBean> mBadgesList = new ArrayList<>();
    private LiveUserInfoBadgesAdapter mBbadgesAdapter;
    private int mUserId;
    private LiveRoomInfoPresenterImp mPresenter;
    /**
     * Null until onUserInfo runs; the follow click returns early while it is null.
     */
    private UserHomeBean.ContentBean.UserBean mMasterUserBean;
    /**
     * False when the host looks at their own profile: the home-page button is then hidden and the
     * gift and badge rows get no click handler.
     */
    private boolean isAudience;
    private RelationChangeListener mRelationChangeListener;

    public LiveRoomUserInfoPopupWindow(Activity context, int userId, boolean isAudience, RelationChangeListener relationChangeListener) {
        super(context);
        mUserId = userId;
        this.isAudience = isAudience;
        mRelationChangeListener = relationChangeListener;
        // Runs after isAudience is set and after initView has found the views in the super
        // constructor, because refreshView reads both.
        refreshView();
        // The instance is not stored here; mPresenter is set only in getPresenter, so the next
        // line needs the presenter to have already called back with itself.
        new LiveRoomInfoPresenterImp(this);
        mPresenter.getUserInfo(mUserId);
    }

    @Override
    protected void initWindowStyles(View view) {
        view.setBackgroundColor(0xAAFFF);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomPopup);
    }

    @Override
    protected void initView(View view) {
        ivAvatar = findView(R.id.iv_avatar);
        tvNickName = findView(R.id.tv_nick_name);
        ivLv = findView(R.id.iv_lv);
        tvIndividualitySignature = findView(R.id.tv_individuality_signature);
        recyclerViewGift = findView(R.id.recycler_view_gift);
        llLayoutGift = findView(R.id.ll_layout_gift);
        recyclerViewBadge = findView(R.id.recycler_view_badge);
        llLayoutBadge = findView(R.id.ll_layout_badge);
        tvBtnFollow = findView(R.id.tv_btn_follow);
        tvBtnUserHome = findView(R.id.tv_btn_user_home);
        ivBackgroundView = findView(R.id.iv_background_view);
        llContract = findView(R.id.ll_contract);
        contentLayout = findView(R.id.content_layout);

        tvBtnFollow.setOnClickListener(this);
        tvBtnUserHome.setOnClickListener(this);
        ivBackgroundView.setOnClickListener(this);
        llContract.setOnClickListener(this);
        contentLayout.setOnClickListener(this);

        mGiftsAdapter = new LiveUserInfoGiftAdapter();
        recyclerViewGift.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerViewGift.setAdapter(mGiftsAdapter);

        mBbadgesAdapter = new LiveUserInfoBadgesAdapter();
        recyclerViewBadge.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerViewBadge.setAdapter(mBbadgesAdapter);
    }

    /**
     * 主播看自己 隐藏 返回主播页按钮
     */
    private void refreshView() {
        if (!isAudience) {
            ViewUtils.setGone(tvBtnUserHome);
        } else {
            llLayoutGift.setOnClickListener(this);
            llLayoutBadge.setOnClickListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_master_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_layout:
                dismiss();
                break;
            case R.id.tv_btn_follow: //关注
                // Ignores taps that come before the profile has loaded.
                if (mMasterUserBean == null) {
                    return;
                }
                //判断是否为当前用户
                if (mMasterUserBean.getUid() == UserManager.getUserId()) {
                    ToastUtils.s(mContext, "不能关注自己");
                    return;
                }
                // Sends the opposite of the current relation: 1 (following) sends 0, and any other
                // value sends 1. The button text changes only when onRelation reports the result.
                mPresenter.setRelation(UserManager.getLiveRoomCacheBean().getUid(), mMasterUserBean.getRelation() == 1 ? 0 : 1);
                break;
            case R.id.tv_btn_user_home: //主播主页
                mContext.startActivity(new Intent(mContext, UserDetailsActivity.class)
                        .putExtra("uid", UserManager.getLiveRoomCacheBean().getUid()));
                break;
            // Reached only for audiences, because refreshView registers this row only for them;
            // the whole accumulated list is passed to the next screen.
            case R.id.ll_layout_gift:
                mContext.startActivity(new Intent(mContext, GiftActivity.class).putExtra("giftList", mGiftsList));
                break;
            case R.id.ll_layout_badge:
                mContext.startActivity(new Intent(mContext, BadgesActivity.class).putExtra("badges", mBadgesList));
                break;


            default:
                break;
        }
    }


    @Override
    public void onSubscribe() {
        // Each request start shows the loading dialog, and onComplete closes it; the base class
        // reuses one dialog instance.
        showLoadingDialog("加载中...");
    }

    @Override
    public void onUserInfo(UserHomeBean.ContentBean mHomeBean) {
        mMasterUserBean = mHomeBean.getUser();
        refreshRelation();
        tvNickName.setText(mMasterUserBean.getNickname());
        // 等级图标最高为 lv30
        if (mMasterUserBean.getLevel() > 30) {
            ivLv.setImageResource(mContext.getResources()
                    .getIdentifier("lv30", "drawable", AppUtils.getPackageName(mContext)));
        } else {
            ivLv.setImageResource(mContext.getResources()
                    .getIdentifier("lv" + mMasterUserBean.getLevel(), "drawable", AppUtils.getPackageName(mContext)));
        }
        tvIndividualitySignature.setText(mMasterUserBean.getSignature());
        // A portrait that starts with http, which also covers https, is loaded as it is; any other
        // value is appended to UserManager's base URL.
        if (ObjectUtils.isNotEmpty(mMasterUserBean.getPortrait())
                && mMasterUserBean.getPortrait().startsWith("http")
        ) {
            GlideUtil.loadHeadImage(mContext, mMasterUserBean.getPortrait(), ivAvatar);
        } else {
            GlideUtil.loadHeadImage(mContext, UserManager.getBaseUrl() + mMasterUserBean.getPortrait(), ivAvatar);
        }
        // The badge and gift requests start only after the user info arrives, so each reply comes
        // after mMasterUserBean is set.
        mPresenter.getBadgeList(mUserId);
        mPresenter.getUserGift(mUserId);
    }

    @Override
    public void onUserGift(GiftBean.ContentBean bean) {
        // Appends rather than replaces, so a second reply would add to the items already shown;
        // the same list object is then handed to the adapter and to GiftActivity.
        mGiftsList.addAll(bean.getData());
        mGiftsAdapter.setNewData(mGiftsList);
    }

    @Override
    public void onBadgeList(List<BadgeBean> list) {
        mBadgesList.addAll(list);
        mBbadgesAdapter.setNewData(mBadgesList);
    }

    @Override
    public void onRelation(SetRelationBean.ContentBean.DataBean dataX) {
        // Stores the follow flag the server returned instead of the value that was requested, so
        // the button shows the confirmed state.
        mMasterUserBean.setRelation(dataX.getIs_follow());
        refreshRelation();
    }

    private void refreshRelation() {
        // Runs on the first load as well as after each change, so the listener also receives the
        // initial relation.
        tvBtnFollow.setText(mMasterUserBean.getRelation() == 1 ? "取消关注" : "关注");
        if (mRelationChangeListener != null) {
            mRelationChangeListener.relationChange(mMasterUserBean.getRelation());
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.s(mContext, error);
    }

    @Override
    public void onComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void getPresenter(LiveRoomInfoPresenterImp mLiveRoomInfoPresenter) {
        mPresenter = mLiveRoomInfoPresenter;
    }

    public interface RelationChangeListener {
        void relationChange(int relation);
    }
}
