/*
 * Runs the anchor's broadcast screen: before going live it collects the cover image, title,
 * location and category; once live it handles mic-link and PK requests. A start press passes
 * network checks, then prepareLiveStart, then an optional cover upload, then liveStart(), which
 * asks the host LiveRoomActivity to open the room; the push URL then comes back through
 * liveStart(String) to the CapturePreviewController. The controller reports back through the
 * CapturePreviewUi methods and the presenter through the ILiveRoomInfoView methods. They share
 * mConnectState, the delayed tasks on mHandler and static state in UserManager. onAttach,
 * onActivityCreated and attachBottomBarToFragment must all run before the callbacks that use
 * mActivity, controller and liveBottomBar.
 */
package com.altalix.live.ui.activity.avlive.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.altalix.live.R;
import com.altalix.live.bean.LiveConnectMicNoticeBean;
import com.altalix.live.bean.LivePKInfoBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.dialog.ConnectMicListDialog;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.presenter.fragment.Live.capturepage.LiveCapturePresenter;
import com.altalix.live.presenter.fragment.Live.capturepage.LiveCapturePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStartPKAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopPKAttachment;
import com.altalix.live.ui.activity.avlive.base.BaseFragment;
import com.altalix.live.ui.activity.avlive.liveStreaming.CapturePreviewContract;
import com.altalix.live.ui.activity.avlive.liveStreaming.CapturePreviewController;
import com.altalix.live.ui.activity.avlive.widget.LivePkView;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.ui.activity.webview.AgreementWebViewActivity;
import com.altalix.live.ui.adapter.LiveRoomTypeAdapter;
import com.altalix.live.ui.view.beauty.control.BeautyControlView;
import com.altalix.live.utils.DialogMaker;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.PictureSelectorUtils;
import com.altalix.live.utils.QnUploadHelper;
import com.altalix.live.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is the view for both the presenter and the preview controller, and it is also the
 * one click listener that clickView registers on its own buttons.
 */
public class CaptureFragment extends BaseFragment implements LiveCapturePresenter.ILiveRoomInfoView, CapturePreviewContract.CapturePreviewUi, View.OnClickListener {

    private NERtcVideoView videoRender;
    private ImageView btnFlash;
    private ImageView btnCancel;
    private ImageView btnAudio;
    private ImageView btnCamSwitch;
    private Button btnStartLive;
    private ImageView iv_live_room_cover;
    private TextView tv_live_room_positioning;
    private TextView tv_btn_beautiful;
    private TextView tv_btn_switch;
    private TextView tv_btn_share;
    private TextView et_live_room_title;
    private ConstraintLayout cl_live_room_info_layout;
    private LinearLayout ll_hint_text_layout;
    private LinearLayout ll_other_menu_layout;
    private TextView tv_hint_text;
    /**
     * Set by casting the host in onAttach and cleared in onDetach, so several controller callbacks
     * check it for null before calling it.
     */
    LiveRoomActivity mActivity;
    CapturePreviewController controller;
    /**
     * Set only in attachBottomBarToFragment. setAudioBtnState, setBtnStartLiveState,
     * setConnectState, setPKViewShowStatus and geFaceUnityControlView use it without a null check,
     * so the bar must be attached before any of them runs.
     */
    LiveBottomBar liveBottomBar;

    @BindView(R.id.recycler_view_live_type)
    RecyclerView recyclerViewLiveType;
    @BindView(R.id.ll_live_type_layout)
    LinearLayout llLiveTypeLayout;
    /**
     * The adapter holds this same list. setLiveRoomType appends to it in place and then notifies
     * the adapter, so swapping in a new list would leave the adapter showing the old one.
     */
    private List<LiveRoomTypeBean.ClassesBean> mRoomTypeBeans;
    private LiveRoomTypeAdapter mLiveRoomTypeAdapter;
    /**
     * Index of the chosen category. The item click listener and setLiveRoomType update it, and
     * liveStart reads it to pick class_id.
     */
    private int mRoomTypeBeanPosition = 0;
    /**
     * Becomes true once the user accepts the mobile-data prompt, so later start presses skip that
     * prompt.
     */
    boolean canUse4GNetwork = false;
    /**
     * Time of the last camera switch that went through; switchCamera compares against it to ignore
     * presses within one second.
     */
    private long lastClickTime;
    /**
     * Cover image picked in onActivityResult. While it is null, prepareLiveStart skips the upload
     * and opens the room at once.
     */
    private File mPortraitFile = null;

    @BindView(R.id.fl_pk_view_layout)
    FrameLayout flPkViewLayout;
    /**
     * Built in bindView and handed to the activity when a PK callback exists; startPk and exitPK
     * drive it from the PK handlers.
     */
    private LivePkView mLivePkView;
    private LiveRoomActivity.ILivePkContractCallBack mILivePkContractCallBack;

    /**
     * Runs the 2000 ms mic-link checks; onDisconnect removes everything still pending on it.
     */
    Handler mHandler = new Handler();

    /**
     * With this constructor mILivePkContractCallBack stays null, so bindView never hands the PK
     * view to the activity.
     */
    public CaptureFragment() {
    }

    public CaptureFragment(LiveRoomActivity.ILivePkContractCallBack ILivePkContractCallBack) {
        this.mILivePkContractCallBack = ILivePkContractCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_capture, container, false);
    }

    /**
     * initView runs before the controller is built, so the view fields the controller can fetch
     * through the CapturePreviewUi getters are already bound. The presenter created last is not
     * stored here; mPresenter is set only when the presenter calls getPresenter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        controller = getCaptureController();
        controller.handleIntent(getActivity().getIntent());
        new LiveCapturePresenterImp(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast expects a LiveRoomActivity host; any other host throws ClassCastException here.
        mActivity = (LiveRoomActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fragment start and stop are passed on as the controller's resume and pause, so the
        // preview follows the fragment's visibility.
        controller.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onPause();
    }

    private void initView() {
        bindView();
        clickView();

        // The title defaults to the user's nickname; liveStart later sends this text, trimmed, as
        // the room title.
        et_live_room_title.setText(UserManager.getUser().getNickname());
    }

    /**
     * findView comes from BaseFragment. The ButterKnife fields recyclerViewLiveType and
     * flPkViewLayout are used here as well, so they must already be bound when this runs.
     */
    private void bindView() {
        btnFlash = findView(R.id.live_flash);
        btnCancel = findView(R.id.live_cancel);
        btnAudio = findView(R.id.live_audio_btn);
        btnCamSwitch = findView(R.id.live_camera_btn);
        btnStartLive = findView(R.id.btn_star_live);
        videoRender = findView(R.id.video_render);
        videoRenderLocal = findView(R.id.video_render_local);
        videoRenderRemote = findView(R.id.video_render_remote);

        iv_live_room_cover = findView(R.id.iv_live_room_cover);
        et_live_room_title = findView(R.id.et_live_room_title);
        tv_live_room_positioning = findView(R.id.tv_live_room_positioning);
        tv_btn_beautiful = findView(R.id.tv_btn_beautiful);
        tv_btn_switch = findView(R.id.tv_btn_switch);
        tv_btn_share = findView(R.id.tv_btn_share);
        cl_live_room_info_layout = findView(R.id.cl_live_room_info_layout);
        ll_hint_text_layout = findView(R.id.ll_hint_text_layout);
        ll_other_menu_layout = findView(R.id.ll_other_menu_layout);
        tv_hint_text = findView(R.id.tv_hint_text);

        GlideUtil.loadRoundImage(iv_live_room_cover.getContext(), R.mipmap.ic_launcher_foreground, iv_live_room_cover, 10);
        // An empty cached city gives a fixed placeholder; liveStart later sends this text as the
        // location argument of openRoom.
        tv_live_room_positioning.setText(TextUtils.isEmpty(UserManager.getCity()) ? "火星" : UserManager.getCity());

        mRoomTypeBeans = new ArrayList<LiveRoomTypeBean.ClassesBean>();
        mLiveRoomTypeAdapter = new LiveRoomTypeAdapter(mRoomTypeBeans);
        recyclerViewLiveType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewLiveType.setAdapter(mLiveRoomTypeAdapter);
        // Tapping the item that is already selected does nothing. Otherwise the adapter gets the
        // old and new positions: with 0 selected, tapping 2 calls refreshSelectItem(0, 2) and the
        // stored position becomes 2.
        mLiveRoomTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mRoomTypeBeanPosition != position) {
                mLiveRoomTypeAdapter.refreshSelectItem(mRoomTypeBeanPosition, position);
                mRoomTypeBeanPosition = position;
            }
        });

        mLivePkView = new LivePkView(false, getContext());
        flPkViewLayout.removeAllViews();
        flPkViewLayout.addView(mLivePkView);
        // When a PK ends and UserManager still holds a call account id, the bottom bar shows the
        // PK button again.
        mLivePkView.setPkFinishListener(() -> {
            if (ObjectUtils.isNotEmpty(UserManager.getCallAccountId())) {
                setPKViewShowStatus(true);
            }
        });
        if (mILivePkContractCallBack != null) {
            mILivePkContractCallBack.getILivePkContract(mLivePkView);
        }
    }

    /**
     * The lambdas read controller, mPresenter and mActivity when a button is pressed, not when the
     * bar is attached. The connect button asks the presenter for the candidate list with argument
     * 0; the answer arrives in onConnectUserList.
     */
    public void attachBottomBarToFragment(LiveBottomBar bottomBar) {
        liveBottomBar = bottomBar;
        liveBottomBar.setMsgClickListener(v -> mActivity.showInputPanel());
        liveBottomBar.setCaptureClickListener(v -> controller.screenShot());
        liveBottomBar.setConnectClickListener(v -> mPresenter.getConnectUserList(0));
        liveBottomBar.setPKClickListener(v -> showCallApplyPkDialog());
        liveBottomBar.setSwitchCameraClickListener(v -> switchCamera());
        liveBottomBar.setAudioClickListener(v -> controller.switchAudio());
    }

    private void clickView() {
        btnFlash.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnAudio.setOnClickListener(this);
        btnStartLive.setOnClickListener(this);
        btnCamSwitch.setOnClickListener(this);
        tv_btn_switch.setOnClickListener(this);
        iv_live_room_cover.setOnClickListener(this);
        tv_btn_beautiful.setOnClickListener(this);
        tv_btn_share.setOnClickListener(this);
        ll_hint_text_layout.setOnClickListener(this);
        tv_hint_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_star_live:
                // Three cases: with no connection a toast is shown and the press ends; on mobile
                // data without earlier consent a confirm dialog asks first; on Wi-Fi, or after
                // consent, the start goes ahead at once.
                if (!(NetworkUtils.isConnected())) {///判断无网络
                    ToastUtils.showLong("无网络,请检查网络设置后重新直播");
                    return;
                } else if ((!canUse4GNetwork) && (!NetworkUtils.isWifiConnected())) {
                    showConfirmDialog(null, "正在使用手机流量,是否开始直播?",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Consent is stored both in the controller and in
                                    // canUse4GNetwork, so this prompt does not appear on later
                                    // presses.
                                    prepareLiveStart();
                                    controller.canUse4GNetwork(true);
                                    canUse4GNetwork = true;
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }
                    );
                } else {
                    prepareLiveStart();
                }
                break;
            case R.id.iv_live_room_cover:
                // Request code 2 must match the check in onActivityResult, or the picked cover is
                // ignored.
                PictureSelectorUtils.takeCover(getActivity(), 2, true);
                break;
            case R.id.live_audio_btn:
                controller.switchAudio();
                break;
            case R.id.tv_btn_switch:
            case R.id.live_camera_btn:
                switchCamera();
                break;
            case R.id.live_cancel:
                getActivity().onBackPressed();
                break;
            case R.id.live_flash:
                controller.switchFlash();
                break;
            case R.id.tv_btn_beautiful:
                liveBottomBar.showBeautyView(true);
                break;
        }
    }

    /**
     * Drops presses within 1000 ms of the last switch that went through. For example, after a
     * switch at t=5000, a press at 5800 is ignored and one at 6001 switches. lastClickTime starts
     * at 0, so the first press always switches.
     */
    private void switchCamera() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {
            controller.switchCam();
            lastClickTime = time;
        }
    }

    private void prepareLiveStart() {
        // The activity's onSubscribe runs before any upload starts. When a cover was picked, the
        // room is opened only from the upload helper's completion callback.
        mActivity.onSubscribe();
        //没有选择封面
        if (ObjectUtils.isEmpty(mPortraitFile)) {
            liveStart();
        } else {
            //上传封面
            QnUploadHelper.doUpLiveCover(mPortraitFile, 301, () -> liveStart());
        }
    }

    private void liveStart() {
        // Uses the id of the chosen category, or 1 when no categories have loaded. For example,
        // with categories of ids [4, 7] and position 1, class_id is 7.
        int class_id = ObjectUtils.isNotEmpty(mRoomTypeBeans) ? mRoomTypeBeans.get(mRoomTypeBeanPosition).getId() : 1;
        mActivity.openRoom(tv_live_room_positioning.getText().toString().trim(), class_id, et_live_room_title.getText().toString().trim());
    }

    /**
     * 开始直播
     *
     * @param pushUrl
     */
    public void liveStart(String pushUrl) {
        // A null or empty URL is ignored and nothing else happens. Otherwise the controller gets
        // the URL before its channel presenter is set up and streaming starts.
        if (ObjectUtils.isNotEmpty(pushUrl)) {
            //推流地址,服务器RTC_RoomToken
            controller.setPushURL(pushUrl);
            controller.initChannelTokenPresenter();
            controller.liveStart();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results from the cover picker (request code 2) are handled. Only the
        // first selected item is used: its compressed path if that is not empty, otherwise its
        // cropped path, otherwise its original path. The chosen path is both shown and kept in
        // mPortraitFile for upload.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ObjectUtils.isNotEmpty(selectList)) {
                if (!selectList.get(0).getCompressPath().equals("")) {
                    GlideUtil.loadRoundImage(iv_live_room_cover.getContext(), selectList.get(0).getCompressPath(), iv_live_room_cover, 10);
                    mPortraitFile = new File(selectList.get(0).getCompressPath());
                } else if (!selectList.get(0).getCutPath().equals("")) {
                    GlideUtil.loadRoundImage(iv_live_room_cover.getContext(), selectList.get(0).getCutPath(), iv_live_room_cover, 10);
                    mPortraitFile = new File(selectList.get(0).getCutPath());
                } else {
                    GlideUtil.loadRoundImage(iv_live_room_cover.getContext(), selectList.get(0).getPath(), iv_live_room_cover, 10);
                    mPortraitFile = new File(selectList.get(0).getPath());
                }
            }
        }
    }

    @Override
    public NERtcVideoView getDisplaySurfaceView() {
        // The main preview surface; the next two getters return the local and remote surfaces for
        // a mic link.
        return videoRender;
    }

    @Override
    public NERtcVideoView getConnectLocalDisplaySurfaceView() {
        return videoRenderLocal;
    }

    @Override
    public NERtcVideoView getConnectRemoteDisplaySurfaceView() {
        return videoRenderRemote;
    }

    @Override
    public void setStartBtnClickable(boolean clickable) {
        btnStartLive.setClickable(clickable);
    }

    @Override
    public void onStartLivingFinished() {
        // Hides the preparation widgets, puts back the start button label that onStartInit
        // replaced, and closes the progress dialog.
        showPrepareLayout(false);
        btnStartLive.setText("开始直播");
        if (mActivity != null) {
            mActivity.onStartLivingFinished();
        }
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void setAudioBtnState(boolean open) {
        // Keeps this page's mic button and the bottom bar's audio button showing the same state.
        if (open) {
            btnAudio.setImageResource(R.drawable.mic_open);
        } else {
            btnAudio.setImageResource(R.drawable.mic_close);
        }
        liveBottomBar.setAudioBtnState(open);
    }

    @Override
    public void setVideoBtnState(boolean open) {

    }

    @Override
    public void setConnectVideoBtnState(boolean open) {
        // Swaps the icon on ivVtnOtherAudioView, the button that onViewClicked sends to
        // controller.setConnectAudioState.
        if (open) {
            ivVtnOtherAudioView.setImageResource(R.drawable.nemediacontroller_mute02);
        } else {
            ivVtnOtherAudioView.setImageResource(R.drawable.nemediacontroller_mute01);
        }
    }

    @Override
    public void checkInitVisible() {
        showPrepareLayout(true);
        LiveBottomBar liveBottomBar = this.liveBottomBar;
    }

    /**
     * show=true hides the preparation widgets and shows the bottom bar; show=false does the
     * opposite.
     */
    public void setBtnStartLiveState(boolean show) {
        showPrepareLayout(!show);
        liveBottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * All preparation widgets get the same visibility; the category row's test is written inverted
     * but gives the same result.
     */
    private void showPrepareLayout(boolean show) {
        cl_live_room_info_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_other_menu_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        btnStartLive.setVisibility(show ? View.VISIBLE : View.GONE);
        ll_hint_text_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        tv_hint_text.setVisibility(show ? View.VISIBLE : View.GONE);
        llLiveTypeLayout.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    private CapturePreviewController getCaptureController() {
        return new CapturePreviewController(getActivity(), this);
    }

    public boolean onBackPressed() {
        // While the controller reports a connection, it asks whether to end the link and returns
        // true so the caller treats back as handled; otherwise it returns false and back proceeds.
        if (controller.getConnectState()) {
            ASKFinishContentDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onDisconnect() {
        btnAudio.setVisibility(View.GONE);
        btnStartLive.setVisibility(View.VISIBLE);

        // Removing every pending task stops the delayed checks from setConnectState and
        // updateQueueConnectMicInfo from running after the disconnect. The controller is stopped
        // only while the activity is still attached.
        mHandler.removeCallbacksAndMessages(null);
        if (mActivity != null) {
            mActivity.onLiveDisconnect();
            controller.liveStop();
        }
        if (mConnectListDialog != null) {
            mConnectListDialog.dismissDialog();
        }
    }

    @Override
    public void normalFinish() {
        if (mActivity != null) {
            mActivity.normalFinishLive();
        }
    }

    @Override
    public void onStartInit() {
        btnStartLive.setText("准备中...");
    }

    @Override
    public void onCameraPermissionError() {
        // Confirming finishes the host activity; requireNonNull throws if the fragment has already
        // been detached by then.
        showConfirmDialog("无法打开相机", "可能被占用或没有相关的权限,请开启权限后重试", (dialog, which) -> Objects.requireNonNull(getActivity()).finish(), null);
    }

    @Override
    public void onAudioPermissionError() {
        showConfirmDialog("无法开启录音", "可能被占用或没有相关的权限,请开启权限后重试", (dialog, which) -> Objects.requireNonNull(getActivity()).finish(), null);
    }

    @Override
    public BeautyControlView geFaceUnityControlView() {
        return liveBottomBar.geFaceUnityControlView();
    }

    @Override
    public void onInitLiveError() {
        // Stops the controller and brings back the preparation layout, which makes the start
        // button visible again.
        btnAudio.setVisibility(View.GONE);
        btnCamSwitch.setVisibility(View.GONE);

        controller.liveStop();

        showPrepareLayout(true);

        if (mActivity != null) {
            mActivity.onLiveDisconnect();
        }
    }

    //连麦相关

    @BindView(R.id.iv_btn_other_audio_view)
    ImageView ivVtnOtherAudioView;
    private NERtcVideoView videoRenderLocal;
    private NERtcVideoView videoRenderRemote;
    /**
     * Read by the delayed tasks in setConnectState and updateQueueConnectMicInfo when they run,
     * not when they were posted, so they act on the latest link state.
     */
    private boolean mConnectState = false;
    /**
     * Null until onConnectUserList first runs, hence the null checks before each use.
     */
    private ConnectMicListDialog mConnectListDialog;

    /**
     * Copies the state to the presenter and shows the connect button only while not connected. On
     * disconnect it waits 2000 ms and checks again: if the link is still down, it announces the PK
     * end in the chat room, ends the PK view, polls the LIVE_START_CONNECT_MIC key from the room
     * queue and hides the peer-audio button. If a link came back meanwhile, for example at t=1500,
     * the check at t=2000 shows that button instead.
     */
    @Override
    public void setConnectState(boolean connectState) {
        this.mConnectState = connectState;
        mPresenter.setConnectState(connectState);
        liveBottomBar.setBtnConnectButtonShow(!connectState);
        if (!connectState) {
            mHandler.postDelayed(() -> {
                if (!mConnectState) {//断开连麦状态
                    NotificationChatRoomStopPK();
                    mLivePkView.exitPK();
                    NIMClient.getService(ChatRoomService.class).pollQueue(UserManager.getLiveRoomCacheBean().getRoomid(), "LIVE_START_CONNECT_MIC");
                    ViewUtils.setGone(ivVtnOtherAudioView);
                } else {
                    ViewUtils.setVisible(ivVtnOtherAudioView);
                }
            }, 2000);
        }
    }

    @Override
    public void setInvitationConnectState(boolean connectState, long uid) {
        // For a pending request, the list dialog is closed and a notice about the other user is
        // built. The notice uses the dialog's selected entry when its uid matches uid; otherwise
        // it parses the invited event's custom JSON. If that JSON is empty, the method returns
        // without a notice. false cancels the application held by the dialog.
        if (connectState) {//连麦/PK 待确认
            if (mConnectListDialog != null) {
                mConnectListDialog.dismissDialog();
            }

            LiveConnectMicNoticeBean liveConnectMicNoticeBean = new LiveConnectMicNoticeBean();
            if (mConnectListDialog != null && ObjectUtils.isNotEmpty(mConnectListDialog.getInfoBean()) && mConnectListDialog.getInfoBean().getUid() == uid) {
                liveConnectMicNoticeBean.setName(mConnectListDialog.getInfoBean().getName());
                liveConnectMicNoticeBean.setPicUrl(mConnectListDialog.getInfoBean().getPicUrl());
                liveConnectMicNoticeBean.setUid(mConnectListDialog.getInfoBean().getUid());
                liveConnectMicNoticeBean.setYx_accid(mConnectListDialog.getInfoBean().getYx_accid());
            } else {
                if (!ObjectUtils.isNotEmpty(UserManager.getInvitedEvent().getCustomInfo())) return;
                AvChatUserBean avChatUserBean = GsonUtils.fromJson(UserManager.getInvitedEvent().getCustomInfo(), AvChatUserBean.class);
                liveConnectMicNoticeBean.setName(avChatUserBean.getUserName());
                liveConnectMicNoticeBean.setPicUrl(avChatUserBean.getHeadImg());
                liveConnectMicNoticeBean.setUid(avChatUserBean.getUserId());
                liveConnectMicNoticeBean.setYx_accid(avChatUserBean.getAccid());
            }
            // The notice reaches the room queue only if the link is up 2000 ms from now.
            updateQueueConnectMicInfo(liveConnectMicNoticeBean);
        } else {//待确认取消
            if (mConnectListDialog != null) {
                mConnectListDialog.cancelApply();
            }
        }
    }

    @Override
    public void setPKViewShowStatus(boolean isShowPKButton) {
        liveBottomBar.setPKButtomVisible(isShowPKButton);
    }

    @Override
    public void receivedPkInviteMsg(RtcControlBean chatRoomCustomBean) {
        receivedPkInviteDialog();
    }

    @Override
    public void receivedPkAcceptMsg(RtcControlBean chatRoomCustomBean) {
        // The stored control bean provides the to_uid that onStartLivePk reads later. The
        // presenter is asked to start the PK with 300, the same value this class passes as oddtime
        // and to startPk.
        UserManager.setRtcControlBean(chatRoomCustomBean);
        setPKViewShowStatus(false);
        mPresenter.startLivePK(chatRoomCustomBean.getUid(), 300);
    }

    @Override
    public void receivedPkNonce(RtcControlBean chatRoomCustomBean) {
        // Builds the PK record from an incoming nonce: this user as from_uid, the sender as
        // to_uid, both incomes zero. It announces the record to the chat room and starts the local
        // PK view. NotificationChatRoomStartPK has already stored the nonce, so the setPkNonce
        // call below stores the same value again.
        LivePKInfoBean livePKInfoBean = new LivePKInfoBean();
        livePKInfoBean.setFrom_uid(UserManager.getUserId());
        livePKInfoBean.setTo_uid(chatRoomCustomBean.getUid());
        livePKInfoBean.setFrom_income(0);
        livePKInfoBean.setTo_income(0);
        livePKInfoBean.setPk_nonce(chatRoomCustomBean.getPk_nonce());
        livePKInfoBean.setOddtime(300);
        NotificationChatRoomStartPK(livePKInfoBean);

        UserManager.setPkNonce(livePKInfoBean.getPk_nonce());
        mLivePkView.startPk(300);
    }

    @Override
    public void receivedPkRefusedMsg() {
        ToastUtils.showLong("对方拒绝了PK");
    }


    public void destroyController() {
        // Any running stream is stopped before the controller releases its resources.
        controller.tryToStopLivingStreaming();
        controller.onDestroy();
    }

    public void setLiveRoomType(LiveRoomTypeBean liveRoomTypeBean) {
        // Categories are appended, not replacing earlier ones. After 300 ms the category whose id
        // equals class_id is selected and scrolled to, with 0 passed as the previous position. For
        // example, ids [3, 5, 9] with class_id 9 give position 2 and refreshSelectItem(0, 2). If
        // no id matches, the selection stays as it was.
        if (ObjectUtils.isNotEmpty(liveRoomTypeBean.getClasses())) {
            mRoomTypeBeans.addAll(liveRoomTypeBean.getClasses());
            mLiveRoomTypeAdapter.notifyDataSetChanged();
        }

        recyclerViewLiveType.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ObjectUtils.isEmpty(liveRoomTypeBean.getClasses())) return;
                for (int m = 0; m < liveRoomTypeBean.getClasses().size(); m++) {
                    if (liveRoomTypeBean.getClasses().get(m).getId() == liveRoomTypeBean.getClass_id()) {
                        mRoomTypeBeanPosition = m;
                        mLiveRoomTypeAdapter.refreshSelectItem(0, mRoomTypeBeanPosition);
                        recyclerViewLiveType.smoothScrollToPosition(m);
                        break;
                    }
                }
            }
        }, 300);

        // The server cover is only shown: mPortraitFile is not changed, so prepareLiveStart does
        // not upload it.
        if (ObjectUtils.isNotEmpty(liveRoomTypeBean.getUrl())) {
            //设置直播封面
            GlideUtil.loadRoundImage(iv_live_room_cover.getContext(), liveRoomTypeBean.getUrl(), iv_live_room_cover, 10);
        }
    }

    /**
     * Set only through getPresenter; attachBottomBarToFragment, setConnectState and
     * receivedPkAcceptMsg all call it.
     */
    private LiveCapturePresenterImp mPresenter;

    @Override
    public void getPresenter(LiveCapturePresenterImp liveCapturePresenterImp) {
        this.mPresenter = liveCapturePresenterImp;
    }

    @Override
    public void onSubscribe() {
        // The loading dialog shown here is closed by onError or onComplete.
        showLoadingDialog("加载中..");
    }

    @Override
    public void onSearchContent(List<LiveRoomListBean.InfosBean> infosBean) {

    }

    @Override
    public void onConnectUserList(List<LiveRoomListBean.InfosBean> infosBeans) {
        // Each call builds a new dialog and replaces the old reference. connect applies only when
        // both accid and the local user bean are non-empty, and sends the bean as JSON; cancel
        // hangs up through the controller.
        mConnectListDialog = new ConnectMicListDialog(getActivity(), infosBeans, new ConnectMicListDialog.ConnectApplyListener() {
            @Override
            public void connect(String accid) {
                //申请连麦
                AvChatUserBean avChatUserBean = UserManager.createChattersUser();
                if (ObjectUtils.isNotEmpty(accid) && ObjectUtils.isNotEmpty(avChatUserBean)) {
                    controller.callApplyConnect(accid, GsonUtils.toJson(avChatUserBean));
                }
            }

            @Override
            public void cancel() {
                //取消申请
                controller.hangupConnect();
            }
        });
        mConnectListDialog.show();
    }

    @Override
    public void onStartLivePk(String token) {
        //发起信令，先发自定义信令
        controller.sendPkNonce(token);
        LivePKInfoBean livePKInfoBean = new LivePKInfoBean();
        livePKInfoBean.setFrom_uid(UserManager.getUserId());
        livePKInfoBean.setTo_uid(UserManager.getRtcControlBean().getUid());
        livePKInfoBean.setFrom_income(0);
        livePKInfoBean.setTo_income(0);
        livePKInfoBean.setPk_nonce(token);
        livePKInfoBean.setOddtime(300);
        NotificationChatRoomStartPK(livePKInfoBean);

        mLivePkView.startPk(300);
    }

    @Override
    public void onError(String e) {
        // Shows the presenter's error text and closes any loading dialog opened by onSubscribe.
        ToastUtils.showLong(e);
        dismissLoadingDialog();
    }

    @Override
    public void onComplete() {
        dismissLoadingDialog();
    }

    /**
     * The invite is sent through the controller only after the user confirms; cancel just closes
     * the dialog.
     */
    private void showCallApplyPkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定向对方主播发起PK");
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            controller.sendPkInviteMsg();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Either answer sends a reply through the controller, so the inviter always gets an accept or
     * a refusal from this dialog.
     */
    private void receivedPkInviteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("对方主播发起PK,是否接受");
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            //接受邀请 发自定义信令
            controller.sendPkAcceptMsg();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
            //拒绝邀请 发自定义信令
            controller.sendPkRefusedMsg();
        });
        builder.show();
    }

    /**
     * Only the confirm button hangs up; cancel leaves the link running and onBackPressed has
     * already reported back as handled.
     */
    private void ASKFinishContentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定结束连麦？");
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            controller.hangupConnect();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }


    /**
     * Sends the PK start as a custom message in the cached chat room, without the resend flag, and
     * then stores the nonce in UserManager.
     */
    private void NotificationChatRoomStartPK(LivePKInfoBean livePKInfoBean) {
        LiveStartPKAttachment attachment = new LiveStartPKAttachment(livePKInfoBean);
        // 创建聊天室自定义消息
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(UserManager.getLiveRoomCacheBean().getRoomid(), attachment);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);

        UserManager.setPkNonce(livePKInfoBean.getPk_nonce());
    }

    /**
     * Sends the PK end as a custom message with no payload in the same cached room;
     * setConnectState calls it once a disconnect holds for 2000 ms.
     */
    private void NotificationChatRoomStopPK() {
        LiveStopPKAttachment attachment = new LiveStopPKAttachment();
        // 创建聊天室自定义消息
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(UserManager.getLiveRoomCacheBean().getRoomid(), attachment);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
    }

    /**
     * After 2000 ms, and only if still connected, it writes the notice as JSON under the
     * LIVE_START_CONNECT_MIC key in the room queue; setConnectState polls that same key after a
     * disconnect.
     */
    private void updateQueueConnectMicInfo(LiveConnectMicNoticeBean liveConnectMicNoticeBean) {
        mHandler.postDelayed(() -> {
            if (mConnectState) {
                NIMClient.getService(ChatRoomService.class).updateQueueEx(UserManager.getLiveRoomCacheBean().getRoomid(),
                        "LIVE_START_CONNECT_MIC", GsonUtils.toJson(liveConnectMicNoticeBean), true);
            }
        }, 2000);
    }

    /**
     * Time of the last peer-audio toggle that went through; block reads and updates it.
     */
    private long lastSendMsgTime = 0;

    /**
     * The peer-audio toggle is limited to one per 2000 ms by block; the agreement link opens the
     * web view with type 3.
     */
    @OnClick({R.id.iv_btn_other_audio_view, R.id.tv_btn_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_other_audio_view:
                if (block()) {
                    ToastUtils.showLong("请不要快速切换");
                    return;
                }
                controller.setConnectAudioState();
                break;
            case R.id.tv_btn_agreement:
                startActivity(new Intent(getActivity(), AgreementWebViewActivity.class).putExtra("type", 3));
                break;
            default:
        }
    }

    /**
     * Returns true when called within 2000 ms of the last allowed call. Only allowed calls update
     * the time, so repeated taps do not extend the wait. For example, allowed at 10000, a tap at
     * 11500 is blocked and one at 12001 is allowed.
     */
    public boolean block() {
        if (System.currentTimeMillis() - lastSendMsgTime > 2000) {
            lastSendMsgTime = System.currentTimeMillis();
        } else {
            return true;
        }
        return false;
    }
}
