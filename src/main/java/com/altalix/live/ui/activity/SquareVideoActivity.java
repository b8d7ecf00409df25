/*
 * Plays a vertical, one-item-per-screen list of videos received through the intent, and loads
 * further pages for the user other_uid through the video-play presenter. The presenter field is
 * filled only through the getPresenter callback. A scroll listener keeps visibleItemId at the last
 * completely visible item, and the avatar, follow, gift, like and comment actions read that index.
 * When scrolling stops, the listener releases every video and starts the snapped item. New pages
 * come either from scrolling to the end or from load-more; both are guarded by requestedItemCount,
 * and the results are appended to videoList.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.dialog.TalkDetailsDialog;
import com.altalix.live.presenter.activity.videoplay.VideoPlayPresenter;
import com.altalix.live.presenter.activity.videoplay.VideoPlayPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.SendGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.adapter.VideoListAdapter;
import com.altalix.live.ui.view.MyVideoPlayView;
import com.altalix.live.ui.view.RoomGiftPlayView;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.um.UmengShareManger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SquareVideoActivity extends BaseActivity implements VideoPlayPresenter.IVideoPlayView<VideoPlayPresenter.IVideoPlayPresenter>,
        VideoListAdapter.VideoAdapterClickImp, TalkDetailsDialog.OnTalkOnClick {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.lin)
    FrameLayout lin;
    @BindView(R.id.lin_finsh)
    LinearLayout lin_finsh;

    //初始化数据源
    private List<VideoListBean.ContentBean.DataBean> videoList;
    //初始化适配器
    private VideoListAdapter videoAdapter;
    //初始化自动对齐RecyclerView
    private PagerSnapHelper snapHelper;
    //初始化布局管理器
    private LinearLayoutManager linearLayoutManager;
    //初始化播放的播放器
    private MyVideoPlayView myVideoPlayView;


    //加载框
    private Dialog loadingDialog;
    //视频的点击事件的管理类
    private VideoPlayPresenter.IVideoPlayPresenter iPresenter;
    //礼物弹框
    private SendGiftDialog mGiftDialog;
    //礼物全屏播放的自定义view
    private RoomGiftPlayView mRoomGiftPlayView;

    //第几页
    private int pageId;
    //第几个元素
    private int position;
    //视频所属用户的uid
    private int other_uid;
    //已请求下一页时的item总数量
    private int requestedItemCount;
    //礼物弹框对应的收礼账号
    private String mGiftAccid;

    private VideoListBean.ContentBean.DataBean bean;
    //记录当前屏幕可见的Item
    private int visibleItemId;

    /**
     * Puts item n at the top with zero offset, then turns on stack-from-end in the layout manager.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Portrait is forced on every API level except O (26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        new VideoPlayPresenterImp(this);
        initView();

        lin_finsh.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        // position, pageId and other_uid default to -1 when the extras are absent, and the list
        // comes in as a serializable extra.
        position = getIntent().getIntExtra("position", -1);
        pageId = getIntent().getIntExtra("pageId", -1);
        videoList = (List<VideoListBean.ContentBean.DataBean>) getIntent().getSerializableExtra("MineVideoBean");
        other_uid = getIntent().getIntExtra("other_uid", -1);
        // With no position, no uid or an empty list, setup stops here: no adapter, snap helper or
        // listeners are installed.
        if (position == -1 || videoList.size() <= 0 || other_uid == -1) {
            return;
        }
        //初始化自动对齐RecyclerView
        snapHelper = new PagerSnapHelper();
        // Starting at the opened item lets the actions target it before any scroll happens.
        visibleItemId = position;

        //绑定RecyclerView
        snapHelper.attachToRecyclerView(rv_video);

        videoAdapter = new VideoListAdapter(videoList);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_video.setLayoutManager(linearLayoutManager);
        rv_video.setAdapter(videoAdapter);

        //recyclerView滚动到指定的position
        SquareVideoActivity.MoveToPosition(linearLayoutManager, position);

        addListener();
        //初始化加载
        initLoading();
    }

    private void addListener() {
        //设置适配器点击事件监听
        videoAdapter.VideoAdapterClick(this);
        //开启滑动监听
        rv_video.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastPosition;

            //上次触发加载下一页时的item总数量
            private int lastItemCount;
            //记录item总数量
            private int itemCount;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    //获取总的item的数量
                    itemCount = layoutManager.getItemCount();
                    //最后一条完全可见的位置
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    // findLastCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, and the action handlers test for that value.
                    visibleItemId = lastPosition;
                    // This path and the load-more callback request a given item count only once between them.
                    if (lastItemCount != itemCount && requestedItemCount != itemCount && lastPosition == itemCount - 1) {
                        // pageId advances before the request and is never rolled back, even when
                        // the page comes back empty.
                        pageId++;
                        lastItemCount = itemCount;
                        requestedItemCount = itemCount;
                        iPresenter.medialist(pageId, 20, other_uid);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //如果状态是停下来
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //得到当前对齐显示的item的View
                    View view = snapHelper.findSnapView(linearLayoutManager);
                    // Every player stops before the snapped one starts, so at most one video plays
                    // at a time.
                    JzvdStd.releaseAllVideos();

                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);

                    // Only video holders start playing, and the started view is kept so that
                    // onDestroy can check it.
                    if (viewHolder instanceof VideoListAdapter.VideoViewHolder) {
                        myVideoPlayView = ((VideoListAdapter.VideoViewHolder) viewHolder).myVideoPlayView;
                        myVideoPlayView.startVideo();
                    }

                }
            }
        });
    }

    /**
     * 上拉加载
     */
    private void initLoading() {
        //设置是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(false);
        //加载、刷新插件
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses the same guard as the scroll path. Example: once the scroll path has recorded
            // 20 items, a pull-up with 20 items does nothing until more arrive.
            if (videoList.size() != requestedItemCount) {
                requestedItemCount = videoList.size();
                pageId++;
                iPresenter.medialist(pageId, 20, other_uid);
            }
            // The load-more indicator closes at once, whether or not a request was sent.
            refreshLayout.finishLoadMore();
        });
    }

    /**
     * 头像点击事件
     */
    @Override
    public void headImageClick() {
        // -1 means that no item is known to be fully visible, so the tap is ignored.
        if (visibleItemId != -1) {
            startActivity(new Intent(this, UserDetailsActivity.class)
                    .putExtra("uid", videoList.get(visibleItemId).getUid())
            );
        }

    }

    /**
     * 关注
     */
    @Override
    public void headFollowClick() {
        if (visibleItemId != -1) {
            // Sends the opposite of the item's is_follow: "1" becomes "0", and any other value
            // becomes "1".
            iPresenter.setrelation(videoList.get(visibleItemId).getUid(), videoList.get(visibleItemId).getIs_follow().equals("1") ? "0" : "1");
        }
    }

    /**
     * 礼物
     */
    @Override
    public void giftImageClick() {
        // Any exception here, such as an out-of-range index or a null account id, ends in the same
        // data-error toast.
        try {
            if (visibleItemId != -1) {
                // The item's yx_accid is compared with the logged-in account, so gifts to oneself
                // are refused.
                if (!videoList.get(visibleItemId).getYx_accid().equals(UserManager.getAccount())) {
                    // block() debounces the tap, so the dialog opens only if the previous call was
                    // at least 1000 ms earlier.
                    if (!block())
                        getGiftDialog().show(getSupportFragmentManager(), "gift");
                } else {
                    ToastUtils.showShort("不能送礼物给自己");
                }
            } else {
                ToastUtils.showShort("用户数据异常");
            }
        } catch (Exception e) {
            ToastUtils.showShort("用户数据异常");
        }

    }

    /**
     * 喜欢或者取消喜欢
     */
    @Override
    public void heartImageClick() {
        // The action is also ignored at -1. is_praise "0" sends 1 and any other value sends 2,
        // together with the owner's uid.
        if (visibleItemId == -1) {
            return;
        }
        //点赞或取消点赞视频，同时传入视频所属用户的uid
        iPresenter.praise(videoList.get(visibleItemId).getVid(), videoList.get(visibleItemId).getIs_praise().equals("0") ? 1 : 2, videoList.get(visibleItemId).getUid());
    }

    /**
     * 评论和私聊
     */
    @Override
    public void talkImageClick() {
        // Gift and comment share one block() timer, so a comment tap within a second of a gift tap
        // is ignored.
        if (visibleItemId != -1 && !block()) {
            //评论弹框
            TalkDetailsDialog talkDetailsDialog = new TalkDetailsDialog(this, videoList.get(visibleItemId));
            talkDetailsDialog.show();
            talkDetailsDialog.setOnTalkOnClick(this);
        }
    }

    /**
     * 事件点击防抖代码
     */
    private long lastTime = 0;

    /**
     * Returns true for a call less than 1000 ms after the previous one. Every call resets
     * lastTime, so steady rapid taps stay blocked. The first call is never blocked, because
     * lastTime starts at 0.
     */
    public boolean block() {
        long l = System.currentTimeMillis() - lastTime;
        lastTime = System.currentTimeMillis();
        return l < 1000;
    }

    /**
     * 分享
     *
     * @param bean 得到当前View的bean
     */
    @Override
    public void shareImageClick(VideoListBean.ContentBean.DataBean bean) {
        // A null bean is treated as a video under review.
        if (bean != null) {
            iPresenter.shareInfo(bean.getVid());
        } else {
            ToastUtils.showShort("该视频正在审核");
        }
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubscribe() {
        // The loading dialog is created once and then reused for each request.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean bean) {
        if (bean != null) {
            UmengShareManger.shareDisplayList(this, bean);
        }
    }

    /**
     * 加载下一页视频数据
     */
    @Override
    public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> list) {
        try {
            if (ObjectUtils.isNotEmpty(list)) {
                // Appends to the same list that visibleItemId indexes into, so existing positions
                // stay valid.
                videoList.addAll(list);
                videoAdapter.notifyDataSetChanged();
            } else {
                // An empty page shows a toast, but pageId stays advanced.
                ToastUtils.showShort("没有更多了");
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void getPresenter(VideoPlayPresenter.IVideoPlayPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onPraiseSuccess(PraiseBean.ContentBean content) {
    }

    @Override
    public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> list) {

    }

    /**
     * 评论成功
     */
    @Override
    public void onSendSucesse(int comment_num) {
        try {
            // Updates the comment count of the visible item; any exception, for example with
            // visibleItemId at -1, is swallowed.
            videoList.get(visibleItemId).setComment_num(comment_num);
            videoAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tab_video_fragment;
    }

    //不启用键盘
    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }

    @Override
    protected int getTopTitle() {
        return R.id.lin_finsh;
    }

    /**
     * 点击礼物弹窗
     */
    protected SendGiftDialog getGiftDialog() {
        // The recipient is the item visible at this call; the dialog is reused while that account
        // stays the same.
        String accid = videoList.get(visibleItemId).getYx_accid();
        // Example: an item with the same accid as last time reuses the dialog, while a different
        // accid builds a new one.
        if (mGiftDialog == null || !accid.equals(mGiftAccid)) {
            mGiftDialog = SendGiftDialog.newInstance(accid);
            mGiftAccid = accid;
        }
        // The callback is set again on every call, including when the dialog is reused.
        mGiftDialog.setCallback(new SendGiftDialog.SendGiftViewCallback() {
            @Override
            public void onClickSend(IMMessage customMsg) {
                //自定义礼物消息 播放礼物动画
                addRoomGiftPlayView();
                // The gift animation plays as soon as the gift is sent, independent of the success
                // callback, which forwards the message through IMHelper.
                mRoomGiftPlayView.onMsgGift((CustomGiftMsg) customMsg.getAttachment());
            }

            @Override
            public void onClickSendSuccess(IMMessage customMsg) {
                IMHelper.sendMessage(customMsg, LiveInfo.getInstance().getUserId());
            }

            @Override
            public void onClickSendErro() {
            }
        });
        return mGiftDialog;
    }


    /**
     * 全屏礼物
     */
    protected void addRoomGiftPlayView() {
        // The gift view is built only once: lin is shown, root_layout switches to wrap-content
        // height, and lin is replaced by the new view.
        if (mRoomGiftPlayView == null) {
            lin.setVisibility(View.VISIBLE);
            mRoomGiftPlayView = new RoomGiftPlayView(this);
            ViewUtils.setHeight(root_layout, ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewUtils.replaceView(lin, mRoomGiftPlayView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Exceptions from the player's resume and pause calls are swallowed.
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
    public void finish() {
        try {
            // Releasing here stops playback as the activity finishes, before onDestroy.
            JzvdStd.releaseAllVideos();
        } catch (Exception e) {

        }
        super.finish();
    }

    @Override
    protected void onDestroy() {

        try {
            // onDestroy releases the players only if the last started view still reports that it
            // is playing.
            if (myVideoPlayView != null) {
                if(myVideoPlayView.isPlay()){
                    JzvdStd.releaseAllVideos();
                }
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

}
