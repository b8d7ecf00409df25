/*
 * Bottom dialog, two-thirds of the screen tall, for picking a user to invite. It has two tabs: a
 * paged, pull-to-refresh list seeded with the caller's list, and a keyword search list. It is the
 * view side of LiveConnectMicListDialogPresenterImp: the presenter field is filled only through
 * getPresenter, and results return through onConnectUserList, onSearchContent, onError and
 * onComplete. Both adapters share one child-click listener. An invite calls
 * ConnectApplyListener.connect with the row's yx_accid, marks the row and sets isConnectIng. While
 * isConnectIng is set, further invites are blocked and dismiss refuses to close. cancelApply or
 * dismissDialog clears it.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.presenter.fragment.Live.capturepage.LiveConnectMicListDialogPresenter;
import com.altalix.live.presenter.fragment.Live.capturepage.LiveConnectMicListDialogPresenterImp;
import com.altalix.live.ui.adapter.ConnectMicListAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ConnectMicListDialog extends Dialog implements LiveConnectMicListDialogPresenter.ILiveConnectMicListDialogView {

    private final Activity context;

    @BindView(R.id.btn_connect_list)
    Button btnConnectList;
    @BindView(R.id.btn_connect_search)
    Button btnConnectSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    private Unbinder mUnbinder;
    private ConnectMicListAdapter mAdapter;
    private ConnectMicListAdapter mSearchAdapter;
    private LiveConnectMicListDialogPresenterImp mLiveConnectMicListDialogPresenterImp;
    private Dialog loadingDialog;
    private LiveRoomListBean.InfosBean mInfosBean;

    /**
     * Page index for the main list. Refresh resets it to 0 and load-more increments it before
     * requesting. onConnectUserList reads it to choose between replacing and appending.
     */
    private int mPageId = 0;//列表页数
    private ConnectApplyListener mItemClickListener;
    /**
     * True from a successful invite until cancelApply or dismissDialog. It gates new invites,
     * cancel taps and dismiss.
     */
    private boolean isConnectIng = false;
    private List<LiveRoomListBean.InfosBean> mUserList;

    public ConnectMicListDialog(Activity context, List<LiveRoomListBean.InfosBean> list, ConnectApplyListener listener) {
        super(context, R.style.Share_Talk_DialogStyle);
        this.context = context;
        mUserList = list;
        mItemClickListener = listener;
        // The presenter is created here, but this class keeps it only when it arrives through
        // getPresenter.
        new LiveConnectMicListDialogPresenterImp(this);
        // initView must come first, since initEvent attaches listeners to the adapters and
        // refreshLayout it creates.
        initView();
        initEvent();
        // performClick runs the bound click handler, so the dialog opens on the list tab with its
        // selection and colors applied.
        btnConnectList.performClick();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // For example, a 1920-pixel-tall screen gives a height of 1280.
            attributes.height = (ScreenUtils.getScreenHeight() * 2) / 3;
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.connect_mic_list_dialog, null);
        setContentView(view);
        mUnbinder = ButterKnife.bind(this, view);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        mAdapter = new ConnectMicListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        // The caller's list is shown as the first page until a refresh replaces it.
        mAdapter.setNewData(mUserList);
        mSearchAdapter = new ConnectMicListAdapter();
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchRecyclerView.setAdapter(mSearchAdapter);
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mLiveConnectMicListDialogPresenterImp != null) {
                    mPageId = 0;
                    mLiveConnectMicListDialogPresenterImp.getConnectUserList(mPageId);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mLiveConnectMicListDialogPresenterImp != null) {
                    mPageId += 1;
                    mLiveConnectMicListDialogPresenterImp.getConnectUserList(mPageId);
                }
            }
        });
        // The position indexes into whichever adapter fired, so one listener serves both the main
        // and search lists. A row without a yx_accid only shows a toast. While an invite is
        // pending, another invite tap shows a toast and does nothing.
        BaseQuickAdapter.OnItemChildClickListener listener = (adapter, view, position) -> {
            if (view.getId() == R.id.tv_btn_content) {
                if (!isConnectIng) {
                    if (mItemClickListener != null) {
                        ConnectMicListAdapter adapter1 = (ConnectMicListAdapter) adapter;
                        LiveRoomListBean.InfosBean infosBean = adapter1.getData().get(position);
                        if (ObjectUtils.isNotEmpty(infosBean) && ObjectUtils.isNotEmpty(infosBean.getYx_accid())) {
                            mInfosBean = infosBean;
                            mItemClickListener.connect(infosBean.getYx_accid());
                            adapter1.refreshConnectUi(position, true);
                            isConnectIng = true;
                        } else {
                            Toast.makeText(context, "邀请用户异常", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(context, "连麦邀请中，请先取消后再继续操作", Toast.LENGTH_LONG).show();
                }
            } else if (view.getId() == R.id.tv_btn_cancel) {
                // A cancel tap acts only while an invite is pending. It notifies the caller first,
                // then resets local state.
                if (isConnectIng && mItemClickListener != null) {
                    mItemClickListener.cancel();
                    cancelApply();
                }
            }
        };
        mAdapter.setOnItemChildClickListener(listener);
        mSearchAdapter.setOnItemChildClickListener(listener);
    }

    @OnClick({R.id.btn_connect_list, R.id.btn_connect_search, R.id.tv_btn_search})
    public void onViewClicked(View view) {
        // Both tab cases leave searchRecyclerView visible and differ in whether the refresh layout
        // or the search box is shown.
        switch (view.getId()) {
            case R.id.btn_connect_list:
                btnConnectList.setSelected(true);
                btnConnectSearch.setSelected(false);
                ViewUtils.setTextViewColorResId(btnConnectList, R.color.main_tab);
                ViewUtils.setTextViewColorResId(btnConnectSearch, R.color.main_color_c5c5c5);
                ViewUtils.setGone(llSearchLayout);
                ViewUtils.setVisible(refreshLayout);
                ViewUtils.setVisible(searchRecyclerView);
                break;
            case R.id.btn_connect_search:
                btnConnectSearch.setSelected(true);
                btnConnectList.setSelected(false);
                ViewUtils.setTextViewColorResId(btnConnectSearch, R.color.main_tab);
                ViewUtils.setTextViewColorResId(btnConnectList, R.color.main_color_c5c5c5);
                ViewUtils.setGone(refreshLayout);
                ViewUtils.setVisible(llSearchLayout);
                ViewUtils.setVisible(searchRecyclerView);
                break;
            case R.id.tv_btn_search:
                // Sends the raw text, possibly empty, to searchLive and shows the loading dialog,
                // which onComplete later closes.
                if (mLiveConnectMicListDialogPresenterImp != null) {
                    mLiveConnectMicListDialogPresenterImp.searchLive(etSearch.getText().toString());
                    showLoadingDialog("搜索中");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both adapters are reset because the invite may have come from either list. Afterwards
     * getInfoBean returns null.
     */
    public void cancelApply() {
        mAdapter.refreshConnectUi(-1, false);
        mSearchAdapter.refreshConnectUi(-1, false);
        isConnectIng = false;
        mInfosBean = null;
    }

    /**
     * The row chosen by the current invite, or null when none is pending.
     */
    public LiveRoomListBean.InfosBean getInfoBean() {
        return mInfosBean;
    }

    /**
     * The flag is cleared first, otherwise dismiss would refuse to close. The adapters and
     * mInfosBean are left unchanged.
     */
    public void dismissDialog() {
        isConnectIng = false;
        dismiss();
    }

    /**
     * While an invite is pending, this only shows a toast and the dialog stays open. Otherwise it
     * disposes the presenter's requests, unbinds the views once and then closes the window.
     */
    @Override
    public void dismiss() {
        if (isConnectIng) {
            ToastUtils.showLong("连麦申请中，请先取消申请");
            return;
        }
        if (mLiveConnectMicListDialogPresenterImp != null) {
            mLiveConnectMicListDialogPresenterImp.httpDispose();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.dismiss();
    }

    /**
     * Created lazily on first use, so later calls reuse the first message. Cancelling the loading
     * dialog disposes the presenter's requests.
     */
    protected void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(context, message);
            loadingDialog.setOnCancelListener(dialog -> mLiveConnectMicListDialogPresenterImp.httpDispose());
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    /**
     * For example, after a refresh mPageId is 0, so the list is replaced and the refresh ends.
     * After two load-mores it is 2, so the results are appended and load-more ends.
     */
    @Override
    public void onConnectUserList(List<LiveRoomListBean.InfosBean> list) {
        if (mPageId == 0) {
            mAdapter.setNewData(list);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSearchContent(List<LiveRoomListBean.InfosBean> list) {
        mSearchAdapter.setNewData(list);
    }

    @Override
    public void getPresenter(LiveConnectMicListDialogPresenterImp mOnAvChatOptionsPresenterImp) {
        mLiveConnectMicListDialogPresenterImp = mOnAvChatOptionsPresenterImp;
    }

    /**
     * The error text is not shown, and the loading dialog is left for onComplete to close.
     */
    @Override
    public void onError(String error) {
        // Any error ends refresh, ends load-more after 200 ms and turns off further pages.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(200);
        refreshLayout.setNoMoreData(true);
    }

    @Override
    public void onComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void onSubscribe() {

    }

    /**
     * connect receives the chosen row's yx_accid. cancel is called when the user cancels a pending
     * invite.
     */
    public interface ConnectApplyListener {

        void connect(String accid);

        void cancel();

    }
}
