/*
 * Shows one tab's paged list of anchors, fetched through a presenter, with pull-to-refresh,
 * load-more, an optional banner header and a floating recommend button. Setup runs from lazyLoad
 * through init: a cityId of 1 takes the location path (permission, location service, then
 * loading), and any other value takes the paged path. The refresh and load-more listeners call the
 * presenter, which answers through successData, showBanner, showFailData and onComplete. In linear
 * layout mode, a scroll helper reports the visible rows, and the fragment fetches a video stream
 * for the chosen anchor and moves a single shared player view into that row. The lifecycle and
 * visibility callbacks pause, resume or detach the global Jzvd player using the isPause and
 * isResume flags.
 */
package com.altalix.live.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.BannerBean;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.TabTypeBean;
import com.altalix.live.callback.LocalCallbackListener;
import com.altalix.live.callback.OnOffsetChangedListener;
import com.altalix.live.presenter.fragment.tabhomeclassify.TabHomeClassifyPresenter;
import com.altalix.live.presenter.fragment.tabhomeclassify.TabHomeClassifyPresenterImp;
import com.altalix.live.ui.activity.RechargeActivity;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.webview.BannerWebViewActivity;
import com.altalix.live.ui.adapter.AnchorListAdapter;
import com.altalix.live.ui.fragment.callback.MainAnchorListTouchScrollListener;
import com.altalix.live.ui.view.JzView.AnchorListPlayView;
import com.altalix.live.utils.GlideImageLoader;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.LocServiceUtils;
import com.altalix.live.utils.OnAnchorVideoVisibleHelper;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the banner and row click listener, the recommend-button click
 * listener, the scroll-status listener for the video helper, and the app bar offset listener.
 */
public class AnchorListFragment extends LazyBaseFragment implements TabHomeClassifyPresenter.ITabHomeClassifyView<TabHomeClassifyPresenter.ITabHomeClassifyPresenter>, OnBannerListener ,
        BaseQuickAdapter.OnItemClickListener,View.OnClickListener,OnAnchorVideoVisibleHelper.OnScrollStatusListener,OnOffsetChangedListener {
    public static final String QUALITY_HD = "HD";
    public static final String QUALITY_SD = "SD";
    public static final String QUALITY_LD = "LD";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.iv_recommendtop)
    ImageView ivRecommendtop;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    /**
     * The refresh layout passed to the last refresh callback, kept so onComplete can end the
     * pull-to-refresh animation when the request finishes.
     */
    private RefreshLayout refreshlayouttop;
    /**
     * The layout passed to the last load-more callback, kept so onComplete can end the load-more
     * animation.
     */
    private RefreshLayout refreshlayoutbuttom;
    private AnchorListAdapter mAnchorListAdapter;
    /**
     * Read from the arguments in init: 1 selects the location-based linear list, and any other
     * value selects the paged list whose layout manager can be switched between list and grid.
     */
    private int mCityId = 0;
    /**
     * Category id sent with every acclist request.
     */
    private  int id = 0;
    private int pageSize = 40;
    /**
     * Zero-based page index sent to acclist: refresh resets it to 0 and load-more increments it.
     * successData replaces the list only when it is 0 and appends otherwise.
     */
    private int pager = 0;
    private Unbinder bind;
    /**
     * Set by onClick just before the recommend request, so that onSubscribe shows the applying
     * dialog only for that request; onComplete clears it.
     */
    private boolean isRecommendtop;
    private TabHomeClassifyPresenter.ITabHomeClassifyPresenter iPresenter;
    private Banner banner;
    private ArrayList<BannerBean.ContentBean.BannersBean> mBanne = new ArrayList<>();
    private Dialog loadingDialog;
    private ArrayList<String> mBannerList = new ArrayList<>();
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * False until the first time the location service is found off: that first time shows a toast
     * and opens the settings, and later times show an error view whose button opens them.
     */
    private boolean isLoad;
    /**
     * True after the user has been sent to system settings (location service off, or permission
     * denied); onResume then retries initLocal while the tab is visible.
     */
    private boolean isOpen;
    /**
     * Tab index from the arguments. Index 1 adds the banner header (shifting adapter positions by
     * one), the recommend button and the guide, and it is also matched against message 9999.
     */
    private int position = 0;
    private RecyclerView rv_recyclerview;
    private AnchorListPlayView anchorListPlayView;
    /**
     * Uid of the anchor whose video was last requested; scroll events for the same uid are
     * ignored.
     */
    private int uid;
    /**
     * Stays false until the scroll helper reports a touch; until then findVisibleItem does
     * nothing, including the delayed autoplay from showVideo.
     */
    private boolean onIsTouch;
    private MainAnchorListTouchScrollListener onTouchScrollListener;
    /**
     * Set by any guide action so that onRemoved sends message 1121 at most once.
     */
    boolean isJumpNextPager = false;
    private Controller mController;
    private Dialog dialog;
    private boolean isUIVisible;
    /**
     * Set when a video is placed, so onPause knows there is playback to pause.
     */
    private boolean isPause;
    /**
     * Set when a video is placed or paused, so that onResume checks once whether the player should
     * resume or be detached.
     */
    private boolean isResume;
    /**
     * Data index compared in onVisablePosition; it equals the adapter position minus one when the
     * banner header is present.
     */
    private int findItemId;
    private OnAnchorVideoVisibleHelper helper;
    private UiMessageUtils.UiMessageCallback uiMessageCallback;


    /**
     * Stores the three values under the keys that init reads back, so the keys here and there must
     * match.
     */
    public static AnchorListFragment newInstance(int cityId , int id, int position) {
        AnchorListFragment fragment = new AnchorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        bundle.putInt("id" , id);
        bundle.putInt("position" , position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_list, container, false);
        bind = ButterKnife.bind(this, view);
        // The presenter reference is stored only through getPresenter; the instance created here
        // is not kept by this method.
        new TabHomeClassifyPresenterImp(this);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // recreated view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ivRecommendtop.setOnClickListener(this);
        return view;
    }

    /**
     * Runs once per lazy load. The argument casts unbox Integers, so all three keys must be
     * present, as newInstance ensures. The RecyclerView is built in code and swapped into
     * frameLayout, replacing whatever placeholder was there.
     */
    private void init() {
        mCityId = (int) getArguments().get("cityId");
        id = (int) getArguments().get("id");
        position = (int) getArguments().get("position");
        // Throws if the fragment is not attached, because requireNonNull rejects a null activity.
        rv_recyclerview = new RecyclerView(Objects.requireNonNull(getActivity()));
        rv_recyclerview.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        ViewUtils.replaceView(frameLayout, rv_recyclerview);
        if (mCityId == 1) {
            listManger(mCityId);
            initLocal();
        } else {
            initPageManger(mCityId);
        }
    }

    private void initLocal() {
        // The dialog is created once and reused, since initLocal runs again from onResume after a
        // settings visit.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "定位中...");
        }
        loadingDialog.show();
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // With permission granted but the location service off, no data is loaded; isOpen
                // makes the next visible onResume try again.
                if (!LocServiceUtils.isLocServiceEnable(getContext())) {
                    if (isLoad == true) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        ViewUtils.setPerView(frameLayout, refreshLayout, view -> LocServiceUtils.openGPS(getContext()));
                    } else {
                        ToastUtils.showLong("请开启定位服务！");
                        LocServiceUtils.openGPS(getContext());
                        isLoad = true;
                    }
                    isOpen = true;
                } else {
                    isOpen = false;
                    // Loading starts whether locating succeeds or fails; only on success is the
                    // new position also uploaded through upDateSite.
                    UserManager.initLocal(getContext(), new LocalCallbackListener() {
                        @Override
                        public void onSuccess() {
                            initLoading();
                            upDateSite();
                        }

                        @Override
                        public void onError(String msg) {
                            initLoading();
                        }
                    });
                }
            }

            @Override
            public void onDenied() {
                LoadingDialogUtils.closeDialog(loadingDialog);
                // The error view's button sends the user to app settings and sets isOpen, so
                // returning to the tab reruns the permission request.
                ViewUtils.setPerView(frameLayout, refreshLayout, view -> {
                    isOpen = true;
                    PermissionUtils.launchAppDetailsSettings();
                });
            }
        }).request();
    }

    /**
     * Used for cityId 1: always a vertical list with no banner header, and the scroll helper is
     * built with false instead of true.
     */
    private void listManger(int id) {
        mAnchorListAdapter = new AnchorListAdapter(id);
        rv_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAnchorListAdapter.isFirstOnly(false);
        rv_recyclerview.setAdapter(mAnchorListAdapter);
        mAnchorListAdapter.setOnItemClickListener(this);
        setOnScrollHelp(false);
    }

    /**
     * Chooses a linear list or a two-column grid from the stored user preference;
     * onEventMainThread repeats that choice when the preference changes.
     */
    private void initPageManger(int id) {
        mAnchorListAdapter = new AnchorListAdapter(id);
        if (UserManager.isLinearLayoutManager()) {
            rv_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            rv_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        rv_recyclerview.setAdapter(mAnchorListAdapter);
        ViewUtils.showAdapterAnimation(mAnchorListAdapter);

        mAnchorListAdapter.setOnItemClickListener(this);
        // Only tab 1 gets the banner header and, for anchor users, the recommend button; every
        // other tab hides the button.
        if (position == 1) {
            if (UserManager.getSPUser() != null) {
                ivRecommendtop.setVisibility(UserManager.getSPUser().getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
            }
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.banners, null);
            banner = inflate.findViewById(R.id.banner);
            mAnchorListAdapter.addHeaderView(inflate);
        } else {
            ivRecommendtop.setVisibility(View.GONE);
        }
        initLoading();
        setOnScrollHelp(true);
    }

    /**
     * Creates a new helper on each call and attaches it to the current RecyclerView, with this
     * fragment receiving its scroll callbacks.
     */
    private void setOnScrollHelp(boolean b) {
        helper = new OnAnchorVideoVisibleHelper();
        helper.setRecyclerScrollListener(b, rv_recyclerview);
        helper.setOnScrollStatusListener(this);
    }

    /*** 初始化轮播图*/
    private void initBanner() {
        // Does nothing when showBanner received no images; otherwise it starts autoplay with a
        // 3000 ms delay per image.
        if (ObjectUtils.isNotEmpty(mBannerList)) {
            banner.setIndicatorGravity(BannerConfig.CENTER);
            banner.setImages(mBannerList).setImageLoader(new GlideImageLoader()).setDelayTime(3000).isAutoPlay(true).start();
            banner.setOnBannerListener(this);
        }
    }

    /**
     * Returns early once the view is unbound. Each call replaces both listeners, and autoRefresh
     * starts a refresh that ends up in the refresh listener below.
     */
    private void initLoading() {
        if (refreshLayout == null) return;
        LoadingDialogUtils.closeDialog(loadingDialog);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The first request argument is 0 for list mode and 1 for grid mode; location values
            // are sent as strings.
            pager = 0;
            if (position == 1) {
                iPresenter.banner();
            }
            iPresenter.acclist(UserManager.isLinearLayoutManager() ? 0 : 1, UserManager.getUserId(), id, pager, pageSize, UserManager.getCityCode(), String.valueOf(UserManager.getLongitude()), String.valueOf(UserManager.getLatitue()));
            refreshlayouttop = refreshLayout;
            // A refresh detaches the playing video view and pauses the player; errors from the
            // player are ignored.
            try {
                if (anchorListPlayView != null) {
                    ViewUtils.removeView(anchorListPlayView);
                    JzvdStd.goOnPlayOnPause();
                }
            } catch (Exception e) {
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pager is incremented before the request and is not rolled back on failure, so the
            // retry in showFailData asks for that same page again.
            pager++;
            iPresenter.acclist(UserManager.isLinearLayoutManager() ? 0 : 1, UserManager.getUserId(), id, pager, pageSize, UserManager.getCityCode(), String.valueOf(UserManager.getLongitude()), String.valueOf(UserManager.getLatitue()));
            refreshlayoutbuttom = refreshLayout;
        });
    }

    @Override
    public void showData(List<TabTypeBean.ContentBean.DataBean> data, int pager) {

    }

    @Override
    public void successData(List<AnchorListBean.ContentBean.UsersBean> content) {
        // A null frameLayout means the views were unbound, so late results are dropped. Otherwise
        // the list replaces any error view shown earlier.
        if (frameLayout == null) return;
        ViewUtils.replaceView(frameLayout, rv_recyclerview);
        UserManager.setLocalTimerBeanList(content);
        // An empty page 0 leaves the adapter unchanged and shows no toast. An empty later page
        // shows a short toast that there is no more data.
        if (ObjectUtils.isNotEmpty(content)) {
            if (pager == 0) {
                mAnchorListAdapter.setNewData(content);
                showVideo();
                showGuide();
            } else {
                mAnchorListAdapter.addData(content);
            }
        } else {
            if (pager != 0) ToastUtils.showShort("没有更多了");
        }
        // Lets ViewUtils choose between the list and the ll_kong empty view from the adapter's
        // contents.
        ViewUtils.showEmoy(mAnchorListAdapter, refreshLayout, ll_kong);
    }

    /**
     * List mode only. After a one-second wait on a background thread, the first data item is
     * offered for playback on the UI thread. Passing true lets findVisibleItem fall back to
     * adapter position 1 when position 0 is the banner header.
     */
    private void showVideo() {
        if (!UserManager.isLinearLayoutManager()) return;
        new Thread(() -> {
            try {
                Thread.sleep(1000);
                if (getActivity() == null) return;
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> findVisibleItem(mAnchorListAdapter.getItem(0), 0, true));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }


    @Override
    public void onAskForChatSuccess(AskForChatBean.ContentBean askForChatBean) {

    }

    @Override
    public void onRecommendtopSuccess() {
        // After a successful recommend request the list is reloaded from page 0.
        pager = 0;
        initLoading();
    }

    @Override
    public void showBanner(List<BannerBean.ContentBean.BannersBean> content) {
        // mBanne and mBannerList are kept index-aligned, since OnBannerClick looks up the clicked
        // image's bean in mBanne by its position.
        mBanne.clear();
        mBannerList.clear();
        if (ObjectUtils.isNotEmpty(content)) {
            mBanne.addAll(content);
            for (int i = 0; i < content.size(); i++) {
                mBannerList.add(content.get(i).getAd_pic1());
            }
            initBanner();
        }
    }

    @Override
    public void showFailData(String info) {
        // The error view's retry repeats the last request with the current pager value, and also
        // the banner request for tab 1.
        if (mAnchorListAdapter == null) return;
        ViewUtils.setHttpErrorView(mAnchorListAdapter, info, frameLayout, refreshlayouttop, refreshlayoutbuttom, view -> {
            if (position == 1) {
                iPresenter.banner();
            }
            iPresenter.acclist(UserManager.isLinearLayoutManager() ? 0 : 1, UserManager.getUserId(), id, pager, pageSize, UserManager.getCityCode(), String.valueOf(UserManager.getLongitude()), String.valueOf(UserManager.getLatitue()));
        });
    }

    @Override
    public void onLineTaskSuccess(OnLineTaskList.ContentBean.DataBean onLineTaskList) {

    }

    @Override
    public void onSubscribe() {
        // Only the recommend request shows the applying dialog; list and banner requests do not.
        if (isRecommendtop) {
            if (dialog == null) dialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "申请中...");
            dialog.show();
        }
    }

    @Override
    public void onComplete() {
        // Called after each presenter request ends; it stops whichever refresh or load-more
        // animation was started and clears the recommend flag.
        if (this.refreshlayouttop != null) this.refreshlayouttop.finishRefresh();
        if (this.refreshlayoutbuttom != null) this.refreshlayoutbuttom.finishLoadMore();
        this.isRecommendtop = false;
        LoadingDialogUtils.closeDialog(dialog);
    }

    @Override
    public void getPresenter(TabHomeClassifyPresenter.ITabHomeClassifyPresenter presenter) {
        iPresenter = presenter;
    }

    @Override
    protected void lazyLoad() {
        // Any earlier 9999 callback is removed before the new one is added, so repeated lazy loads
        // do not stack listeners.
        init();
        if (uiMessageCallback != null) UiMessageUtils.getInstance().removeListener(9999, uiMessageCallback);
        uiMessageCallback = message -> {
            // The message object must be an Integer tab index. When it matches this tab, the list
            // scrolls to the top and reloads from page 0.
            if ((int) message.getObject() == position) {
                pager = 0;
                rv_recyclerview.scrollToPosition(0);
                initLoading();
            }
        };
        UiMessageUtils.getInstance().addListener(9999, uiMessageCallback);
    }

    /*** Banner被点击的回调*/
    @Override
    public void OnBannerClick(int position) {
        BannerBean.ContentBean.BannersBean bannersBean = mBanne.get(position);
        if (ObjectUtils.isEmpty(bannersBean)) return;
        if (ObjectUtils.isNotEmpty(bannersBean.getAd_jump_entry())) {
            if (bannersBean.getAd_type().equals("10")) {
                ActivityUtils.startActivity(RechargeActivity.class);
            } else {
                startActivity(new Intent(getActivity(), BannerWebViewActivity.class).putExtra("banner", mBanne.get(position)));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the fragment's own adapter, whose getItem index is the data index passed in by the
        // click callback.
        if (ObjectUtils.isNotEmpty(mAnchorListAdapter.getItem(position))) {
            onItemView(Objects.requireNonNull(mAnchorListAdapter.getItem(position)));
        }
    }

    /*** 更新地址*/
    private void upDateSite() {
        HttpPostUtils.upDateSite(UserManager.getCity(), UserManager.getCityCode(), UserManager.getLongitude(), UserManager.getLatitue(), new LocalCallbackListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Not applied to cityId 1, which is always a list. Setting the adapter again rebinds the
        // rows for the new layout manager.
        if (event.equals("LAYOUTMANAGER")) {
            if (mCityId != 1 && ObjectUtils.isNotEmpty(rv_recyclerview)) {
                if (UserManager.isLinearLayoutManager()) {
                    rv_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    rv_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                rv_recyclerview.setAdapter(mAnchorListAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only ivRecommendtop is registered with this listener. Non-VIP users get a recharge
        // dialog instead of the request.
        if (UserManager.isVip().equals("1")) {
            isRecommendtop = true;
            iPresenter.recommendtop();
        } else {
            ViewUtils.showRechargeVipDialog(getContext(), "申请热推为VIP专属,您当前还不是VIP,是否去开通VIP?", 500);
        }
    }


    @Override
    public void onVisablePosition(int firstPosition, int lastPosition) {
        // List mode only. The chosen anchor is the first visible data row when the banner header
        // is present, and the row after the first visible one when it is not. Example without
        // header: firstPosition 3 selects data item 4, and the loop reaches i 4, where the uids
        // match and findVisibleItem(bean, 4, false) runs. With header, firstPosition 2 selects
        // data item 2, found at adapter position 3. Every other row passes null, which
        // findVisibleItem ignores. Exceptions are swallowed.
        try {
            if (mAnchorListAdapter == null) return;
            if (!UserManager.isLinearLayoutManager()) return;
            AnchorListBean.ContentBean.UsersBean bean = mAnchorListAdapter.getItem(position != 1 ? firstPosition + 1 : firstPosition);
            for (int i = 0; i < mAnchorListAdapter.getItemCount(); i++) {
                if (position == 1) {
                    if (i == 0) continue;
                    findItemId = i - 1;
                } else {
                    findItemId = i;
                }
                AnchorListBean.ContentBean.UsersBean item = mAnchorListAdapter.getItem(findItemId);
                if (ObjectUtils.isEmpty(item)) return;
                if (ObjectUtils.isEmpty(bean)) return;
                if (item.getUid() == bean.getUid()) {
                    findVisibleItem(bean, i, false);
                } else {
                    findVisibleItem(null, i, false);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onShowView() {
        if (mAnchorListAdapter == null) return;
        // Forwarded only when the adapter holds at least 3 rows in list mode or 8 in grid mode,
        // counting the banner header.
        if (UserManager.isLinearLayoutManager() ? mAnchorListAdapter.getItemCount() < 3 : mAnchorListAdapter.getItemCount() < 8) return;
        if (this.onTouchScrollListener != null) this.onTouchScrollListener.onShowView();
    }

    @Override
    public void onHideView() {
        if (mAnchorListAdapter == null) return;
        // Uses the same row thresholds as onShowView before asking the owner to hide its view.
        if (UserManager.isLinearLayoutManager() ? mAnchorListAdapter.getItemCount() < 3 : mAnchorListAdapter.getItemCount() < 8) return;
        if (this.onTouchScrollListener != null) this.onTouchScrollListener.onHideView();
    }

    @Override
    public void onIsTouch() {
        onIsTouch = true;
    }

    private void findVisibleItem(AnchorListBean.ContentBean.UsersBean bean, int i, boolean isplayView) {
        // Does nothing for a null bean, before the first touch, or (for scroll calls) when this
        // anchor's video was already requested. With isplayView true, a missing row view at
        // position i falls back to position i + 1.
        if (bean == null) return;
        if (!onIsTouch) return;
        if (!isplayView && uid == bean.getUid()) return;
        uid = bean.getUid();
        FrameLayout view = (FrameLayout) mAnchorListAdapter.getViewByPosition(rv_recyclerview, i, R.id.url_view);
        if (view == null && isplayView) {
            view = (FrameLayout) mAnchorListAdapter.getViewByPosition(rv_recyclerview, i + 1, R.id.url_view);
        }
        showVideoView(view, uid, bean);
    }

    private void showVideoView(FrameLayout view, int uid, AnchorListBean.ContentBean.UsersBean bean) {
        // Requests the stream for other_uid and ignores network errors and non-"0" codes. A null
        // refreshLayout means the view is gone and the response is dropped.
        Map httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("other_uid", uid);
        RetrofitUtils.instanceApi(false, false).getaccvideo(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(response -> {
                    if (response.getCode().equals("0")) {
                        if (ObjectUtils.isNotEmpty(response.getContent())) {
                            if (refreshLayout == null) return;
                            if (ObjectUtils.isNotEmpty(response.getContent().getM3u8())) {
                                // One player view is created lazily and then moved between rows.
                                // Its URL is stored in UserManager so onResume can tell whether
                                // the global player is still showing this list's video.
                                if (anchorListPlayView == null) anchorListPlayView = new AnchorListPlayView(getContext());
                                UserManager.setWindowVideo(response.getContent().getM3u8());
                                anchorListPlayView.setUrl(response.getContent().getM3u8(), response.getContent().getPic());
                                isPause = true;
                                isResume = true;
                                ViewUtils.replaceView(view, anchorListPlayView);
                                anchorListPlayView.setOnViewClickListener(() -> {
                                            onItemView(bean);
                                        }
                                );
                            } else {
                                // An empty stream URL detaches the player and pauses playback.
                                ViewUtils.removeView(anchorListPlayView);
                                JzvdStd.goOnPlayOnPause();
                            }
                        }
                    }
                }, throwable -> {
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses only after a video was placed. isResume then makes the next onResume decide
            // between resuming and detaching.
            if (isPause) {
                JzvdStd.goOnPlayOnPause();
                isPause = false;
                isResume = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        // Hiding the tab always detaches the player. Showing it resumes only if the global player
        // has a URL and this fragment owns a player view; otherwise the view is detached.
        if (!isVisibleToUser) {
            ViewUtils.removeView(anchorListPlayView);
        } else {
            if (Jzvd.CURRENT_JZVD != null) {
                if (ObjectUtils.isNotEmpty(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl()) && anchorListPlayView != null) {
                    JzvdStd.goOnPlayOnResume();
                } else {
                    ViewUtils.removeView(anchorListPlayView);
                }
            } else {
                ViewUtils.removeView(anchorListPlayView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries location while visible after a settings visit, then checks playback once.
        if (isUIVisible && isOpen) initLocal();
        try {
            if (isResume) {
                if (Jzvd.CURRENT_JZVD == null) {
                    ViewUtils.removeView(anchorListPlayView);
                    isResume = false;
                    return;
                }
                String currentUrl = (String) Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl();
                if (ObjectUtils.isNotEmpty(currentUrl)) {
                    // A different URL in the global player means another screen took it, so this
                    // list's view is detached; the same URL resumes playback.
                    if (!UserManager.getWindowVideo().equals(currentUrl)) {
                        ViewUtils.removeView(anchorListPlayView);
                    } else {
                        isPause = true;
                        JzvdStd.goOnPlayOnResume();
                    }
                }
                isResume = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Closes the dialog and drops the EventBus and 9999 listeners before the views are
        // unbound.
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (uiMessageCallback != null) {
            UiMessageUtils.getInstance().removeListener(9999, uiMessageCallback);
            uiMessageCallback = null;
        }
        if (this.bind != null) bind.unbind();
        super.onDestroy();
    }


    public interface OnTouchScrollListener {
        void onShow();

        void onHide();
    }

    /**
     * Receives the show and hide calls forwarded by onShowView and onHideView.
     */
    void setOnTouchScrollListener(MainAnchorListTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (ivRecommendtop == null) return;
        if (ivRecommendtop.getVisibility() == View.GONE) return;
        // Once the app bar has scrolled up by more than 1 px, the recommend button sits 100 dp
        // from the bottom; otherwise it sits 200 dp.
        if (verticalOffset < -1) {
            ViewUtils.setMarginBottom(ivRecommendtop, ViewUtils.dp2px(100));
        } else {
            ViewUtils.setMarginBottom(ivRecommendtop, ViewUtils.dp2px(200));
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Resets the scroll helper whenever the page selection changes.
        if (helper != null) helper.setResetTag();
    }

    private void onItemView(AnchorListBean.ContentBean.UsersBean bean) {
        // Anchors with hide_online equal to 1 are not opened. Opening details detaches the player
        // and releases every Jzvd video.
        if (bean.getHide_online() != 1) {
            startActivity(new Intent(getActivity(), UserDetailsActivity.class).putExtra("uid", bean.getUid()));
            if (anchorListPlayView != null) {
                ViewUtils.removeView(anchorListPlayView);
                JzvdStd.releaseAllVideos();
            }
        }
    }

    /**
     * Tab 1 only, and only when guide_step is -1; a missing key reads as 10, so no guide is shown.
     * The guide runs after 400 ms, if the fragment is still attached and is the top shown
     * fragment. It highlights the RecyclerView child at index 1. Tapping the highlight opens the
     * first anchor, and skip writes step 7 after removing the guide. onRemoved writes step 1 and
     * sends message 1121 only if no guide click has set isJumpNextPager.
     */
    private void showGuide() {
        if (position == 1) {
            int i = SPUtils.getInstance().getInt("guide_step", 10);
            if (i != -1) return;
            rv_recyclerview.postDelayed(() -> {
                if (getActivity() == null || getActivity().isFinishing() || !isAdded())
                    return;
                if (this != FragmentUtils.getTopShow(getActivity().getSupportFragmentManager()))
                    return;
                HighlightOptions options1 = new HighlightOptions.Builder().setRelativeGuide(new RelativeGuide(R.layout.view_guide_one_to_one_list, Gravity.BOTTOM) {
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View guideView) {
                    }
                }).setOnClickListener(v -> {
                    if (ObjectUtils.isNotEmpty(mAnchorListAdapter.getItem(0)))
                        onItemView(Objects.requireNonNull(mAnchorListAdapter.getItem(0)));
                    isJumpNextPager = true;
                    if (mController != null) {
                        mController.remove();
                    }
                }).build();
                GuidePage guidePage1 = GuidePage.newInstance().addHighLightWithOptions(rv_recyclerview.getChildAt(1), options1).setLayoutRes(R.layout.view_guide_skip_view).setOnLayoutInflatedListener((view, controller) -> {

                    TextView viewById = view.findViewById(R.id.tv_btn_skip);
                    viewById.setOnClickListener(v -> {
                        isJumpNextPager = true;
                        controller.remove();
                        SPUtils.getInstance().put("guide_step", 7);
                    });
                }).setEverywhereCancelable(false);
                mController = NewbieGuide.with(this).setLabel("guide1").alwaysShow(false).addGuidePage(guidePage1).setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtils.e("NewbieGuide onShowed: ");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtils.e("NewbieGuide  onRemoved: ");
                        SPUtils.getInstance().put("guide_step",1);
                        if (isJumpNextPager) return;
                        isJumpNextPager = true;
                        UiMessageUtils.getInstance().send(1121);
                    }
                }).show();
            }, 400);
        }
    }
}
