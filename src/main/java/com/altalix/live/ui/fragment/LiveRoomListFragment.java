/*
 * Shows a two-column grid of live rooms for one room type and pages through them with
 * pull-to-refresh and load-more. lazyLoad runs init, which builds the RecyclerView and calls
 * initLoading to start an automatic refresh; each refresh or load-more calls
 * iPresenter.getLiveList, and the presenter answers through successData, onLiveListError or
 * onError, then onComplete. The shared pager index decides whether a result replaces the list
 * (page 0) or is appended to it. On the first page a one-time overlay guide may appear. A tap
 * hands the loaded list and paging state to LivePlayerManager before the player opens.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.HighlightView;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.callback.OnOffsetChangedListener;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenter;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenterImp;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerManager;
import com.altalix.live.ui.adapter.LiveRoomListAdapter;
import com.altalix.live.ui.fragment.callback.MainAnchorListTouchScrollListener;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.OnAnchorVideoVisibleHelper;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives presenter results, adapter item clicks, scroll-status callbacks from
 * OnAnchorVideoVisibleHelper and app bar offset changes; the offset callback, onCheckOpenLive,
 * onIsTouch and onVisablePosition have empty bodies.
 */
public class LiveRoomListFragment extends LazyBaseFragment implements TabHomeLiveClassifyInterfacePresenter.ITabHomeLiveClassifyView, BaseQuickAdapter.OnItemClickListener, OnAnchorVideoVisibleHelper.OnScrollStatusListener, OnOffsetChangedListener {
    private Unbinder bind;
    /**
     * Assigned only through getPresenter; onCreateView keeps no reference to the implementation it
     * constructs, so this stays null until getPresenter is called.
     */
    private TabHomeLiveClassifyInterfacePresenter iPresenter;
    private RecyclerView rv_recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    private LiveRoomListAdapter mLiveRoomListAdapter;
    /**
     * Room type read from the "id" argument; it is sent with every list request and passed on to
     * the player manager.
     */
    private int id = 0;
    private int pageSize = 10;
    /**
     * Zero-based page index shared by the refresh, load-more, retry and click paths; successData
     * replaces the list when it is 0 and appends to it otherwise.
     */
    private int pager = 0;
    private Dialog dialog;
    /**
     * The loading dialog in onSubscribe shows only while this is true, and onComplete clears it.
     */
    private boolean isGetLiveRoomInfo;
    /**
     * Tab position from the arguments; it is matched against UI message 9998 and gates the guide,
     * which appears only at position 1.
     */
    private int position=0;
    private MainAnchorListTouchScrollListener onTouchScrollListener;
    private OnAnchorVideoVisibleHelper helper;
    /**
     * Captured from the refresh and load-more callbacks so onComplete and the error views can
     * finish whichever gesture is running; null until that gesture first happens.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbuttom;
    private UiMessageUtils.UiMessageCallback messageCallback;
    /**
     * Set when the guide is left by tapping the highlight or the skip button, so onRemoved does
     * not also send UI message 1121.
     */
    boolean isJumpNextPager=false;

    /**
     * @param cityId  城市
     * @param id   房间类型
     * @param position   页面位置
     * */
    public static LiveRoomListFragment newInstance(int cityId, int id,int position) {
        LiveRoomListFragment liveRoomListFragment = new LiveRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        bundle.putInt("id", id);
        bundle.putInt("position", position);
        liveRoomListFragment.setArguments(bundle);
        return liveRoomListFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_list, container,false);
        bind = ButterKnife.bind(this, view);
        // Built with this fragment as its view; the presenter reference arrives later through
        // getPresenter.
        new TabHomeLiveClassifyInterfacePresenterImp(this);
        return view;
    }

    private void init() {
        // Requires the arguments written by newInstance; the boxed values are unboxed by the
        // casts.
        id = (int) getArguments().get("id");
        position= (int) getArguments().get("position");
        // The list is created in code and swapped into frameLayout; successData swaps it in again
        // each time data arrives.
        rv_recyclerview=new RecyclerView(Objects.requireNonNull(getActivity()));
        rv_recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ViewUtils.replaceView(frameLayout,rv_recyclerview);

        //页面
        initPageManger();

    }

    private void initPageManger() {
        mLiveRoomListAdapter = new LiveRoomListAdapter();
        // Two columns per row.
        rv_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //右边向内偏移
        ViewUtils.setPaddingRight(rv_recyclerview,ViewUtils.dp2px(10));
        rv_recyclerview.setAdapter(mLiveRoomListAdapter);
        ViewUtils.showAdapterAnimation(mLiveRoomListAdapter);
        mLiveRoomListAdapter.setOnItemClickListener(this);
        // The adapter must be attached before initLoading, because the automatic refresh it starts
        // fills this adapter.
        initLoading();
        setOnScrollHelp(true);

    }
    /**
     * The helper watches rv_recyclerview and reports scroll status back to this fragment through
     * the OnScrollStatusListener methods.
     */
    private void setOnScrollHelp(boolean isListHaveHeader){
        helper = new OnAnchorVideoVisibleHelper();
        helper.setRecyclerScrollListener(isListHaveHeader,rv_recyclerview);
        helper.setOnScrollStatusListener(this);
    }
    /**
     * Target of onShowView and onHideView; while it is null those calls do nothing.
     */
    void setOnTouchScrollListener(MainAnchorListTouchScrollListener onTouchScrollListener){
        this.onTouchScrollListener=onTouchScrollListener;
    }

    /**
     * 刷新
     */
    private void initLoading() {
        // The bound views do not exist yet before ButterKnife binding or after unbinding.
        if (refreshLayout == null) {
            return;
        }
        // The listeners below are registered again on every call. The UI message path calls this
        // method again, so each call replaces the earlier listeners and starts a new automatic
        // refresh.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayouttop -> {
            // Resetting to 0 makes successData replace the list instead of appending to it.
            pager = 0;
            iPresenter.getLiveList(id, pager, pageSize);
            LiveRoomListFragment.this.refreshlayouttop=refreshlayouttop;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayouttom -> {

            // The index is raised before the request, so after the first page (pager 0) the first
            // load-more asks for page 1 with 10 items.
            pager++;
            iPresenter.getLiveList(id, pager, pageSize);
            LiveRoomListFragment.this.refreshlayoutbuttom=refreshlayouttom;
        });
    }


    /**
     * 获取到直播间的列表数据
     *
     * @param bean
     */
    @Override
    public void successData(LiveRoomListBean bean) {
        // The bound views are already cleared, so the result is dropped.
        if (frameLayout==null){
            return;
        }
        //重新加载页面
        ViewUtils.replaceView(frameLayout,rv_recyclerview);
        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.getInfos())) {
            // Example: with pager 0, the items replace the list and the guide check runs; with
            // pager 2, the items are appended to the rows already shown.
            if (pager == 0) {
                mLiveRoomListAdapter.setNewData(bean.getInfos());
                showGuide();
            } else {
                mLiveRoomListAdapter.addData(bean.getInfos());
            }
        }else{
            // An empty result on a later page only shows a toast and leaves the list as it is; on
            // the first page it clears the list.
            if (pager!=0){
                ToastUtils.showShort("没有更多了");
            }else{
                mLiveRoomListAdapter.setNewData(null);
                showGuide();
            }
        }
        //处理空视图逻辑
        ViewUtils.showEmoy(mLiveRoomListAdapter,refreshLayout,ll_kong);
    }

    @Override
    public void onLiveListError(String error) {
        if (mLiveRoomListAdapter==null){
            return;
        }
        // The retry action asks again for the current pager, so a failed load-more retries the
        // same page number.
        ViewUtils.setHttpErrorView(mLiveRoomListAdapter, error, frameLayout, refreshlayouttop, refreshlayoutbuttom, view -> {
            iPresenter.getLiveList(id, pager, pageSize);
        });

    }

    @Override
    public void showData(LiveRoomTypeBean bean) {

    }

    /**
     * 获取房间的详细数据
     * @param bean
     * @param position
     *
     * */
    @Override
    public void onRoomInfo(LiveRoomBean bean, int position) {

    }

    /**
     * Handled the same way as onLiveListError, and then also runs the guide check.
     */
    @Override
    public void onError(String error) {
        if (mLiveRoomListAdapter==null){
            return;
        }
        ViewUtils.setHttpErrorView(mLiveRoomListAdapter, error, frameLayout, refreshlayouttop, refreshlayoutbuttom, view -> {
            iPresenter.getLiveList(id, pager, pageSize);
        });
        showGuide();

    }

    @Override
    public void onSubscribe() {
        if (isGetLiveRoomInfo) {
            // The dialog is created once and reused on later subscriptions.
            if (dialog == null) {
                dialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "加载中...");
            }
            dialog.show();
        }
    }

    @Override
    public void onComplete() {
        // Both are finished, whichever gesture started the request; one that has not happened yet
        // is still null and is skipped.
        if (refreshlayouttop!=null){
            refreshlayouttop.finishRefresh();
        }
        if (refreshlayoutbuttom!=null){
            refreshlayoutbuttom.finishLoadMore();
        }
        isGetLiveRoomInfo = false;
        LoadingDialogUtils.closeDialog(dialog);
    }

    /**
     * liveclassifery的Presenter处理
     * @param iPresenter
     *
     * */
    @Override
    public void getPresenter(TabHomeLiveClassifyInterfacePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    protected void lazyLoad() {
        // Before a new UI-message listener is added, the previous one is removed, so each fragment
        // holds at most one listener for 9998.
        init();
        //收到当前位置的消息时回到顶部并重新加载
        if (messageCallback != null) UiMessageUtils.getInstance().removeListener(9998, messageCallback);
        messageCallback = message -> {
            // The message object must be an Integer holding a tab position. Only the matching tab
            // resets to page 0, scrolls to the top and reloads.
            int positionTag = (int) message.getObject();
            if (positionTag==position){
                pager=0;
                rv_recyclerview.scrollToPosition(0);
                initLoading();
            }

        };
        UiMessageUtils.getInstance().addListener(9998, messageCallback);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //房间点击事件
        itemClick(position);
    }


    /**
     * 点击事件
     * @param position
     *
     * */
    private void itemClick(int position) {

        // The item must be present; otherwise the tap is ignored.
        LiveRoomListBean.InfosBean infosBean = mLiveRoomListAdapter.getItem(position);

        if (!ObjectUtils.isNotEmpty(infosBean)){
            return;
        }
        // All paging state and the full loaded list go into the LivePlayerManager singleton before
        // the player starts, so it can continue the same room type from the same page.
        LivePlayerManager.getInstance().setPagerId(pager);
        LivePlayerManager.getInstance().setPagerSize(pageSize);
        LivePlayerManager.getInstance().setRoomData(mLiveRoomListAdapter.getData());
        LivePlayerManager.getInstance().setSelectPosition(position);
        LivePlayerManager.getInstance().setRoomType(id);

        LivePlayerActivity.startAudience(getActivity());
    }

    @Override
    public void onDestroy() {
        // Unregisters only if the fragment is registered, so unregister is never called for a
        // fragment that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the 9998 listener so the callback no longer runs against this destroyed
        // fragment.
        if (messageCallback != null) {
            UiMessageUtils.getInstance().removeListener(9998, messageCallback);
            messageCallback = null;
        }
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }


     /**
      * The guide controller kept here lets the button and highlight click handlers dismiss the
      * guide.
      */
     Controller mController;
    /**
     * 显示遮罩层指引
     *
     * */
    private void showGuide() {
        // The guide runs only on tab position 1, and only while the stored "guide_step" is 2.
        if (position!=1||SPUtils.getInstance().getInt("guide_step")!=2){
            return;
        }

        // Waits 400 ms, then gives up if the activity is gone or finishing, the fragment is
        // detached, or the fragment is not the top shown fragment.
        rv_recyclerview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                    return;
                }
                if (LiveRoomListFragment.this != FragmentUtils.getTopShow(getActivity().getSupportFragmentManager())) {
                    return;
                }

                // Takes frameLayout's bounds relative to the fragment root view.
                HighLight mHighLight = new HighlightView(frameLayout, HighLight.Shape.ROUND_RECTANGLE,10,4);
                RectF rectF = mHighLight.getRectF(getView());

                // Sets the highlight rectangle to zero width and height at its top-left corner;
                // the guide layout is then placed below that point.
                rectF.bottom=rectF.top;
                rectF.right=rectF.left;
                HighlightOptions options1 = new HighlightOptions.Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.view_guide_live_room_list, Gravity.BOTTOM) {
                            @Override
                            protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
                                TextView textView = view.findViewById(R.id.tv_btn_view);
                                textView.setVisibility(View.VISIBLE);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (mController!=null){
                                            mController.remove();
                                        }
                                    }
                                });
                            }
                        })

                        .setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                // Tapping the highlight opens the first room as if it had been
                                // clicked. Setting the flag stops onRemoved from sending 1121.
                                itemClick(0);
                                isJumpNextPager=true;
                                if (mController!=null){
                                    mController.remove();
                                }
                            }
                        })
                        .build();

                GuidePage guidePage1 = GuidePage.newInstance()
                        .addHighLightWithOptions(rectF, HighLight.Shape.ROUND_RECTANGLE,20, options1)
                        .setLayoutRes(R.layout.view_guide_skip_view)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                                TextView textView = view.findViewById(R.id.tv_btn_skip);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Skip sets the flag, dismisses the guide and writes
                                        // guide_step 7 after remove() returns.
                                        isJumpNextPager=true;
                                        controller.remove();
                                        SPUtils.getInstance().put("guide_step",7);
                                    }
                                });
                            }
                        })
                        .setEverywhereCancelable(false);
                // Registered under label "guide3"; with alwaysShow(false) the library shows this
                // label only once.
                mController=NewbieGuide.with(LiveRoomListFragment.this)
                        .setLabel("guide3")
                        .alwaysShow(false)
                        .addGuidePage(guidePage1)
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtils.e("NewbieGuide onShowed: ");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtils.e("NewbieGuide  onRemoved: ");
                                // Writes guide_step 3 on every removal. If neither the highlight
                                // nor skip was used, it sets the flag and sends UI message 1121
                                // once.
                                SPUtils.getInstance().put("guide_step",3);
                                if (isJumpNextPager){
                                  return;
                                }
                                isJumpNextPager=true;
                                UiMessageUtils.getInstance().send(1121);




                            }
                        })
                        .show();

            }
        },400);
    }
    @Override
    public void onShowView() {
        if (mLiveRoomListAdapter==null){
            return;
        }
        // Forwards only when the list holds at least 8 items; with 7 rooms, scrolling neither
        // shows nor hides the external view.
        if (mLiveRoomListAdapter.getItemCount()<8){
            return;
        }

        if (onTouchScrollListener!=null){
            onTouchScrollListener.onShowView();
        }
    }

    @Override
    public void onHideView() {
        if (mLiveRoomListAdapter==null){
            return;
        }
        // Uses the same 8-item threshold as onShowView, so show and hide are always forwarded
        // together or not at all.
        if (mLiveRoomListAdapter.getItemCount()<8){
            return;
        }
        if (onTouchScrollListener!=null){
            onTouchScrollListener.onHideView();
        }
    }

    @Override
    public void onCheckOpenLive() {

    }


    @Override
    public void onPageSelected(int position) {
        // Resets the helper's tag when a page is selected; nothing happens if the helper was not
        // yet created by lazyLoad.
        if (helper!=null){
            helper.setResetTag();
        }
    }

    @Override
    public void onIsTouch() {

    }

    @Override
    public void onVisablePosition(int first, int last) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }


}
