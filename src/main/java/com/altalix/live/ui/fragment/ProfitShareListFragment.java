/*
 * Shows a paged, pull-to-refresh list of invitation detail records for one type taken from the
 * fragment arguments. Nothing loads until lazyLoad runs. initView reads the type and installs the
 * adapter, then initRefresh starts an automatic refresh. Refresh resets page to 0 and load-more
 * increments it, and both call initData, which posts type, pageId and a page size of 20, then
 * replaces or appends the adapter rows. The page counter is shared with the response callbacks,
 * which step it back after an empty or failed later page, and the subscribe field holds the
 * current request.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.altalix.live.bean.InvitedetailsBean;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.adapter.InvitedetailsAdapter;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Acts as its own refresh, load-more and item click listener; initRefresh wires all three.
 */
public class ProfitShareListFragment extends LazyBaseFragment implements OnRefreshListener,OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_invitation)
    RecyclerView rv_invitation;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    private InvitedetailsAdapter invitedetailsAdapter;
    /**
     * Layout passed to the last onRefresh call, used by the request callbacks to end the refresh
     * animation; null until the first refresh.
     */
    private RefreshLayout refreshlayouts;
    /**
     * Layout passed to the last onLoadMore call, used to end the load-more animation; null until
     * the first load-more.
     */
    private RefreshLayout refreshlayoutbuttom;
    /**
     * Zero-based page index, written by refresh, load-more and the request callbacks.
     */
    private int page = 0;
    private int type;
    /**
     * Current request, disposed before each new one and in onDestroy.
     */
    private Disposable subscribe;
    private Unbinder bind;


    /**
     * The type goes into the arguments bundle, where initView reads it back, so the fragment needs
     * to be created through this method.
     */
    public static ProfitShareListFragment newInstance(int type) {
        ProfitShareListFragment profitShareListFragment = new ProfitShareListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        profitShareListFragment.setArguments(args);
        return profitShareListFragment;
    }

    @Override
    protected void lazyLoad() {
        // initView must come first, because initRefresh attaches the click listener to the adapter
        // that initView creates.
        initView();
        initRefresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_profit_share_list, container, false);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    private void initView() {
        type = (int)getArguments().get("type");
        rv_invitation.setLayoutManager(new LinearLayoutManager(getContext()));
        invitedetailsAdapter = new InvitedetailsAdapter();
        rv_invitation.setAdapter(invitedetailsAdapter);
        // Returning false leaves long presses unconsumed.
        invitedetailsAdapter.setOnItemLongClickListener((adapter, view, position) -> false);
    }

    private void initRefresh() {
        // Starts the first load of page 0 through onRefresh.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        invitedetailsAdapter.setOnItemClickListener(this);
    }

    /**
     * pageId is sent as given and also decides whether the response replaces the rows (0) or
     * appends to them.
     */
    private void initData(int pageId,int type) {
        Map<String, Object> value = HttpNetUtil.getInstance().getHttpValue();
        value.put("type", type);
        value.put("pageId", pageId);
        value.put("pageSize", 20);
        // Dropping an unfinished request stops an older page, such as a load-more, from landing
        // after a newer refresh.
        if (ObjectUtils.isNotEmpty(subscribe) && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = RetrofitUtils.instanceApi(false, true)
                .invitedetails(HttpNetUtil.createRequestBody(value))
                .subscribe(invitedetailsBean -> {
                    // Code "0" means success; any other code shows the server message and leaves
                    // the rows unchanged.
                    if (invitedetailsBean.getCode().equals("0")) {
                        if (ObjectUtils.isNotEmpty(invitedetailsBean.getContent()) &&
                                ObjectUtils.isNotEmpty(invitedetailsBean.getContent().getData())){
                            // Page 0 replaces the rows so a refresh does not duplicate them.
                            if (pageId == 0) {
                                invitedetailsAdapter.setNewData(invitedetailsBean.getContent().getData());
                            } else {
                                invitedetailsAdapter.addData(invitedetailsBean.getContent().getData());
                            }
                        } else {
                            // An empty later page steps the page back and shows a toast. An empty
                            // page 0 shows the empty view instead.
                            if (pageId != 0) {
                                // Example: page 3 comes back empty, so page becomes 2 and the next
                                // load-more asks for page 3 again.
                                page = pageId - 1;
                                ToastUtils.showShort("没有更多了");
                            } else {
                                ViewUtils.showEmoy(invitedetailsAdapter,refreshLayout,ll_kong);
                            }
                        }
                    } else {
                        ToastUtils.showShort(invitedetailsBean.getMsg());
                    }

                    // Both layouts are finished whichever action started the request.
                    if (ObjectUtils.isNotEmpty(refreshlayouts)){
                        refreshlayouts.finishRefresh();
                    }
                    if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)){
                        refreshlayoutbuttom.finishLoadMore();
                    }
                }, throwable -> {
                    // A failed later page is stepped back like an empty one; page 0 stays 0.
                    if (pageId != 0) {
                        page = pageId - 1;
                    }
                    if (ObjectUtils.isNotEmpty(refreshlayouts)){
                        refreshlayouts.finishRefresh();
                    }
                    if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)){
                        refreshlayoutbuttom.finishLoadMore();
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayouts) {
        page++;
        initData(page,type);
        // The callbacks read this field when the response arrives.
        this.refreshlayoutbuttom = refreshlayouts;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayouts) {
        page = 0;
        initData(page,type);
        this.refreshlayouts = refreshlayouts;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InvitedetailsBean.ContentBean.DataBean item = invitedetailsAdapter.getItem(position);
        // Items whose hide_online is 1 do not open; others open UserDetailsActivity with their
        // uid.
        if (item.getHide_online() != 1){
            startActivity(new Intent(getContext(), UserDetailsActivity.class).putExtra("uid", item.getUid()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the request keeps its callbacks from touching the adapter and layouts after
        // the fragment is destroyed.
        if (ObjectUtils.isNotEmpty(bind)) {
            bind.unbind();
        }
        if (ObjectUtils.isNotEmpty(subscribe) && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

}
