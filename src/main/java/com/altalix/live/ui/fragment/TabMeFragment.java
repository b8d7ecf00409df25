/*
 * Shows the signed-in user's profile tab. It first renders the locally cached user, then asks the
 * presenter for fresh data, and the presenter answers through the view callbacks: showData,
 * onSetBusy, onCheckOpenLive, onSubscribe/onComplete and showFailData. userBean1 holds the latest
 * user, and every click handler reads it. isFirst records that a server reply has arrived.
 * validTimeDialog is reused across replies. The presenter reference is only assigned in
 * getPresenter, so any call to init() relies on that callback having already run.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.RankListBean;
import com.altalix.live.bean.SendMsgBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.PermissionDialog;
import com.altalix.live.dialog.ValidTimeDialog;
import com.altalix.live.presenter.fragment.tabme.TabMePresenter;
import com.altalix.live.presenter.fragment.tabme.TabMePresenterImp;
import com.altalix.live.ui.activity.AddressActivity;
import com.altalix.live.ui.activity.AnchorContractActivity;
import com.altalix.live.ui.activity.BadgesActivity;
import com.altalix.live.ui.activity.ExamineActivity;
import com.altalix.live.ui.activity.LiveRecordDetailedActivity;
import com.altalix.live.ui.activity.LiveUserSettingActivity;
import com.altalix.live.ui.activity.MySpaceActivity;
import com.altalix.live.ui.activity.RechargeActivity;
import com.altalix.live.ui.activity.SetAnchorTagsActivity;
import com.altalix.live.ui.activity.SetPrivilegeActivity;
import com.altalix.live.ui.activity.ShareActivity;
import com.altalix.live.ui.activity.TaskActivity;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.UserInfoEditActivity;
import com.altalix.live.ui.activity.UserLevelActivity;
import com.altalix.live.ui.activity.VipActivity;
import com.altalix.live.ui.activity.WalletActivity;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class TabMeFragment extends LazyBaseFragment implements TabMePresenter.ITabMeView<TabMePresenter.ITabMePresenter> {
    /**
     * Holds the newbie-guide controller once showGuide has built it. While it is non-null, later
     * delayed guide tasks return at once. The highlight click handlers use it to remove the
     * overlay.
     */
    Controller mController;
    @BindView(R.id.iv_user_header_icon)
    ImageView iv_user_header_icon;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_editing_materials)
    ImageView iv_editing_materials;
    @BindView(R.id.iv_recharge_vip)
    ImageView iv_recharge_vip;
    @BindView(R.id.tv_me_nick_name)
    TextView tv_me_nick_name;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_me_diamonds)
    TextView tv_me_diamonds;
    @BindView(R.id.tv_me_profit)
    TextView tv_me_profit;
    @BindView(R.id.tv_me_profit_unit)
    TextView tv_me_profit_unit;
    @BindView(R.id.tv_me_task)
    TextView tvMeTask;
    @BindView(R.id.tv_tag_notiy)
    TextView tv_tag_notiy;
    @BindView(R.id.tv_me_follow)
    TextView tv_me_follow;
    @BindView(R.id.tv_me_friend)
    TextView tv_me_friend;
    @BindView(R.id.tv_me_fans)
    TextView tv_me_fans;
    /**
     * Image used as a do-not-disturb toggle: iv_close_privacy is shown when is_busy is 3,
     * iv_open_privacy for any other value.
     */
    @BindView(R.id.sw_is_privacy)
    ImageView sw_is_privacy;//勿扰

    /**
     * ButterKnife binding created in onCreateView and released in onDestroy; after unbind the
     * bound view fields are null.
     */
    private Unbinder bind;

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lin_me_certified_anchor)
    LinearLayout lin_me_certified_anchor;//认证主播
    @BindView(R.id.lin_me_privilege)
    LinearLayout lin_me_privilege;//特权
    @BindView(R.id.lin_me_space)
    LinearLayout lin_me_space;//空间
    @BindView(R.id.lin_me_live_record)
    LinearLayout lin_me_live_record;//直播记录
    @BindView(R.id.lin_me_tags)
    LinearLayout lin_me_tags;//设置标签
    @BindView(R.id.lin_me_badges)
    LinearLayout lin_me_badges;//徽章
    @BindView(R.id.lin_me_recharge)
    LinearLayout lin_me_recharge;//充值
    @BindView(R.id.lin_me_setting)
    LinearLayout lin_me_setting;//设置
    @BindView(R.id.lin_me_live_open)
    LinearLayout lin_me_live_open;//开播


    private Dialog loadingDialog;
    /**
     * Assigned only in getPresenter; init, the click handlers and onHiddenChanged all dereference
     * it.
     */
    private TabMePresenter.ITabMePresenter iTabMePresenter1;
    /**
     * Latest user, set from the cached user or a server reply; it stays null if neither has
     * arrived, which certified and the busy toggle check for.
     */
    private UserInfoBean.ContentBean.UserBean userBean1;
    /**
     * Set only by the pull-to-refresh callback, so onComplete stops the spinner only after the
     * user has pulled at least once; programmatic refreshes leave it null until then.
     */
    private RefreshLayout refreshlayouts;
    /**
     * Restriction dialog built from a reply's prohibit, msg and valid_time; kept so a prohibit 2
     * reply can dismiss the previous one.
     */
    private ValidTimeDialog validTimeDialog;
    /**
     * Set true in showData and never cleared here; it gates the privacy icon in initView and the
     * re-fetch in onResume.
     */
    private boolean isFirst;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static TabMeFragment newInstance() {
        TabMeFragment homeFragment = new TabMeFragment();
        Bundle args = new Bundle();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * Builds the tab: binds the views, attaches the presenter, shows cached data, then starts the
     * server request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tab_me, container, false);
        ImmersionBar.with(this)
                .titleBar(R.id.app_title)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .keyboardEnable(true)
                .init();
        // Binding must happen before any view field is touched; initView and init below use them.
        bind = ButterKnife.bind(this, v);
        // Placed before init(), which calls the presenter through iTabMePresenter1.
        new TabMePresenterImp(this);
        // Renders the cached user first so the page has content while the network request is
        // pending; with no cached user the views keep their layout defaults.
        if (ObjectUtils.isNotEmpty(UserManager.getSPUser()))
            initView(UserManager.getSPUser());
        init();
        ViewUtils.pressedView(iv_editing_materials, sw_is_privacy);
        onLoading();
        // The guide is shown only after this permission dialog is dismissed. When the dialog is
        // skipped, showGuide is never called from here.
        if (!UserManager.isShowPermission()) {
            PermissionDialog permissionDialog = new PermissionDialog(getActivity());
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.show();
            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showGuide();
                }
            });
        }
        // Called on every creation, regardless of whether the dialog was shown.
        UserManager.setPermission();
        return v;
    }

    private void onLoading() {
        // A pull re-runs the same request as the initial load and keeps the layout so onComplete
        // can stop its spinner.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            init();
            this.refreshlayouts = refreshlayout;
        });
    }

    /**
     * Validates the stored session and asks the presenter to refresh. An empty token or a uid of
     * -1 produces a "log in again" toast and sends no request. The back arrow is hidden on each
     * call.
     */
    private void init() {
        iv_title_back.setVisibility(View.GONE);
        int uid = UserManager.getUserId();
        String uToken = UserManager.getUserToken();
        if (uToken.equals("") || TextUtils.isEmpty(uToken) || uid == -1 || ObjectUtils.isEmpty(uid)) {
            ToastUtils.showShort("请退出重新登录");
            return;
        }
        iTabMePresenter1.refresh(uToken, uid);
    }

    /**
     * Fills every header and menu view from one user object. Any exception is swallowed, so views
     * after the failing line keep whatever they showed before.
     */
    private void initView(UserInfoBean.ContentBean.UserBean userBean) {
        try {
            userBean1 = userBean;
            // A portrait value not starting with "http" is treated as relative and prefixed with
            // the stored base URL.
            if (userBean.getPortrait().startsWith("http")) {
                GlideUtil.loadCircleHeadImage(getContext(), userBean.getPortrait(), iv_user_header_icon);
            } else {
                GlideUtil.loadCircleHeadImage(getContext(), UserManager.getBaseUrl() + userBean.getPortrait(), iv_user_header_icon);
            }
            tv_me_nick_name.setText(userBean.getNickname());
            // vip is compared as the string "1"; any other value hides the VIP badge.
            iv_recharge_vip.setVisibility(userBean.getVip().equals("1") ? View.VISIBLE : View.GONE);
            ViewUtils.vip(getContext(), ivLevel, userBean.getLevel());
            // Gender 0 gets the female background and symbol, and every other value gets the male
            // one; e.g. gender 0, age 22 shows "♀22".
            tv_user_sex.setBackgroundResource(userBean.getGender() == 0 ? R.drawable.draw_women_bg : R.drawable.draw_man_bg);
            tv_user_sex.setText(userBean.getGender() == 0 ? "♀" + userBean.getAge() : "♂" + userBean.getAge());
            tv_user_id.setText("ID:" + userBean.getUid());
            tv_me_diamonds.setText("余额:" + userBean.getBalance());
            // Anchors (is_anchor 1) see ai divided by 100.0 in 元, e.g. ai 1234 shows "收益:12.34".
            // Everyone else sees the raw ai labelled 钻.
            if (userBean.getIs_anchor() == 1) {
                tv_me_profit.setText("收益:" + (userBean.getAi() / 100.0));
                tv_me_profit_unit.setText("元");
            } else {
                tv_me_profit.setText("收益:" + userBean.getAi());
                tv_me_profit_unit.setText("钻");
            }
            tv_me_follow.setText(String.valueOf(userBean.getGzt_num()));
            tv_me_friend.setText(String.valueOf(userBean.getFriend_num()));
            tv_me_fans.setText(String.valueOf(userBean.getGzw_num()));

            // is_anchor 1 hides the certification entry and shows the anchor-only entries. Any
            // other value, including 2 (which certified treats as under review), shows only
            // certification.
            lin_me_certified_anchor.setVisibility(userBean.getIs_anchor() == 1 ? View.GONE : View.VISIBLE);
            lin_me_space.setVisibility(userBean.getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
            lin_me_tags.setVisibility(userBean.getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
            lin_me_badges.setVisibility(userBean.getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
            lin_me_live_record.setVisibility(userBean.getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
            lin_me_live_open.setVisibility(userBean.getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
            ViewUtils.showNotiy(tv_tag_notiy, userBean.getHas_task() == 1);
            UserManager.setSite(userBean.getHide_site() == 1);

            // showData sets isFirst before calling iniData, so server replies never reach this
            // branch. Only the cached user rendered from onCreateView sets the icon; later changes
            // come from onSetBusy.
            if (!isFirst) {
                sw_is_privacy.setImageResource(userBean1.getIs_busy() == 3 ? R.drawable.iv_close_privacy : R.drawable.iv_open_privacy);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Single handler for all bound clicks, dispatched on view id; most cases just open another
     * screen.
     */
    @OnClick({R.id.tv_share, R.id.tv_diamonds, R.id.iv_user_header_icon, R.id.iv_level, R.id.lin_me_follow, R.id.lin_me_fans, R.id.lin_me_friend, R.id.lin_me_certified_anchor, R.id.lin_me_privilege, R.id.tv_me_task, R.id.lin_me_space, R.id.lin_me_live_record, R.id.lin_me_tags, R.id.lin_me_badges, R.id.iv_editing_materials, R.id.sw_is_privacy, R.id.lin_me_recharge, R.id.lin_me_setting, R.id.lin_me_live_open, R.id.tv_recharge_vip,R.id.iv_recharge_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_me_live_open:
                // Only asks the presenter; the live room opens later in onCheckOpenLive.
                iTabMePresenter1.getCheckOpenLive();
                break;
            case R.id.lin_me_recharge://充值
                ActivityUtils.startActivity(RechargeActivity.class);
                break;
            // Sends the target state: 1 becomes 3, and any other value becomes 1. The local state
            // and icon change only when onSetBusy reports success.
            case R.id.sw_is_privacy://勿扰
                //1 空闲  3忙碌
                if (null != userBean1)
                    iTabMePresenter1.setbusy(userBean1.getIs_busy() == 1 ? 3 : 1);
                break;
            case R.id.iv_recharge_vip://充值会员
            case R.id.tv_recharge_vip://充值会员
                ActivityUtils.startActivity(VipActivity.class);
                break;
            case R.id.iv_level://等级
                ActivityUtils.startActivity(UserLevelActivity.class);
                break;
            case R.id.tv_share://分享
                // Share screen opened with an empty "banner" extra.
                ActivityUtils.startActivity(new Intent(getActivity(), ShareActivity.class).putExtra("banner", ""));
                break;
            case R.id.lin_me_setting://设置
                ActivityUtils.startActivity(new Intent(getContext(), LiveUserSettingActivity.class).putExtra("bean", userBean1));
                break;
            case R.id.lin_me_badges://徽章
                startActivity(new Intent(getActivity(), BadgesActivity.class));
                break;
            case R.id.lin_me_live_record://直播记录
                startActivity(new Intent(getActivity(), LiveRecordDetailedActivity.class));
                break;
            case R.id.lin_me_tags://设置主播标签
                ActivityUtils.startActivity(SetAnchorTagsActivity.class);
                break;
            case R.id.lin_me_space://空间
                startActivity(new Intent(getContext(), MySpaceActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_me_task:
                ActivityUtils.startActivity(TaskActivity.class);
                break;
            case R.id.lin_me_privilege://特权
                ActivityUtils.startActivity(new Intent(getContext(), SetPrivilegeActivity.class).putExtra("bean", userBean1));
                break;
            case R.id.lin_me_certified_anchor://主播认证
                certified();
                break;
            case R.id.lin_me_follow://我关注的人
                // AddressActivity "type" selects the list: 1 for people followed, 2 for fans, 0
                // for friends.
                ActivityUtils.startActivity(new Intent(getContext(), AddressActivity.class).putExtra("type", 1));
                break;
            case R.id.lin_me_fans://关注我的人
                ActivityUtils.startActivity(new Intent(getContext(), AddressActivity.class).putExtra("type", 2));
                break;
            case R.id.lin_me_friend://我的好友
                ActivityUtils.startActivity(new Intent(getContext(), AddressActivity.class).putExtra("type", 0));
                break;
            case R.id.iv_user_header_icon://用户详情
                ActivityUtils.startActivity(new Intent(getContext(), UserDetailsActivity.class).putExtra("uid", UserManager.getUserId()));
                break;
            case R.id.iv_editing_materials://编辑
                // The editor receives the user produced by UserManager.getTabMeUser from
                // userBean1, not userBean1 directly.
                startActivity(new Intent(getContext(), UserInfoEditActivity.class).putExtra("userBean1", UserManager.getTabMeUser(userBean1)));
                break;
            case R.id.tv_diamonds:
                ActivityUtils.startActivity(WalletActivity.class);
                break;
        }
    }

    /**
     * Handles a user-info reply according to prohibit. prohibit 2 shows only a blocking dialog,
     * which back and outside taps cannot close, and leaves the user data untouched. Any other
     * value saves the user, refreshes IM data and the views, and for 1 also shows the restriction
     * dialog, which back can still close. Exceptions are logged rather than thrown.
     */
    private void iniData(UserInfoBean.ContentBean contentBean) {
        try {
            if (ObjectUtils.isNotEmpty(contentBean)) {
                // Copies the three fields ValidTimeDialog needs into a SendMsgBean content object.
                SendMsgBean.ContentBean contentBean1 = new SendMsgBean.ContentBean();
                contentBean1.setProhibit(contentBean.getProhibit());
                contentBean1.setMsg(contentBean.getMsg());
                contentBean1.setValid_time(contentBean.getValid_time());
                if (contentBean.getProhibit() != 2) {
                    UserInfoBean.ContentBean.UserBean userBean = contentBean.getUser();
                    UserManager.saveUser(contentBean.getUser());
                    if (ObjectUtils.isNotEmpty(userBean)) {
                        IMHelper.upData(getActivity(), userBean);
                        initView(userBean);
                        userBean1 = userBean;
                        UserManager.setUserBean(contentBean);
                    }
                    if (contentBean.getProhibit() == 1) {
                        // Once a dialog has been built, later prohibit 1 replies do not show it
                        // again.
                        if (null == validTimeDialog) {
                            validTimeDialog = new ValidTimeDialog(getContext(),
                                    contentBean1);
                            validTimeDialog.setCanceledOnTouchOutside(false);
                            validTimeDialog.show();
                        }
                    }
                } else {
                    // Each prohibit 2 reply replaces the dialog with a fresh one. Because the
                    // field then stays non-null, a later prohibit 1 reply shows nothing.
                    if (null != validTimeDialog) {
                        validTimeDialog.dismiss();
                    }
                    validTimeDialog = new ValidTimeDialog(getContext(),
                            contentBean1);
                    validTimeDialog.setCanceledOnTouchOutside(false);
                    validTimeDialog.setCancelable(false);
                    validTimeDialog.show();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Routes the certification entry: is_anchor 2 opens the review-status screen with isDestory
     * false; any other value opens the contract screen. It does nothing while no user is loaded.
     */
    private void certified() {
        if (ObjectUtils.isNotEmpty(userBean1)) {
            if (userBean1.getIs_anchor() == 2) {
                startActivity(new Intent(getContext(), ExamineActivity.class).putExtra("isDestory", false));
            } else {
                startActivity(new Intent(getContext(), AnchorContractActivity.class));
            }
        }
    }

    /**
     * isFirst is set before the reply is processed, which enables the onResume re-fetch and skips
     * the privacy icon in initView.
     */
    @Override
    public void showData(UserInfoBean.ContentBean contentBean) {
        isFirst = true;
        iniData(contentBean);
    }

    /**
     * Only a result of 0 counts as success. It then flips the stored state between 3 and 1, e.g. 1
     * becomes 3 with the "已开启勿扰" toast and the close icon, and mirrors the value into the cached
     * UserManager user. The null checks drop replies that arrive after unbind or before any user
     * exists.
     */
    @Override
    public void onSetBusy(int is_busy) {
        if (null != sw_is_privacy && null != userBean1) {
            if (is_busy == 0) {
                userBean1.setIs_busy(userBean1.getIs_busy() == 3 ? 1 : 3);
                ToastUtils.showLong(userBean1.getIs_busy() == 3 ? "已开启勿扰" : "已开启空闲");
                sw_is_privacy.setImageResource(userBean1.getIs_busy() == 3 ? R.drawable.iv_close_privacy : R.drawable.iv_open_privacy);
                UserManager.getUser().setIs_busy(userBean1.getIs_busy());
            }
        }
    }

    /**
     * Called by the presenter after the open-live check passes.
     */
    @Override
    public void onCheckOpenLive() {
        LiveRoomActivity.startLive(getContext());
    }

    @Override
    public void showStarSuccess(List<RankListBean.ContentBean.UsersBean> rankListBeans) {
    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Creates the loading dialog once and reuses it for every request.
     */
    @Override
    public void onSubscribe() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "设置中...");
        }
        loadingDialog.show();
    }

    /**
     * Closes the loading dialog, and stops the pull spinner if a pull has ever happened.
     */
    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (refreshlayouts != null)
            refreshlayouts.finishRefresh();
    }

    /**
     * Only place the presenter reference is stored.
     */
    @Override
    public void getPresenter(TabMePresenter.ITabMePresenter tabMePresenter) {
        iTabMePresenter1 = tabMePresenter;
    }

    /**
     * Intentionally empty; loading starts in onCreateView instead of the lazy hook.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * After the first reply, every resume re-fetches, so values changed on other screens show up.
     * Before the first reply, only the request from onCreateView runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            init();
        }
    }

    /**
     * When the tab is shown again it refreshes directly, without init's token check. A null
     * iv_title_back means the views are not bound, so the presenter call is skipped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (iv_title_back == null) return;
            iTabMePresenter1.refresh(UserManager.getUserToken(),UserManager.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != bind) {
            bind.unbind();
        }
    }

    /**
     * 前往个人中心引导
     */
    private void showGuide() {
        // Runs only at guide step 6 in SharedPreferences; removing the guide advances it to 7, so
        // it is not offered again on later creations.
        if (SPUtils.getInstance().getInt("guide_step") == 6) {
            // Queued on the view 50 ms later, so the checks below run at that moment. The task
            // gives up if a guide already exists, if the activity is gone or finishing, if the
            // fragment is detached, or if this fragment is not the top shown fragment.
            lin_me_recharge.postDelayed(() -> {
                if (mController != null) {
                    return;
                }
                if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                    if (this != FragmentUtils.getTopShow(getActivity().getSupportFragmentManager())) {
                        return;
                    }
                } else {
                    return;
                }

                // First highlight is the task entry, with a hint placed to its left and moved 50
                // down. Tapping it opens the task screen and removes the guide.
                HighlightOptions options = new HighlightOptions.Builder().setRelativeGuide(new RelativeGuide(R.layout.view_guide_left_view, Gravity.LEFT) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View guideView) {
                        marginInfo.topMargin += 50;
                    }
                }).setOnClickListener(v -> {
                    tvMeTask.performClick();
                    if (mController != null) {
                        mController.remove();
                    }
                }).build();

                // Second highlight is the recharge row, with a hint below it. The 完成 button only
                // removes the guide, while tapping the highlight also opens the recharge screen.
                HighlightOptions options1 = new HighlightOptions.Builder().setRelativeGuide(new RelativeGuide(R.layout.view_guide_one_to_one_list, Gravity.BOTTOM) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View guideView) {
                        TextView textView = guideView.findViewById(R.id.tv_hint_text);
                        textView.setText("点击充值钻石");

                        TextView tvOk = guideView.findViewById(R.id.tv_btn_view);
                        tvOk.setText(" 完成 ");
                        tvOk.setVisibility(View.VISIBLE);
                        tvOk.setOnClickListener(v -> {
                            if (mController != null) {
                                mController.remove();
                            }
                        });
                    }
                }).setOnClickListener(v -> {
                    lin_me_recharge.performClick();
                    if (mController != null) {
                        mController.remove();
                    }
                }).build();

                // Both highlights sit on one page. Taps outside them do not dismiss it, so it ends
                // only through the handlers above.
                GuidePage guidePage = GuidePage.newInstance()
                        .addHighLightWithOptions(tvMeTask, HighLight.Shape.ROUND_RECTANGLE, 20, 2, options)
                        .addHighLightWithOptions(lin_me_recharge, options1).setEverywhereCancelable(false);

                // The guide is labelled "guide5" and not forced to show. Its removal callback is
                // what writes step 7.
                mController = NewbieGuide.with(this)
                        .setLabel("guide5")
                        .alwaysShow(false)
                        .addGuidePage(guidePage)
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtils.e("NewbieGuide onShowed: ");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtils.e("NewbieGuide  onRemoved: ");
                                SPUtils.getInstance().put("guide_step", 7);
                            }
                        }).show();
            }, 50);
        }
    }
}
