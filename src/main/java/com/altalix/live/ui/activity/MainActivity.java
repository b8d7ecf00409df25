/*
 * Runs a six-tab shell: selectTab creates each tab's fragment on first use under a tag, then only
 * shows or hides it, and the current index survives recreation through the saved state. initView
 * wires the MainImp presenter and implements the view methods showUpInit, showFailData and
 * onVersionSuccess for its results, then starts the startup requests, IM observers, push
 * registration, a service and a screen listener. handleMessage moves the beginner guide between
 * tabs on GUIDE_NEXT, and onVersionSuccess builds a download dialog kept in DialogManger under 1.
 * onDestroy removes the message listener and the screen listener.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CheckVersionBean;
import com.altalix.live.bean.ProgressBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.CheckNotifyDialog;
import com.altalix.live.dialog.CheckVersionProgressDialog;
import com.altalix.live.presenter.activity.main.MainImp;
import com.altalix.live.presenter.activity.main.MainPre;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.brocast.ScreenListener;
import com.altalix.live.ui.fragment.TabFriendFragment;
import com.altalix.live.ui.fragment.TabHomeLiveClassifyFragment;
import com.altalix.live.ui.fragment.TabHomeP2PClassifyFragment;
import com.altalix.live.ui.fragment.TabMeFragment;
import com.altalix.live.ui.fragment.TabMsgFragment;
import com.altalix.live.ui.fragment.TabSquareFragment;
import com.altalix.live.ui.fragment.callback.MainAnchorListTouchScrollListener;
import com.altalix.live.ui.service.WhiteService;
import com.altalix.live.utils.DialogManger;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.um.UmengPushManager;
import com.umeng.message.IUmengRegisterCallback;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面：底部标签（首页、直播、广场、排行、消息、我的）切换 Fragment。
 * 进入后刷新用户资料、检查版本，排队弹出签到、昨日之星、通知检查等启动弹窗，上传位置，
 * 并注册云信在线状态（被踢下线）、广播消息、友盟推送、锁屏监听和常驻通知服务。
 */
public class MainActivity extends BaseActivity implements MainPre.IMainView<MainPre.IMainPresenter>, UiMessageUtils.UiMessageCallback {

    @BindView(R.id.lin_main_tab)
    LinearLayout lin_main_tab;
    @BindView(R.id.tv_tab_home)
    TextView tv_tab_home;
    @BindView(R.id.tv_tab_live)
    TextView tv_tab_live;
    @BindView(R.id.tv_tab_square)
    TextView tv_tab_square;
    @BindView(R.id.tv_tab_rank)
    TextView tv_tab_rank;
    @BindView(R.id.tv_tab_me)
    TextView tv_tab_me;
    @BindView(R.id.tv_tab_msg)
    TextView tv_tab_msg;

    /**
     * 新手引导的下一步：AnchorListFragment、LiveRoomListFragment 的引导关闭后发出
     */
    private static final int GUIDE_NEXT = 1121;
    /**
     * Tags are this prefix plus the index, such as main_tab_3 for index 3; selectTab adds
     * fragments under it and initView looks them up after recreation.
     */
    private static final String TAB_TAG = "main_tab_";

    private MainPre.IMainPresenter iMainPresenter;
    /**
     * Indexed like mTabs; a slot stays null until that tab is first selected or restored.
     */
    private final Fragment[] mFragments = new Fragment[6];
    private TextView[] mTabs;
    /**
     * -1 matches no tab, so the first selectTab call, for 0 or a restored index, is never skipped
     * by the equality check.
     */
    private int mCurrentTab = -1;
    private ScreenListener screenListener;
    /**
     * Built on the first update-now click and reused afterwards; the download listener dismisses
     * it at full progress or on error.
     */
    private CheckVersionProgressDialog checkVersionProgressDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    /**
     * 各标签页自己设置沉浸式标题栏
     */
    @Override
    protected boolean isSetTitle() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        // This order sets the index every loop uses (home 0, live 1, square 2, rank 3, me 4, msg
        // 5), matching onViewClicked and createFragment.
        mTabs = new TextView[]{tv_tab_home, tv_tab_live, tv_tab_square, tv_tab_rank, tv_tab_me, tv_tab_msg};
        // 页面重建时 FragmentManager 已恢复各标签页，找回它们而不是重复添加
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On a fresh start every lookup returns null; after recreation the slots get the fragments
        // the FragmentManager restored.
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = fragmentManager.findFragmentByTag(TAB_TAG + i);
        }
        // Only a restored home fragment gets its listener here; on a fresh start slot 0 is still
        // null and selectTab(0) attaches it right after creating it.
        setHomeScrollListener();
        // The index comes from onSaveInstanceState, so a recreated activity that was on tab 4
        // reopens on tab 4.
        selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab", 0));

        // MainImp hands itself back through getPresenter before its model exists, so requests
        // start only after the constructor returns.
        new MainImp(this);
        // The model reads the first argument as uid and the second as token.
        iMainPresenter.startinit(UserManager.getUserId(), UserManager.getUserToken());
        // The result comes back through onVersionSuccess.
        iMainPresenter.checkversion();

        //启动弹窗：签到、昨日之星、通知权限，由 DialogManger 依次显示
        HttpPostUtils.signList(this, 0);
        HttpPostUtils.yesterdayStar(this);
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The notification dialog is queued only while notifications are disabled for the app.
            DialogManger.getInstance().addDialog(8, new CheckNotifyDialog(this));
        }
        //上传本地位置
        HttpPostUtils.mainLocal(this);

        //云信：帐号被踢、广播消息
        IMHelper.observeOnlineStatus(true);
        IMHelper.registerNimBroadcastMessage(true);
        //友盟推送，注册成功后上报设备 token
        UmengPushManager.initPush(getApplicationContext(), new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                HttpPostUtils.umToken(1);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.i("友盟推送注册失败：" + s + "---" + s1);
            }
        });
        //后台常驻通知
        startService(new Intent(this, WhiteService.class));
        //解锁后回到主界面
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }

            @Override
            public void onUserPresent() {
            }
        });
        // Removed again in onDestroy; handleMessage ignores every other id.
        UiMessageUtils.getInstance().addListener(GUIDE_NEXT, this);
    }

    /**
     * 首页列表上滑时隐藏底部标签栏，下滑时显示
     */
    private void setHomeScrollListener() {
        // instanceof is false for null too, so this does nothing until the home fragment exists.
        if (mFragments[0] instanceof TabHomeP2PClassifyFragment) {
            ((TabHomeP2PClassifyFragment) mFragments[0]).setOnTouchScrollListener(new MainAnchorListTouchScrollListener() {
                @Override
                public void onShowView() {
                    // The callback may arrive after the views are unbound, when lin_main_tab is
                    // null.
                    if (lin_main_tab != null) lin_main_tab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onHideView() {
                    if (lin_main_tab != null) lin_main_tab.setVisibility(View.GONE);
                }
            });
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return TabHomeLiveClassifyFragment.newInstance();
            case 2:
                return TabSquareFragment.newInstance();
            case 3:
                return TabFriendFragment.newInstance();
            case 4:
                return TabMeFragment.newInstance();
            case 5:
                return TabMsgFragment.newInstance();
            default:
                // Index 0 lands in this default branch.
                return TabHomeP2PClassifyFragment.newInstance();
        }
    }

    /**
     * 标签页第一次选中时才创建，之后只显示或隐藏（Fragment 的 onHiddenChanged 据此刷新）
     */
    private void selectTab(int index) {
        // Tapping the current tab again does nothing, not even releasing video.
        if (index == mCurrentTab) {
            return;
        }
        // 切换标签时停止正在播放的视频
        Jzvd.releaseAllVideos();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other created tab is hidden in the same transaction, so at most one tab fragment
        // is visible after commit.
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            // Adding under the tag is what lets initView find this fragment after recreation.
            transaction.add(R.id.fl_main_content, mFragments[index], TAB_TAG + index);
        } else {
            transaction.show(mFragments[index]);
        }
        // Allows committing after state has been saved, for example when a guide message switches
        // tabs late, at the price of the change being lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
        // A newly created home fragment had no listener yet, so it is attached after the add.
        if (index == 0) {
            setHomeScrollListener();
        }
        // The home list may have hidden the bar while scrolling, so it is shown again on every
        // switch.
        lin_main_tab.setVisibility(View.VISIBLE);
        mCurrentTab = index;
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.main_tab : R.color.gray));
        }
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_live, R.id.tv_tab_square, R.id.tv_tab_rank, R.id.tv_tab_me, R.id.tv_tab_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                selectTab(0);
                break;
            case R.id.tv_tab_live:
                selectTab(1);
                break;
            case R.id.tv_tab_square:
                selectTab(2);
                break;
            case R.id.tv_tab_rank:
                selectTab(3);
                break;
            case R.id.tv_tab_me:
                selectTab(4);
                break;
            case R.id.tv_tab_msg:
                selectTab(5);
                break;
        }
    }

    /**
     * 新手引导：首页列表的引导（第 1 步）结束后到直播标签（第 2 步），直播列表的引导（第 3 步）
     * 结束后到我的标签，TabMeFragment 的引导在第 6 步显示
     */
    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        if (message.getId() != GUIDE_NEXT) {
            return;
        }
        // SPUtils returns -1 for a missing key, so before the guide starts neither branch runs;
        // any other step is ignored here.
        int step = SPUtils.getInstance().getInt("guide_step");
        if (step == 1) {
            SPUtils.getInstance().put("guide_step", 2);
            selectTab(1);
        } else if (step == 3) {
            SPUtils.getInstance().put("guide_step", 6);
            selectTab(4);
        }
    }

    @Override
    public void showUpInit(UserInfoBean.ContentBean.UserBean userBean) {
        // An empty user skips both the IM profile update and the chat-room login.
        if (ObjectUtils.isEmpty(userBean)) {
            return;
        }
        //更新云信资料
        IMHelper.upData(this, userBean);
        //加入聊天室，收取广播消息
        if (ObjectUtils.isNotEmpty(UserManager.getUserBean()) && ObjectUtils.isNotEmpty(UserManager.getUserBean().getChat_room_id())) {
            IMHelper.loginChatRoom();
        }
    }

    @Override
    public void showFailData(String string) {
        ToastUtils.showShort(string);
    }

    /**
     * 版本更新：if_force 为 0 不提示，为 1 可取消，其他值强制更新；下载进度由
     * CheckVersionProgressDialog 显示
     */
    @Override
    public void onVersionSuccess(CheckVersionBean.ContentBean.DataBean versionData) {
        try {
            if (ObjectUtils.isEmpty(versionData) || versionData.getIf_force() == 0) {
                return;
            }
            // The update dialog is held under 1 once added below, so another version result while
            // it is queued changes nothing.
            if (DialogManger.getInstance().isContains(1)) {
                return;
            }
            UpdateConfiguration configuration = new UpdateConfiguration()
                    .setEnableLog(true)
                    .setJumpInstallPage(true)
                    .setDialogButtonTextColor(Color.WHITE)
                    .setShowNotification(true)
                    .setShowBgdToast(false)
                    .setDialogImage(R.drawable.ic_dialog_default)
                    .setDialogButtonColor(Color.parseColor("#FD4C82"))
                    .setForcedUpgrade(versionData.getIf_force() != 1)
                    .setButtonClickListener(id -> {
                        // Id 0 is the update button; any other id removes the default dialog from
                        // DialogManger under 1.
                        if (id == 0) {
                            //立即更新
                            if (checkVersionProgressDialog == null) {
                                checkVersionProgressDialog = new CheckVersionProgressDialog(MainActivity.this);
                            }
                            checkVersionProgressDialog.setCancelable(false);
                            checkVersionProgressDialog.setCanceledOnTouchOutside(false);
                            checkVersionProgressDialog.show();
                        } else {
                            DialogManger.getInstance().removeDialog(1, DownloadManager.getInstance().getDefaultDialog());
                        }
                    })
                    .setOnDownloadListener(new OnDownloadListener() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void downloading(int max, int progress) {
                            // Progress is posted on EventBus as ProgressBean; with max 100 the
                            // progress dialog is dismissed when progress reaches 100.
                            EventBus.getDefault().post(new ProgressBean(max, progress));
                            if (checkVersionProgressDialog != null && progress == max) {
                                checkVersionProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void done(File file) {
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void error(Exception e) {
                            // A failed download closes the progress dialog, which cannot be
                            // cancelled by the user.
                            if (checkVersionProgressDialog != null) {
                                checkVersionProgressDialog.dismiss();
                            }
                            ToastUtils.showShort("下载失败");
                        }
                    });
            DownloadManager manager = DownloadManager.getInstance(this);
            manager.setApkName(com.blankj.utilcode.util.AppUtils.getAppName() + ".apk")
                    .setApkUrl(versionData.getUrl())
                    .setSmallIcon(R.drawable.icon)
                    .setShowNewerToast(false)
                    .setConfiguration(configuration)
                    .setApkVersionCode(200000)
                    .setApkVersionName(versionData.getVersion())
                    .setAuthorities(getPackageName())
                    .setApkDescription(versionData.getContent())
                    .download();
            // Registering under 1 is what isContains(1) checks at the top.
            DialogManger.getInstance().addDialog(1, manager.getDefaultDialog());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void getPresenter(MainPre.IMainPresenter iMainPresenter) {
        // MainImp's constructor calls this, so iMainPresenter is set by the time initView uses it.
        this.iMainPresenter = iMainPresenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initView to reselect the same tab.
        outState.putInt("tab", mCurrentTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the utility would keep calling handleMessage on a destroyed activity.
        UiMessageUtils.getInstance().removeListener(GUIDE_NEXT, this);
        if (screenListener != null) {
            // Null only if initView never reached the listener setup.
            screenListener.unregisterListener();
        }
    }
}
