/*
 * Shows a vertical, page-snapping feed of one user's videos, passed in through the launching
 * Intent and starting at a given index, and puts locked videos behind a payment dialog. When a
 * scroll settles, the listener stores the settled row in visibleItemId, releases all players, and
 * either marks that item playable or opens the lock dialog. Follow, praise, gift, avatar and
 * comment actions then act on that index. Network work (follow, praise, share) goes through the
 * presenter, whose callbacks show a loading dialog or toasts, or refresh views. Gifts open a
 * dialog, and on first use an animation view is swapped in for a placeholder frame.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.PraiseBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.dialog.PayMoneyDialog;
import com.altalix.live.dialog.TalkDetailsDialog;
import com.altalix.live.presenter.activity.videoplay.VideoPlayPresenter;
import com.altalix.live.presenter.activity.videoplay.VideoPlayPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.SendGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.adapter.UserDetailsVideoLockAdapter;
import com.altalix.live.ui.view.RoomGiftPlayView;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.um.UmengShareManger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Objects;

public class UserDetailsVideoLockActivity extends BaseActivity implements VideoPlayPresenter.IVideoPlayView<VideoPlayPresenter.IVideoPlayPresenter>, TalkDetailsDialog.OnTalkOnClick, BaseQuickAdapter.OnItemChildClickListener, UserDetailsVideoLockAdapter.VideoAdapterClickImp {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    private PagerSnapHelper snapHelper;
    private UserDetailsVideoLockAdapter videoAdapter;
    private LinearLayoutManager linearLayoutManager;
    private VideoPlayPresenter.IVideoPlayPresenter iPresenter;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.lin)
    FrameLayout lin;
    private List<VideoListBean.ContentBean.DataBean> videoList;
    private int visibleItemId = -1;//最后一条可见的视频索引
    private int other_uid;
    private String yx_accid;
    private Dialog loadingDialog;
    @BindView(R.id.lin_finsh)
    LinearLayout lin_finsh;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Portrait is locked on every release except API 26 (Android 8.0), the only version
        // skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The created presenter is not stored here; iPresenter is assigned only when getPresenter
        // is called back, and presenter calls before that would hit null.
        new VideoPlayPresenterImp(this);
        initView();
    }

    private void initView() {
         position = getIntent().getIntExtra("position",-1);
        videoList = (List<VideoListBean.ContentBean.DataBean>) getIntent().getSerializableExtra("MineVideoBean");
         other_uid = getIntent().getIntExtra("other_uid", -1);
         yx_accid = getIntent().getStringExtra("yx_accid");
        // The feed is set up only if all three extras are usable; otherwise the adapter and scroll
        // listener stay unset and only the finish button works.
        if (position!=-1&&videoList.size()>0&&other_uid!=-1){
            snapHelper = new PagerSnapHelper();
            // Seeds the current index with the start position, so follow, praise, gift and comment
            // actions work before any scroll happens.
            visibleItemId=position;
            snapHelper.attachToRecyclerView(rv_video);
            videoAdapter = new UserDetailsVideoLockAdapter(this, videoList);
            linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rv_video.setLayoutManager(linearLayoutManager);
            rv_video.setAdapter(videoAdapter);
            // Puts the chosen video at the top with zero offset instead of starting from the first
            // item.
            linearLayoutManager.scrollToPositionWithOffset(position,0);
            linearLayoutManager.setStackFromEnd(true);
            addListener();
            videoAdapter.setOnItemChildClickListener(this);
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        lin_finsh.setOnClickListener(view -> {
            finish();
        });
    }

    private void addListener() {
        videoAdapter.setOnVideoAdapterClick(this);
        rv_video.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once the snap has
                        // stopped, not on every scroll frame.
                        if (newState == 0) {
                            //获取最后一个完全显示的video item位置
                            visibleItemId = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                            // Stops whatever was playing before the settled item's play flag is
                            // decided, so the previous video does not keep running under the new
                            // page.
                            JzvdStd.releaseAllVideos();
                            // If no item is fully visible the position is -1 and get throws; the
                            // surrounding catch swallows it and nothing changes.
                            VideoListBean.ContentBean.DataBean dataBean = videoAdapter.getData().get(visibleItemId);
                            // Only videos that are locked and not yet unlocked are blocked:
                            // is_lock=1, has_unlock=0 opens the pay dialog, while is_lock=0 or
                            // has_unlock=1 plays.
                            if (dataBean.getIs_lock() == 1 &&  dataBean.getHas_unlock() == 0) {
                                //去购买锁
                                dataBean.setPlay(false);
                                showPlayLock(dataBean, other_uid, yx_accid, visibleItemId);
                            } else {
                                //可以播放
                                dataBean.setPlay(true);
                            }
                            // Rebinds just this row so the adapter picks up the new play flag.
                            videoAdapter.notifyItemChanged(visibleItemId);
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    protected int getTopTitle() {
        return R.id.lin_finsh;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_tab_video_fragment;
    }

    @Override
    public void headFollowClick() {
        // Sends the opposite of the current follow flag: "1" becomes "0", anything else becomes
        // "1".
        if (visibleItemId != -1) {
            iPresenter.setrelation(videoList.get(visibleItemId).getUid(), videoList.get(visibleItemId).getIs_follow().equals("1") ? "0" : "1");
        }
    }

    @Override
    public void heartImageClick() {
        // Praise type is 1 when is_praise is "0", otherwise 2.
        iPresenter.praise(videoList.get(visibleItemId).getVid(), videoList.get(visibleItemId).getIs_praise().equals("0") ? 1 : 2, videoList.get(visibleItemId).getUid());
    }

    /**
     * lastTime is shared by the gift and comment buttons, so a click on one blocks the other for a
     * second.
     */
    private long lastTime = 0;
    private int position;

    /**
     * Returns true when called less than 1000 ms after the previous call, and records the current
     * time even on a blocked call. Example: calls at 0, 600 and 1700 ms return false, true, false,
     * since 1700 is 1100 ms after 600.
     */
    public boolean block() {
        boolean block = false;
        if ((System.currentTimeMillis() - lastTime) < 1000) {
            block = true;
        }
        lastTime = System.currentTimeMillis();
        return block;
    }

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }


    @Override
    public void onFail(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubscribe() {
        // The dialog is created once and reused for every later request.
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
    public void onMediaListSuccess(List<VideoListBean.ContentBean.DataBean> dataBeans) {
        try {
            // A non-empty result is appended to the end of the list and the whole adapter is
            // refreshed; an empty or null list only shows a toast.
            if (ObjectUtils.isNotEmpty(dataBeans)) {
                videoList.addAll(dataBeans);
                videoAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort("没有更多了");
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onPraiseSuccess(PraiseBean.ContentBean data) {

    }

    @Override
    public void onSetRelationSuccess(SetRelationBean.ContentBean.DataBean dataBean) {

    }

    @Override
    public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean dataBean) {
        // A null result is ignored; otherwise the share panel opens with the returned info.
        if (dataBean != null) {
            UmengShareManger.shareDisplayList(this, dataBean);
        }
    }

    @Override
    public void getPresenter(VideoPlayPresenter.IVideoPlayPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }


    @Override
    public void onSendSucesse(int comment_num) {
        try {
            // Updates the model first so a later rebind shows the new count, then writes the text
            // straight into the visible row without rebinding it; if the row is not laid out, no
            // TextView comes back and only the model changes.
            videoList.get(visibleItemId).setComment_num(comment_num);
            //布局刷新
            View viewByPosition = videoAdapter.getViewByPosition(rv_video, visibleItemId, R.id.tv_talk_num);
            if (viewByPosition instanceof TextView) {
                ((TextView) viewByPosition).setText(String.valueOf(comment_num));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onVideoListSuccess(List<VideoListBean.ContentBean.DataBean> dataBeanList) {

    }

    private SendGiftDialog mGiftDialog;

    /**
     * Builds the dialog once, addressed to the yx_accid of the video that is current at that first
     * call; the callback is replaced on every call.
     */
    protected SendGiftDialog getGiftDialog() {
        if (mGiftDialog == null)
            mGiftDialog = SendGiftDialog.newInstance(videoList.get(visibleItemId).getYx_accid());
        mGiftDialog.setCallback(new SendGiftDialog.SendGiftViewCallback() {
            @Override
            public void onClickSend(IMMessage msg) {
                // Makes sure the animation view exists before handing it the gift attachment,
                // since mRoomGiftPlayView is null until first use.
                addRoomGiftPlayView();
                mRoomGiftPlayView.onMsgGift((CustomGiftMsg) msg.getAttachment());
            }

            @Override
            public void onClickSendSuccess(IMMessage msg) {
                // Forwards the sent gift message only when a target uid came in with the Intent.
                if (other_uid!=-1){
                    IMHelper.sendMessage(msg, other_uid);
                }
            }

            @Override
            public void onClickSendErro() {
            }
        });
        return mGiftDialog;
    }

    private RoomGiftPlayView mRoomGiftPlayView;

    protected void addRoomGiftPlayView() {
        // Runs once: the placeholder frame is shown, the root layout is set to wrap its content,
        // and the placeholder is replaced by the animation view, which then stays for the life of
        // the activity.
        if (mRoomGiftPlayView == null) {
            lin.setVisibility(View.VISIBLE);
            /*礼物动画*/
            mRoomGiftPlayView = new RoomGiftPlayView(this);
            ViewUtils.setHeight(root_layout, ViewGroup.LayoutParams.WRAP_CONTENT);
            ViewUtils.replaceView(lin, mRoomGiftPlayView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resumes the video the player library paused in onPause; any exception is swallowed.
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
            // Players are released before super.onDestroy, so no video keeps running once the
            // activity is torn down.
            JzvdStd.releaseAllVideos();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    private PayMoneyDialog payMoneyDialog;

    private void showPlayLock(VideoListBean.ContentBean.DataBean dataBeans, int other_uid, String yx_accid, int visibleItemId) {
        // VIP users ("1") get the VIP variant of the dialog whatever has_unlock is; others see it
        // only while has_unlock is not 1. The field visibleItemId, not the same-named parameter,
        // is passed on.
        if (dataBeans.getIs_lock() == 1 ) {
            if (UserManager.isVip().equals("1")) {
                showLockDialog(true, dataBeans, other_uid, yx_accid, this.visibleItemId);
            } else {
                if (dataBeans.getHas_unlock() != 1) {
                    showLockDialog(false, dataBeans, other_uid, yx_accid, this.visibleItemId);
                }

            }

        }
    }


    private void showLockDialog(boolean isVip, VideoListBean.ContentBean.DataBean dataBeans, int other_uid, String yx_accid, int visibleItemId) {
            /*弹出权限窗口*/
        if (payMoneyDialog == null) {
            // The dialog is built only on the first call, so its VIP flag, ids and fee come from
            // the first locked video shown; later calls reuse it.
            payMoneyDialog = new PayMoneyDialog(2, isVip, this, other_uid, yx_accid, getPhotosBean(dataBeans));
        }
        payMoneyDialog.show();
        // The listener is set on every call, so after payment it unlocks the video passed this
        // time: it marks it unlocked, sets its row playable and rebinds that row.
        payMoneyDialog.setLookPhotoListner(() -> {
            dataBeans.setIs_lock(1);
            dataBeans.setHas_unlock(1);
            videoAdapter.getData().get(visibleItemId).setPlay(true);
            videoAdapter.notifyItemChanged(visibleItemId);

        });

    }

    private UserHomeImage.ContentBean.PhotosBean getPhotosBean(VideoListBean.ContentBean.DataBean dataBeans) {
        // Copies fee, lock state and id into a photo bean, with the video id as photo_id, so
        // PayMoneyDialog, which takes a PhotosBean, can show this video's fee and lock state.
        UserHomeImage.ContentBean.PhotosBean photosBean = new UserHomeImage.ContentBean.PhotosBean();
        photosBean.setFee(dataBeans.getFee());
        photosBean.setHas_unlock(dataBeans.getHas_unlock());
        photosBean.setIs_lock(dataBeans.getIs_lock());
        photosBean.setPhoto_id(dataBeans.getVid());
        return photosBean;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Gift, avatar and comment actions use visibleItemId, the settled item, while share uses
        // the clicked position.
        switch (view.getId()) {
            case R.id.iv_gift: //礼物
                if (visibleItemId != -1) {
                    if (!block()) {
                        // The gift dialog opens only when there is a current item and no guarded
                        // click came in during the last second.
                        getGiftDialog().show(getSupportFragmentManager(), "gift");
                    }
                }
                break;
            case R.id.iv_headImage: //头像
                startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", videoList.get(visibleItemId).getUid()));

                break;
            case R.id.iv_share:
                // A null item shows a "video under review" toast instead of calling the presenter.
                if (videoAdapter.getItem(position) != null) {
                    iPresenter.shareInfo(Objects.requireNonNull(videoAdapter.getItem(position)).getVid());
                } else {
                    ToastUtils.showShort("该视频正在审核");
                }
                break;
            case R.id.iv_talk:
                if (!block()) {
                    // A new dialog is created on each accepted click, for the item at
                    // visibleItemId, and block() limits this to one per second.
                    TalkDetailsDialog talkDetailsDialog = new TalkDetailsDialog(this, videoList.get(visibleItemId));
                    talkDetailsDialog.show();
                    talkDetailsDialog.setOnTalkOnClick((TalkDetailsDialog.OnTalkOnClick) this);
                }

                break;

        }
    }
}
