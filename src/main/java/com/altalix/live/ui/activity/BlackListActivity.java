/*
 * Shows the blacklist as a paged pull-to-refresh list and lets a long press remove an entry. The
 * refresh and load-more listeners request relation type "4" with page size 20 through the
 * presenter. Results come back through getSuccessList, onErro and onComplete. The fields pager and
 * loadingMore are shared between the listeners and these callbacks, so a failed load-more can step
 * the page back. A long press stores the row position and opens RemoveBlackDialog, whose confirm
 * callback report acts on that stored position.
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
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.dialog.RemoveBlackDialog;
import com.altalix.live.presenter.activity.blacklist.BlackListPresenter;
import com.altalix.live.presenter.activity.blacklist.BlackListPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.MySearchAnchorAdapter;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class BlackListActivity extends BaseActivity implements BlackListPresenter.IBlackListView<BlackListPresenter.IBlackListPresenter>, RemoveBlackDialog.AuthDealOnClick, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    private MySearchAnchorAdapter mySearchAnchorAdapter;

    /**
     * Assigned only in getPresenter; both refresh listeners dereference it, so it must be set
     * before the first refresh fires.
     */
    private BlackListPresenter.IBlackListPresenter iPresenter;
    /**
     * Zero-based page index sent with each list request; 0 makes the next result replace the list,
     * any higher value makes it append.
     */
    private int pager = 0;
    /**
     * True only while a load-more request is outstanding, so onErro knows whether to undo the
     * pager increment.
     */
    private boolean loadingMore = false;
    /**
     * Taken from the listener callbacks so onComplete can end the matching spinner; each stays
     * null until its gesture first fires.
     */
    private RefreshLayout refreshlayouttop;
    private RefreshLayout refreshlayoutbutom;
    private int position; //长按点击的position
    private RemoveBlackDialog removeBlackDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The new presenter is not kept here; iPresenter is filled through getPresenter.
        new BlackListPresenterImp(this);
        init();
    }

    private void init() {
        tv_title.setText("黑名单");
        mySearchAnchorAdapter = new MySearchAnchorAdapter();
        rv_search.setAdapter(mySearchAnchorAdapter);
        iv_title_back.setOnClickListener(v -> finish());
        //item点击事件
        mySearchAnchorAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            RelationListBean.ContentBean.UsersBean usersBean = mySearchAnchorAdapter.getItem(position);
            //隐身状态不能查看资料
            if (usersBean.getHide_online() != 1) {
                startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", usersBean.getUid()));
            }
        });
        // Long presses go to onItemLongClick, which opens the remove dialog.
        mySearchAnchorAdapter.setOnItemLongClickListener(this);
        initLoading();
    }

    private void initLoading() {
        refreshLayout.autoRefresh();  //第一次进入触发自动刷新
        // A refresh resets to page 0 and clears loadingMore, so a stale load-more state cannot
        // make onErro decrement the page.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pager = 0;
            loadingMore = false;
            iPresenter.getrelationlist("4", pager, 20);
            this.refreshlayouttop = refreshlayout;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page advances before the request; e.g. after a refresh (pager 0) the first
            // load-more asks for page 1 with 20 rows.
            pager++;
            loadingMore = true;
            iPresenter.getrelationlist("4", pager, 20);
            this.refreshlayoutbutom = refreshlayout;
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_black_list;
    }

    //成功返回数据
    @Override
    public void getSuccessList(List<RelationListBean.ContentBean.UsersBean> mMsgList) {
        // Cleared first so a later error does not treat this finished page as a pending load-more.
        loadingMore = false;
        try {
            if (ObjectUtils.isNotEmpty(mMsgList)) {
                //刷新直接赋值  //加载的话追加
                if (pager == 0) { //刷新请求成功
                    mySearchAnchorAdapter.setNewData(mMsgList);
                } else {
                    mySearchAnchorAdapter.addData(mMsgList);
                }
            } else {
                if (pager != 0) {  //加载更多返回空
                    ToastUtils.showShort("没有更多了");
                } else {
                    // An empty first page swaps in the empty-state view ll_kong.
                    ViewUtils.showEmoy(mySearchAnchorAdapter, refreshLayout, ll_kong);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onErro(String msg) {
        // Only a failed load-more rolls back; e.g. pager 3 failing returns to 2, so the next
        // load-more retries page 3, while a failed refresh keeps pager at 0.
        if (loadingMore && pager > 0) {
            pager--;
        }
        loadingMore = false;
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubscribe() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onComplete() {
        // Each holder is finished whenever it has been set, so ending the spinner does not depend
        // on which gesture started the request.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)) {
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbutom)) {
            refreshlayoutbutom.finishLoadMore();
        }
    }

    @Override
    public void getPresenter(BlackListPresenter.IBlackListPresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void report() {
        // Sends the relation change for the stored row with relation value "0"; the row is read
        // here before remove below shifts the positions.
        iPresenter.setrelation(UserManager.getUserId(), UserManager.getUserToken(), mySearchAnchorAdapter.getItem(position).getUid(), "0");
        // Only rows with a non-empty IM account id are also taken off the IM blacklist.
        if (!mySearchAnchorAdapter.getItem(position).getYx_accid().equals("")) {
            IMHelper.removeFromBlack(mySearchAnchorAdapter.getItem(position).getYx_accid());
        }
        removeBlackDialog.dismiss();
        // The row is dropped locally at once, without waiting for the presenter's result.
        mySearchAnchorAdapter.remove(position);
        // When the last row goes, the empty-state view is shown.
        if (mySearchAnchorAdapter.getData().size() < 1) {
            ViewUtils.showEmoy(mySearchAnchorAdapter, refreshLayout, ll_kong);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored because report, the dialog's callback, takes no position argument.
        this.position = position;
        removeBlackDialog = new RemoveBlackDialog(this, 2);
        removeBlackDialog.show();
        removeBlackDialog.setCanceledOnTouchOutside(true);
        // The activity receives the dialog's AuthDealOnClick callback, implemented by report.
        removeBlackDialog.setMeanOnClick(this);
        // Returning true consumes the long press so no ordinary item click follows it.
        return true;
    }
}
