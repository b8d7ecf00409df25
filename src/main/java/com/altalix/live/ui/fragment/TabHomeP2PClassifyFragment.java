/*
 * Builds a home screen whose tabs come from the presenter's series list. showData turns each entry
 * into either a live-room list page or an anchor list page, and initView mounts a fresh ViewPager
 * into the frame together with the tab indicator. Each page selection rewires the scroll and
 * app-bar offset callbacks to the current page and forwards show/hide events to an outer listener.
 * For users whose stored profile has is_anchor equal to 1, it also loads an online task, runs a
 * one-second countdown on the task button, and pauses or resumes that countdown on UI messages
 * registered under key 3.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.AskChatInfoBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.BannerBean;
import com.altalix.live.bean.OnLineBean;
import com.altalix.live.bean.OnLineTask;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.TabTypeBean;
import com.altalix.live.callback.OnLineTaskListener;
import com.altalix.live.callback.OnLineTaskListner;
import com.altalix.live.dialog.ChatPriceDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.dialog.OnLineTaskDialog;
import com.altalix.live.presenter.fragment.tabhomeclassify.TabHomeClassifyPresenter;
import com.altalix.live.presenter.fragment.tabhomeclassify.TabHomeClassifyPresenter.ITabHomeClassifyPresenter;
import com.altalix.live.presenter.fragment.tabhomeclassify.TabHomeClassifyPresenterImp;
import com.altalix.live.ui.activity.AskingChatDetailActivity;
import com.altalix.live.ui.activity.SearchAnchorActivity;
import com.altalix.live.ui.activity.TabFriendFragmentActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.fragment.callback.MainAnchorListTouchScrollListener;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页列表主界面 布局切换 多列表
 */

public class TabHomeP2PClassifyFragment extends LazyBaseFragment
        implements TabHomeClassifyPresenter.ITabHomeClassifyView<TabHomeClassifyPresenter.ITabHomeClassifyPresenter>, UiMessageUtils.UiMessageCallback, ViewPager.OnPageChangeListener {
    /**
     * Subscription of the running countdown. Each initTimer result is stored here, and onStopTimer
     * disposes it.
     */
    private Disposable disposable;
    @BindView(R.id.barlayout)
    AppBarLayout barlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.iv_title_ranking)
    ImageView iv_title_ranking;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_btn_ask_char)
    ImageView iv_btn_ask_char;
    @BindView(R.id.tv_online_task)
    TextView tv_online_task;
    private Unbinder bind;
    private View inflate;


    @BindView(R.id.dynamicpagerindicator)
    CustomPagerIndicator dynamicPagerIndicator;

    /**
     * 属性
     */
    private DynamicFragmentPagerAdapter dynamicFragmentPagerAdapter;
    /**
     * Series ids, kept parallel with mTitle, mCityId and mList so that one index describes one
     * tab; showData rebuilds all four together.
     */
    private ArrayList<Integer> mId = new ArrayList<>();

    @BindView(R.id.tv_tab_nor)
    TextView tv_tab_nor;
    private ArrayList<String> mTitle = new ArrayList<>();
    private ArrayList<Integer> mCityId = new ArrayList<>();
    /**
     * Page fragments in tab order, handed by reference to the pager adapter created in initView.
     */
    private ArrayList<Fragment> mList = new ArrayList<>();
    /**
     * ipresenter is assigned only in getPresenter, and onCreateView calls serieslist right after
     * constructing the presenter with this view, so that construction has to hand the presenter
     * back through getPresenter first.
     */
    private ITabHomeClassifyPresenter ipresenter;

    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.lin_top_view)
    RelativeLayout lin_top_view;
    /**
     * Outer listener that receives show/hide events from the current page; it may be null, so
     * every use is null-checked.
     */
    private MainAnchorListTouchScrollListener onTouchScrollListener;
    /**
     * Kept so the previous first-page offset listener can be removed before a new one is added,
     * which stops listeners from piling up when initView runs again after a retry.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    /**
     * Latest online task given to init. The click lambda in onCreateView reads this field at click
     * time, not at the time it was set up.
     */
    private OnLineTaskList.ContentBean.DataBean dataBean;

    /**
     * Passes an empty argument bundle; the fragment reads no arguments.
     */
    public static TabHomeP2PClassifyFragment newInstance() {
        TabHomeP2PClassifyFragment tabHomeP2PClassifyFragment = new TabHomeP2PClassifyFragment();
        Bundle bundle = new Bundle();
        tabHomeP2PClassifyFragment.setArguments(bundle);
        return tabHomeP2PClassifyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_tab_home_classify_fragments, container, false);
        bind = ButterKnife.bind(this, inflate);
        ImmersionBar.with(this).
                titleBar(toolbar)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .keyboardEnable(true)
                .init();
        // The presenter is built with this fragment as its view; nothing here keeps the instance,
        // because the reference comes back through getPresenter.
        new TabHomeClassifyPresenterImp(TabHomeP2PClassifyFragment.this);
        // The task button stays disabled until a countdown reaches zero and onStopTimer enables
        // it.
        tv_online_task.setEnabled(false);
        // Shows the icon for the stored layout choice before any tab data arrives.
        iv_title_right.setImageResource(UserManager.isLinearLayoutManager() ? R.drawable.main_open : R.drawable.main_close);
        ipresenter.serieslist();//列表
        // Only anchors listen for pause/resume messages, get the click handler and request the
        // online task.
        if (UserManager.getSPUser() != null && UserManager.getSPUser().getIs_anchor() == 1) {//只有主播进行下面操作
            UiMessageUtils.getInstance().addListener(3, TabHomeP2PClassifyFragment.this);
            tv_online_task.setOnClickListener(view -> onTask(dataBean));
            ipresenter.onlinetasklist();//在线任务
        }
        return inflate;
    }

    /**
     * 根据获取的数据刷新数据
     * 隐藏加载失败布局
     */
    private void initView(int type) {
        // A new pager is created on every call and replaces whatever the frame holds, including an
        // error view put there by showFailData.
        ViewPager viewPager = new ViewPager(Objects.requireNonNull(getContext()));
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setId(R.id.viewpager);
        ViewUtils.replaceView(frameLayout, viewPager);
        dynamicFragmentPagerAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), mList, mTitle);
        viewPager.setAdapter(dynamicFragmentPagerAdapter);

        // The offscreen limit equals the tab count, so every page stays alive while switching. The
        // fallback of 10 is never used, because initView runs only for a non-empty list.
        viewPager.setOffscreenPageLimit(ObjectUtils.isEmpty(mTitle) ? 10 : mTitle.size());

        viewPager.addOnPageChangeListener(this);
        dynamicPagerIndicator.setViewPager(viewPager);
        /**
         * 如果没有设置过 则 按照该界面的切换设置成默认就好
         * */
        if (!UserManager.isSetLayoutManager()) {
            // This runs only while the user has not chosen a layout. A type of 0 stores false and
            // shows main_close; any other type stores true and shows main_open.
            UserManager.setLinearLayoutManager(type != 0);
            iv_title_right.setImageResource(type != 0 ? R.drawable.main_open : R.drawable.main_close);
            EventBus.getDefault().post("LAYOUTMANAGER");
        }
        // ViewPager does not fire onPageSelected for the page it shows first, so page 0 is wired
        // here by hand.
        onShowHideUIListner(0);
        // Tab clicks send UI message 9999 with a 1-based position, which matches the i + 1 index
        // that showData gives each page fragment.
        dynamicPagerIndicator.setOnItemTabClickListener(position -> UiMessageUtils.getInstance().send(9999, position + 1));
    }


    /**
     * Wraps the outer listener in one that first brings the top bar to the front on show. Only
     * position 0 swaps the app bar offset listener; selecting any other page leaves the attached
     * listener as it is.
     */
    private void onShowHideUIListner(int position) {
        // Guards mList.get when no tabs were built.
        if (ObjectUtils.isEmpty(mList)) {
            return;
        }
        Fragment fragment = mList.get(position);
        MainAnchorListTouchScrollListener onTouchScrollListener = new MainAnchorListTouchScrollListener() {

            @Override
            public void onShowView() {
                if (lin_top_view != null)
                    lin_top_view.bringToFront();
                if (TabHomeP2PClassifyFragment.this.onTouchScrollListener != null) {
                    TabHomeP2PClassifyFragment.this.onTouchScrollListener.onShowView();
                }
            }

            @Override
            public void onHideView() {
                if (TabHomeP2PClassifyFragment.this.onTouchScrollListener != null) {
                    TabHomeP2PClassifyFragment.this.onTouchScrollListener.onHideView();
                }
            }
        };
        if (fragment instanceof AnchorListFragment) {
            AnchorListFragment anchorListFragment = (AnchorListFragment) fragment;
            anchorListFragment.setOnTouchScrollListener(onTouchScrollListener);
            if (position == 0) {
                barlayout.removeOnOffsetChangedListener(offsetChangedListener);
                offsetChangedListener = anchorListFragment::onOffsetChanged;
                barlayout.addOnOffsetChangedListener(offsetChangedListener);//添加监听
            }
            // Tells the page its own index so it can react to being selected.
            anchorListFragment.onPageSelected(position);

        } else if (fragment instanceof LiveRoomListFragment) {
            LiveRoomListFragment liveRoomListFragment = (LiveRoomListFragment) fragment;
            liveRoomListFragment.setOnTouchScrollListener(onTouchScrollListener);
            liveRoomListFragment.onPageSelected(position);
        }

    }

    /**
     * Left empty because loading starts in onCreateView.
     */
    @Override
    protected void lazyLoad() {
    }


    @OnClick({R.id.search, R.id.iv_title_ranking, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_dynamic:
                SearchAnchorActivity.startActivity(getActivity());
                break;
            case R.id.iv_title_ranking:
                startActivity(new Intent(getActivity(), TabFriendFragmentActivity.class));
                break;
            // Releases playing videos, flips the stored layout flag, updates the icon and
            // broadcasts the change as the string event LAYOUTMANAGER.
            case R.id.iv_title_right://切换布局
                Jzvd.releaseAllVideos();//释放视频窗口以及相关数据
                UserManager.setLinearLayoutManager(!UserManager.isLinearLayoutManager());
                iv_title_right.setImageResource(UserManager.isLinearLayoutManager() ? R.drawable.main_open : R.drawable.main_close);
                EventBus.getDefault().post("LAYOUTMANAGER");
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(List<TabTypeBean.ContentBean.DataBean> dataBeans, int type) {
        // Bound views are null after onDestroy unbinds them, so a late presenter callback returns
        // here.
        if (tv_tab_nor == null) return;
        // The empty-state text is shown only when the server returned no tabs.
        tv_tab_nor.setVisibility(ObjectUtils.isEmpty(dataBeans) ? View.VISIBLE : View.GONE);

        // All four parallel lists are cleared together so their indexes stay aligned.
        mTitle.clear();
        mCityId.clear();
        mId.clear();
        mList.clear();
        if (ObjectUtils.isNotEmpty(dataBeans)) {
            for (int i = 0; i < dataBeans.size(); i++) {
                mTitle.add(dataBeans.get(i).getTitle());
                mCityId.add(dataBeans.get(i).getSame_city());
                mId.add(dataBeans.get(i).getSeries_id());
                dataBeans.get(i).setSelect(false);
                // An entry whose live value is above 0 becomes a live room list, and any other
                // entry becomes an anchor list. For example, entries with live values 0 and 2 give
                // an anchor list with index 1, then a live room list with index 2.
                if (dataBeans.get(i).getLive() > 0) {
                    mList.add(LiveRoomListFragment.newInstance(mCityId.get(i), mId.get(i), i + 1));
                } else {
                    mList.add(AnchorListFragment.newInstance(mCityId.get(i), mId.get(i), i + 1));
                }
            }
            // initView runs only for a non-empty list.
            initView(type);
        }
    }

    /**
     * 任务成功
     */
    @Override
    public void onLineTaskSuccess(OnLineTaskList.ContentBean.DataBean dataBean) {
        // Compares the server's task with the one UserManager stored. If their dateTime values are
        // equal, the stored bean is resumed; otherwise the fresh one is used.
        if (tv_tab_nor == null) return;
        UserManager.getOnline(new OnLineTaskListner() {
            @Override
            public void onSuccess(ArrayList<OnLineBean.Bean> array, OnLineTaskList.ContentBean.DataBean bean) {
                if (TextUtils.equals(bean.getDateTime(), dataBean.getDateTime())) {
                    init(bean);
                } else {
                    init(dataBean);
                }
            }

            @Override
            public void onNotValue(ArrayList<OnLineBean.Bean> array) {
                // With no stored value, time_length is read as minutes and turned into seconds, so
                // "30" becomes "1800". The value must be a decimal integer string, or parseInt
                // throws.
                dataBean.setTime_length(String.valueOf(Integer.parseInt(dataBean.getTime_length()) * 60));
                init(dataBean);
            }

            @Override
            public void onErro() {
                dataBean.setTime_length(String.valueOf(Integer.parseInt(dataBean.getTime_length()) * 60));
                init(dataBean);
            }
        });
    }

    /**
     * 聊天请求成功
     */
    @Override
    public void onAskForChatSuccess(AskForChatBean.ContentBean contentBean) {
        // Stores the group chat id, then opens the detail screen with the bean as the extra
        // "askbean".
        if (ObjectUtils.isNotEmpty(contentBean)) {
            UserManager.setTeamId(contentBean.getGroup_chat_id());
            ActivityUtils.startActivity(new Intent(getActivity(), AskingChatDetailActivity.class).putExtra("askbean", contentBean));
        } else {
            ToastUtils.showShort("用户数据异常");
        }
    }

    /**
     * 失败
     */
    @Override
    public void showFailData(String s) {
        // Returns early once the views are unbound.
        if (tv_online_task == null) return;
        // The code "111" also hides the task button. Every failure puts an error view in the frame
        // whose retry calls serieslist again, and a successful reload replaces that view through
        // initView.
        if (s.equals("111")) {
            if (ObjectUtils.isNotEmpty(tv_online_task))
                tv_online_task.setVisibility(View.GONE);
        }
        ViewUtils.setHttpErrorView(null, s, frameLayout, null, null, view -> ipresenter.serieslist());
    }

    @Override
    public void getPresenter(ITabHomeClassifyPresenter iTabHomeClassifyPresenter) {
        // The only place ipresenter is set.
        ipresenter = iTabHomeClassifyPresenter;
    }

    @Override
    public void showBanner(List<BannerBean.ContentBean.BannersBean> list) {

    }

    @Override
    public void successData(List<AnchorListBean.ContentBean.UsersBean> list) {

    }

    @Override
    public void onRecommendtopSuccess() {

    }

    /**
     * Remaining seconds at the last tick; the resume message passes it back to initTimer so the
     * countdown continues where it stopped.
     */
    private long time;

    /**
     * 显示在线时长
     */
    final void init(OnLineTaskList.ContentBean.DataBean dataBean) {
        // Makes this bean current and saves it. An unfinished task starts a countdown from
        // time_length seconds, or from 30 if the value does not parse as a long. A finished task
        // shows the claimed label. The button is hidden when reward is 0.
        this.dataBean = dataBean;
        UserManager.setOnLine(dataBean);
        if (ObjectUtils.isNotEmpty(tv_online_task)) {
            tv_online_task.setEnabled(false);
            if (dataBean.getHas_complete() == 0) {
                long time_length = 30;
                try {
                    time_length = Long.parseLong(dataBean.getTime_length() + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                disposable = initTimer(time_length, dataBean);
            } else {
                tv_online_task.setText("已领取");
            }
            tv_online_task.setVisibility(dataBean.getReward() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 任务已完成
     */
    private void onlineTaskFinish() {
        // Clears the saved task and hides the button.
        UserManager.setOnLine(null);
        if (ObjectUtils.isNotEmpty(tv_online_task)) {
            tv_online_task.setEnabled(false);
            tv_online_task.setText("已领取");
            tv_online_task.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while no task has loaded. The dialog either returns an updated bean to restart
     * the countdown, or reports that the task is finished.
     */
    private void onTask(OnLineTaskList.ContentBean.DataBean dataBean) {
        if (ObjectUtils.isNotEmpty(dataBean)) {
            OnLineTaskDialog onLineTaskDialog = new OnLineTaskDialog(getActivity(), dataBean);
            onLineTaskDialog.show();
            onLineTaskDialog.setOnDialogStop(new OnLineTaskDialog.OnDialogStop() {
                @Override
                public void onStopSuccess(OnLineTaskList.ContentBean.DataBean dataBean) {
                    init(dataBean);
                }

                @Override
                public void onTaskFinish() {
                    onlineTaskFinish();
                }
            });
        }
    }

    /**
     * 开始倒计时
     */
    private Disposable initTimer(long aLong, OnLineTaskList.ContentBean.DataBean bean) {
        // Any earlier countdown is disposed first, so only one ticks at a time. interval emits 0
        // right away, then 1, 2 and so on once a second.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())//发送消息的线程
                .observeOn(AndroidSchedulers.mainThread())//消费消息的线程
                .doOnNext(number -> {
                    if (ObjectUtils.isNotEmpty(tv_online_task)) {
                        // Shows the remaining time as milliseconds in mm:ss form. With aLong 90,
                        // tick 0 shows 90 seconds and tick 90 reaches zero.
                        tv_online_task.setText(DateUtil.mil2mmss((aLong - number) * 1000));
                        tv_online_task.setEnabled(false);
                    }
                    time = (aLong - number);
                    // The remaining time is saved on ticks 0, 20, 40 and so on, not on every tick.
                    if (number % 20 == 0) {
                        UserManager.setOnLineTime(time);
                    }
                    if (time <= 0) {
                        // Ticks arrive on the main thread after the caller has stored this
                        // subscription in disposable, so onStopTimer disposes this very countdown.
                        onStopTimer();
                        // The claim request is sent automatically only when reward is 0. Otherwise
                        // the button is left enabled with the claim label for the user to tap.
                        if (ObjectUtils.isNotEmpty(bean) && bean.getReward() == 0)//任务完成
                            HttpPostUtils.onTask(bean, null, new OnLineTaskListener() {
                                @Override
                                public void onSuccess(OnLineTask.ContentBean contentBean) {
                                    // A success re-initialises with the first returned task, which
                                    // starts its countdown.
                                    if (ObjectUtils.isNotEmpty(contentBean.getData())) {
                                        OnLineTaskList.ContentBean.DataBean bean = UserManager.getBean(contentBean.getData().get(0));
                                        init(bean);
                                    }
                                }

                                @Override
                                public void onExpire(OnLineTask.ContentBean contentBean) {
                                    // An expired task is handled the same way as a success, using
                                    // the first returned task.
                                    if (ObjectUtils.isNotEmpty(contentBean.getData())) {
                                        OnLineTaskList.ContentBean.DataBean bean = UserManager.getBean(contentBean.getData().get(0));
                                        init(bean);
                                    }
                                }

                                @Override
                                public void onErro(OnLineTask.ContentBean contentBean) {
                                    // An error hides the button.
                                    if (ObjectUtils.isNotEmpty(tv_online_task))
                                        tv_online_task.setVisibility(View.GONE);
                                }
                            });
                    }
                })
                .subscribe();
    }

    /**
     * 暂停定时器
     */
    private void onStopTimer() {
        // Besides stopping the timer, this enables the button with the claim label, and it does so
        // for pauses and onDestroy as well.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (ObjectUtils.isNotEmpty(tv_online_task)) {
            tv_online_task.setEnabled(true);
            tv_online_task.setText("领取");
        }
    }


    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        // The message object must be a BroadcastMessage. Content "1" resumes from the saved time
        // only once a task exists, "2" pauses, and any other content is ignored.
        BroadcastMessage broadcastMessage = (BroadcastMessage) message.getObject();
        switch (broadcastMessage.getContent()) {//"1" 恢复计时 "2" 暂停计时
            case "1":
                if (dataBean != null)
                    disposable = initTimer(time, dataBean);
                break;
            case "2":
                onStopTimer();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed and the timer stopped before unbinding, so no ticks touch views
        // after unbind.
        super.onDestroy();
        UiMessageUtils.getInstance().removeListener(3, TabHomeP2PClassifyFragment.this);
        onStopTimer();//暂停定时器
        if (bind != null)
            bind.unbind();
    }


    @Override
    public void onComplete() {

    }


    @Override
    public void onSubscribe() {

    }


    /**
     * Confirming the dialog passes the entered price to doAskChat and then closes the dialog.
     */
    private void initChatPriceDialog() {
        ChatPriceDialog chatPriceDailog = new ChatPriceDialog(getContext(), 0);
        chatPriceDailog.show();
        chatPriceDailog.setDialogCustomListener(new ChatPriceDialog.DialogCustomCallback() {
            @Override
            public void onClickCancel() {
                chatPriceDailog.dismiss();
            }

            @Override
            public void onClickConfirm(String price) {
                doAskChat(price);
                chatPriceDailog.dismiss();
            }
        });
    }

    private void doAskChat(String price) {
        // Extracts the number from the price text. If it exceeds the balance, for example 50
        // against a balance of 30, a recharge dialog opens. Otherwise the user's portrait,
        // nickname, price and uid are turned into JSON, encoded with EncodeUtils, written as hex
        // and sent with askforchat.
        String priceNum = RandomUtils.getNumber(price);
        if (Integer.parseInt(priceNum) > UserManager.getBalance()) {
            MgsRechargeDialog dialog = new MgsRechargeDialog(getContext());
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            AskChatInfoBean chatInfoBean = new AskChatInfoBean(UserManager.getUser().getPortrait(),
                    UserManager.getUser().getNickname(), priceNum, String.valueOf(UserManager.getUser().getUid()));
            String jsonMsg = GsonUtils.toJson(chatInfoBean);
            byte[] strEncode = EncodeUtils.strEncode(jsonMsg.getBytes(), 7, false);
            String charStr = EncodeUtils.charToHex(strEncode);
            if (!priceNum.equals(""))
                ipresenter.askforchat(Integer.parseInt(priceNum), charStr);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Releases videos, rewires the callbacks for the new page, expands the app bar and tells
        // the outer listener to show its view.
        Jzvd.releaseAllVideos();//释放视频窗口以及相关数据
        onShowHideUIListner(position);
        barlayout.setExpanded(true);
        if (onTouchScrollListener != null) {
            onTouchScrollListener.onShowView();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * May be set at any time; every use checks for null.
     */
    public void setOnTouchScrollListener(MainAnchorListTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
    }
}
