/*
 * Searches for users, or for live rooms when started with the isLive extra, and shows the results
 * in a paged list. startActivity passes the mode, and initView reads it and creates the presenter,
 * which is handed back through getPresenter. init then picks the matching adapter and wires
 * load-more, item taps and the search box. Searches start in initSelect at page 0 and continue
 * through the load-more listener, each asking for 20 items per page. Replies come back through
 * onSubscribe, onSuccess or onLiveSearchSuccess, onError and onComplete, and the shared pager and
 * info fields tie each reply to the page and query that asked for it.
 */
package com.altalix.live.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.RelationListBean;
import com.altalix.live.presenter.activity.searchanchor.SearchAnchorInterfacePresenter;
import com.altalix.live.presenter.activity.searchanchor.SearchAnchorInterfacePresenterImp;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerManager;
import com.altalix.live.ui.adapter.MySearchAnchorAdapter;
import com.altalix.live.ui.adapter.MySearchAnchorLiveAdapter;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchAnchorActivity extends BaseActivity implements SearchAnchorInterfacePresenter.ISearchAnchorView {

    @BindView(R.id.search_et_input)
    EditText search_et_input;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    /**
     * Set only by getPresenter; every search, live-info lookup and request cancel goes through it.
     */
    private SearchAnchorInterfacePresenter iPresenter;
    /**
     * Raw type so it can hold either adapter kind; init chooses it once from mIsLive and never
     * swaps it.
     */
    private BaseQuickAdapter mSearchAdapter;                    //适配器
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page of the current query: initSelect resets it to 0, each load-more adds 1, and
     * the success callbacks read it to decide between replacing and appending.
     */
    private int pager = 0;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    private Dialog loadingDialog;
    /**
     * Trimmed query captured when a search is submitted; load-more pages reuse it instead of
     * re-reading the box, so editing the text does not change the query being paged.
     */
    private String info = "";
    /**
     * Last layout passed to the load-more listener, kept so onComplete can stop its loading
     * indicator.
     */
    private RefreshLayout refreshlayoutbuttom;
    private static final String IS_LIVE = "isLive";
    private boolean mIsLive = false;

    public static void startActivity(Activity activity) {
        startActivity(activity, false);
    }

    public static void startActivity(Activity activity, boolean isLive) {
        Intent intent = new Intent(activity, SearchAnchorActivity.class);
        intent.putExtra(IS_LIVE, isLive);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_anchor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before init, because init uses mIsLive to choose the adapter.
        mIsLive = getIntent().getBooleanExtra(IS_LIVE, false);
        new SearchAnchorInterfacePresenterImp(this);
        init(); //初始化
    }

    @OnClick({R.id.btn_search, R.id.iv_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                initSelect();
                break;
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * Starts a fresh search: it resets to page 0, empties the list and hides the keyboard before
     * checking the input. An empty or whitespace-only box shows a prompt toast, worded by mode,
     * and sends nothing; otherwise page 0 of 20 items is requested from the live search or the
     * user search.
     */
    private void initSelect() {
        pager = 0;
        mSearchAdapter.setNewData(null);
        ActivitySoftInput.hindSoftInput(this);
        info = search_et_input.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            if (mIsLive) {
                ToastUtils.showShort("请输入昵称");
            } else {
                ToastUtils.showShort("请输入昵称或ID");
            }
        } else {
            if (mIsLive) {
                iPresenter.searchLive(info, pager, 20);
            } else {
                iPresenter.search(info, pager, 20);
            }
        }

    }

    //初始化
    private void init() {
        // Shows the keyboard after 500 ms; the null check covers the views having been unbound,
        // which nulls this field, before the delay ends.
        search_et_input.postDelayed(() -> {
            if (search_et_input != null) {
                KeyboardUtils.showSoftInput(search_et_input);
            }
        }, 500);
        if (mIsLive) {
            mSearchAdapter = new MySearchAnchorLiveAdapter();
        } else {
            mSearchAdapter = new MySearchAnchorAdapter();
        }
        //initRv
        rv_search.setLayoutManager(new LinearLayoutManager(this));
        rv_search.setAdapter(mSearchAdapter);
        initLoading();
        onClick();
    }

    /**
     * 页面刷新
     */
    private void initLoading() {
        //下拉刷新
        refreshLayout.setEnableRefresh(false);
        // With an empty box the load-more spinner is stopped at once and nothing is sent;
        // otherwise the next page of the stored query is requested and the layout is kept so
        // onComplete can stop it.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (!search_et_input.getText().toString().equals("")) {
                pager++;
                if (mIsLive) {
                    iPresenter.searchLive(info, pager, 20);
                } else {
                    iPresenter.search(info, pager, 20);
                }
                refreshlayoutbuttom = refreshlayout;
            } else {
                refreshlayout.finishLoadMore();
            }
        });

    }

    //点击事件
    private void onClick() {
        // Taps act on the adapter type: a user row opens UserDetailsActivity unless hide_online is
        // 1, in which case nothing happens; a live row with status 1 opens the player, and any
        // other status opens that user's details.
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof MySearchAnchorAdapter) {
                RelationListBean.ContentBean.UsersBean usersBean = ((MySearchAnchorAdapter) mSearchAdapter).getItem(position);
                if (usersBean.getHide_online() != 1) {
                    startActivity(new Intent(SearchAnchorActivity.this, UserDetailsActivity.class).putExtra("uid", usersBean.getUid()));
                }
            } else if (adapter instanceof MySearchAnchorLiveAdapter) {
                LiveRoomListBean.InfosBean infoBean = ((MySearchAnchorLiveAdapter) mSearchAdapter).getItem(position);
                if (infoBean.getStatus() == 1) {
                    iPresenter.getLiveInfo(infoBean.getUid());
                    // The player reads its rooms from the LivePlayerManager singleton, so it is
                    // given a one-item list holding the tapped room, selected at position 0,
                    // before startAudience.
                    LivePlayerManager.getInstance().setPagerId(pager);
                    LivePlayerManager.getInstance().setPagerSize(10);
                    List<LiveRoomListBean.InfosBean> list = new ArrayList<>();
                    list.add(infoBean);
                    LivePlayerManager.getInstance().setRoomData(list);
                    LivePlayerManager.getInstance().setSelectPosition(0);
                    LivePlayerActivity.startAudience(this);
                } else {
                    startActivity(new Intent(SearchAnchorActivity.this, UserDetailsActivity.class).putExtra("uid", infoBean.getUid()));
                }
            }

        });
        /*
            事件监听 回车搜索、监听输入框是否为空
         */
        search_et_input.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false lets the editor go on with its default handling of the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initSelect();
            }
            return false;
        });
        search_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box empties the list at once; pager and info keep their values
                // until the next submit.
                if (s.toString().equals("")) {
                    mSearchAdapter.setNewData(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void getPresenter(SearchAnchorInterfacePresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void onSuccess(List<RelationListBean.ContentBean.UsersBean> bean) {
        // View fields are nulled on unbind, so a reply arriving after the screen is gone is
        // dropped.
        if (search_et_input == null) return;
        // Page 0 replaces the list; later pages append, except for a numeric query, where each
        // page replaces it. Example: for "abc", page 1 is added below page 0's rows; for "123",
        // page 1 is shown alone. An empty reply on page 0 leaves the already-cleared list empty;
        // on a later page it shows a no-more toast.
        if (ObjectUtils.isNotEmpty(bean)) {
            if (pager == 0) {
                mSearchAdapter.setNewData(bean);
            } else {
                if (DecimalUtils.isNumeric(info)) {
                    mSearchAdapter.setNewData(bean);
                } else {
                    mSearchAdapter.addData(bean);
                }
            }
        } else {
            if (pager != 0) {
                ToastUtils.showShort("没有更多了");
            }
        }
    }

    @Override
    public void onLiveSearchSuccess(List<LiveRoomListBean.InfosBean> bean) {
        // Same page and empty-reply rules as onSuccess, applied to live rooms.
        if(search_et_input == null) return;
        if (ObjectUtils.isNotEmpty(bean)) {
            if (pager == 0) {
                mSearchAdapter.setNewData(bean);
            } else {
                if (DecimalUtils.isNumeric(info)) {
                    mSearchAdapter.setNewData(bean);
                } else {
                    mSearchAdapter.addData(bean);
                }
            }
        } else {
            if (pager != 0) {
                ToastUtils.showShort("没有更多了");
            }
        }
    }

    @Override
    public void onRoomInfo(LiveRoomBean bean, int position) {

    }

    @Override
    public void onSubscribe() {
        // The dialog is built once and reused; cancelling it dismisses it and disposes the pending
        // request through the presenter.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "查询中...");
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    if (iPresenter != null)
                        iPresenter.httpDispose();
                }
            });
        }
        loadingDialog.show();
    }

    @Override
    public void onError(String s) {
        // A failed load-more has already advanced the page, so step it back.
        if (refreshLayout != null && refreshLayout.isLoading() && pager > 0) pager--;
        ToastUtils.showShort(s);
    }

    @Override
    public void onComplete() {
        // Null until the first load-more, so after a page-0 search only the dialog is closed.
        if (refreshlayoutbuttom != null)
            refreshlayoutbuttom.finishLoadMore();
        LoadingDialogUtils.closeDialog(loadingDialog);
    }
}
