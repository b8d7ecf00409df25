/*
 * Runs one live-streaming room screen for both the broadcasting host and a watching audience
 * member, with the role taken from the launch intent. The presenter handles HTTP work and calls
 * back into the view methods here. NimController handles the chat-room login, and
 * ChatRoomMessageFragment delivers custom attachments for likes, gifts, PK start and stop, and
 * queue changes, which update the bottom bar, the room-info fragment and the PK contract. The host
 * flow is: open a room, store a LiveRoomCacheBean in UserManager, start pushing and log in. Ending
 * a broadcast goes through fetching the live list, publishing recommendations and a stop message,
 * loading the summary and closing the live. A horizontal scroll view snaps between two pages that
 * show or hide the overlay widgets.
 */
package com.altalix.live.ui.activity.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.Entry;
import com.altalix.live.R;
import com.altalix.live.bean.CurrentLiveInfoBean;
import com.altalix.live.bean.IMUserInfoBean;
import com.altalix.live.bean.LiveConnectMicNoticeBean;
import com.altalix.live.bean.LiveOpenRoomBean;
import com.altalix.live.bean.LivePKInfoBean;
import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomCacheBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.dialog.EasyProgressDialog;
import com.altalix.live.presenter.activity.liveroom.ILiveRoomPresenter;
import com.altalix.live.presenter.activity.liveroom.ILiveRoomPresenterImp;
import com.altalix.live.presenter.fragment.tabhomeliveclassify.TabHomeLiveClassifyInterfacePresenter;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.activity.avchat.zdymsg.LikeAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStartPKAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopPKAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.RoomTipsAttachment;
import com.altalix.live.ui.activity.avlive.base.BaseLiveActivity;
import com.altalix.live.ui.activity.avlive.fragment.CaptureFragment;
import com.altalix.live.ui.activity.avlive.fragment.ChatRoomMessageFragment;
import com.altalix.live.ui.activity.avlive.fragment.LiveBottomBar;
import com.altalix.live.ui.activity.avlive.fragment.LiveRoomInfoFragment;
import com.altalix.live.ui.activity.avlive.liveStreaming.ILivePkContract;
import com.altalix.live.ui.activity.avlive.nim.NimController;
import com.altalix.live.ui.activity.avlive.util.ChatRoomCacheClass;
import com.altalix.live.ui.activity.liveplay.MyLiveHorizontalScrollView;
import com.altalix.live.ui.adapter.LiveRoomListAdapter;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.DialogMaker;
import com.altalix.live.utils.EdittextUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.ViewUtils;
import com.altalix.live.utils.floating.permission.FloatWindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveRoomActivity extends BaseLiveActivity implements ILiveRoomPresenter.ILiveRoomView {

    /**
     * Intent key for the role. handleIntent defaults it to true, so an intent without this extra
     * opens the room as an audience member.
     */
    public static final String IS_AUDIENCE = "is_audience"; // 是否是观众

    /**
     * Created in initView and used for chat-room login, logout and member moderation. onDestroy
     * and onCurrentLiveInfoBean both tear it down.
     */
    private NimController nimController;
    /**
     * Set true only in onStartLivingFinished and set false in onLiveDisconnect. It decides whether
     * back press ends the live and whether showBeautyView may toggle the scroll view.
     */
    private boolean isLiveStart; // 直播是否开始

    // fragment
    private ChatRoomMessageFragment chatRoomFragment;
    /**
     * Room-level containers shown together when living starts and hidden together on disconnect.
     */
    private FrameLayout chatLayout;
    private LiveBottomBar liveBottomBar; // 操作栏;
    private RelativeLayout rl_member_operate;
    private ImageView iv_avatar;
    private Button btn_kick, btn_mute_temporary, btn_mute_permanent;
    private TextView tv_nick_name;
    /**
     * Member picked from a chat message in onMemberOperate. The kick and mute dialogs act on this
     * member.
     */
    private ChatRoomMember current_operate_member;

    private LiveRoomInfoFragment liveRoomInfoFragment;
    private FrameLayout roomInfoLayout;
    /**
     * Host profile of the current room. A null value tells refreshRoomInfo that creator info has
     * not been loaded yet, and onRoomInfo resets it to null when switching rooms.
     */
    private IMUserInfoBean mIMUserInfoBean;


    //    ---------------------结束直播显示内容start----------------------//
    private View ll_live_finish; // 结束直播布局;
    /**
     * Finish-screen section shown to audience members. onCurrentLiveInfoBean hides it and shows
     * ll_master_layout for the host instead.
     */
    private LinearLayout ll_audience_layout; // 结束直播布局;
    private ImageView img_head, iv_background_view;
    private Button btn_finish_back;
    private TextView tv_finish_tip, tv_finish_operate;

    // 主播信息布局;
    private LinearLayout ll_master_layout; // 结束直播布局;
    private TextView tv_live_count_hint; // 直播次数;
    private TextView tv_data_01; // 收入;
    private TextView tv_data_02; // 观看人数;
    private TextView tv_data_03; // 直播时长;
    //    ---------------------结束直播显示内容end----------------------//

    private CaptureFragment captureFragment;
    /**
     * Starts as false and is overwritten in handleIntent before initView runs its role branches.
     */
    private boolean isAudience = false; // 观众
    /**
     * Mirrors the last showBeautyView call. The scroll view's touch callback reads it so that a
     * swipe does not trigger while the beauty panel is open.
     */
    private boolean showBeautyView = false; // 是否显示美颜框
    /**
     * Draft chat text passed to InputActivity and refreshed from its result with request code 100,
     * so reopening the input keeps unsent text.
     */
    private String cacheInputString = "";

    /**
     * 推荐或直播结束信息;
     */
    private RecyclerView recycler_recommend;
    /**
     * Adapter for the recommendation list, with no usage in the code here.
     */
    private LiveRoomListAdapter mLiveRoomListAdapter;
    /**
     * Assigned only in getPresenter. loadFragment and the finish flow call it, so getPresenter
     * must have run before initView reaches loadFragment.
     */
    private ILiveRoomPresenter mPresenter;
    private TextView tv_user_follow;

    /**
     * Starts the room in host mode by passing false for IS_AUDIENCE explicitly.
     */
    public static void startLive(Context context) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(IS_AUDIENCE, false);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra means audience, so only callers like startLive that pass false get the
        // host path.
        isAudience = intent.getBooleanExtra(IS_AUDIENCE, true);
        //  进入直播间 获取礼物列表
        if (!isAudience) {
            // Only the host requests the gift list on entry.
            HttpPostUtils.getGiftList(true);
        }
        // Closes any floating player window so it does not play over this room.
        FloatWindowManager.getInstance().dismissWindow();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the screen awake for the whole broadcast or viewing session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSwipeBackLayout().setEnableGesture(false);
        // The presenter is built with this view before loadFragment, which calls
        // mPresenter.getLiveClass for hosts.
        new ILiveRoomPresenterImp(this);
        nimController = new NimController(this, this);
        // Must run before initBottomBar, because the bottom bar is attached to captureFragment,
        // which loadFragment creates only for hosts.
        loadFragment(isAudience); // 初始化fragmengt界面;
        chatLayout = findView(R.id.layout_chat_room);
        roomInfoLayout = findView(R.id.layout_room_info);
        initBottomBar();
        initMemberOperate();
        initFinishLiveLayout(isAudience);

        // An audience member joins the room's chat at once and gets the living layout immediately.
        // A host does this only after onOpenRoomInfo starts the push.
        if (isAudience) {
            nimController.loginChatRoom();

            // 进入直播间显示播放界面;
            onStartLivingFinished();
        }

        // Pushes the right-hand menu below the status bar.
        llRightMenuLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        setHscollView();
    }

    /**
     * 加载 fragment
     */
    private void loadFragment(boolean isAudience) {
        // Hosts get a CaptureFragment in the main content area plus the room-info fragment, while
        // audiences get only the room-info fragment. Both are committed in one transaction.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!isAudience) {
            // 获取直播类型
            mPresenter.getLiveClass(1);

            // The fragment hands back its PK contract through this callback, and the lambda stores
            // it in mILivePkContract for the PK handlers.
            captureFragment = new CaptureFragment(mILivePkContractCallBack -> mILivePkContract = mILivePkContractCallBack);
            fragmentTransaction.replace(R.id.layout_main_content, captureFragment);
        }

        liveRoomInfoFragment = LiveRoomInfoFragment.getInstance(isAudience);
        fragmentTransaction.replace(R.id.layout_room_info, liveRoomInfoFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onEnterChatRoomSuc(final String roomId) {
        chatRoomFragment = (ChatRoomMessageFragment) getSupportFragmentManager().findFragmentById(R.id.chat_room_fragment);
        if (chatRoomFragment != null) {
            initChatRoomFragment();
            // When a bottom tip from onOpenRoomInfo is pending, it is inserted as a local custom
            // message so the host sees it first in the chat list.
            if (chatRoomFragment != null && mRoomTipsAttachment != null) {
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, mRoomTipsAttachment);
                chatRoomFragment.setMsgOneLive(chatRoomMessage);
            }
        } else {
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    onEnterChatRoomSuc(roomId);
                }
            }, 50);
        }
    }

    private void initChatRoomFragment() {
        // Binds the fragment to the room id held in UserManager's cache bean, which onOpenRoomInfo
        // or onRoomInfo must have stored beforehand.
        chatRoomFragment.init(UserManager.getLiveRoomCacheBean().getRoomid());
        chatRoomFragment.setExtraDelegate(new ChatRoomMessageFragment.ExtraDelegate() {

            @Override
            public void onReceivedCustomAttachment(ChatRoomMessage message) {
                //点赞
                if (message.getAttachment() instanceof LikeAttachment) {
                    liveBottomBar.addHeart();
                } else if (message.getAttachment() instanceof CustomGiftMsg) { //送礼物
                    liveBottomBar.updateGiftList((CustomGiftMsg) message.getAttachment());
                    liveBottomBar.showGiftAnimation(message);
                } else if (message.getAttachment() instanceof LiveStartPKAttachment) {//开启pk
                    LivePKInfoBean livePKInfoBean = ((LiveStartPKAttachment) message.getAttachment()).getLivePKInfoBean();
                    // Starts the PK countdown with the remaining time and the two scores. The
                    // received pk_nonce is saved so getRoomQueue accepts only PKINFO entries for
                    // this PK.
                    mILivePkContract.startPk(livePKInfoBean.getOddtime());
                    mILivePkContract.refreshPkScore(livePKInfoBean.getFrom_income(), livePKInfoBean.getTo_income());
                    UserManager.setPkNonce(livePKInfoBean.getPk_nonce());
                } else if (message.getAttachment() instanceof LiveStopPKAttachment) {//关闭pk
                    mILivePkContract.exitPK();
                } else if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {//房间变化回调
                    ChatRoomNotificationAttachment notificationAttachment = (ChatRoomNotificationAttachment) message.getAttachment();
                    switch (notificationAttachment.getType()) {
                        // Queue changes are not passed to the info fragment. The full queue is
                        // fetched again so PK scores and mic partners can be rebuilt from it.
                        case ChatRoomQueueChange:
                            getRoomQueue();
                            break;
                        default:
                            liveRoomInfoFragment.onReceivedNotification(notificationAttachment);
                            break;
                    }
                }
            }

            @Override
            public void onMessageClick(IMMessage message) {
                // Clicking your own message does nothing. Other senders are looked up in the
                // chat-room cache and opened in the member panel.
                if (message.getFromAccount().equals(UserManager.getAccount())) {// 是自己，不弹出
                    return;
                }
                ChatRoomMember member = ChatRoomCacheClass.byAccIdToChatRoomMember(message.getFromAccount());
                onMemberOperate(member);
            }
        });
    }

    // 初始化 结束直播布局
    private void initFinishLiveLayout(boolean isAudience) {
        ll_live_finish = findView(R.id.ll_live_finish);
        iv_background_view = findView(R.id.iv_background_view);
        tv_finish_tip = findView(R.id.tv_finish_tip);
        img_head = findView(R.id.img_head);
        btn_finish_back = findView(R.id.btn_finish_back);
        btn_finish_back.setOnClickListener(v -> finish());
        // An empty click listener makes the finish overlay consume touches, so views underneath
        // cannot be tapped while it is shown.
        ll_live_finish.setOnClickListener(v -> {
        });


        tv_finish_operate = findView(R.id.tv_operate_name);
        ll_audience_layout = findView(R.id.ll_audience_layout);

        // 主播结束直播信息
        ll_master_layout = findView(R.id.ll_master_layout);
        tv_live_count_hint = findView(R.id.tv_live_count_hint);

        tv_data_01 = findView(R.id.tv_data_01);
        tv_data_02 = findView(R.id.tv_data_02);
        tv_data_03 = findView(R.id.tv_data_03);

    }

    @Override
    public void refreshFinishLayout(UserHomeBean.ContentBean.UserBean bean) {
        if (tv_user_follow != null) {
            String text;
            if (bean.getRelation() == 1) {
                text = "取消关注";
            } else {
                text = "关注我";
            }
            tv_user_follow.setText(text);
            ViewUtils.setVisible(tv_user_follow);
        }

    }

    // 初始化成员操作界面
    private void initMemberOperate() {
        rl_member_operate = findView(R.id.rl_member_operate);
        iv_avatar = findView(R.id.iv_avatar);
        tv_nick_name = findView(R.id.tv_nick_name);
        btn_kick = findView(R.id.btn_kick);
        btn_mute_temporary = findView(R.id.btn_mute_temporary);
        btn_mute_permanent = findView(R.id.btn_mute_permanent);
        rl_member_operate.setVisibility(View.GONE);

        rl_member_operate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rl_member_operate.setVisibility(View.GONE);
                liveBottomBar.setVisibility(View.VISIBLE);
            }
        });

        btn_kick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveRoomActivity.this);
                builder.setTitle(null);
                // Kick confirmation. On OK the current member is kicked and the panel is closed.
                builder.setMessage("确认将此人踢出房间?");
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nimController.kickMember(current_operate_member);
                        dismissMemberOperateLayout();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        btn_mute_temporary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveRoomActivity.this);
                builder.setTitle(null);
                // The prompt offers to lift the mute if the member is already temporarily muted,
                // and otherwise offers a 24-hour mute.
                builder.setMessage("确认将此人在该直播间" + (current_operate_member.isTempMuted() ? "解禁?" : "禁言24小时?"));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 禁言 or 解禁判断
                        long duration = current_operate_member.isTempMuted() ? 0L : 86400L;
                        nimController.muteMemberTemp(current_operate_member, duration);
                        dismissMemberOperateLayout();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
        btn_mute_permanent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveRoomActivity.this);
                builder.setTitle(null);
                // The message switches between unmute and permanent mute based on isMuted.
                // muteMember receives only the member and no flag.
                builder.setMessage("确认将此人在该直播间" + (current_operate_member.isMuted() ? "解禁?" : "永久禁言?"));
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() { // 设置确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        nimController.muteMember(current_operate_member);
                        dismissMemberOperateLayout();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });
    }

    // 初始底部操作栏
    private void initBottomBar() {
        // Creates the bottom action bar in code for the current role.
        liveBottomBar = new LiveBottomBar(this, isAudience);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Inserts the bar at childCount - 2 so the last two children of the video container stay
        // drawn above it. For example, with 5 children it goes in at index 3.
        rlLiveVideoView.addView(liveBottomBar, rlLiveVideoView.getChildCount() - 2, layoutParams);
        if (!isAudience) {
            // Only hosts have a CaptureFragment, so only they link the bar to it.
            captureFragment.attachBottomBarToFragment(liveBottomBar);
        }
        // The bar stays invisible until onStartLivingFinished or a room switch shows it.
        liveBottomBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Ends the session for either role. A host asks for up to 3 live rooms of the same type, and
     * the result continues in successData or, on failure, in onLiveListError. mIsFinish tells that
     * error handler an ending is in progress.
     */
    public void normalFinishLive() {
        // 正常关闭直播间时候调用的方法
        try {
            if (!isAudience) {// 主播关闭直播间
                mPresenter.getLiveList(UserManager.getLiveRoomCacheBean().getRoomType(), 0, 3);
                mIsFinish = true;
            } else {//观众关闭直播间
                // An audience member reports leaving the room's host uid and closes at once.
                mPresenter.quitLive(UserManager.getLiveRoomCacheBean().getUid());
                finish();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the NIM controller is destroyed and the chat room left. The
        // camera controller is released only when a CaptureFragment exists, which means host mode.
        super.onDestroy();
        nimController.onDestroy();
        nimController.logoutChatRoom();
        if (captureFragment != null) {
            captureFragment.destroyController();
        }
        DialogMaker.dismissProgressDialog();
    }

    //获取房间创建者信息;
    @Override
    public void refreshRoomInfo(ChatRoomInfo roomInfo) {
        // 刷新房间人数;
        liveRoomInfoFragment.refreshRoomInfo(roomInfo);
        // 刷新房间主播的基本信息;
        if (mIMUserInfoBean == null) {
            //获取房间映射信息;
            getRoomQueue();
            // 刷新用户自身的基本信息;
            liveRoomInfoFragment.refreshUserInfo();
            // 获取房间创建者的信息;
            liveRoomInfoFragment.getRoomCreatorInfo(roomInfo, userInfoBean -> {
                mIMUserInfoBean = userInfoBean;
                tv_finish_operate.setText(mIMUserInfoBean.getNickname());
                // A portrait starting with "http" is treated as a full URL. Any other value is a
                // relative path and gets the base URL from UserManager prefixed.
                if (mIMUserInfoBean.getPortrait().startsWith("http")) {
                    GlideUtil.loadMsgRoundImage(LiveRoomActivity.this, mIMUserInfoBean.getPortrait(), img_head);
                    GlideUtil.loadTransImage(LiveRoomActivity.this, mIMUserInfoBean.getPortrait(), iv_background_view);
                } else {
                    GlideUtil.loadHeadImage(LiveRoomActivity.this, UserManager.getBaseUrl() + mIMUserInfoBean.getPortrait(), img_head);
                    GlideUtil.loadTransImage(LiveRoomActivity.this, UserManager.getBaseUrl() + mIMUserInfoBean.getPortrait(), iv_background_view);
                }
            });
        }

    }

    @Override
    public void refreshRoomMember(List<ChatRoomMember> members) {
        // A null member list is ignored, and any other list goes to the room-info fragment.
        if (members == null) {
            return;
        }
        liveRoomInfoFragment.updateMember(members);
    }

    @Override
    public void onChatRoomFinished(String tips) {
        DialogMaker.dismissProgressDialog();
        ChatRoomCacheClass.clearChatRoomInfo();
        ll_live_finish.setVisibility(View.VISIBLE);
        tv_finish_tip.setText(tips);
        ll_audience_layout.setVisibility(View.VISIBLE);

        liveBottomBar.setVisibility(View.GONE);
    }

    // 点击聊天消息发送者后的成员操作处理
    public void onMemberOperate(ChatRoomMember member) {
        // Null members and audience callers return early, so only the host ever sees the
        // moderation panel.
        if (member == null) {
            return;
        }

        if (isAudience) {
            return;
        }
        current_operate_member = member;
        // Nickname and portrait come from the member's extension map under the keys "nickname" and
        // "portrait".
        Map<String, Object> ext = member.getExtension();
        String name = (String) ext.get("nickname");
        String portrait = (String) ext.get("portrait");
        liveBottomBar.setVisibility(View.GONE);
        rl_member_operate.setVisibility(View.VISIBLE);
        GlideUtil.loadHeadImage(LiveRoomActivity.this, portrait, iv_avatar);
        tv_nick_name.setText(name);
        // 控制button的状态
        if (!member.isMuted() && !member.isTempMuted()) {
            btn_mute_temporary.setText("临时禁言");
            btn_mute_permanent.setText("永久禁言");
            ViewUtils.setVisible(btn_mute_temporary);
            ViewUtils.setVisible(btn_mute_permanent);
        } else {
            btn_mute_temporary.setText("解禁");
            btn_mute_permanent.setText("解禁");
            ViewUtils.setGone(btn_mute_temporary);
            ViewUtils.setGone(btn_mute_permanent);
            if (member.isTempMuted()) {
                ViewUtils.setVisible(btn_mute_temporary);
            } else if (member.isMuted()) {
                ViewUtils.setVisible(btn_mute_permanent);
            }
        }

        //观众不能禁言和踢出
        if (isAudience) {
            btn_mute_temporary.setEnabled(false);
            btn_mute_permanent.setEnabled(false);
            btn_kick.setEnabled(false);
        }
    }

    @Override
    public void dismissMemberOperateLayout() {
        rl_member_operate.setVisibility(View.GONE);
        liveBottomBar.setVisibility(View.VISIBLE);
    }

    // 开始直播 触发后 显示聊天界面 和 底部栏
    public void onStartLivingFinished() {
        if (ViewUtils.isGone(ll_live_finish)) {
            isLiveStart = true;
            hscrollView.setVisibility(View.VISIBLE);
            playerExit.setVisibility(View.VISIBLE);
            chatLayout.setVisibility(View.VISIBLE);
            liveBottomBar.setVisibility(View.VISIBLE);
            roomInfoLayout.setVisibility(View.VISIBLE);
            viewHscrollBg.setVisibility(View.VISIBLE);
            // After 200 ms the scroll view jumps to its right end, the page where the widgets are
            // visible. The null check covers a view released before the post runs.
            hscrollView.postDelayed(() -> {
                if (null != hscrollView)
                    hscrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }, 200);
        }
    }

    public void onLiveDisconnect() {
        // Hides the chat, bottom bar and room info. Setting isLiveStart to false sends back
        // presses to the plain exit path again.
        isLiveStart = false;
        chatLayout.setVisibility(View.GONE);
        liveBottomBar.setVisibility(View.GONE);
        roomInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBeautyView(boolean b) {
        showBeautyView = b;
        if (!isLiveStart) {
            hscrollView.setVisibility(b ? View.VISIBLE : View.GONE);
            captureFragment.setBtnStartLiveState(b);
        }
    }

    @Override
    public void setMsgOneLive(ChatRoomMessage message) {
        // Messages are dropped while the chat fragment has not been found yet.
        if (chatRoomFragment != null) {
            chatRoomFragment.setMsgOneLive(message);
        }
    }

    @Override
    public void showInputPanel() {
        startInputActivity();
    }

    private void startInputActivity() {
        // Opens the input screen preloaded with the cached draft. Sent text goes to the chat
        // fragment if it exists.
        InputActivity.startActivityForResult(this, cacheInputString, new InputActivity.InputActivityProxy() {
            @Override
            public void onSendMessage(String msg) {
                if (chatRoomFragment != null) {
                    chatRoomFragment.onTextMessageSendButtonPressed(msg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 100 carries the edited draft text and code 2
        // is forwarded to the capture fragment.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) { // 编辑文本
                cacheInputString = data.getStringExtra("EXTRA_TEXT");
            } else if (requestCode == 2) {
                if (captureFragment != null)
                    captureFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showTextToast(String msg) {
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        // Audience members always leave directly through normalFinishLive.
        if (isAudience) {
            normalFinishLive();
            return;
        }
        // A host who has not started living exits without confirmation.
        if (!isLiveStart) {
            super.onBackPressed(); // 直接退出
            return;
        } else {
            // During a live, the checks run in order: the capture fragment's own back handling,
            // then the finish overlay (plain exit), then the moderation panel (close it), and only
            // then the end-live confirmation.
            if (captureFragment != null) {
                if (captureFragment.onBackPressed()) { // 触发 shareView back
                    return;
                }
            }
            if (ViewUtils.isVisible(ll_live_finish)) { // 直播结束或未开始显示结束之后显示的界面
                super.onBackPressed();
                return;
            }

            if (ViewUtils.isVisible(rl_member_operate)) { // 成员操作
                dismissMemberOperateLayout();
                return;
            }

            showConfirmDialog(null, "确定结束直播?", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    normalFinishLive();
                }
            }, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            return;
        }
    }

    //    开启直播
    @Override
    public void onCheckOpenLive() {

    }


    /**
     * Set by normalFinishLive on the host path. onLiveListError uses it to tell a failed ending
     * from an ordinary list error.
     */
    private boolean mIsFinish = false;

    //    开启直播
    public void openRoom(String city, int class_id, String roomName) {
        // The room info comes back through onOpenRoomInfo along with the room type.
        mPresenter.openRoom(city, class_id, roomName);
    }


    /**
     * Set when the user cancels the progress dialog. It causes onOpenRoomInfo to drop the response
     * that arrives after cancelling.
     */
    private boolean mDialogCancel;

    @Override
    public void onSubscribe() {
        mDialogCancel = false;
        // Cancelling the dialog disposes the pending HTTP work and marks it cancelled. Touches
        // outside the dialog do not dismiss it.
        EasyProgressDialog progressDialog = DialogMaker.showProgressDialog(this, null, "", true, dialog -> {
            mDialogCancel = true;
            mPresenter.httpDispose();
            dialog.dismiss();
        });
        if (progressDialog != null) {
            progressDialog.setCanceledOnTouchOutside(false);

        }
    }


    @Override
    public void onError(String string) {
        // Both error and completion only close the progress dialog opened in onSubscribe.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();

    }

    @Override
    public void onOpenRoomInfo(LiveOpenRoomBean bean, int type) {
        // 获得房间信息之后处理
        if (mDialogCancel) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(bean) || TextUtils.isEmpty(bean.getPushUrl())) {
            return;
        }

        LiveRoomCacheBean liveRoomCacheBean = new LiveRoomCacheBean();
        liveRoomCacheBean.setAudience(false);
        liveRoomCacheBean.setCid(bean.getCid());
        liveRoomCacheBean.setRoomid(bean.getRoomid());
        liveRoomCacheBean.setNonce(bean.getNonce());
        liveRoomCacheBean.setUid(UserManager.getUser().getUid());
        liveRoomCacheBean.setRandom_num(bean.getRandom_num());
        liveRoomCacheBean.setPushUrl(bean.getPushUrl());

        liveRoomCacheBean.setHlsPullUrl(bean.getHlsPullUrl());
        liveRoomCacheBean.setRtmpPullUrl(bean.getRtmpPullUrl());
        liveRoomCacheBean.setHttpPullUrl(bean.getHttpPullUrl());

        liveRoomCacheBean.setRoomType(type);

        // Must be stored before liveStart and login, since the push URL is read back from
        // UserManager on the next lines.
        UserManager.setLiveRoomCacheBean(liveRoomCacheBean);//设置直播间内使用的roomid
        // Takes the "recommend_list" entry out of the room queue. successData writes that key
        // again when a broadcast ends.
        NIMClient.getService(ChatRoomService.class).pollQueue(bean.getRoomid(),"recommend_list");
        captureFragment.liveStart(UserManager.getLiveRoomCacheBean().getPushUrl());
        nimController.loginChatRoom();
        if (liveRoomInfoFragment != null) {
            liveRoomInfoFragment.setLiveTopHintText(bean.getTop_tip());
        }
        // Saved for onEnterChatRoomSuc, which turns it into the first local chat message once the
        // room is entered.
        mRoomTipsAttachment = new RoomTipsAttachment();
        mRoomTipsAttachment.setTips(bean.getBottom_tip());
    }

    /**
     * A value of 0 means the layout has not been sized yet. onWindowFocusChanged sets it once.
     */
    private int mScreenHeight = 0;
    private RoomTipsAttachment mRoomTipsAttachment;

    //直播结束 获取当前用户数据
    @Override
    public void onCurrentLiveInfoBean(CurrentLiveInfoBean bean) {
        String live_hint = "继续加油！\n" + "这是你的" + "第" + bean.getLive_count() + "次直播";
        // The count starts at index 11, after the 5-character cheer, the newline and the 5
        // characters before it. For a count of 12 the highlighted range is 11 to 13.
        tv_live_count_hint.setText(EdittextUtils.setTextColors(11, String.valueOf(bean.getLive_count()).length() + 11, live_hint, "#FFEC16"));
        tv_data_01.setText(bean.getIncome() + "钻");
        tv_data_02.setText(bean.getUser_count() + "人");
        // End minus begin time in seconds, converted to milliseconds for formatting. For example,
        // 3725 s becomes 3725000 ms. A zero or negative duration leaves the field unchanged.
        int duration = (bean.getEnd_time() - bean.getBegin_time());
        if (duration > 0) {
            tv_data_03.setText(DateUtil.formatDuring2hhmmss(duration * 1000, false));
        }
        ll_live_finish.setVisibility(View.VISIBLE);
        ViewUtils.setVisible(ll_master_layout);
        ViewUtils.setGone(ll_audience_layout);
        tv_finish_tip.setText("直播已结束");
        liveBottomBar.setVisibility(View.GONE);
        nimController.onDestroy();
        nimController.logoutChatRoom();
        if (captureFragment != null) {
            captureFragment.destroyController();
        }
        mPresenter.closeLive(UserManager.getLiveRoomCacheBean().getNonce());
    }

    /**
     * @param iLiveRoomPresenter 初始化进入;
     */
    @Override
    public void getPresenter(ILiveRoomPresenter iLiveRoomPresenter) {
        // The only place mPresenter is assigned.
        mPresenter = iLiveRoomPresenter;

    }

    /**
     * @param liveRoomTypeBean 直播间types;
     */
    @Override
    public void showData(LiveRoomTypeBean liveRoomTypeBean) {
        // Category data requested in loadFragment goes to the capture fragment, which exists only
        // for hosts.
        captureFragment.setLiveRoomType(liveRoomTypeBean);
    }

    /**
     * @param liveRoomListBean 刷新直播结束之后相关内容
     */
    @Override
    public void successData(LiveRoomListBean liveRoomListBean) {
        // Second step of a host ending. The list is filtered, published to the room queue, a stop
        // message is broadcast, and the live summary is requested.
        ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
        if (ObjectUtils.isNotEmpty(liveRoomListBean.getInfos())) {
            // 最多推荐两个其他主播的直播间
            List<LiveRoomListBean.InfosBean> mList = new ArrayList<>();
            // Skips the host's own room and stops after two rooms. From [own, A, B], for example,
            // it keeps A and B.
            for (LiveRoomListBean.InfosBean infosBean : liveRoomListBean.getInfos()) {
                if (infosBean.getUid() != UserManager.getUserId()) {
                    mList.add(infosBean);
                    if (mList.size() >= 2) {
                        break;
                    }
                }
            }
            // The recommendations are stored as JSON under "recommend_list" in the chat-room
            // queue.
            chatRoomService.updateQueueEx(UserManager.getLiveRoomCacheBean().getRoomid(),"recommend_list",GsonUtils.toJson(mList),false);
        }
        LiveStopAttachment liveStopAttachment = new LiveStopAttachment();
        ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(UserManager.getLiveRoomCacheBean().getRoomid(), liveStopAttachment);
        // The LiveStopAttachment message tells the room that the live has ended.
        // getCurrentLiveInfo then leads to onCurrentLiveInfoBean.
        chatRoomService.sendMessage(chatRoomMessage, true);
        mPresenter.getCurrentLiveInfo();
    }


    /**
     * 获取直播列表失败时的处理
     */
    @Override
    public void onLiveListError(String msg) {
        // When the list fails during an ending, the stop message and summary request are still
        // sent, but the screen closes right away. Otherwise the error is only shown.
        if (mIsFinish) {
            LiveStopAttachment liveStopAttachment = new LiveStopAttachment();
            ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(UserManager.getLiveRoomCacheBean().getRoomid(), liveStopAttachment);
            NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, true);
            mPresenter.getCurrentLiveInfo();
            finish();
        } else {
            ToastUtils.showLong(msg);
        }
    }

    /**
     * @param liveRoomBean 进入房间信息处理
     * @param uid          进入房间的UID
     *                     <p>
     *                     用于观众角色
     */
    @Override
    public void onRoomInfo(LiveRoomBean liveRoomBean, int uid) {
        LiveRoomCacheBean liveRoomCacheBean = new LiveRoomCacheBean();
        liveRoomCacheBean.setAudience(true);
        liveRoomCacheBean.setCid(liveRoomBean.getCid());
        liveRoomCacheBean.setRoomid(liveRoomBean.getRoomid());
        liveRoomCacheBean.setPicUrl(liveRoomBean.getPicUrl());
        liveRoomCacheBean.setRandom_num(liveRoomBean.getRandom_num());
        liveRoomCacheBean.setUid(uid);
        liveRoomCacheBean.setNonce(liveRoomBean.getNonce());
        liveRoomCacheBean.setHlsPullUrl(liveRoomBean.getHlsPullUrl());
        liveRoomCacheBean.setRtmpPullUrl(liveRoomBean.getRtmpPullUrl());
        liveRoomCacheBean.setHttpPullUrl(liveRoomBean.getHttpPullUrl());
        liveRoomCacheBean.setHex_pk(liveRoomBean.isHas_pk());
        // PK details are stored only when the room reports an ongoing PK.
        if (liveRoomBean.isHas_pk()) {
            liveRoomCacheBean.setPkInfoBean(liveRoomBean.getPk_info());
        }

        UserManager.setLiveRoomCacheBean(liveRoomCacheBean);//设置直播间内使用的roomid
        ViewUtils.setGone(ll_live_finish);
        ViewUtils.setVisible(liveBottomBar);
        // Clearing this makes the next refreshRoomInfo reload the new room's creator info.
        mIMUserInfoBean = null;
        if (chatRoomFragment != null) {
            chatRoomFragment.clearMsgList();
        }
        if (nimController != null) {
            nimController.logoutChatRoom();
            nimController.loginChatRoom();
        }
    }

    /**
     * PK controller received from CaptureFragment through the loadFragment callback. The PK
     * attachment handlers and getRoomQueue read it.
     */
    public ILivePkContract mILivePkContract;

    /**
     * Fetches the whole room queue. Every entry goes to the member view, and the PKINFO and
     * LIVE_START_CONNECT_MIC keys are parsed. Failures and exceptions are ignored.
     */
    public void getRoomQueue() {
        NIMClient.getService(ChatRoomService.class).fetchQueue(UserManager.getLiveRoomCacheBean().getRoomid()).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                liveRoomInfoFragment.refreshMember(entries);
                for (Entry<String, String> entry : entries) {
                    if (entry.key.equals("PKINFO")) {
                        LivePKInfoBean livePKInfoBean = GsonUtils.fromJson(entry.value, LivePKInfoBean.class);
                        LogUtils.i(entry.value);
                        // A PKINFO entry counts only while time remains and its pk_nonce matches
                        // the one saved when the PK started.
                        if (livePKInfoBean.getOddtime() > 0 && TextUtils.equals(UserManager.getPkNonce(),livePKInfoBean.getPk_nonce())) {
                            // Scores are ordered with the viewer's side first. That side is the
                            // room's host for an audience and the current user for a host. If
                            // from_uid is that side, (from_income, to_income) is passed, and
                            // otherwise the pair is swapped.
                            if (isAudience) {
                                if (livePKInfoBean.getFrom_uid() ==UserManager.getLiveRoomCacheBean().getUid()) {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getFrom_income(),livePKInfoBean.getTo_income());
                                } else {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getTo_income(),livePKInfoBean.getFrom_income());
                                }
                            } else {
                                if (livePKInfoBean.getFrom_uid() == UserManager.getUserId()) {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getFrom_income(),livePKInfoBean.getTo_income());
                                } else {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getTo_income(),livePKInfoBean.getFrom_income());
                                }
                            }
                        }
                    }
                    else if (entry.key.equals("LIVE_START_CONNECT_MIC")&&isAudience ) {
                        // 获取连麦人的信息
                        LiveConnectMicNoticeBean liveConnectMicNoticeBean = GsonUtils.fromJson(entry.value, LiveConnectMicNoticeBean.class);
                        mILivePkContract.refreshOtherUserId(liveConnectMicNoticeBean);
                    }
                }
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus only, when mScreenHeight is still 0. It sizes the background and
        // the video container to the full screen and hides the background.
        if (hasFocus && mScreenHeight == 0) {
            // 获取屏幕高度
            mScreenHeight = ScreenUtils.getScreenHeight();
            // 直播 View
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            viewHscrollBg.setLayoutParams(layoutParams);
            rlLiveVideoView.setLayoutParams(layoutParams);
            viewHscrollBg.setVisibility(View.GONE);
        }
    }

    private void setHscollView() {

        // The scroll view has two resting positions: scrollX 0 hides the widgets, and scrollX
        // equal to the screen width shows them.
        isWidgetVisible = true;
        width = ScreenUtils.getScreenWidth();
        hscrollView.setTouchEventCallBack(new MyLiveHorizontalScrollView.TouchEventCallBack() {
            @Override
            public boolean getBeautyIsHidden() { // 当 beauty view 显示 则 save view back 不触发
                return !showBeautyView;
            }

            @Override
            public void touchEventCallBack(HorizontalScrollView view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        scrollX_down = event.getX();

                    case MotionEvent.ACTION_UP:
                        // On release, the scroll position decides which page to snap to.
                        scrollX = hscrollView.getScrollX();
                        LogUtils.e("setScollView", " scrollX  = " + scrollX);
                        if (isWidgetVisible) {
                            // When already at the widget page and the finger ended more than 100
                            // px left of where it went down, the gesture is left alone.
                            if (scrollX == width && scrollX_down - 100 > event.getX())
                                break;// 右划事件屏蔽
                            // Hiding needs a drag past one sixth of the width. With a width of
                            // 1080 the limit is 900, so a release at 850 snaps to 0.
                            if (scrollX < width * 5 / 6) {
                                view.post(() -> {
                                    hscrollView.smoothScrollTo(0, 0);
                                });
                                isWidgetVisible = false;
                            } else {
                                view.post(() -> hscrollView.smoothScrollTo(width, 0));
                                isWidgetVisible = true;
                            }
                        } else {
                            // Showing needs a drag past one sixth of the width. With a width of
                            // 1080, a release above 180 snaps to the widget page.
                            if (scrollX > width / 6) {
                                view.post(() -> {
                                    hscrollView.smoothScrollTo(width, 0);
                                });
                                isWidgetVisible = true;
                            } else {
                                view.post(() -> {
                                    hscrollView.smoothScrollTo(0, 0);
                                });
                                isWidgetVisible = false;
                            }
                        }
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:

                    default:
                        break;
                }
            }
        });

    }

    /**
     * Scroll state shared with the touch callback. scrollX is the position read on release, width
     * is the screen width, and scrollX_down is the x where the finger went down.
     */
    int scrollX = 0;
    private int width = 0;
    float scrollX_down = 0;
    @BindView(R.id.view_hscroll_bg)
    View viewHscrollBg;
    @BindView(R.id.hscroll_view)
    MyLiveHorizontalScrollView hscrollView;
    @BindView(R.id.ll_right_menu_layout)
    LinearLayout llRightMenuLayout;
    @BindView(R.id.player_exit)
    ImageView playerExit;
    @BindView(R.id.rl_live_video_view)
    RelativeLayout rlLiveVideoView;
    /**
     * 是否显示
     */
    private Boolean isWidgetVisible = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room;
    }

    @Override
    protected boolean isKeyboardEnable() {
        // Returns false so the base activity's keyboard handling is off here, because text input
        // goes through InputActivity.
        return false;
    }

    @Override
    public void getPresenter(TabHomeLiveClassifyInterfacePresenter presenter) {

    }

    @OnClick(R.id.player_exit)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Callback through which CaptureFragment passes its PK contract back to the activity.
     */
    public interface ILivePkContractCallBack {
        void getILivePkContract(ILivePkContract iLivePkContract
        );
    }
}
