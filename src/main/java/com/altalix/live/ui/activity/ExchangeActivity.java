/*
 * Shows a paged list of exchange records fetched through the diamonds presenter. A pull-to-refresh
 * resets page to 0 and a load-more raises it, and both call iPresenter.exchangelist(page). The
 * presenter answers through exchangeList, showFailData and onComplete. These read the same page
 * counter to decide whether to replace or append rows and to roll back a failed page. The refresh
 * layout passed to each listener is kept so onComplete can stop the matching spinner.
 */
package com.altalix.live.ui.activity;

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
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.bean.WithdrawListBean;
import com.altalix.live.presenter.fragment.diamonds.DiamondsPresenter;
import com.altalix.live.presenter.fragment.diamonds.DiamondsPresenterImp;
import com.altalix.live.ui.adapter.ExChangeAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class ExchangeActivity extends BaseActivity implements  DiamondsPresenter.IDiamondsView<DiamondsPresenter.IDiamondsPresenter> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_detatled)
    RecyclerView rv_detatled;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Zero-based index of the last requested page. Refresh sets it to 0, load-more raises it
     * before the request, and showFailData lowers it again on failure.
     */
    private  int page=0;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    private ExChangeAdapter exChangeAdapter;
    /**
     * Assigned only in getPresenter; the refresh listeners dereference it, so that callback must
     * have run before the first refresh fires.
     */
    private DiamondsPresenter.IDiamondsPresenter iPresenter;
    /**
     * Captured from the refresh and load-more listeners; they stay null until the first such
     * event, which is why onComplete checks them.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbuttom;

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter is not kept from this expression; the view receives it through
        // getPresenter.
        new DiamondsPresenterImp(this);
        tv_title.setText("兑换记录");
        exChangeAdapter = new ExChangeAdapter();
        rv_detatled.setLayoutManager(new LinearLayoutManager(this));
        rv_detatled.setAdapter(exChangeAdapter);
        iv_title_back.setOnClickListener((View v)->{
            finish();
        });
        initRefresh();
    }

    @Override
    public void onSuccess(List<ConSumeBean.ContentBean.DataBean> dataBeans) {

    }

    @Override
    public void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dateBean) {
        // Guards against results arriving when no adapter exists.
        if (exChangeAdapter==null)return;
        if (ObjectUtils.isNotEmpty(dateBean)) {
            // Page 0 replaces the list and later pages append, e.g. page 2 adds its rows after
            // those of pages 0 and 1.
            if (page==0){
                exChangeAdapter.setNewData(dateBean);
            }else{
                exChangeAdapter.addData(dateBean);
            }
        } else {
            // An empty later page shows a toast but leaves page unchanged, so the next load-more
            // asks for the following index.
            if (page!=0){
                ToastUtils.showShort("没有更多了");
            }

        }
        // Runs after every result, including empty ones, so the empty-state view ll_kong follows
        // the adapter's contents via ViewUtils.showEmoy.
        ViewUtils.showEmoy(exChangeAdapter, refreshLayout, ll_kong);
    }

    @Override
    public void showFailData(String s) {
        // Undoes the load-more increment so a retry asks for the same page. After pages 0 and 1, a
        // failed load-more moves page to 2 and back to 1, and the next attempt requests 2 again.
        // Page 0 is never taken below zero.
        if (page>0){
            page--;
        }
        ToastUtils.showShort(s);
    }

    @Override
    public void onComplete() {
        if (ObjectUtils.isNotEmpty(refreshlayouttop)){
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)){
            refreshlayoutbuttom.finishLoadMore();
        }
    }

    @Override
    public void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeans) {

    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void getPresenter(DiamondsPresenter.IDiamondsPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    private void initRefresh() {
        // Starts the first load through the refresh listener set below rather than by calling the
        // presenter directly.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout)->{
            ExchangeActivity.this.page=0;
            iPresenter.exchangelist(page);
            refreshlayouttop=refreshLayout;
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout)->{
            ExchangeActivity.this.page++;
            iPresenter.exchangelist(page);
            refreshlayoutbuttom=refreshLayout;
        });
    }
}
