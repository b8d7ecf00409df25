/*
 * Lists the user's income records in pages of 20 with pull-to-refresh and load-more. onRefresh and
 * onLoadMore set the page and call initData. initData posts the type from the launch intent with
 * the page, then replaces or extends the adapter's list. Both refresh callbacks save their layout
 * so that the response, success or error, can stop its spinner. Tapping a row opens that user's
 * details unless the row is marked hidden, and onDestroy disposes all requests.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.InvitedetailsBean;
import com.altalix.live.ui.adapter.InvitedetailsAdapter;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ShareIncomeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_invitation)
    RecyclerView rv_invitation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;

    private InvitedetailsAdapter invitedetailsAdapter;
    /**
     * The layout from the last pull-to-refresh, kept so the response can end its spinner.
     */
    private RefreshLayout refreshlayouts;
    /**
     * The layout from the last load-more, kept so the response can end its spinner.
     */
    private RefreshLayout refreshlayoutbuttom;
    /**
     * Zero-based page index; 0 means a fresh list, higher values append.
     */
    private int page = 0;
    /**
     * Holds only the newest request; earlier ones are still reachable through disposables.
     */
    private Disposable subscribe;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Copied from the launch intent, default 0, and sent with every page request.
     */
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_share_income;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("收益明细");
        type = getIntent().getIntExtra("type", 0);
        iv_title_back.setOnClickListener(v -> ShareIncomeActivity.this.finish());

        invitedetailsAdapter = new InvitedetailsAdapter();
        rv_invitation.setAdapter(invitedetailsAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(ShareIncomeActivity.this);
        refreshLayout.setOnLoadMoreListener(ShareIncomeActivity.this);
        invitedetailsAdapter.setOnItemClickListener(this);
    }

    private void initData(int page, int type) {
        // Starts from the shared base parameters and adds type, the page index and a fixed page
        // size of 20.
        Map<String, Object> valueMap = HttpNetUtil.getInstance().getHttpValue();
        valueMap.put("type", type);
        valueMap.put("pageId", page);
        valueMap.put("pageSize", 20);
        subscribe = RetrofitUtils.instanceApi(false, true).invitedetails(HttpNetUtil.createRequestBody(valueMap)).subscribe(invitedetailsBean -> {
            // Only code "0" counts as success; any other code shows the server message and leaves
            // the list unchanged.
            if (invitedetailsBean.getCode().equals("0")) {
                // An empty result on page 0 shows the empty view, while on a later page it only
                // shows a toast and keeps the list.
                if (!ObjectUtils.isNotEmpty(invitedetailsBean.getContent()) || !ObjectUtils.isNotEmpty(invitedetailsBean.getContent().getData())) {
                    //已经没有数据了
                    if (page != 0) {
                        ToastUtils.showShort("没有更多了");
                    } else {
                        ViewUtils.showEmoy(invitedetailsAdapter, refreshLayout, ll_kong);
                    }
                } else {
                    // Page 0 replaces the whole list, so a refresh drops rows loaded earlier;
                    // later pages append.
                    if (page == 0) {
                        invitedetailsAdapter.setNewData(invitedetailsBean.getContent().getData());
                    } else {
                        invitedetailsAdapter.addData(invitedetailsBean.getContent().getData());
                    }
                }
            } else {
                ToastUtils.showShort(invitedetailsBean.getMsg());
            }
            // Both saved layouts are finished regardless of which one started this request;
            // finishing one that is idle is just a spinner call.
            if (ObjectUtils.isNotEmpty(refreshlayouts)) {
                refreshlayouts.finishRefresh();
            }
            if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) {
                refreshlayoutbuttom.finishLoadMore();
            }
        }, throwable -> {
            // Ends both spinners on failure too. A failed later page rolls the page number back.
            if (page != 0 && ShareIncomeActivity.this.page == page) {
                ShareIncomeActivity.this.page = page - 1;
            }
            if (ObjectUtils.isNotEmpty(refreshlayouts)) {
                refreshlayouts.finishRefresh();
            }
            if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) {
                refreshlayoutbuttom.finishLoadMore();
            }
        });
        disposables.add(subscribe);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page number advances before the request and is rolled back if it fails, so the next
        // load asks for the same page again after a failure.
        page++;
        initData(page, type);
        // Saves the layout so the response can end its spinner.
        refreshlayoutbuttom = refreshlayout;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to the first page so the response replaces the list.
        page = 0;
        initData(page, type);
        refreshlayouts = refreshlayout;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InvitedetailsBean.ContentBean.DataBean item = invitedetailsAdapter.getItem(position);
        // Rows with hide_online equal to 1 do not open a details screen; any other value opens
        // UserDetailsActivity with the row's uid.
        if (item.getHide_online() != 1) {
            startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", item.getUid()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request made by this screen is disposed here.
        if (null != subscribe && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // Disposing the composite ends every request added to it; in RxJava it also disposes at
        // once anything added later.
        disposables.dispose();
    }

}
