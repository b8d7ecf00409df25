/*
 * Shows one of several paged record lists (consumption, withdrawal, live income or diamond
 * income), chosen by the int "type" extra, and loads its pages through the diamonds presenter.
 * initView creates the presenter, sets the title and adapter for the type, then wires
 * pull-to-refresh and load-more. Each refresh or load-more sets the shared page counter and calls
 * the presenter method for the type. The presenter's results come back through onSuccess or
 * onPresentationSuccess, and onComplete ends the refresh animation. showFailData undoes the page
 * step.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.ConSumeBean;
import com.altalix.live.bean.ExChangeListBean;
import com.altalix.live.bean.WithdrawListBean;
import com.altalix.live.presenter.fragment.diamonds.DiamondsPresenter;
import com.altalix.live.presenter.fragment.diamonds.DiamondsPresenterImp;
import com.altalix.live.ui.adapter.IncomesAdapter;
import com.altalix.live.ui.adapter.PresentationAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Objects;

/**
 * 明细页
 */
public class DetailedAcivity extends BaseActivity implements DiamondsPresenter.IDiamondsView<DiamondsPresenter.IDiamondsPresenter> {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_detatled)
    public RecyclerView rv_detatled;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Selects the list: 2 is consumption, 3 is withdrawal, 4 is live income, and any other value,
     * including the default 0, is diamond income.
     */
    private int type;
    private IncomesAdapter mIncomesAdapter;
    /**
     * Zero-based index of the last requested page, shared by refresh, load-more, the result
     * callbacks and the failure rollback.
     */
    private int page = 0;
    /**
     * Only set in getPresenter; the refresh listeners call it without a null check, so it must be
     * assigned before the first refresh fires.
     */
    private DiamondsPresenter.IDiamondsPresenter iDiamondsPresenter1;
    private PresentationAdapter presentationAdapter;
    /**
     * Holds the layout handed to the refresh listener, so onComplete can stop the refresh
     * animation; it stays null until a refresh has run.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbuttom;

    @Override
    protected void initView(Bundle savedInstanceState) {
        new DiamondsPresenterImp(DetailedAcivity.this);
        init();
        initRefresh();
    }

    private void init() {
        type = getIntent().getIntExtra("type", 0);
        // Types 2 and 4 get their own titles, but only type 3 uses the withdrawal adapter; every
        // other type shares the income adapter.
        if (type == 2) {
            tv_title.setText("消费明细");
            incomes();
        } else if (type == 3) {
            tv_title.setText("提现明细");
            presentation();
        } else {
            tv_title.setText(type == 4 ? "直播收益明细" : "钻石收益明细");
            // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view,
            // and it is set only for the income lists.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            incomes();
        }

        iv_title_back.setOnClickListener(v -> finish());
    }

    //收益、消费明细
    private void incomes() {
        mIncomesAdapter = new IncomesAdapter();
        rv_detatled.setLayoutManager(new LinearLayoutManager(this));
        rv_detatled.setAdapter(mIncomesAdapter);
        mIncomesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows titled "签到" do not open the detail screen; the null check throws if the
            // position has no item.
            if (!Objects.requireNonNull(mIncomesAdapter.getItem(position)).getTitle().equals("签到")) {
                ActivityUtils.startActivity(new Intent(this, IncomesDetailsActivity.class).putExtra("bean", mIncomesAdapter.getItem(position)));
            }
        });
    }

    //提现
    private void presentation() {
        presentationAdapter = new PresentationAdapter();
        rv_detatled.setLayoutManager(new LinearLayoutManager(this));
        rv_detatled.setAdapter(presentationAdapter);
    }

    @Override
    public void onSuccess(List<ConSumeBean.ContentBean.DataBean> bean) {
        // Only the income adapter exists for types other than 3, so results for the unused list
        // are dropped.
        if (mIncomesAdapter == null) return;
        if (ObjectUtils.isNotEmpty(bean)) {
            // Page 0 replaces the list, which clears stale rows after a pull-to-refresh; later
            // pages append.
            if (page == 0) {
                mIncomesAdapter.setNewData(bean);
            } else {
                mIncomesAdapter.addData(bean);
            }
        } else {
            // An empty first page shows no toast, because the empty state covers it; an empty
            // later page means the list has ended.
            if (page != 0) {
                ToastUtils.showShort("没有更多了");
            }
        }
        ViewUtils.showEmoy(mIncomesAdapter, refreshLayout, ll_kong);
    }

    @Override
    public void showFailData(String msg) {
        // Undoes the load-more step so the next load-more asks for the same page again; for
        // example, if page 2 fails, page drops to 1 and the next load-more requests 2. Page 0
        // stays at 0.
        if (page > 0) {
            page--;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void exChangeList(List<ExChangeListBean.ContentBean.DateBean> dateBeanList) {

    }

    @Override
    public void onPresentationSuccess(List<WithdrawListBean.ContentBean.DataBean> dataBeanList) {
        // Only type 3 creates this adapter, so withdrawal results are ignored on the other lists.
        if (presentationAdapter == null) return;
        if (ObjectUtils.isNotEmpty(dataBeanList)) {
            if (page == 0) {
                presentationAdapter.setNewData(dataBeanList);
            } else {
                presentationAdapter.addData(dataBeanList);
            }
        } else {
            if (page != 0) {
                ToastUtils.showShort("没有更多了");
            }
        }
        ViewUtils.showEmoy(presentationAdapter, refreshLayout, ll_kong);
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onComplete() {
        // Both fields hold the layout passed to whichever listener has run; each is finished only
        // once it has been set.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)) {
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) {
            refreshlayoutbuttom.finishLoadMore();
        }

    }

    @Override
    public void getPresenter(DiamondsPresenter.IDiamondsPresenter iDiamondsPresenter) {
        iDiamondsPresenter1 = iDiamondsPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detailed_acivity;
    }


    /**
     * 刷新控件
     */
    private void initRefresh() {
        // Starts the first load; the page 0 request comes from the refresh listener set just
        // below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // A refresh always restarts from the first page, so onSuccess replaces rather than
            // appends.
            page = 0;
            if (type == 3) {
                iDiamondsPresenter1.withdrawlist(page);
            } else if (type == 2) {
                iDiamondsPresenter1.consume(page);
            } else {
                iDiamondsPresenter1.incomelist(page);
            }
            refreshlayouttop = refreshLayout1;
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // Advances before the request; showFailData steps back if it fails.
            page += 1;
            if (type == 3) {
                iDiamondsPresenter1.withdrawlist(page);
            } else if (type == 2) {
                iDiamondsPresenter1.consume(page);
            } else {
                iDiamondsPresenter1.incomelist(page);
            }

            refreshlayoutbuttom = refreshLayout1;
        });
    }


}
