/*
 * Shows system announcements in a paged pull-to-refresh list, loading pages of 10 over Retrofit
 * with RxJava. The refresh and load-more listeners set pagerId and call broadcastMessage. Its
 * observer fills the shared mMsg list the adapter was built on, then notifies the adapter.
 * onStopLoadin ends whichever spinners have been seen, on completion and on error, and onDestroy
 * disposes the latest subscription.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.BroadcastListBean;
import com.altalix.live.ui.adapter.BroadcastMsgAdapter;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BroadcastMsgActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    private Disposable disposable;
    /**
     * Page index sent as pageId; it starts at -1 and becomes 0 on the first refresh, and 0 means
     * replace rather than append.
     */
    private int pagerId=-1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<BroadcastListBean.ContentBean.DataBean> mMsg = new ArrayList<>();
    private BroadcastMsgAdapter broadcastMsgAdapter;
    /**
     * Set when each gesture first fires; null until then, which onStopLoadin checks.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbutom;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("系统公告");
        iv_title_back.setOnClickListener(v -> {
            finish();
        });
        broadcastMsgAdapter = new BroadcastMsgAdapter(mMsg);
        rv_recyclerView.setAdapter(broadcastMsgAdapter);
        //初始化上下拉刷新
        initLoading();
    }

    private void initLoading() {
        refreshLayout.autoRefresh();  //第一次进入触发自动刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pagerId = 0;
            broadcastMessage();
            this.refreshlayouttop = refreshlayout;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // e.g. after a refresh pagerId goes from 0 to 1 and the request asks for pageId 1.
            pagerId++;
            broadcastMessage();
            this.refreshlayoutbutom = refreshlayout;
        });

    }

    /**
     * 广播消息
     */
    private void broadcastMessage() {
        // Starts from HttpNetUtil's parameter map, then adds the paging values before the map
        // becomes the request body.
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("pageId", pagerId);
        httpValue.put("pageSize", 10);
        RetrofitUtils.instanceApi(false, false).broadcastlist(HttpNetUtil.createRequestBody(httpValue)).subscribe(new Observer<BroadcastListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only the latest subscription is kept, so onDestroy disposes just that one.
                disposable = d;
            }

            @Override
            public void onNext(BroadcastListBean baseBean) {
                // Code "0" counts as success; any other code shows the server's message instead.
                if (baseBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(baseBean.getContent())) {
                        if (ObjectUtils.isNotEmpty(baseBean.getContent().getData())) {
                            List<BroadcastListBean.ContentBean.DataBean> data = baseBean.getContent().getData();
                            // Page 0 clears the old rows first so a refresh replaces them; later
                            // pages append.
                            if (pagerId == 0) {
                                mMsg.clear();
                                mMsg.addAll(data);
                                broadcastMsgAdapter.notifyDataSetChanged();
                            } else {
                                mMsg.addAll(data);
                                broadcastMsgAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page changes nothing; only an empty first page shows
                            // the empty-state view.
                            if (pagerId == 0) {
                                ViewUtils.showEmoy(broadcastMsgAdapter, refreshLayout, ll_kong);
                            }
                        }
                    }
                } else {
                    ToastUtils.showLong(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more steps back so the next attempt asks for the same page; a
                // failed refresh stays at 0.
                if (pagerId > 0) {
                    pagerId--;
                }
                // RxJava ends with either onError or onComplete, never both, so the spinners must
                // be stopped here as well.
                onStopLoadin();
            }

            @Override
            public void onComplete() {
                onStopLoadin();
            }
        });
    }

    private void onStopLoadin() {
        //结束刷新
        if (refreshlayouttop != null) {
            refreshlayouttop.finishRefresh();
        }
        //结束加载更多
        if (refreshlayoutbutom != null) {
            refreshlayoutbutom.finishLoadMore();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_broadcast_msg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing on destroy stops the observer from touching this screen's list and views
        // afterwards.
        if (disposable!= null){
            if (!disposable.isDisposed()){
                disposable.dispose();
            }
        }
    }
}
