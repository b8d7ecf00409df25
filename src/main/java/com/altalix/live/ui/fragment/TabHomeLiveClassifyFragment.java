/*
 * Shows live-room categories as swipeable tabs. onCreateView binds the views, styles the bars and
 * asks the presenter for categories, and the presenter reports back through the view callbacks.
 * showData turns each category into a title, an id and a LiveRoomListFragment page, then initView
 * builds the pager. Loading and error states go through onSubscribe, onComplete and onError. The
 * go-live button is shown only to anchors, and this is checked again whenever the fragment is
 * unhidden.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenter;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenterImp;
import com.altalix.live.ui.activity.SearchAnchorActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.ui.view.tabview.CustomPagerIndicator;
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Objects;

public class TabHomeLiveClassifyFragment extends LazyBaseFragment
        implements TabHomeLiveClassifyInterfacePresenter.ITabHomeLiveClassifyView {
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R.id.dynamic_pagerIndicator)
    CustomPagerIndicator dynamicPagerIndicator;
    private Unbinder bind;
    private DynamicFragmentPagerAdapter dynamicFragmentPagerAdapter;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.tv_tab_nor)
    TextView tv_tab_nor;
    private TabHomeLiveClassifyInterfacePresenter ipresenter;
    /**
     * mId, mTitle, mCityId and mList are parallel lists: index i of each one describes the same
     * tab.
     */
    private ArrayList<Integer> mId = new ArrayList<>();
    private ArrayList<String> mTitle = new ArrayList<>();
    private ArrayList<Integer> mCityId = new ArrayList<>();
    private ArrayList<Fragment> mList = new ArrayList<>();
    private View inflate;

    @BindView(R.id.iv_btn_open_live)
    ImageView iv_btn_open_live;

    public static TabHomeLiveClassifyFragment newInstance() {
        TabHomeLiveClassifyFragment fragment = new TabHomeLiveClassifyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @BindView(R.id.lin_top_view)
    RelativeLayout lin_top_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_tab_home_live_classify_fragments, container, false);
        bind = ButterKnife.bind(this, inflate);

        ImmersionBar.with(this)
                .titleBar(lin_top_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.bg_activity)
                .keyboardEnable(true)
                .init();
        // The presenter hands itself back through getPresenter()
        new TabHomeLiveClassifyInterfacePresenterImp(this);
        // ipresenter is non-null here only because the constructor above already called
        // getPresenter. Calling getLiveClass before that would throw a NullPointerException.
        ipresenter.getLiveClass();
        return inflate;
    }


    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private void initView() {
        // A new pager and adapter are created on every call, so each successful showData builds
        // them again rather than reusing the earlier ones.
        ViewPager viewPager = new ViewPager(Objects.requireNonNull(getContext()));
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A pager created in code has no id until one is set here.
        viewPager.setId(R.id.viewpager);
        ViewUtils.replaceView(frameLayout, viewPager);
        dynamicFragmentPagerAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), mList, mTitle);
        viewPager.setAdapter(dynamicFragmentPagerAdapter);
        // Keeps every page alive: with three titles the limit is 3, so no page is destroyed while
        // swiping. The value 4 is used only when there are no titles.
        viewPager.setOffscreenPageLimit(ObjectUtils.isEmpty(mTitle) ? 4 : mTitle.size());
        dynamicPagerIndicator.setViewPager(viewPager);
        dynamicPagerIndicator.setOnItemTabClickListener(new CustomPagerIndicator.OnItemTabClickListener() {
            @Override
            public void onItemTabClick(int position) {
                // Sends a one-based tab number, so tapping the first tab (position 0) sends 1.
                // This matches the i + 1 index that showData gives each page.
                UiMessageUtils.getInstance().send(9998, position + 1);
            }
        });
        // The button is only made visible here and never hidden; onHiddenChanged hides it for
        // users who are not anchors.
        if (UserManager.isAnchor() == 1) {
            iv_btn_open_live.setVisibility(View.VISIBLE);
            ClickUtils.applyPressedViewScale(iv_btn_open_live, 0.3f);
            // Taps within 500 ms of each other collapse into one, so a double tap asks the
            // presenter only once for the go-live check.
            ClickUtils.applySingleDebouncing(iv_btn_open_live, 500, v -> {
                ipresenter.getCheckOpenLive();
            });
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-checks the anchor state each time the fragment is shown again, because the state may
        // have changed while it was hidden.
        if (!hidden) {
            if (UserManager.isAnchor() == 1) {
                iv_btn_open_live.setVisibility(View.VISIBLE);
                ClickUtils.applyPressedViewScale(iv_btn_open_live, 0.3f);
                ClickUtils.applySingleDebouncing(iv_btn_open_live, 500, v -> {
                    ipresenter.getCheckOpenLive();
                });
            } else {
                iv_btn_open_live.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.search, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the search icon and the right title icon open the anchor search screen.
            case R.id.search:
            case R.id.iv_title_right:
                //搜索主播
                SearchAnchorActivity.startActivity(getActivity(), true);
                break;
        }
    }

    @Override
    public void showData(LiveRoomTypeBean liveRoomTypeBean) {
        // Returns early once the views are unbound, for example when a response arrives after
        // onDestroy.
        if (tv_tab_nor == null) return;
        // The no-data text shows only when the whole response is empty. A response with an empty
        // class list hides the text but builds no tabs.
        tv_tab_nor.setVisibility(ObjectUtils.isEmpty(liveRoomTypeBean) ? View.VISIBLE : View.GONE);
        mTitle.clear();
        mCityId.clear();
        mId.clear();
        // For classes [A with id 5, B with id 7] this gives titles [A, B], city ids [0, 0], ids
        // [5, 7], and pages built from (0, 5, 1) and (0, 7, 2).
        if (ObjectUtils.isNotEmpty(liveRoomTypeBean) && ObjectUtils.isNotEmpty(liveRoomTypeBean.getClasses())) {
            for (int i = 0; i < liveRoomTypeBean.getClasses().size(); i++) {
                mTitle.add(liveRoomTypeBean.getClasses().get(i).getName());
                mCityId.add(0);
                mId.add(liveRoomTypeBean.getClasses().get(i).getId());
            }
            // mList is cleared only when new classes arrive, so an empty response leaves the old
            // pages in it while the title list is already empty.
            mList.clear();
            for (int i = 0; i < mTitle.size(); i++) {
                mList.add(LiveRoomListFragment.newInstance(mCityId.get(i), mId.get(i), (i + 1)));
            }
            initView();
        }

    }

    @Override
    public void onCheckOpenLive() {
        LiveRoomActivity.startLive(getContext());
    }

    @Override
    public void successData(LiveRoomListBean liveRoomListBean) {
    }

    @Override
    public void onRoomInfo(LiveRoomBean liveRoomBean, int openLiveType) {
    }

    @Override
    public void onLiveListError(String error) {
    }

    private Dialog dialog;

    @Override
    public void onError(String error) {
        // The retry action repeats the same category request that onCreateView makes.
        ViewUtils.setHttpErrorView(null, error, frameLayout, null, null, v -> ipresenter.getLiveClass());
        LoadingDialogUtils.closeDialog(dialog);
    }

    @Override
    public void onSubscribe() {
        // The loading dialog is created once and reused for later requests; onComplete and onError
        // close it.
        if (dialog == null) {
            dialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        }
        dialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(dialog);
    }


    @Override
    public void getPresenter(TabHomeLiveClassifyInterfacePresenter presenter) {
        // This must run before any ipresenter call; the presenter's constructor in onCreateView
        // calls it.
        this.ipresenter = presenter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound views to null, which is what the null check in showData guards
        // against.
        if (bind != null) {
            bind.unbind();
        }
    }
}
