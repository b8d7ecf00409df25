/*
 * Shows a paged list of say-hello entries in a pull-to-refresh RecyclerView and, for VIP users, a
 * one-tap say-hello dialog. lazyLoad reads the type argument, wires the adapter and buttons, then
 * starts loading. The refresh and load-more listeners ask the presenter for pages of 20, and
 * replies come back through onSubscribe, then onSayHelloListSuccess or onSayHelloListFail, then
 * onComplete. pageId is shared state: the listeners set it before each request, and the callbacks
 * read it to decide whether to replace or append rows. The layouts passed to the listeners are
 * kept so onComplete can stop their indicators.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.SayHelloListBean;
import com.altalix.live.dialog.SayHelloDialog;
import com.altalix.live.presenter.activity.sayhello.SayHelloIPresenter;
import com.altalix.live.presenter.activity.sayhello.SayHelloPresenterImp;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.LikeOtherAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SayHelloFragment extends LazyBaseFragment implements SayHelloIPresenter.ISayHelloView<SayHelloIPresenter.ISayHelloIPresenter> {

    private int type;
    private LikeOtherAdapter likeOtherAdapter;
    private Disposable disposable;
    @BindView(R.id.rv_like)
    RecyclerView rv_like;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RefreshLayout refreshlayouts, refreshlayout_buttom;
    private int pageId = 0;
    private SayHelloIPresenter.ISayHelloIPresenter iPresenter;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.bt_say_hello)
    Button btSayHello;
    private Unbinder bind;
    private SayHelloDialog sayHelloDialog;

    /**
     * The type goes into the arguments bundle because lazyLoad reads it from there with an int
     * cast, so fragments need to be created through this method.
     */
    public static SayHelloFragment newInstance(int userType) {
        SayHelloFragment fragment = new SayHelloFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        type = (int) getArguments().get("type");

        // The presenter object is not kept here; iPresenter is set only through getPresenter, and
        // the refresh listeners below use it.
        new SayHelloPresenterImp(this);
        likeOtherAdapter = new LikeOtherAdapter();
        rv_like.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_like.setAdapter(likeOtherAdapter);
        ViewUtils.showAdapterAnimation(likeOtherAdapter);
        likeOtherAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(getActivity(), UserDetailsActivity.class)
                        .putExtra("uid", likeOtherAdapter.getItem(position).getUid())));

        btSayHello.setOnClickListener(v -> showSayHelloDialog());

        initLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quickly, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    //下拉加载
    private void initLoading() {
        refreshLayout.autoRefresh();//自动刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refreshing restarts at page 0, so the reply replaces the adapter's rows instead of
            // adding to them.
            pageId = 0;
            iPresenter.sayhellolist(20, pageId, type);
            refreshlayouts = refreshlayout;
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // pageId advances before the request and is stepped back if the request fails.
            pageId += 1;
            iPresenter.sayhellolist(20, pageId, type);
            refreshlayout_buttom = refreshlayout;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the disposable that onSubscribe recorded last is disposed, because each new
        // subscription overwrites the field.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (bind != null)
            bind.unbind();
    }

    @Override
    public void onSayHelloListSuccess(List<SayHelloListBean.ContentBean.DataBean> data) {
        try {
            // Non-empty rows replace the list on page 0 and are appended on later pages. An empty
            // later page only shows a toast, while an empty page 0 passes the adapter,
            // refreshLayout and ll_kong to ViewUtils.showEmoy. Example: after two load-mores
            // pageId is 2, so the new rows follow the existing ones.
            if (ObjectUtils.isNotEmpty(data)) {
                if (pageId == 0)
                    likeOtherAdapter.setNewData(data);
                else
                    likeOtherAdapter.addData(data);
            } else if (pageId != 0) {
                ToastUtils.showShort("没有更多了");
            } else {
                ViewUtils.showEmoy(likeOtherAdapter, refreshLayout, ll_kong);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSayHelloListFail(String err) {
        // A failed load of page 3 leaves pageId at 2, so the next load-more asks for page 3 again;
        // a failed refresh keeps pageId at 0.
        if (pageId > 0)
            pageId -= 1;
        ToastUtils.showShort(err);
    }

    @Override
    public void onGroupSendSuccess(String msg) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onComplete() {
        // Each layout field stays null until its listener first fires; once both are set, every
        // completion finishes both indicators.
        if (ObjectUtils.isNotEmpty(refreshlayouts)) {
            refreshlayouts.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayout_buttom)) {
            refreshlayout_buttom.finishLoadMore();
        }
    }

    @Override
    public void getPresenter(SayHelloIPresenter.ISayHelloIPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    //一键打招呼，仅限VIP
    private void showSayHelloDialog() {
        // The dialog opens only when the VIP flag equals "1"; any other value shows the recharge
        // prompt instead.
        if (UserManager.isVip().equals("1")) {
            // The dialog is built once and then reused, so it keeps the type from the first call.
            if (sayHelloDialog == null)
                sayHelloDialog = new SayHelloDialog(getActivity(), type);
            sayHelloDialog.show();
        } else {
            ViewUtils.showRechargeVipDialog(getContext(), "一键打招为VIP专属,您当前还不是VIP,是否去开通VIP?", 2);
        }
    }
}
