/*
 * Shows the signed-in user's own life posts as a paged list, with pull-to-refresh and load-more,
 * opening a post's details on tap and letting posts be deleted from the list. lazyLoad creates the
 * presenter, which passes its handle back through getPresenter, then wires the adapter and starts
 * an automatic refresh. Refresh resets pageId to 0 and load-more advances it; the presenter's
 * callbacks then replace or append rows, undo the page step on failure, and in onComplete stop
 * whichever indicator ran. pageId and loadingMore are shared by the listeners and callbacks and
 * must stay in step.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.callback.LifeDeletedLisytener;
import com.altalix.live.presenter.activity.lifelist.LifeListPresenter;
import com.altalix.live.presenter.activity.lifelist.LifeListPresenterImp;
import com.altalix.live.ui.activity.SendLifeActivity;
import com.altalix.live.ui.activity.UserLifeDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.LifeListAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

//我的个人生活
public class MyLifeFragment extends LazyBaseFragment implements LifeListPresenter.ILifeListView<LifeListPresenter.ILifeListPresenter>, BaseQuickAdapter.OnItemClickListener, LifeDeletedLisytener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_life_list_recyclerview)
    RecyclerView recyclerview;
    /**
     * Set only through getPresenter, so it stays null until lazyLoad has built the presenter;
     * onResume relies on this.
     */
    private LifeListPresenter.ILifeListPresenter iPresenter;
    private LifeListAdapter lifeListAdapter;
    /**
     * Zero-based page index sent to the presenter; 0 means the list is replaced rather than
     * appended.
     */
    int pageId = 0;
    int pageSize = 10;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    /**
     * Kept so onComplete can finish whichever indicator the last request started.
     */
    private RefreshLayout refreshlayouttop, refreshlayoutbuttom;
    @BindView(R.id.fab)
    ImageView fab;
    private Unbinder bind;
    private Dialog loadingDialog;
    private boolean showDeleted = true;
    /**
     * True only while a load-more request is pending, so a failure knows to step pageId back.
     */
    private boolean loadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_space, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    public static MyLifeFragment newInstance(boolean showDeleted) {
        MyLifeFragment fragment = new MyLifeFragment();
        Bundle args = new Bundle();
        args.putBoolean("showDeleted", showDeleted);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        showDeleted = getArguments().getBoolean("showDeleted");
        // The instance is not stored here; iPresenter is set only through getPresenter, which this
        // view contract gives the presenter to call.
        new LifeListPresenterImp(this);
        lifeListAdapter = new LifeListAdapter(true);
        recyclerview.setAdapter(lifeListAdapter);
        lifeListAdapter.setOnItemClickListener(this);
        lifeListAdapter.setOnDeleted(this);
        ViewUtils.pressedView(new View[]{fab});
        fab.setOnClickListener(v -> {
            ActivityUtils.startActivity(SendLifeActivity.class);
        });
        initLoading();
    }

    private void initLoading() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayouttop -> {
            // A refresh always starts again from the first page and cancels any load-more
            // rollback.
            pageId = 0;
            loadingMore = false;
            iPresenter.acclifelist(UserManager.getUserId() ,pageId, pageSize);
            this.refreshlayouttop = refreshlayouttop;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayoutbuttom -> {
            // The page is advanced before the request; onFail undoes it if the request fails.
            pageId++;
            loadingMore = true;
            iPresenter.acclifelist(UserManager.getUserId() ,pageId, pageSize);
            this.refreshlayoutbuttom = refreshlayoutbuttom;
        });
    }

    @Override
    public void onSubscribe() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "删除中...");
        loadingDialog.show();
    }

    @Override
    public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {
        // Cleared first so a later failure does not roll back a page that already loaded.
        loadingMore = false;
        // Guards callbacks that arrive before lazyLoad has built the adapter.
        if (lifeListAdapter == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(data)) {
            if (pageId == 0) {
                lifeListAdapter.setNewData(data);
            } else {
                lifeListAdapter.addData(data);
            }
        } else {
            // An empty page 0 just shows the empty state, while an empty later page, for example
            // pageId 2, also tells the user there is no more.
            if (pageId!=0){
                ToastUtils.showShort("没有更多了");
            }
            ViewUtils.showEmoy(lifeListAdapter, refreshLayout, ll_kong);
        }

    }

    @Override
    public void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

    }

    @Override
    public void onRmlifeSuccess() {
        ViewUtils.showEmoy(lifeListAdapter, refreshLayout, ll_kong);
        ToastUtils.showShort("删除成功");
    }

    @Override
    public void onFail(String s) {
        if (loadingMore) {
            // Example: load-more moved pageId from 2 to 3 and failed, so it goes back to 2 and the
            // next load-more asks for page 3 again.
            pageId--;
            loadingMore = false;
        }
        ToastUtils.showShort(s);

    }

    @Override
    public void onComplete() {
        // Either holder may be null if that gesture has never run, so each is checked on its own.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)) {
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) {
            refreshlayoutbuttom.finishLoadMore();
        }
        LoadingDialogUtils.closeDialog(loadingDialog);


    }

    @Override
    public void getPresenter(LifeListPresenter.ILifeListPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before lazyLoad there is no presenter and no adapter to reload into.
        if (iPresenter == null) {
            return;
        }
        // The flag is cleared after reloading so the list is reloaded only once per flag set.
        if (UserManager.getLifeSuccess()) {
            initLoading();
            UserManager.saveLifeSuccess(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Request code 300 is what onActivityResult checks before applying an edited post.
        startActivityForResult(new Intent(getContext(), UserLifeDetailsActivity.class).putExtra("LifeListBean", lifeListAdapter.getItem(position)).putExtra("show", false).putExtra("showDeleted", showDeleted), 300);
    }


    @Override
    public void removeLife(int fid, int position) {
        // The row is removed locally before the server call, so a failed delete leaves it hidden
        // until the next refresh.
        lifeListAdapter.remove(position);
        iPresenter.rmlife(fid);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 103 with request 300 carries the edited post as the bean extra.
        if (resultCode == 103 && requestCode == 300 && data != null) {
            LifeListBean.ContentBean.DataBean bean = (LifeListBean.ContentBean.DataBean) data.getSerializableExtra("bean");
            if (ObjectUtils.isNotEmpty(bean)) {
                // Every row whose f_id matches the returned post is replaced in place.
                for (int i = 0; i < lifeListAdapter.getData().size(); i++) {
                    if (lifeListAdapter.getItem(i).getF_id() == bean.getF_id()) {
                        lifeListAdapter.setData(i, bean);
                    }
                }
            }

        }

    }
}
