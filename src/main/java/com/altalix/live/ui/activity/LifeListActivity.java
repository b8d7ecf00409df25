/*
 * Lists the posts of the user whose id arrives as other_uid, ten per page. Pull-to-refresh reloads
 * page 0 and load-more requests the next page. Presenter callbacks replace or append rows
 * depending on pageId, and onComplete ends whichever refresh or load-more animation started the
 * request. Tapping a post opens UserLifeDetailsActivity for a result, and a returned post replaces
 * the rows with a matching f_id.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.callback.LifeDeletedLisytener;
import com.altalix.live.presenter.activity.lifelist.LifeListPresenter;
import com.altalix.live.presenter.activity.lifelist.LifeListPresenterImp;
import com.altalix.live.ui.adapter.LifeListAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class LifeListActivity extends BaseActivity implements LifeListPresenter.ILifeListView<LifeListPresenter.ILifeListPresenter>,
        BaseQuickAdapter.OnItemClickListener, LifeDeletedLisytener {

    private LifeListAdapter lifeListAdapter;
    /**
     * -1 when the Intent carries no id; it is still passed to the presenter.
     */
    private int other_uid;
    private Dialog loadingDialog;
    private LifeListPresenter.ILifeListPresenter iPresenter;
    /**
     * Saved by the listeners so onComplete can end the matching animation.
     */
    private RefreshLayout refreshlayouttop, refreshlayoutbuttom;

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;

    @BindView(R.id.rv_life_list_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared by both listeners and the result callback; 0 means the list is being replaced.
     */
    int pageId = 0;
    int pageSize = 10;

    @Override
    protected int getLayout() {
        return R.layout.activity_life_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new LifeListPresenterImp(this);
        tv_title.setText("动态");
        other_uid = getIntent().getIntExtra("other_uid", -1);
        lifeListAdapter = new LifeListAdapter(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(lifeListAdapter);
        lifeListAdapter.setOnItemClickListener(this);
        lifeListAdapter.setOnDeleted(this);
        iv_title_back.setOnClickListener(v -> {
            finish();
        });
        initLoading();

    }


    private void initLoading() {
        refreshLayout.autoRefresh();
        // A refresh always restarts at page 0.
        refreshLayout.setOnRefreshListener(refreshlayouttop -> {
            pageId = 0;
            iPresenter.acclifelist(other_uid, pageId, pageSize);
            this.refreshlayouttop = refreshlayouttop;
        });
        // Load-more advances pageId before the request, and onFail steps it back if that request
        // fails.
        refreshLayout.setOnLoadMoreListener(refreshlayoutbuttom -> {
            pageId += 1;
            iPresenter.acclifelist(other_uid, pageId, pageSize);
            this.refreshlayoutbuttom = refreshlayoutbuttom;
        });
    }

    /**
     * presenter基类方法
     */
    @Override
    public void onSubscribe() {
        // A new dialog is created for each request and replaces the stored one; it shows the same
        // text whatever the request is.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "删除中...");
        loadingDialog.show();
    }

    /**
     * 首页用户发布过的动态
     *
     * @param data
     */
    @Override
    public void onAccLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {
        // 判断空指针异常
        if (null == lifeListAdapter) {
            return;
        }
        if (ObjectUtils.isNotEmpty(data)) {
            // Page 0 replaces the rows; later pages are appended.
            if (pageId == 0) {
                lifeListAdapter.setNewData(data);
            } else {
                lifeListAdapter.addData(data);
            }
        } else {//没有数据了
            // An empty first page shows no toast, but ViewUtils.showEmoy is called for every empty
            // result, with the adapter, layout and empty view.
            if (pageId != 0) {
                ToastUtils.showShort("没有更多了");
            }
            ViewUtils.showEmoy(lifeListAdapter, refreshLayout, ll_kong);
        }
    }

    @Override
    public void onLifeListSuccess(List<LifeListBean.ContentBean.DataBean> data) {

    }

    /**
     * Runs the same ViewUtils.showEmoy check that an empty load runs.
     */
    @Override
    public void onRmlifeSuccess() {
        /***
         * 判断是否显示emoy
         */
        ViewUtils.showEmoy(lifeListAdapter, refreshLayout, ll_kong);
    }

    /**
     * Only load-more failures roll pageId back, because the refresh listener sets it to 0 itself.
     */
    @Override
    public void onFail(String msg) {
        // A failed load-more has already advanced the page, so step it back.
        if (refreshLayout != null && refreshLayout.isLoading() && pageId > 0) pageId--;
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        // Each is null-checked because it is stored only once its listener has run.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)) refreshlayouttop.finishRefresh();
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) refreshlayoutbuttom.finishLoadMore();
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(LifeListPresenter.ILifeListPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * 详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Request code 300 is what onActivityResult matches; the item is sent as an extra, so its
        // class must be Serializable.
        startActivityForResult(
                new Intent(this, UserLifeDetailsActivity.class)
                        .putExtra("LifeListBean", lifeListAdapter.getItem(position))//传递对象的时候实体类要加入Serializable
                        .putExtra("show",false), 300);
    }

    @Override
    public void removeLife(int index, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 103 for request 300 carries an updated post.
        if (resultCode == 103 && requestCode == 300) {
            /***
             * 从UserLifeDetailsActivity传递的值
             */
            if (data != null) {
                LifeListBean.ContentBean.DataBean bean = (LifeListBean.ContentBean.DataBean) data.getSerializableExtra("bean");
                if (ObjectUtils.isNotEmpty(bean)) {
                    // Every row with the same f_id is replaced, not just the first: rows 1 and 4
                    // that both have f_id 9 are both overwritten.
                    for (int i = 0; i < lifeListAdapter.getData().size(); i++) {
                        if (lifeListAdapter.getItem(i).getF_id()==bean.getF_id()) {
                            lifeListAdapter.setData(i,bean);
                        }
                    }
                }
            }
        }
    }
}
