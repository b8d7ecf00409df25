/*
 * Shows a paged invitation list, requested with the "type" intent extra. Pull-to-refresh resets
 * the page to 0 and replaces the adapter data. Load-more advances the page and appends, and it
 * rolls the page back when the result is empty or the request fails. The refresh layout passed to
 * onRefresh is kept so that the response handlers can end the refresh. Each request's Disposable
 * goes into a CompositeDisposable that onDestroy disposes. Tapping an item opens
 * UserDetailsActivity unless that item's hide_online is 1.
 */
package com.altalix.live.ui.activity;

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
import com.altalix.live.bean.ShareMemberBean;
import com.altalix.live.ui.adapter.ShareListAdapter;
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

/**
 * 我的邀请
 */
public class ShareListActivity extends BaseActivity implements OnLoadMoreListener,
        OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_invitation)
    RecyclerView rv_invitation;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    //进入类型
    private int type;
    //列表适配器
    private ShareListAdapter shareListAdapter;
    //设置页码
    private int page = 0;
    /**
     * Holds only the most recent request; earlier ones are reachable only through
     * compositeDisposable.
     */
    private Disposable subscribe;
    //所有列表请求
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Assigned only in onRefresh, so it stays null until the first refresh callback; both response
     * handlers check it before calling finishRefresh.
     */
    private RefreshLayout refreshlayouts;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initView must run before initRefresh, because initRefresh registers a listener on the
        // shareListAdapter created there.
        initView();
        initRefresh(); //初始化刷新插件
    }

    /**
     * 初始化View
     */
    private void initView() {
        tv_title.setText("我的邀请");
        // Defaults to 1 when the extra is absent; the value goes both to the adapter and into
        // every request.
        type = getIntent().getIntExtra("type", 1);
        //设置列表样式
        rv_invitation.setLayoutManager(new LinearLayoutManager(this));
        shareListAdapter = new ShareListAdapter(type);
        rv_invitation.setAdapter(shareListAdapter);
        shareListAdapter.setOnItemLongClickListener((adapter, view, position) -> false);
        iv_title_back.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * 刷新、加载
     * 初始化刷新插件
     */
    private void initRefresh() {
        //刷新插件
        refreshLayout.autoRefresh();
        //设置上拉与下拉监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Item taps are routed to onItemClick on this activity.
        shareListAdapter.setOnItemClickListener(this);
    }

    /**
     * 数据
     *
     * @param page 页
     * @param type 类型
     */
    private void initData(int page, int type) {
        // Starts from the shared parameter map from HttpNetUtil and adds the type, the page number
        // and a fixed page size of 20.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("type", type);
        httpValue.put("pageId", page);
        httpValue.put("pageSize", 20);

        subscribe = RetrofitUtils.instanceApi(false, true).mysharelist(HttpNetUtil.createRequestBody(httpValue))
                .subscribe(bean -> {
                    // A code of "0" counts as success; any other code toasts the server's message.
                    if (bean.getCode().equals("0")) {
                        if (ObjectUtils.isNotEmpty(bean.getContent()) &&
                                ObjectUtils.isNotEmpty(bean.getContent().getData())
                        ) {
                            // Page 0 replaces the list, so a refresh discards every earlier page;
                            // any other page appends.
                            if (page == 0) {
                                shareListAdapter.setNewData(bean.getContent().getData());
                            } else {
                                shareListAdapter.addData(bean.getContent().getData());
                            }
                        } else {
                            if (page != 0) {
                                // Rolls back only when no newer request has moved this.page since.
                                // Example: page 3 comes back empty while this.page is still 3, so
                                // it becomes 2 and the next load-more asks for page 3 again.
                                if (this.page == page) this.page = page - 1;
                                ToastUtils.showShort("没有更多了");
                            } else {
                                // An empty first page switches to the empty-state view through
                                // ViewUtils.
                                ViewUtils.showEmoy(shareListAdapter, refreshLayout, ll_kong);
                            }
                        }
                    } else {
                        ToastUtils.showShort(bean.getMsg());
                    }
                    // Runs after both the success and the server-error branches, so the refresh
                    // spinner ends in either case.
                    if (ObjectUtils.isNotEmpty(refreshlayouts)) {
                        refreshlayouts.finishRefresh();
                    }
                }, e -> {
                    // A failed request rolls the page back under the same rule as an empty one,
                    // but it shows no toast.
                    if (page != 0 && this.page == page) {
                        this.page = page - 1;
                    }
                    if (ObjectUtils.isNotEmpty(refreshlayouts)) {
                        refreshlayouts.finishRefresh();
                    }

                });
        // Collected so that onDestroy can dispose of it together with earlier requests.
        compositeDisposable.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every request started by initData is disposed here.
        compositeDisposable.dispose();
        // The latest request is also in compositeDisposable; the isDisposed check makes this a
        // no-op when it was already disposed there.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page advances before the request and is rolled back when it comes back empty or
        // fails.
        page++;
        initData(page, type);
        // The load-more indicator closes right away, not when the response arrives.
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the response replace the adapter data instead of appending to it.
        page = 0;
        initData(page, type);
        this.refreshlayouts = refreshlayout;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareMemberBean.ContentBean.DataBean item = shareListAdapter.getItem(position);
        // Items whose hide_online is 1 ignore taps.
        if (item.getHide_online() == 1) {
            return;
        }
        startActivity(new Intent(this, UserDetailsActivity.class)
                .putExtra("uid", item.getUid())
        );
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_list;
    }
}
