/*
 * Shows another user's profile screen and turns taps on it into chat, call, gift, follow,
 * blacklist, alias and report actions. initView asks the presenter for the profile. The presenter
 * answers through the IUserHomeView callbacks. showData stores the result in contentBeans and
 * bean, which most actions read and which stay null until the first successful load. A call is two
 * steps: call() builds anchorUser and chattersUser and sends a request, then a success callback
 * passes the reply to callVideoOrAudio, which opens the call screen. The profile's voice record
 * plays through one MediaPlayer, which is gated by isRecordPrepared and released in onDestroy.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.ConsumerTopBean;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.IntimacyBean;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.UserImpressionBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.dialog.AuthDeatiMeanDialog;
import com.altalix.live.dialog.BlankShowDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.dialog.SetUserAliasDialog;
import com.altalix.live.dialog.ValidTimeDialog;
import com.altalix.live.presenter.activity.userhome.UserHomePresenter;
import com.altalix.live.presenter.activity.userhome.UserHomePresenterImp;
import com.altalix.live.ui.activity.avchat.audio.AvCallAudioActivity;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.SendGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AVChatCallActivity;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.fragment.UserDetailsAlbumFragment;
import com.altalix.live.ui.fragment.UserDetailsMaterialFragment;
import com.altalix.live.ui.fragment.UserDetailsVideoFragment;
import com.altalix.live.ui.view.RoomGiftPlayView;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter;
import com.altalix.live.utils.CallAVPermissionUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.ViewUtils;
import com.jaltenix.live.bean.BadgeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户详情页面
 */

public class UserDetailsActivity extends BaseActivity implements UserHomePresenter.IUserHomeView<UserHomePresenter.IUserHomePresenter>, AuthDeatiMeanDialog.AuthDealOnClick, SetUserAliasDialog.SetAliasOnClick, OnRefreshListener {


    /**
     * ButterKnife injects the views below from activity_user_details. Several callbacks test one
     * of them for null before touching views.
     */
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_consume_image)
    ImageView iv_consume_image;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Shows the answer rate with a " %" suffix. Only anchors see it, through lin_jtl.
     */
    @BindView(R.id.tv_jtl)
    TextView tv_jtl;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_gzw_num)
    TextView tv_gzw_num;
    @BindView(R.id.tv_gzt_num)
    TextView tv_gzt_num;
    @BindView(R.id.tv_id)
    TextView tv_id;
    /**
     * tv_video_pre and tv_audip_pre show the per-minute video and audio prices. The call callbacks
     * also test tv_video_pre for null as a sign that the views are gone.
     */
    @BindView(R.id.tv_video_pre)
    TextView tv_video_pre;
    @BindView(R.id.tv_audip_pre)
    TextView tv_audip_pre;
    @BindView(R.id.tv_v_price)
    TextView tv_v_price;
    @BindView(R.id.iv_sms_chat)
    ImageView iv_sms_chat;
    @BindView(R.id.iv_audio_chat)
    ImageView iv_audio_chat;

    @BindView(R.id.iv_send_gift)
    ImageView iv_send_gift;
    @BindView(R.id.tv_user_follow)
    TextView tv_user_follow;
    @BindView(R.id.iv_video_chat)
    ImageView iv_video_chat;
    /**
     * Hidden as soon as showData receives non-empty data.
     */
    @BindView(R.id.rootView)
    FrameLayout rootView;
    /**
     * Holds the chat, call and gift buttons. Hidden when the profile belongs to the logged-in
     * user.
     */
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    /**
     * The second guide highlight is drawn around this row.
     */
    @BindView(R.id.linear_layout_child)
    LinearLayout linearLayoutChild;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.dynamic_pager_indicator)
    CustomPagerIndicator dynamicPagerIndicator;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Placeholder that addRoomGiftPlayView swaps for the gift animation view on the first gift
     * sent.
     */
    @BindView(R.id.lin)
    FrameLayout lin;
    @BindView(R.id.lin_jtl)
    LinearLayout lin_jtl;
    /**
     * Top-supporter entry. Made visible only by consumerTop when it has a first entry, and it
     * opens the guardian list when tapped.
     */
    @BindView(R.id.rl_consumer)
    FrameLayout rlConsumer;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.lin_price)
    LinearLayout lin_price;
    @BindView(R.id.iv_record_play_gif)
    ImageView iv_record_play_gif;
    @BindView(R.id.ll_record_play_layout)
    LinearLayout ll_record_play_layout;
    @BindView(R.id.iv_btn_record_play)
    ImageView iv_btn_record_play;
    @BindView(R.id.tv_record_time)
    TextView tv_record_time;
    /**
     * toolbar is the overlay bar that fades in as the header collapses. toolbars is the second
     * bar, which keeps its alpha.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbars)
    Toolbar toolbars;
    @BindView(R.id.iv_close_toolbar)
    ImageView iv_close_toolbar;
    @BindView(R.id.iv_more_toolbar)
    ImageView iv_more_toolbar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Assigned through getPresenter, never directly here.
     */
    private UserHomePresenter.IUserHomePresenter iPresenter;
    private Dialog loadingDialog;
    /**
     * contentBeans and bean are set only by showData. Actions that need bean return, or show a
     * toast, while it is still null.
     */
    private UserHomeBean.ContentBean contentBeans;
    private UserHomeBean.ContentBean.UserBean bean;
    /**
     * Profile owner id from the intent extra "uid". -1 means the extra was missing.
     */
    private int uid;
    private SendGiftDialog mGiftDialog;//礼物对话框
    /**
     * Built in call() from one shared time and nonce before the call request goes out.
     * callVideoOrAudio adds rebate and balance to them and hands them to LiveInfo.
     */
    private AvChatUserBean anchorUser, chattersUser;
    /**
     * The last call type requested, either "video" or "audio". onAnchorCallVideoSuccess reads it
     * because the anchor path reports both types through one callback.
     */
    private String callType;
    /**
     * Set by onRefresh so that onComplete can end the pull-to-refresh animation.
     */
    private RefreshLayout refreshlayouts;
    /**
     * These fragments are created by setupViewPager. The video and album ones exist only for
     * anchor profiles, so onRefresh null-checks each one.
     */
    private UserDetailsMaterialFragment userDetailsMaterialFragment;
    private UserDetailsVideoFragment userDetailsVideoFragment;
    private UserDetailsAlbumFragment userDetailsAlbumFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Portrait is forced on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The new presenter is not stored here. iPresenter is filled by the getPresenter callback,
        // and initView(false) below depends on that having happened.
        new UserHomePresenterImp(this);
        // Both toolbars get the same immersion-bar setup, so each is padded below the status bar.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).navigationBarColor(R.color.bg_activity).keyboardEnable(true).init();
        ImmersionBar.with(this).titleBar(toolbars).statusBarDarkFont(true).navigationBarColor(R.color.bg_activity).keyboardEnable(true).init();

        // The overlay toolbar starts fully transparent. appBarOnClick raises its alpha as the app
        // bar scrolls.
        toolbar.setAlpha(0);

        appBarOnClick();
        initView(false);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Runs on first open with isRefresh false and on each pull-to-refresh with true. It requests
     * details, on first open also requests the voice record, schedules the newbie guide, and
     * registers the alias listener once.
     */
    private void initView(boolean isRefresh) {
        // Without a valid uid nothing is requested, and neither the guide nor the alias listener
        // is set up.
        uid = getIntent().getIntExtra("uid", -1);
        if (uid == -1) {
            ToastUtils.showShort("请退出重新登录");
            return;
        }
        // The viewer id sent with the details request is the logged-in user id. When that id is -1
        // the stored tourist id is used instead.
        int touristId = SPUtils.getInstance().getInt("tourist_uid");//游客id
        int userId = UserManager.getUserId();//登录人
        if (ObjectUtils.isEmpty(userId) || userId == -1) {
            iPresenter.userdetails(touristId, uid, isRefresh);
        } else {
            iPresenter.userdetails(userId, uid, isRefresh);
        }


        // The voice record is fetched only on first open. A refresh leaves the current player and
        // record row alone.
        if (!isRefresh) {
            iPresenter.getRecord(uid);
        }
        // Posted 400 ms later so the highlighted views have been laid out before the guide
        // measures them.
        iv_close_toolbar.postDelayed(() -> {
            //引导页设置
            HighlightOptions options1 = new HighlightOptions.Builder()
                    .setRelativeGuide(new RelativeGuide(R.layout.view_guide_right_view, Gravity.RIGHT) {
                        @Override
                        protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View guideView) {
                        }
                    }).setOnClickListener(v -> {
                        // Tapping the hint beside the close button runs that button's click, which
                        // finishes the activity, and then removes the guide if one is showing.
                        iv_close_toolbar.performClick();
                        if (mController != null) {
                            mController.remove();
                        }
                    }).build();
            // The second highlight puts a hint layout above the action row, with no margin offset.
            HighlightOptions options2 = new HighlightOptions.Builder()
                    .setRelativeGuide(new RelativeGuide(R.layout.view_guide_user_details, Gravity.TOP) {
                        @Override
                        protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View guideView) {
                        }
                    })
                    .build();

            // One guide page highlights the close button as a circle and the action row as a
            // rounded rectangle. Touches outside the highlights do not dismiss it.
            GuidePage guidePage = GuidePage.newInstance()
                    .addHighLightWithOptions(iv_close_toolbar, HighLight.Shape.CIRCLE, 1, -10, options1)
                    .addHighLightWithOptions(linearLayoutChild, HighLight.Shape.ROUND_RECTANGLE, 200, 10, options2)
                    .setLayoutRes(R.layout.view_guide_skip_view).setOnLayoutInflatedListener((view, controller) -> view.findViewById(R.id.tv_btn_skip).setOnClickListener(v -> {
                        // The skip button removes the guide and records step 7 under "guide_step"
                        // in SPUtils.
                        controller.remove();
                        SPUtils.getInstance().put("guide_step", 7);
                    }))
                    .setEverywhereCancelable(false);

            // mController is kept so that the close-hint click handler can remove the guide.
            mController = NewbieGuide.with(this)
                    .setLabel("guide0")
                    .alwaysShow(false)//是否每次都显示引导层，默认false,只显示一次
                    .addGuidePage(guidePage)
                    .show();
        }, 400);

        // Registered only while null, so repeated initView calls on refresh do not add duplicate
        // listeners. onDestroy removes it. Message 1123 is sent by onUserAlias after a remark is
        // saved, and this listener then copies the NIM remark into both name views.
        if (aliasListener == null) {
            aliasListener = message -> {
                String nimRemark = IMHelper.getNIMRemark(bean.getYx_accid());
                if (ObjectUtils.isNotEmpty(nimRemark)) {
                    // The views are checked because this listener may fire after they are no
                    // longer available.
                    if (tv_title != null && tv_name != null) {
                        tv_title.setText(nimRemark);
                        tv_name.setText(nimRemark);
                    }
                }
            };
            UiMessageUtils.getInstance().addListener(1123, aliasListener);
        }
    }

    /**
     * Listener for UI message 1123. It is kept so onDestroy can unregister it.
     */
    private UiMessageUtils.UiMessageCallback aliasListener;

    /**
     * ViewPager 添加到 指示器
     */
    List<Fragment> mFragments;
    ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Builds the tabs once: a later call returns early while mFragments is non-empty, so a refresh
     * never rebuilds them. Anchors (is_anchor == 1) get three tabs and everyone else gets one. The
     * material fragment receives contentBeans from the first load, and later loads reach it
     * through onActivityToFragment.
     */
    private void setupViewPager() {
        if (ObjectUtils.isNotEmpty(mFragments)) {
            return;
        }
        mFragments = new ArrayList<>();
        mTitles.clear();

        mTitles.add("资料");
        userDetailsMaterialFragment = UserDetailsMaterialFragment.newInstance(contentBeans);  // 资料
        mFragments.add(userDetailsMaterialFragment);
        if (bean.getIs_anchor() == 1) {
            mTitles.add("视频");
            mTitles.add("相册");

            userDetailsVideoFragment = UserDetailsVideoFragment.newInstance(bean.getUid(), bean.getYx_accid());     //视频
            userDetailsAlbumFragment = UserDetailsAlbumFragment.newInstance(bean.getUid(), bean.getYx_accid());     //相册

            mFragments.add(userDetailsVideoFragment);
            mFragments.add(userDetailsAlbumFragment);
        }
        DynamicFragmentPagerAdapter pagerAdapter = new DynamicFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(pagerAdapter);
        // The limit of 4 is more than the most tabs built (3), so every page stays alive once
        // created.
        mViewPager.setOffscreenPageLimit(4);
        dynamicPagerIndicator.setViewPager(mViewPager);
    }

    /**
     * Header and toolbar copies of the close and more buttons share one case each. The call
     * buttons pass call() to CallAVPermissionUtils instead of calling it directly.
     */
    @OnClick({R.id.iv_more, R.id.iv_close, R.id.iv_sms_chat, R.id.iv_audio_chat, R.id.tv_user_follow, R.id.iv_video_chat, R.id.iv_send_gift, R.id.rl_consumer, R.id.ll_record_play_layout, R.id.iv_close_toolbar, R.id.iv_more_toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {//关闭
            case R.id.iv_close_toolbar:
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_more_toolbar:
            case R.id.iv_more://更多
                authdeatimeandialog();
                break;
            case R.id.iv_sms_chat: // 文字聊天
                call("message");
                break;
            case R.id.iv_send_gift: //礼物
                // The gift dialog opens only once details have loaded and the previous tap was at
                // least 1000 ms earlier.
                if (!block() && ObjectUtils.isNotEmpty(bean)) {
                    getGiftDialog().show(getSupportFragmentManager(), "gift");
                }
                break;
            case R.id.tv_user_follow: //关注/取消关注
                follw();
                break;
            case R.id.iv_video_chat: //视频聊天
                CallAVPermissionUtils.initPermissions(() -> call("video"));
                break;
            case R.id.iv_audio_chat: //音频聊天
                CallAVPermissionUtils.initPermissions(() -> call("audio"));
                break;
            case R.id.rl_consumer: //守护榜
                if (ObjectUtils.isNotEmpty(bean)) {
                    startActivity(new Intent(this, GuardianListActivity.class).putExtra("author_uid", bean.getUid()));
                }
                break;
            case R.id.ll_record_play_layout: // 播放录音

                // Taps are ignored until prepareAsync has finished. The row is only visible when
                // getRecord found a record.
                if (mMediaPlay == null || !isRecordPrepared) {
                    return;
                }
                // Toggles playback and switches the play/pause icon and animation to match.
                if (mMediaPlay.isPlaying()) {
                    mediaPlayPause();
                } else {
                    mMediaPlay.start();
                    refreshButtonBitmap(true);
                }
                break;

            default:
                break;
        }
    }

    //限制快速点击
    private long lastTime = 0;

    /**
     * Returns true when less than 1000 ms have passed since the previous call. lastTime is updated
     * even on a blocked call. Example: calls at 5000 and 5600 give 600, which is blocked; a third
     * call at 6300 gives 700 and is blocked again. The first call ever compares against 0 and
     * passes.
     */
    public boolean block() {//限制回调过于频繁
        long time = System.currentTimeMillis() - lastTime;
        lastTime = System.currentTimeMillis();
        if (time < 1000) {
            return true;
        }
        return false;
    }


    /**
     * Controller of the newbie guide. It is null until the delayed guide task runs.
     */
    private Controller mController;

    /**
     * 获取礼物对话框
     */
    protected SendGiftDialog getGiftDialog() {
        if (ObjectUtils.isEmpty(mGiftDialog)) {
            if (ObjectUtils.isNotEmpty(bean)) {
                mGiftDialog = SendGiftDialog.newInstance(bean.getYx_accid());
            }
        }
        mGiftDialog.setCallback(new SendGiftDialog.SendGiftViewCallback() {
            @Override
            public void onClickSend(IMMessage message) {
                // The local animation runs first. The play view is created on first use, and the
                // message attachment is treated as a CustomGiftMsg.
                addRoomGiftPlayView();
                mRoomGiftPlayView.onMsgGift((CustomGiftMsg) message.getAttachment());
            }

            @Override
            public void onClickSendSuccess(IMMessage message) {
                if (ObjectUtils.isNotEmpty(bean)) {
                    // After a successful send, the gift message is also passed to IMHelper with
                    // the profile's uid.
                    IMHelper.sendMessage(message, bean.getUid());
                }
            }

            @Override
            public void onClickSendErro() {

            }

        });
        return mGiftDialog;
    }

    private RoomGiftPlayView mRoomGiftPlayView;

    /**
     * The first call shows the placeholder and replaces it with a RoomGiftPlayView. Later calls
     * reuse that view.
     */
    protected void addRoomGiftPlayView() {
        if (mRoomGiftPlayView == null) {
            lin.setVisibility(View.VISIBLE);
            mRoomGiftPlayView = new RoomGiftPlayView(this);
            ViewUtils.replaceView(lin, mRoomGiftPlayView);
        }
    }

    /**
     * Opens the more menu with the current relation. This activity receives its remark, report and
     * pullBlack choices.
     */
    private void authdeatimeandialog() {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        AuthDeatiMeanDialog dialog = new AuthDeatiMeanDialog(this, bean.getRelation());
        dialog.show();
        dialog.setMeanOnClick(this);
    }

    /**
     * @param type message、video、audio
     */
    private void call(String type) {
        if (ObjectUtils.isNotEmpty(bean)) {
            if (type.equals("message")) {
                Intent intent = new Intent(this, SysMsgActivity.class);
                intent.putExtra("yxId", bean.getYx_accid());
                intent.putExtra("uid", bean.getUid());
                startActivity(intent);
            } else {
                // Stored before the request so the success callback can tell video from audio.
                callType = type;
                // 主播去拨打电话
                if (UserManager.isAnchor() == 1) {
                    if (UserManager.isVip().equals("1")) {
                        long time = System.currentTimeMillis();
                        String nonce = RandomUtils.rstrd();
                        anchorUser = UserManager.createCallAnchorsUser(bean.getUid(), time, nonce);
                        chattersUser = UserManager.createCallChattersUser(getUserPerfeeBean(bean), time, nonce);
                        if (type.equals("audio")) {
                            iPresenter.anchorcallaudio(bean.getUid(), bean.getYx_accid(), RandomUtils.callNonce(bean.getUid(), bean.getYx_accid(), time, nonce));
                        } else {
                            iPresenter.anchorcallvideo(bean.getUid(), bean.getYx_accid(), RandomUtils.callNonce(bean.getUid(), bean.getYx_accid(), time, nonce));
                        }
                        LiveInfo.getInstance().setNonce(RandomUtils.callNonce(bean.getUid(), bean.getYx_accid(), time, nonce));
                    } else {
                        ViewUtils.showRechargeVipDialog(this, "主动拨打电话为VIP专属功能,您当前还不是VIP,是否去开通VIP？", 3);
                    }
                } else {
                    // The balance is checked against the rate of the chosen call type.
                    if (UserManager.getBalance() < (type.equals("audio") ? bean.getAudio_per_pay() : bean.getVideo_per_pay())) {
                        MgsRechargeDialog dialog = new MgsRechargeDialog(this);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        long time = System.currentTimeMillis();
                        String nonce = RandomUtils.rstrd();
                        anchorUser = UserManager.createAnchorsUser(getUserPerfeeBean(bean), time, nonce);
                        chattersUser = UserManager.createChattersUser(getUserPerfeeBean(bean), time, nonce);
                        LiveInfo.getInstance().setNonce(RandomUtils.callNonce(bean.getUid(), bean.getYx_accid(), time, nonce));
                        if (type.equals("audio")) {
                            iPresenter.callaudio(UserManager.getUserId(), UserManager.getUserToken(), bean.getUid(), RandomUtils.callNonce(bean.getUid(), bean.getYx_accid(), time, nonce));
                        } else {
                            iPresenter.callvideo(UserManager.getUserId(), UserManager.getUserToken(), bean.getUid(), RandomUtils.callNonce(bean.getUid(), bean.getYx_accid(), time, nonce));
                        }
                    }
                }
            }
        }
    }


    /**
     * Copies the price, identity and relation fields the call beans need. A null source gives an
     * empty DataBean.
     */
    private UserPerfeeBean.ContentBean.DataBean getUserPerfeeBean(UserHomeBean.ContentBean.UserBean bean) {
        UserPerfeeBean.ContentBean.DataBean contentBean = new UserPerfeeBean.ContentBean.DataBean();
        if (ObjectUtils.isNotEmpty(bean)) {
            contentBean.setAudio_per_pay(bean.getAudio_per_pay());
            contentBean.setGender(bean.getGender());
            contentBean.setIs_anchor(bean.getIs_anchor());
            contentBean.setNickname(bean.getNickname());
            contentBean.setPortrait(bean.getPortrait());
            contentBean.setYx_accid(bean.getYx_accid());
            contentBean.setSms_per_pay(bean.getSms_per_pay());
            contentBean.setVideo_per_pay(bean.getVideo_per_pay());
            contentBean.setUid(bean.getUid());
            contentBean.setRelation(bean.getRelation());
        }
        return contentBean;
    }

    /**
     * Only registered on API 23 and up. On older devices the overlay toolbar stays at alpha 0.
     */
    private void appBarOnClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
                //verticalOffset为负
                int offset = ViewUtils.px2dp(verticalOffset) * -1;
                if (toolbar == null) {
                    return;
                }
                if (offset < 51) {
                    toolbar.setAlpha(0);
                } else if (offset < 101) {
                    toolbar.setAlpha(0.1f);
                } else if (offset < 151) {
                    toolbar.setAlpha(0.2f);
                } else if (offset < 160) {
                    toolbar.setAlpha(0.3f);
                } else if (offset < 180) {
                    toolbar.setAlpha(0.5f);
                } else if (offset < 201) {
                    toolbar.setAlpha(0.7f);
                } else {
                    toolbar.setAlpha(1);
                }
            });
        }
    }

    /**
     * 关注/取消关注
     */
    private void follw() {
        if (ObjectUtils.isNotEmpty(bean)) {
            if (bean.getRelation() == 1) {
                iPresenter.setrelation(UserManager.getUserId(), UserManager.getUserToken(), uid, "0");
            } else {
                iPresenter.setrelation(UserManager.getUserId(), UserManager.getUserToken(), uid, "1");
            }
        } else {
            ToastUtils.showShort("当前网络较差,请稍后重试");
        }
    }

    /**
     * bean is not checked here. The menu that triggers this is only opened by authdeatimeandialog,
     * which requires bean. A NIM friend gets the alias dialog prefilled with the existing remark,
     * or with the nickname if there is none. A non-friend is first added directly, without
     * verification, and the dialog opens with the nickname only if that succeeds.
     */
    @Override
    public void remark() {
        // 先判断是否是好友
        boolean bool = NIMClient.getService(FriendService.class).isMyFriend(bean.getYx_accid());
        LogUtils.i("isMyFriend  = " + bool);
        if (bool) {
            String userAlias = IMHelper.getNIMRemark(bean.getYx_accid());
            if (ObjectUtils.isNotEmpty(userAlias)) {
                showSetUserAliasDialog(userAlias);
            } else {
                showSetUserAliasDialog(bean.getNickname());
            }
        } else {
            VerifyType verifyType = VerifyType.DIRECT_ADD; // 直接加好友，对方无需验证
            NIMClient.getService(FriendService.class)
                    .addFriend(new AddFriendData(bean.getYx_accid(), verifyType, "申请添加好友"))
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            showSetUserAliasDialog(bean.getNickname());
                        }

                        @Override
                        public void onFailed(int code) {
                            ToastUtils.showShort("添加好友失败无法设置备注：" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastUtils.showShort("添加好友失败无法设置备注");
                        }
                    });
        }
    }

    @Override
    public void report() {
        if (ObjectUtils.isNotEmpty(bean)) {
            Intent intent = new Intent(this, ReportAuthDetailActivity.class);
            intent.putExtra("report", bean.getUid());
            startActivity(intent);
        }
    }

    /**
     * 加入黑名单
     */
    @Override
    public void pullBlack() {
        if (ObjectUtils.isNotEmpty(bean)) {
            if (bean.getRelation() == 1) {
                ToastUtils.showShort("该用户已经被关注不能加入黑名单");
            } else if (bean.getRelation() == 0) {
                iPresenter.setrelation(UserManager.getUserId(), UserManager.getUserToken(), uid, "2");
            } else {
                iPresenter.setrelation(UserManager.getUserId(), UserManager.getUserToken(), uid, "0");
            }
        } else {
            ToastUtils.showShort("当前网络较差,请稍后重试");
        }
    }

    /**
     * The dialog calls setAlias on this activity when the user confirms.
     */
    private void showSetUserAliasDialog(String alias) {
        SetUserAliasDialog dialog = new SetUserAliasDialog(this, alias);
        dialog.show();
        dialog.setMeanOnClick(this);
    }

    /**
     * 设置备注
     */
    @Override
    public void setAlias(String alias) {
        Map<FriendFieldEnum, Object> map = new HashMap<>();
        map.put(FriendFieldEnum.ALIAS, alias);
        NIMClient.getService(FriendService.class).updateFriendFields(bean.getYx_accid(), map).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                iPresenter.setUserAlias(alias, bean.getUid());
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showShort("设置备注失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i(" onException ");
                exception.printStackTrace();
            }
        });
    }

    /**
     * 获取详情成功
     */
    @Override
    public void showData(UserHomeBean.ContentBean dataBean) {
        try {
            if (ObjectUtils.isNotEmpty(dataBean)) {
                rootView.setVisibility(View.GONE);
                this.contentBeans = dataBean;
                this.bean = dataBean.getUser();
                headImge(bean.getPortrait());
                ViewUtils.vip(UserDetailsActivity.this, mIvLevel, bean.getLevel());

                ViewUtils.setState(bean.getIs_busy(), mTvState);
                tv_title.setText(bean.getNickname());
                tv_name.setText(bean.getNickname());

                String remark = IMHelper.getNIMRemark(bean.getYx_accid());
                if (ObjectUtils.isNotEmpty(remark)) {
                    tv_title.setText(remark);
                    tv_name.setText(remark);
                }
                tv_jtl.setText(bean.getAnswer_rate() + " %");
                tv_user_sex.setText(String.valueOf(bean.getAge()));
                tv_id.setText(String.valueOf(bean.getUid()));
                tv_gzw_num.setText(String.valueOf(bean.getGzw_num()));
                tv_gzt_num.setText(String.valueOf(bean.getGzt_num()));
                // Gender 0 selects the women background and a ♀ prefix. Every other value selects
                // the men background and ♂. Example: gender 0 and age 24 show "♀24".
                tv_user_sex.setBackgroundResource(bean.getGender() == 0 ? R.drawable.draw_women_bg : R.drawable.draw_man_bg);
                tv_user_sex.setText(bean.getGender() == 0 ? ("♀" + bean.getAge()) : ("♂" + bean.getAge()));

                tv_video_pre.setText(bean.getVideo_per_pay() + "钻/分钟");
                tv_audip_pre.setText(bean.getAudio_per_pay() + "钻/分钟");
                tv_v_price.setText("VIP视频接听:" + bean.getVideo_per_vpay() + "钻/分钟");
                tv_user_follow.setText(bean.getRelation() == 1 ? "取消关注" : "关注");
                // These controls are hidden when the profile uid equals the logged-in user id.
                linearLayout.setVisibility(bean.getUid() == UserManager.getUserId() ? View.GONE : View.VISIBLE);
                tv_user_follow.setVisibility(bean.getUid() == UserManager.getUserId() ? View.GONE : View.VISIBLE);
                iv_more.setVisibility(bean.getUid() == UserManager.getUserId() ? View.GONE : View.VISIBLE);
                iv_more_toolbar.setVisibility(bean.getUid() == UserManager.getUserId() ? View.GONE : View.VISIBLE);
                if (bean.getIs_anchor() == 1) {
                    lin_price.setVisibility(View.VISIBLE);
                    lin_jtl.setVisibility(View.VISIBLE);
                    tv_v_price.setVisibility(View.VISIBLE);
                    iPresenter.intimacylist(bean.getUid(), 0, 1);
                }
                IMHelper.upUserInfo(bean.getYx_accid());
                setupViewPager(); //动态标签

                // The VIP badge shows only when vip equals "1".
                iv_vip.setVisibility(bean.getVip().equals("1") ? View.VISIBLE : View.GONE);

                ViewUtils.pressedView(iv_send_gift, iv_video_chat, iv_sms_chat, iv_audio_chat, tv_user_follow);
            }
        } catch (Exception e) {
        }
    }

    /**
     * An empty url is skipped. A url starting with "http" is used as given, and any other path is
     * appended to the base URL and loaded as a circular image.
     */
    private void headImage(ImageView image, String url) {
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            GlideUtil.loadCircleHeadImage(this, url, image);
        } else {
            GlideUtil.loadCircleHeadImage(this, UserManager.getBaseUrl() + url, image);
        }
    }

    /**
     * Uses the same "http" prefix rule as headImage, but loads a plain image into the header.
     */
    private void headImge(String url) {
        if (url.startsWith("http")) {
            GlideUtil.load(this, url, iv_image);
        } else {
            GlideUtil.load(this, UserManager.getBaseUrl() + url, iv_image);
        }
    }

    /**
     * 关注、取消关注成功
     */
    @Override
    public void getReportSuccess(int relation) {
        if (tv_user_follow == null) return;
        bean.setRelation(relation);
        switch (relation) {
            case 0: //取消关注
                if (ObjectUtils.isNotEmpty(bean)) {
                    IMHelper.removeFromBlack(bean.getYx_accid());
                }
                if (!"关注".equals(tv_user_follow.getText().toString())) {
                    bean.setGzw_num(bean.getGzw_num() - 1);
                    tv_gzw_num.setText(String.valueOf(bean.getGzw_num()));
                    tv_user_follow.setText("关注");
                }
                break;
            case 1: // 关注
                tv_user_follow.setText("取消关注");
                if (ObjectUtils.isNotEmpty(bean)) {
                    IMHelper.removeFromBlack(bean.getYx_accid());
                    bean.setGzw_num(bean.getGzw_num() + 1);
                    tv_gzw_num.setText(String.valueOf(bean.getGzw_num()));
                }
                break;
            case 2: //黑名单
                ToastUtils.showShort("已添加到黑名单");
                if (ObjectUtils.isNotEmpty(bean)) {
                    IMHelper.addToBlack(bean.getYx_accid());
                }
                break;
        }
    }

    @Override
    public void onAnchorCallVideoSuccess(CallVideoBean.ContentBean dataBean) {
        callVideoOrAudio(dataBean, callType.equals("video") ? "video" : "audio");
    }

    @Override
    public void onStateSuccess(CallVideoBean.ContentBean dataBean) {
        callVideoOrAudio(dataBean, "video");
    }

    @Override
    public void onCallAudioSuccess(CallVideoBean.ContentBean dataBean) {
        callVideoOrAudio(dataBean, "audio");
    }

    @Override
    public void consumerTop(ConsumerTopBean.ContentBean dataBean) {
        if (ObjectUtils.isEmpty(dataBean.getData()) || rlConsumer == null) return;
        if (ObjectUtils.isEmpty(dataBean.getData().get(0))) return;
        rlConsumer.setVisibility(View.VISIBLE);
        headImage(iv_consume_image, dataBean.getData().get(0).getPortrait());
    }

    //拨打电话
    private void callVideoOrAudio(CallVideoBean.ContentBean dataBean, String type) {
        if (tv_video_pre == null) return;
        // Prohibit 禁止状态：1-次数用完 2-时间用完
        if (dataBean.getProhibit() != 0) {
            validTimeDialog(dataBean.getProhibit(), dataBean.getMsg(), "");
        } else {
            switch (dataBean.getIs_busy()) {
                case 3: //勿扰
                    ToastUtils.showShort("对方开启了勿扰");
                    break;
                case 5: //直播
                    ToastUtils.showShort("对方正在直播");
                    break;
                default:
                    if (ObjectUtils.isEmpty(anchorUser)) {
                        ToastUtils.showShort("发起通话失败");
                    } else {
                        anchorUser.setRebate(dataBean.getRebate());
                        chattersUser.setRebate(dataBean.getRebate());
                        anchorUser.setBalance(dataBean.getOther_balance());
                        chattersUser.setBalance(dataBean.getOther_balance());
                        LiveInfo.getInstance().setAnchorUser(anchorUser);
                        LiveInfo.getInstance().setChattersUser(chattersUser);
                        if (type.equals("audio")) {
                            AvCallAudioActivity.start();
                        } else {
                            AVChatCallActivity.start();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onValidSuccess(String code, String msg) {
        if (tv_video_pre == null) return;
        validTimeDialog(code.equals("4442") ? 2 : 1, msg, "");
    }

    /**
     * prohibit 禁止状态：1-次数用完 2-时间用完
     *
     * @param prohibit   1短信次数  2时间
     */
    private void validTimeDialog(int prohibit, String msg, String validtTime) {
        SendMsgBean.ContentBean contentBean = new SendMsgBean.ContentBean();
        contentBean.setProhibit(prohibit);
        contentBean.setMsg(msg);
        contentBean.setValid_time(validtTime);
        ValidTimeDialog validTimeDialog = new ValidTimeDialog(UserDetailsActivity.this, contentBean);
        validTimeDialog.setCanceledOnTouchOutside(false);
        if (prohibit == 2) { // 时间用完 点击返回就不让取消
            validTimeDialog.setCancelable(false);
        }
        validTimeDialog.show();
    }

    @Override
    public void showFailData(String err) {
        if (tv_video_pre == null) return;
        if (err.equals("7101")) {
            if (ObjectUtils.isEmpty(blankShowDialog)) {
                blankShowDialog = new BlankShowDialog(this);
            }
            blankShowDialog.show();
        } else {
            ToastUtils.showShort(err);
        }
    }

    private BlankShowDialog blankShowDialog;

    @Override
    public void getRecord(UserRecordBean.RecordInfoBean record) {
        if (record.getState() == 1) {
            ll_record_play_layout.setVisibility(View.VISIBLE);
            if (mMediaPlay == null) {
                try {
                    Uri.parse(record.getPath());
                    mMediaPlay = new MediaPlayer();
                    mMediaPlay.setDataSource(record.getPath());
                    // prepareAsync() loads the source off the UI thread; playback is allowed once
                    // it is prepared.
                    mMediaPlay.setOnPreparedListener(player -> isRecordPrepared = true);
                    mMediaPlay.setOnErrorListener((player, what, extra) -> {
                        if (!isRecordPrepared) {
                            ll_record_play_layout.setVisibility(View.GONE);
                        }
                        return false;
                    });
                    mMediaPlay.prepareAsync();
                    mMediaPlay.setOnCompletionListener(player -> mediaPlayPause());
                    tv_record_time.setText(String.format("%s\"", record.getTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ll_record_play_layout.setVisibility(View.GONE);
                }
            } else {
                try {
                    isRecordPrepared = false;
                    mMediaPlay.reset();
                    mMediaPlay.setDataSource(record.getPath());
                    mMediaPlay.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    ll_record_play_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onUserAlias() {
        ToastUtils.showShort("设置备注成功");
        UiMessageUtils.getInstance().send(1123, bean.getYx_accid());
    }

    @Override
    public void badgeList(List<BadgeBean> item) {

    }

    @Override
    public void intimacy(IntimacyBean.ContentBean.DataBean item) {

    }

    @Override
    public void userImpression(List<UserImpressionBean.ContentBean.DataBean> item) {

    }

    @Override
    public void showGiftsData(List<GiftBean.ContentBean.DataBean> item) {

    }

    @Override
    public void onPhtotsSuccess(List<UserHomeImage.ContentBean.PhotosBean> photos) {

    }


    @Override
    public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> dataBeans) {

    }

    @Override
    public void onMediaListListSucess(List<VideoListBean.ContentBean.DataBean> dataBeans) {

    }

    /**
     * Created on the first state-1 record. isRecordPrepared stays false until the current source
     * finishes preparing.
     */
    private MediaPlayer mMediaPlay = null;
    private boolean isRecordPrepared = false;

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aliasListener != null) {
            UiMessageUtils.getInstance().removeListener(1123, aliasListener);
        }
        if (mMediaPlay != null) {
            mMediaPlay.release();
            mMediaPlay = null;
        }
    }

    /**
     * Pauses only when playing, but always resets the icon, so the click, completion and onPause
     * paths can all call it.
     */
    public void mediaPlayPause() {
        if (mMediaPlay != null && mMediaPlay.isPlaying()) {
            mMediaPlay.pause();
        }
        refreshButtonBitmap(false);
    }

    /**
     * Playing shows the pause icon and the animated GIF. Otherwise it shows the play icon and the
     * static image.
     */
    private void refreshButtonBitmap(boolean isPlaying) {
        if (isPlaying) {
            iv_btn_record_play.setImageResource(R.drawable.icon_record_btn_pause);
            Glide.with(this).asGif().load(R.drawable.icon_record_play_gif).into(iv_record_play_gif);
        } else {
            iv_btn_record_play.setImageResource(R.drawable.icon_record_btn_play);
            Glide.with(this).load(R.drawable.icon_record_play_png).into(iv_record_play_gif);
        }
    }

    // 网络请求
    @Override
    public void onSubscribe() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (refreshlayouts != null) {
            refreshlayouts.finishRefresh();
        }

    }

    @Override
    public void getPresenter(UserHomePresenter.IUserHomePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initView(true);
        this.refreshlayouts = refreshlayout;
        if (userDetailsMaterialFragment != null) {
            userDetailsMaterialFragment.onActivityToFragment(0);
        }
        if (userDetailsVideoFragment != null) {
            userDetailsVideoFragment.onActivityToFragment(0);
        }
        if (userDetailsAlbumFragment != null) {
            userDetailsAlbumFragment.onActivityToFragment(0);
        }

    }
}
