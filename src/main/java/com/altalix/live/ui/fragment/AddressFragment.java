/*
 * Shows one of three user relation lists in a paged, pull-to-refresh list and lets the user toggle
 * each entry's relation. The int "type" argument selects which list is requested and which adapter
 * mode is used. Loading starts lazily: lazyLoad builds the adapter and presenter, then refresh and
 * load-more requests go through doPost to the presenter. Results and failures come back through
 * the IBlackListView callbacks, which update the shared page counter and adapter.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.presenter.activity.blacklist.BlackListPresenter;
import com.altalix.live.presenter.activity.blacklist.BlackListPresenterImp;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.AddressAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class AddressFragment extends LazyBaseFragment implements BlackListPresenter.IBlackListView<BlackListPresenter.IBlackListPresenter>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Read from the fragment arguments in onCreateView and used by init, doPost and
     * onItemChildClick, so those must run after onCreateView.
     */
    private int type;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    private AddressAdapter mAddressAdapter;
    private Unbinder bind;
    private BlackListPresenter.IBlackListPresenter iBlackListPresenter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    /**
     * Zero-based page index sent with each request; 0 means the adapter is replaced rather than
     * appended to.
     */
    private int pager = 0;
    /**
     * True while a load-more request is in flight, so an error can step the page back.
     */
    private boolean loadingMore;
    /**
     * Layouts captured from the refresh and load-more callbacks so onComplete can end their
     * animations; both stay null until the first matching callback fires.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbuttom;

    /**
     * Fragments must be created here, because onCreateView unboxes the "type" argument and a
     * missing Bundle would fail.
     */
    public static AddressFragment newInstance(int type) {
        AddressFragment fragment = new AddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        bind = ButterKnife.bind(this, view);
        type = (int) this.getArguments().get("type");
        return view;
    }

    @Override
    protected void lazyLoad() {
        init();
    }

    private void init() {
        // iBlackListPresenter is only assigned through getPresenter, and doPost dereferences it,
        // so it must be set before the first refresh request runs.
        new BlackListPresenterImp(this);
        mAddressAdapter = new AddressAdapter(type);
        rv_search.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(this);
        mAddressAdapter.setOnItemChildClickListener(this);
        initLoading();
    }

    private void initLoading() {
        // autoRefresh is called before the listeners below are attached.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayouttop -> {
            // A refresh restarts from page 0 and cancels load-more mode, so a later error will not
            // step the page back.
            pager = 0;
            loadingMore = false;
            doPost();
            this.refreshlayouttop = refreshlayouttop;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayoutbuttom -> {
            // The page is advanced before the request; onErro undoes this if the request fails.
            pager++;
            loadingMore = true;
            doPost();
            this.refreshlayoutbuttom = refreshlayoutbuttom;
        });
    }

    /**
     * Requests 20 entries of the current page; type 0 sends relation code "3", type 1 sends "1",
     * and any other type sends "2".
     */
    private void doPost(){
        if (type==0){//粉丝
            iBlackListPresenter.getrelationlist("3", pager, 20);
        }else if (type==1){//关注
            iBlackListPresenter.getrelationlist("1", pager, 20);
        }else { //拉黑
            iBlackListPresenter.getrelationlist("2", pager, 20);
        }
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void getSuccessList(List<RelationListBean.ContentBean.UsersBean> list) {
        // Cleared before the early return, so a late result can never leave load-more mode set.
        loadingMore = false;
        if (mAddressAdapter == null) return;
        if (ObjectUtils.isNotEmpty(list)) {
            for (RelationListBean.ContentBean.UsersBean bean :
                    list) {
                // Every returned entry starts with relation "0", which is the state
                // onItemChildClick toggles from.
                bean.setRelation("0");
            }
            if (pager == 0) {
                mAddressAdapter.setNewData(list);
            } else {
                mAddressAdapter.addData(list);
            }
        } else {
            // An empty page beyond the first keeps the current rows and only shows a toast; an
            // empty first page clears the list.
            if (pager != 0) {
                ToastUtils.showShort("没有更多了");
            } else {
                mAddressAdapter.setNewData(null);
            }

        }
        // Runs for every result, empty or not, with the adapter, refresh layout and empty-state
        // layout.
        ViewUtils.showEmoy(mAddressAdapter,refreshLayout,ll_kong);

    }

    @Override
    public void onErro(String message) {
        // Only a failed load-more steps back, so a retry asks for the same page again; for
        // example, page 2 failing sets pager back to 1 and the next load-more requests page 2.
        if (loadingMore && pager > 0) {
            pager--;
        }
        loadingMore = false;
        ToastUtils.showShort(message);
    }

    @Override
    public void onComplete() {
        if(ObjectUtils.isNotEmpty(refreshlayouttop)){
            refreshlayouttop.finishRefresh();
        }
        if(ObjectUtils.isNotEmpty(refreshlayoutbuttom)){
            refreshlayoutbuttom.finishLoadMore();
        }
    }

    @Override
    public void getPresenter(BlackListPresenter.IBlackListPresenter iBlackListPresenter) {
        this.iBlackListPresenter = iBlackListPresenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RelationListBean.ContentBean.UsersBean item = mAddressAdapter.getItem(position);
        // Entries whose hide_online value is 1 open nothing when tapped.
        if (item.getHide_online()!=1)
        startActivity(new Intent(getActivity(), UserDetailsActivity.class).putExtra("uid", item.getUid()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RelationListBean.ContentBean.UsersBean item = mAddressAdapter.getItem(position);
        // Flips the stored relation between "1" and "0" before the request is built, so the value
        // sent is derived from the new state.
        item.setRelation(item.getRelation().equals("1") ? "0" : "1");
        // For types 0 and 1 the opposite of the new relation is sent; for type 2 the new relation
        // is sent as is. For example, an entry loaded as "0" becomes "1", so types 0 and 1 send
        // "0" and type 2 sends "1".
        if (type==0||type==1){
            iBlackListPresenter.setrelation(UserManager.getUserId(),
                    UserManager.getUserToken(), item.getUid(), item.getRelation().equals("0") ? "1" : "0");
        }else if (type==2){
            iBlackListPresenter.setrelation(UserManager.getUserId(),
                    UserManager.getUserToken(), item.getUid(), item.getRelation().equals("0") ? "0" : "1");
        }

        // Re-sets the row so the adapter redraws it with the toggled relation.
        mAddressAdapter.setData(position, item);
        //是否将对方移除黑名单
        if(ObjectUtils.isNotEmpty(item)){
            IMHelper.removeFromBlack(item.getYx_accid());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is only set in onCreateView, so this null check covers a fragment whose view was
        // never created.
        if (bind != null) {
            bind.unbind();
        }
    }
}
