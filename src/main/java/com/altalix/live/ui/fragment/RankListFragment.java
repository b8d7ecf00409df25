/*
 * Shows one ranking list for a type and interval from its arguments. The first three users go into
 * podium header views and the rest become rows. lazyLoad builds the header, a RecyclerView and the
 * adapter, then starts a refresh. Refresh and load-more call the presenter's rank method, and the
 * results come back through showStarSuccess, showFailData and onComplete. onCreateView creates
 * TabMePresenterImp with this view, and iPresenter is set through getPresenter. pageId is shared
 * between the listeners and the callbacks, and page 0 both refills the headers and replaces the
 * rows.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.RankListBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.presenter.fragment.tabme.TabMePresenter;
import com.altalix.live.presenter.fragment.tabme.TabMePresenterImp;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.adapter.RankListAdapter;
import com.altalix.live.ui.view.RankHeadView;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends LazyBaseFragment
        implements TabMePresenter.ITabMeView<TabMePresenter.ITabMePresenter>, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    private RankListAdapter mRankListAdapter;
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbuttom;
    private TabMePresenter.ITabMePresenter iPresenter;
    /**
     * Container inside the header layout, made visible when page 0 returns users.
     */
    private RelativeLayout rv_rank_top;
    /**
     * Header layout given to the adapter; after an empty first page removes it, its parent tells
     * whether it must be added again.
     */
    private View inflate;
    private Unbinder bind;
    private RecyclerView recyclerView;
    /**
     * Zero-based page of the last request; the success callback uses it to tell a fresh list from
     * an added page.
     */
    private int pageId = 0;
    private int type;
    /**
     * Ranking window sent to the presenter; RankFragment passes 1, 7 or 365.
     */
    private int interval;
    /**
     * Header slots: 1 replaces fl_top, 2 replaces fl_left and 3 replaces fl_right.
     */
    private RankHeadView rankHeadView1;
    private RankHeadView rankHeadView2;
    private RankHeadView rankHeadView3;


    public static RankListFragment newInstance(int type,int interval) {
        RankListFragment rankListFragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("interval", interval);
        rankListFragment.setArguments(args);
        return rankListFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_rank_list, container, false);
        bind = ButterKnife.bind(this, inflate);
        // The instance is not kept here; iPresenter is set only through getPresenter.
        new TabMePresenterImp(this);
        return inflate;
    }

    @Override
    protected void lazyLoad() {
        init();
    }

    private void init() {
        // Inflated without a parent so it can be added to the adapter as a header.
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.rank_top, null);
        rv_rank_top = inflate.findViewById(R.id.rv_rank_top);
        recyclerView = new RecyclerView(getActivity());
        ViewUtils.replaceView(frameLayout,recyclerView);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);


        rankHeadView1 = new RankHeadView(getContext());
        rankHeadView2 = new RankHeadView(getContext());
        rankHeadView3 = new RankHeadView(getContext());

        ViewGroup view1 = inflate.findViewById(R.id.fl_top);
        ViewUtils.replaceView(view1,rankHeadView1);
        ViewGroup view2 = inflate.findViewById(R.id.fl_left);
        ViewUtils.replaceView(view2,rankHeadView2);
        ViewGroup view3= inflate.findViewById(R.id.fl_right);
        ViewUtils.replaceView(view3,rankHeadView3);

        // type and interval must be set before onRefresh wires the listeners that send them.
        type = (int)getArguments().get("type");
        interval = (int)getArguments().get("interval");
        mRankListAdapter = new RankListAdapter();
        mRankListAdapter.addHeaderView(inflate);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mRankListAdapter);
        ViewUtils.showAdapterAnimation(mRankListAdapter);
        // Wires the listeners and starts the first load.
        onRefresh();
        mRankListAdapter.setOnItemClickListener(this);
    }

    private void onRefresh() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayouttop -> {
            pageId = 0;
            iPresenter.rank(type,pageId,20,interval);
            this.refreshlayouttop = refreshlayouttop;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayoutbuttom -> {
            // The adapter count includes the header. Below 15, load-more asks for page 0 again and
            // the response replaces the list. For example, a count of 10 gives pageId 0, while a
            // count of 21 on page 0 gives page 1.
            pageId = mRankListAdapter.getItemCount() < 15 ? 0 : pageId + 1;
            iPresenter.rank(type,pageId,20,interval);
            this.refreshlayoutbuttom = refreshlayoutbuttom;
        });
    }

    @Override
    public void showStarSuccess(List<RankListBean.ContentBean.UsersBean> list) {
        // Returns early if a response arrives before init has created the adapter.
        if (mRankListAdapter == null ) return;
        if (ObjectUtils.isNotEmpty(list)) {
            setUIData(list);
            ll_kong.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // An empty later page only shows a toast and pageId is not stepped back, so the next
            // load-more asks for the page after it.
            if (0 != pageId) {
                ToastUtils.showShort("没有更多了");
            } else {
                // An empty first page clears the rows, removes the header and shows the empty
                // view.
                mRankListAdapter.setNewData(null);
                mRankListAdapter.removeHeaderView(inflate);
                ll_kong.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setUIData(List<RankListBean.ContentBean.UsersBean> list) {
        if (pageId != 0){
            // Rows from later pages are flagged with show=true before they are appended; page 0
            // rows are not flagged.
            showUI(list,true);
            mRankListAdapter.addData(list);
        } else {
            rv_rank_top.setVisibility(View.VISIBLE);
            // An earlier empty result may have removed the header, so it is added back only when
            // it has no parent.
            if (inflate.getParent() == null) {
                mRankListAdapter.addHeaderView(inflate);
            }
            // Rows are cleared first. The branches below fill the headers and, if there are more
            // than three users, the rows.
            mRankListAdapter.setNewData(null);
            rankHeadView2.setVisibility(View.VISIBLE);
            rankHeadView3.setVisibility(View.VISIBLE);
            //初始化
            if (list.size() == 1){
                // One user fills slot 1 and hides slots 2 and 3. Removing the user leaves the
                // passed list empty, so no rows are added.
                RankListBean.ContentBean.UsersBean usersBean = list.get(0);
                rankHeadView1.setNewData(1,usersBean);
                rankHeadView2.setVisibility(View.INVISIBLE);
                rankHeadView3.setVisibility(View.INVISIBLE);
                list.remove(usersBean);
            } else if (list.size() == 2){
                // Two users fill slots 1 and 2 and hide slot 3.
                RankListBean.ContentBean.UsersBean usersBean1 = list.get(0);
                RankListBean.ContentBean.UsersBean usersBean2 = list.get(1);
                rankHeadView1.setNewData(1,usersBean1);
                rankHeadView2.setNewData(2,usersBean2);
                rankHeadView3.setVisibility(View.INVISIBLE);
                list.remove(usersBean2);
                list.remove(usersBean1);
            } else if (list.size() == 3){
                // With exactly three entries all go to the headers and the adapter has no rows.
                initViews(list);
            } else {
                // Four or more users: the first three fill the headers and the rest become rows,
                // so 20 users give 17 rows.
                mRankListAdapter.setNewData(initViews(list));
            }

        }
    }

    /**
     * Needs at least three entries. Fills the three header slots from positions 0 to 2, removes
     * those objects from the given list, and returns a new list with what remains.
     */
    private List<RankListBean.ContentBean.UsersBean> initViews(List<RankListBean.ContentBean.UsersBean> list) {
        List<RankListBean.ContentBean.UsersBean> usersBeans = new ArrayList<>();
        RankListBean.ContentBean.UsersBean usersBean1 = list.get(0);
        RankListBean.ContentBean.UsersBean usersBean2 = list.get(1);
        RankListBean.ContentBean.UsersBean usersBean3 = list.get(2);
        rankHeadView1.setNewData(1,usersBean1);
        rankHeadView2.setNewData(2,usersBean2);
        rankHeadView3.setNewData(3,usersBean3);
        list.remove(usersBean1);
        list.remove(usersBean2);
        list.remove(usersBean3);
        usersBeans.addAll(list);
        return usersBeans;
    }

    private void showUI(List<RankListBean.ContentBean.UsersBean> list,boolean isshow) {
        for (RankListBean.ContentBean.UsersBean usersBean : list) {
            usersBean.setShow(isshow);
        }
    }

    @Override
    public void showFailData(String message) {
        // Returns early if the failure arrives before init has created the adapter.
        if (mRankListAdapter == null ) return;
        // The retry action repeats the request with the current type, pageId and interval.
        ViewUtils.setHttpErrorView(mRankListAdapter,message,frameLayout,
                refreshlayouttop,refreshlayoutbuttom,v -> iPresenter.rank(type,pageId,20,interval));
    }

    @Override
    public void onComplete() {
        // Ends whichever animation is running; each layout stays null until its first use.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)){
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)){
            refreshlayoutbuttom.finishLoadMore();
        }
    }

    @Override
    public void getPresenter(TabMePresenter.ITabMePresenter iPresenter) {
        // The refresh and load-more listeners call this presenter, so it must be set before the
        // first refresh fires.
        this.iPresenter = iPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotEmpty(bind)) {
            bind.unbind();
        }
    }

    @Override
    public void showData(UserInfoBean.ContentBean mUserInfoBean) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position counts data rows only, so users shown in the header views are not opened
        // from here.
        RankListBean.ContentBean.UsersBean item = mRankListAdapter.getItem(position);
        // Items whose hide_online is 1 do not open; others open UserDetailsActivity with their
        // uid.
        if (item.getHide_online() != 1){
            startActivity(new Intent(getActivity(), UserDetailsActivity.class).putExtra("uid", item.getUid()));
        }
    }


    @Override
    public void onSubscribe() {

    }

    @Override
    public void onCheckOpenLive() {

    }

    @Override
    public void onSetBusy(int i) {

    }
}
