/*
 * Shows a vertically paged, full-screen list of videos handed over in the intent, opening at a
 * given index and starting the video that is snapped into view each time scrolling stops. initView
 * reads the extras, filters out entries with an empty cover URL, and wires a PagerSnapHelper, the
 * adapter and a scroll listener. Two paths ask the presenter for another page: the scroll
 * listener, when the last item becomes fully visible, and the refresh layout's load-more callback.
 * Both use the shared pageId counter. visibleItemId tracks the current item so the comment dialog
 * and its result callback act on the same entry.
 */
package com.altalix.live.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.dialog.TalkDetailsDialog;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImageIPresenter;
import com.altalix.live.presenter.activity.uploaduserimage.UpLoadUserImagePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.ListVideoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for the upload-image presenter, the click target for the video adapter's
 * icons and the listener for the comment dialog.
 */
public class MineVideoActivity extends BaseActivity implements UpLoadUserImageIPresenter.IUpLoadUserImageView<UpLoadUserImageIPresenter.IUpLoadUserImagePresenter>, ListVideoAdapter.VideoAdapterClickImp, TalkDetailsDialog.OnTalkOnClick {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.lin_finsh)
    LinearLayout lin_finsh;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Unfiltered list from the intent. Each call to getList builds a filtered copy from it, and
     * videoList itself is never changed.
     */
    private List<VideoListBean.ContentBean.DataBean> videoList;
    private ListVideoAdapter videoAdapter;
    private PagerSnapHelper snapHelper;
    /**
     * Start index from the intent, or -1 when the extra is absent, which stops setup in initView.
     */
    private int position;
    private UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter;
    /**
     * Page counter that is incremented before each request, so the default of -1 makes the first
     * request ask for page 0.
     */
    private int pageId = -1;

    /**
     * Scrolls so item n sits at the top with zero offset, then sets stackFromEnd on the manager.
     * For example, n = 3 brings the fourth item to the top edge.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_video;
    }

    @Override
    protected int getTopTitle() {
        return R.id.lin_finsh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The screen is locked to portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // iPresenter is assigned only in getPresenter, so both page-request paths rely on that
        // callback having run before they fire.
        new UpLoadUserImagePresenterImp(this);
        initView();
        lin_finsh.setOnClickListener(view -> finish());
    }

    private void initView() {
        //获取上一个页面传入的数据
        position = getIntent().getIntExtra("position", -1);
        pageId = getIntent().getIntExtra("pageId", -1);
        videoList = (List<VideoListBean.ContentBean.DataBean>) getIntent().getSerializableExtra("MineVideoBean");
        // With no start index or an empty list, the method returns before the adapter, snap helper
        // and listeners exist, leaving an empty screen.
        if (position == -1 || videoList.size() <= 0) {
            return;
        }
        // The snap helper makes each fling settle on exactly one item, so one video fills the view
        // at a time.
        snapHelper = new PagerSnapHelper();
        // Seeds the current item with the start index, so the comment dialog targets the opened
        // video even before any scroll.
        visibleItemId = position;
        snapHelper.attachToRecyclerView(rv_video);
        videoAdapter = new ListVideoAdapter(getList(videoList));
        videoAdapter.setVideoAdapterClickImp(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_video.setLayoutManager(linearLayoutManager);
        rv_video.setAdapter(videoAdapter);
        MoveToPosition(linearLayoutManager, position);
        addListener();
        initLoading();
    }

    /**
     * 去除封面地址为空的视频
     */
    private List<VideoListBean.ContentBean.DataBean> getList(List<VideoListBean.ContentBean.DataBean> list) {
        List<VideoListBean.ContentBean.DataBean> beanList = new ArrayList<>();
        for (VideoListBean.ContentBean.DataBean bean : list) {
            if (!bean.getPic_url().equals("")) {
                beanList.add(bean);
            }
        }
        return beanList;
    }

    private void initLoading() {
        // Only load-more is active on this screen.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageId++;
            //接口
            iPresenter.medialist(pageId, UserManager.getUserId());
            // The loading footer is closed straight away rather than when the response arrives.
            refreshlayout.finishLoadMore();
        });

    }

    /**
     * Index, in filtered order, of the last completely visible item. It is read by talkImageClick
     * and onSendSucesse.
     */
    private int visibleItemId;

    private void addListener() {
        rv_video.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Item count at the time the last page request fired. Comparing against it means a
            // given count triggers only one request.
            private int lastItemCount = 0;
            private int itemCount;
            private int lastPosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // lastPosition is -1 when no item is fully visible; the previous item is kept then.
                    if (lastPosition != RecyclerView.NO_POSITION) {
                        visibleItemId = lastPosition;
                    }

                    // For example, with 10 items, fully showing index 9 while lastItemCount is 0
                    // sends a request and stores 10. Further scrolls at index 9 send nothing until
                    // the item count changes.
                    if (lastItemCount != itemCount && lastPosition == itemCount - 1) {
                        pageId++;
                        lastItemCount = itemCount;
                        //接口
                        iPresenter.medialist(pageId, UserManager.getUserId());
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling is idle: all players are released first, so at most the
                // snapped item's player is started, and only if its holder is a VideoViewHolder.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(linearLayoutManager);
                    JzvdStd.releaseAllVideos();
                    RecyclerView.ViewHolder rvd = recyclerView.getChildViewHolder(snapView);
                    if (rvd instanceof ListVideoAdapter.VideoViewHolder) {
                        ((ListVideoAdapter.VideoViewHolder) rvd).myVideoPlayView.startVideo();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exceptions from resuming playback are ignored.
        try {
            JzvdStd.goOnPlayOnResume();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            JzvdStd.goOnPlayOnPause();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Players are released before super.onDestroy runs, and any exception from the release
            // is ignored.
            JzvdStd.releaseAllVideos();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    public void showFailData(String errMsg) {
        ToastUtils.showShort(errMsg);
    }

    @Override
    public void onSubscribe() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showMediaListSucess(List<VideoListBean.ContentBean.DataBean> dataBean) {

    }

    @Override
    public void showUserImages(List<UserHomeImage.ContentBean.PhotosBean> contentBean) {
    }

    @Override
    public void removephotoSucess() {

    }

    @Override
    public void removeVideoSucess() {

    }

    @Override
    public void setaccVideoSucess() {

    }

    @Override
    public void setlockSucess() {

    }

    @Override
    public void removePhotoErro(String errorMsg) {

    }

    @Override
    public void getPresenter(UpLoadUserImageIPresenter.IUpLoadUserImagePresenter iPresenter) {
        // Stores the presenter that both page-request paths call.
        this.iPresenter = iPresenter;
    }

    @Override
    public void giftImageClick() {

    }

    @Override
    public void talkImageClick() {
        // A second tap within one second of the previous tap is ignored.
        if (block()) return;
        TalkDetailsDialog talkDetailsDialog = new TalkDetailsDialog(this, getList(videoList).get(visibleItemId), true);
        talkDetailsDialog.show();
        // The listener is attached after show(); a successful send comes back through
        // onSendSucesse.
        talkDetailsDialog.setOnTalkOnClick(this);
    }

    @Override
    public void heartImageClick() {

    }

    @Override
    public void shareImageClick(VideoListBean.ContentBean.DataBean dataBean) {

    }

    /**
     * Time of the previous block() call. It starts at 0, so the first call is never blocked.
     */
    private long lastTime = 0;

    @Override
    public void onSendSucesse(int count) {
        try {
            // The bean fetched from a fresh filtered copy is the same object the adapter holds, so
            // the new count shows after notifyDataSetChanged. Any exception, such as a stale
            // index, is swallowed.
            getList(videoList).get(visibleItemId).setComment_num(count);
            videoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when called less than 1000 ms after the previous call, and updates lastTime
     * even when blocking. For example, calls at 5000, 5500 and 6200 return false, true and true,
     * because each gap is measured from the call just before it.
     */
    public boolean block() {
        long time = System.currentTimeMillis();
        boolean isBlock = time - lastTime < 1000L;
        lastTime = time;
        return isBlock;
    }
}
