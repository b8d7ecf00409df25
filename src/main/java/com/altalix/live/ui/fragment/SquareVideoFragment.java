/*
 * Shows other users' videos in a two-column grid, using a RecyclerView placed into frameLayout
 * inside a SmartRefreshLayout. Pull-to-refresh sets pagerId to 0 and load-more increments it, each
 * asking the presenter for pagerSize videos. onVideoListSuccess replaces the list on page 0 and
 * appends otherwise, and onComplete ends whichever refresh layouts have been recorded. Tapping a
 * video opens SquareVideoActivity with the loaded list, the tapped position and the page. It first
 * closes a floating window if one is showing, possibly after a confirmation dialog.
 */
package com.altalix.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.dialog.CloseFloatWindowTipDialog;
import com.altalix.live.presenter.activity.videoplay.VideoPlayPresenter;
import com.altalix.live.presenter.activity.videoplay.VideoPlayPresenterImp;
import com.altalix.live.ui.activity.MySpaceActivity;
import com.altalix.live.ui.activity.SquareVideoActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.OtherVideoListAdapter;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.floating.permission.FloatWindowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.List;

public class SquareVideoFragment extends LazyBaseFragment implements VideoPlayPresenter.IVideoPlayView<VideoPlayPresenter.IVideoPlayPresenter>, BaseQuickAdapter.OnItemClickListener {

    private Unbinder bind;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout        frameLayout;
    @BindView(R.id.fab)
    ImageView          fab;
    private RecyclerView recyclerView;

    /**
     * Remembered from the last pull-to-refresh callback so that onComplete and the error view can
     * end it. It is null before the first refresh.
     */
    private RefreshLayout refreshlayouttop;
    /**
     * Remembered from the last load-more callback and finished with finishLoadMore in onComplete.
     */
    private RefreshLayout refreshlayoutbuttom;
    private OtherVideoListAdapter otherVideoListAdapter;
    /**
     * Zero-based page of the last request. It decides replace versus append on success, and it is
     * also sent to SquareVideoActivity as pageId.
     */
    private int pagerId = 0;
    private int pagerSize = 20;

    /**
     * Set by getPresenter. The refresh, load-more and retry lambdas use it without a null check.
     */
    private VideoPlayPresenter.IVideoPlayPresenter iPresenter;

    public static SquareVideoFragment newInstance() {
        SquareVideoFragment fragment = new SquareVideoFragment();
        Bundle              args     = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square_video, container, false);
        bind = ButterKnife.bind(this, view);
        new VideoPlayPresenterImp(this);
        initView();
        return view;
    }

    private void initView() {
        recyclerView = new RecyclerView(getActivity());
        ViewUtils.replaceView(frameLayout, recyclerView);
        otherVideoListAdapter = new OtherVideoListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(otherVideoListAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        otherVideoListAdapter.setOnItemClickListener(this);
        ViewUtils.showAdapterAnimation(otherVideoListAdapter);
        // Loading is wired before the user check, so videos load with no stored user. Only the fab
        // setup is skipped then.
        initLoading();
        if (UserManager.getSPUser() == null) {
            return;
        }
        // The fab appears only when the stored user's is_anchor is 1. Tapping it opens
        // MySpaceActivity with type 1.
        fab.setVisibility(UserManager.getSPUser().getIs_anchor() == 1 ? View.VISIBLE : View.GONE);
        fab.setOnClickListener(view -> startActivity(new Intent(getContext(), MySpaceActivity.class).putExtra("type", 1)));
        ViewUtils.pressedView(fab);
    }


    private void initLoading() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayouttop -> {
            // A refresh restarts at page 0, so its success replaces the grid.
            pagerId = 0;
            iPresenter.videolist(pagerId, pagerSize);
            this.refreshlayouttop = refreshlayouttop;
        });
        refreshLayout.setOnLoadMoreListener(refreshlayoutbuttom -> {
            // Incremented before the request, so the first load-more asks for page 1. The value
            // stays even if the request fails, and the onFail retry asks for that same page.
            pagerId++;
            iPresenter.videolist(pagerId, pagerSize);
            this.refreshlayoutbuttom = refreshlayoutbuttom;
        });
    }

    @Override
    public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> bean) {

    }

    @Override
    public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> bean) {
        // The whole update sits in a catch-all. Any exception is dropped, and the views stay as
        // far as the update got.
        try {
            ViewUtils.replaceView(frameLayout, recyclerView);
            if (ObjectUtils.isNotEmpty(bean)) {
                refreshLayout.setVisibility(View.VISIBLE);
                // Hides the empty view that an earlier empty page 0 may have shown.
                ll_kong.setVisibility(View.GONE);
                if (pagerId == 0) {
                    otherVideoListAdapter.setNewData(bean);
                } else {
                    otherVideoListAdapter.addData(bean);
                }
            } else {
                // Example: a refresh returning no videos clears the grid and shows ll_kong. An
                // empty later page passes the same null or empty value to addData, and no message
                // is shown.
                if (pagerId == 0) {
                    otherVideoListAdapter.setNewData(null);
                    ViewUtils.showEmoy(otherVideoListAdapter, refreshLayout, ll_kong);
                } else {
                    otherVideoListAdapter.addData(bean);
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPraiseSuccess(PraiseBean.ContentBean bean) {

    }

    @Override
    public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean bean) {

    }

    @Override
    public void onFail(String msg) {
        try {
            // The retry repeats the current pagerId. Exceptions raised while building the error
            // view are caught and dropped.
            ViewUtils.setHttpErrorView(otherVideoListAdapter, msg, frameLayout, refreshlayouttop, refreshlayoutbuttom, view -> iPresenter.videolist(pagerId, pagerSize));
        } catch (Exception ex) {

        }
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onComplete() {
        // Both layouts are finished whenever set, whichever request completed. They are skipped
        // while still null.
        if (ObjectUtils.isNotEmpty(refreshlayouttop)) {
            refreshlayouttop.finishRefresh();
        }
        if (ObjectUtils.isNotEmpty(refreshlayoutbuttom)) {
            refreshlayoutbuttom.finishLoadMore();
        }
    }


    @Override
    public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean data) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoListBean.ContentBean.DataBean videoListBean = otherVideoListAdapter.getItem(position);
        // Nothing happens if the adapter returns no item for the tapped position.
        if (ObjectUtils.isNotEmpty(videoListBean)) {
            Intent intent = new Intent(getActivity(), SquareVideoActivity.class);
            intent.putExtra("other_uid", videoListBean.getUid());
            intent.putExtra("position", position);
            intent.putExtra("pageId", pagerId);
            // Every loaded video is sent along with position and pageId. The list is cast to
            // Serializable to fit putExtra.
            intent.putExtra("MineVideoBean", (Serializable) otherVideoListAdapter.getData());
            // There are three paths. With no floating window, the activity starts at once. With a
            // window and the tips flag false, a dialog is shown whose callback closes the window
            // and then starts the activity. With the flag true, the window is closed and the
            // activity starts without asking.
            if (FloatWindowManager.isWindowDismiss()) {
                startActivity(intent);
            } else {
                if (!UserManager.getFloatWindowCloseTips()) {
                    CloseFloatWindowTipDialog dialog = new CloseFloatWindowTipDialog(getActivity());
                    dialog.setSysMsgManger(() -> {
                        FloatWindowManager.getInstance().dismissWindow();
                        startActivity(intent);
                    });
                    dialog.show();
                } else {
                    FloatWindowManager.getInstance().dismissWindow();
                    startActivity(intent);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // bind is null only if onDestroy runs without onCreateView having bound views. Unbinding
        // nulls the four bound view fields.
        if (ObjectUtils.isNotEmpty(bind)) {
            bind.unbind();
        }
    }

    @Override
    public void getPresenter(VideoPlayPresenter.IVideoPlayPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }
}
