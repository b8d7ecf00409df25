/*
 * Shows a paged list of life posts in a RecyclerView that is placed into frameLayout inside a
 * SmartRefreshLayout. Pull-to-refresh resets pageId to 0 and load-more increments it. Both ask the
 * presenter for pageSize rows and remember their refresh layout so that onComplete can stop its
 * animation. onLifeListSuccess replaces the data on page 0 and appends on later pages, while
 * onFail shows an error view whose retry repeats the current page. Tapping a row opens
 * UserLifeDetailsActivity for a result, and onActivityResult puts the returned row back by
 * matching f_id.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.callback.LifeDeletedLisytener;
import com.altalix.live.presenter.activity.lifelist.LifeListPresenter;
import com.altalix.live.presenter.activity.lifelist.LifeListPresenterImp;
import com.altalix.live.ui.activity.MySpaceActivity;
import com.altalix.live.ui.activity.UserLifeDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.LifeListAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Objects;

public class SquareLifeFragment extends LazyBaseFragment implements LifeListPresenter.ILifeListView<LifeListPresenter.ILifeListPresenter>, BaseQuickAdapter.OnItemClickListener, LifeDeletedLisytener {

    private Unbinder bind;
    @BindView(R.id.ll_kong)
    LinearLayout     ll_kong;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout        frameLayout;

    @BindView(R.id.fab)
    ImageView fab;
    /**
     * Remembered from the last pull-to-refresh callback so that onComplete and the error view can
     * end that refresh. It is null until the first refresh fires.
     */
    private RefreshLayout refreshlayouttop;
    /**
     * Same as above for the last load-more callback, finished with finishLoadMore in onComplete.
     */
    private RefreshLayout refreshlayoutbuttom;
    private LifeListAdapter lifeListAdapter;
    /**
     * Zero-based page of the last request. A value of 0 makes the next success replace the list,
     * and any higher value makes it append.
     */
    private int pageId = 0;
    private int pageSize = 20;
    /**
     * Set by getPresenter. The refresh, load-more and retry lambdas all call it without a null
     * check.
     */
    private LifeListPresenter.ILifeListPresenter iPresenter;
    private RecyclerView recyclerView;

    public static SquareLifeFragment newInstance() {
        SquareLifeFragment fragment = new SquareLifeFragment();
        Bundle             args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square_life, container, false);
        new LifeListPresenterImp(this);
        bind = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // requireNonNull throws NullPointerException if the fragment is not attached when the view
        // is built.
        recyclerView = new RecyclerView(Objects.requireNonNull(getActivity()));
        ViewUtils.replaceView(frameLayout, recyclerView);
        lifeListAdapter = new LifeListAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(lifeListAdapter);
        lifeListAdapter.openLoadAnimation(1365);
        lifeListAdapter.setOnItemClickListener(this);
        lifeListAdapter.setOnDeleted(this);
        // Loading is wired before the user check, so the list loads even with no stored user. The
        // early return below skips only the fab setup, leaving the fab with its layout visibility.
        initLoading();
        if (UserManager.getSPUser() == null) {
            return;
        }
        // The fab is shown only when the stored user's is_anchor is 1. Tapping it opens
        // MySpaceActivity with type 0.
        fab.setVisibility(UserManager.getSPUser().getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
        fab.setOnClickListener(view -> startActivity(new Intent(getContext(), MySpaceActivity.class).putExtra("type", 0)));
        ViewUtils.pressedView(fab);
    }


    private void initLoading() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayouttop -> {
            // A refresh always restarts at page 0, so its success replaces the list instead of
            // appending.
            pageId = 0;
            iPresenter.lifelist(pageId, pageSize);
            this.refreshlayouttop = refreshlayouttop;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayoutbuttom -> {
            // Incremented before the request, so the first load-more after a refresh asks for page
            // 1. pageId keeps the new value even if the request fails, and that is the page the
            // onFail retry repeats.
            pageId++;
            iPresenter.lifelist(pageId, pageSize);
            this.refreshlayoutbuttom = refreshlayoutbuttom;
        });
    }


    @Override
    public void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> bean) {
        // unbind in onDestroy nulls refreshLayout, so a response arriving after that returns here
        // without touching any view.
        if (refreshLayout == null) {
            return;
        }
        // The RecyclerView is put back into frameLayout on every success, because onFail hands
        // frameLayout to setHttpErrorView.
        ViewUtils.replaceView(frameLayout, recyclerView);
        UserManager.saveLifeSuccess(false);
        if (ObjectUtils.isNotEmpty(bean)) {
            refreshLayout.setVisibility(View.VISIBLE);
            // Example: after a refresh pageId is 0, so 20 returned rows replace the list. A
            // load-more then sets pageId to 1, and the next 20 rows are appended after them.
            if (pageId == 0) {
                lifeListAdapter.setNewData(bean);
            } else {
                lifeListAdapter.addData(bean);
            }
        } else {
            // ObjectUtils treats both null and an empty list as empty. An empty page 0 clears the
            // adapter and shows ll_kong, while an empty later page keeps the rows and only shows a
            // short toast.
            if (pageId == 0) {
                lifeListAdapter.setNewData(null);
                ViewUtils.showEmoy(lifeListAdapter, refreshLayout, ll_kong);
            } else {
                ToastUtils.showShort("没有更多了");
            }
        }
    }

    @Override
    public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> bean) {

    }

    @Override
    public void onFail(String msg) {
        // Returns early if the view was never built. The retry lambda reloads the current pageId,
        // not page 0.
        if (lifeListAdapter == null) {
            return;
        }
        ViewUtils.setHttpErrorView(lifeListAdapter, msg, frameLayout, refreshlayouttop, refreshlayoutbuttom, view -> iPresenter.lifelist(pageId, pageSize));
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onComplete() {
        // Both layouts are finished whenever they have been set, whichever request just completed.
        // Before the first refresh or load-more they are null and are skipped.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)) {
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) {
            refreshlayoutbuttom.finishLoadMore();
        }
    }

    @Override
    public void onRmlifeSuccess() {

    }

    @Override
    public void getPresenter(LifeListPresenter.ILifeListPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Request code 300 is the one matched in onActivityResult. The extra carries the adapter
        // item at the tapped position.
        startActivityForResult(new Intent(getContext(), UserLifeDetailsActivity.class).putExtra("LifeListBean", lifeListAdapter.getItem(position)), 300);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void removeLife(int item, int type) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result and request pair is handled. 300 is the request code sent by
        // onItemClick.
        if (resultCode == 103 && requestCode == 300) {
            if (data != null) {
                LifeListBean.ContentBean.DataBean liftListBean = (LifeListBean.ContentBean.DataBean) data.getSerializableExtra("bean");
                if (ObjectUtils.isNotEmpty(liftListBean)) {
                    // Every row whose f_id equals the returned bean's f_id is replaced, not just
                    // the first. A bean that matches no row changes nothing.
                    for (int i = 0; i < lifeListAdapter.getData().size(); i++) {
                        if (lifeListAdapter.getItem(i).getF_id() == liftListBean.getF_id()) {
                            lifeListAdapter.setData(i, liftListBean);
                        }
                    }
                }
            }
        }
    }
}
