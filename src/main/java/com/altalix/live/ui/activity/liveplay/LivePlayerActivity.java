/*
 * Audience screen for watching a live room and swiping vertically between rooms from a list that
 * LivePlayerManager prepares before launch. handleIntent copies that list, the selected index and
 * the paging state. initView builds the fragments, the bottom bar and the presenter, and
 * getPresenter then requests info for the selected room. onRoomInfo stores the room in
 * UserManager, starts playback and logs the chat room in again, and the NimController callbacks
 * then update the chat, room info and finish views. selectPosition, mRoomData, PAGER_TYPE and
 * mScreenHeight are shared between the vertical snapping, the room switching and the neighbour
 * previews.
 */
package com.altalix.live.ui.activity.liveplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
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
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopPKAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.RoomTipsAttachment;
import com.altalix.live.ui.activity.avlive.base.BaseLiveActivity;
import com.altalix.live.ui.activity.avlive.fragment.AudienceFragment;
import com.altalix.live.ui.activity.avlive.fragment.ChatRoomMessageFragment;
import com.altalix.live.ui.activity.avlive.fragment.LiveBottomBar;
import com.altalix.live.ui.activity.avlive.fragment.LiveRoomInfoFragment;
import com.altalix.live.ui.activity.avlive.liveStreaming.ILivePkContract;
import com.altalix.live.ui.activity.avlive.nim.NimContract;
import com.altalix.live.ui.activity.avlive.nim.NimController;
import com.altalix.live.ui.activity.avlive.util.ChatRoomCacheClass;
import com.altalix.live.ui.activity.live.InputActivity;
import com.altalix.live.ui.adapter.LiveRoomListAdapter;
import com.altalix.live.utils.BitmapUtils;
import com.altalix.live.utils.DialogMaker;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Implements both the presenter view and NimContract.Ui, so the HTTP presenter and NimController
 * both report back to this activity, mostly on room load, chat room events and room finish.
 */
public class LivePlayerActivity extends BaseLiveActivity implements ILiveRoomPresenter.ILiveRoomView, NimContract.Ui {
    private AudienceFragment audienceFragment;
    private LiveBottomBar liveBottomBar;
    private FrameLayout chatLayout;
    private FrameLayout roomInfoLayout;
    private ChatRoomMessageFragment chatRoomFragment;
    private LiveRoomInfoFragment liveRoomInfoFragment;
    private View ll_live_finish;
    private ImageView iv_background_view, img_head;
    private TextView tv_finish_tip;
    private TextView tv_finish_operate;
    private LinearLayout ll_audience_layout;
    private TextView tv_recommend, tv_recommend_not_hint;
    private TextView tv_user_follow;
    private RecyclerView recycler_recommend;
    private LiveRoomListAdapter mLiveRoomListAdapter;
    private TextView tv_follow_hint_view;
    private Button btn_finish_back;
    /**
     * Never reassigned in this class, so every isAudience branch takes its audience path.
     */
    private boolean isAudience = true;
    /**
     * Draft text kept between openings of InputActivity; it is refreshed from the result with
     * request code 100 and passed back the next time the panel opens.
     */
    private String cacheInputString = "";
    private NimController nimController;
    private ILiveRoomPresenter mPresenter;
    /**
     * -1 means no room category was supplied; vertical swiping is only installed when a type is
     * present, because loading more rooms needs it.
     */
    private int mRoomType = -1;
    /**
     * Page size and page index for getLiveList; mPagerId is incremented before each request for
     * more rooms.
     */
    private int mPagerSize = 10, mPagerId = 0;
    /**
     * Rooms the user can swipe through, in order; selectPosition indexes into it and successData
     * appends further pages to it.
     */
    private List<LiveRoomListBean.InfosBean> mRoomData;
    @BindView(R.id.iv_video_bg)
    ImageView ivVideoBg;
    @BindView(R.id.init_iv_video_bg)
    ImageView initIvVideoBg;
    @BindView(R.id.scroll_view)
    MyLiveScrollView scrollView;
    /**
     * Cleared by onLiveListError, after which refreshPlayRoomId stops asking for more pages.
     */
    private boolean isLoadMore = true;
    /**
     * mScreenHeight is the height of one vertical page; it stays 0 until the first window focus
     * measures the scroll view, and the snap thresholds are fractions of it.
     */
    private int selectPosition = 0, mScreenHeight = 0;
    @BindView(R.id.top_iv_view)
    ImageView topIvView;
    @BindView(R.id.bottom_iv_view)
    ImageView bottomIvView;
    @BindView(R.id.rl_live_video_view)
    RelativeLayout rlLiveVideoView;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.hscroll_view)
    HorizontalScrollView hscrollView;
    /**
     * width is the app screen width, which is the horizontal offset at which the side panel counts
     * as fully shown; scrollX holds the last measured horizontal offset.
     */
    int width, scrollX = 0;
    public ILivePkContract mILivePkContract;
    /**
     * The three stacked vertical pages: the previous room preview at y = 0, the current room at y
     * = H and the next room preview at y = 2H, where H is mScreenHeight.
     */
    private final int
            TOP = 1,
            MIDDLE = 2,
            BOTTOM = 3;
    /**
     * The page the last vertical release snapped to; after a TOP or BOTTOM snap the room is
     * switched, and the next release normally returns it to MIDDLE.
     */
    private int PAGER_TYPE = MIDDLE;
    @BindView(R.id.view_hscroll_bg)
    View viewHscrollBg;
    private boolean mShowFloatWindowHint = false;
    private final String FLOAT_WINDOW_STATE = "FLOAT_WINDOW";
    /**
     * Reason text from the room info; when it is non-empty, showInputPanel shows it as a toast
     * instead of opening the input screen.
     */
    private String mReason;
    /**
     * Creator profile for the current room; null means refreshRoomInfo still has to fetch the
     * queue and the creator, and onRoomInfo resets it for each new room.
     */
    private IMUserInfoBean mIMUserInfoBean;
    /**
     * Bottom tip of the current room, wrapped as a custom message and inserted locally into the
     * chat once the chat fragment is ready.
     */
    private RoomTipsAttachment mRoomTipsAttachment;
    @BindView(R.id.ll_right_menu_layout)
    LinearLayout llRightMenuLayout;
    @BindView(R.id.player_exit)
    ImageView playerExit;

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish(); the flag is declared further down.
        isFinish = true;
    }

    /**
     * Only adds the is_live flag, because the room list comes from LivePlayerManager; that list
     * must already hold the rooms and the selected index before this is called, since initView
     * reads the selected entry directly.
     */
    public static void startAudience(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LivePlayerActivity.class);
        intent.putExtra("is_live", true);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Read with a default of true when nothing has been stored under FLOAT_WINDOW_STATE.
        mShowFloatWindowHint = SPUtils.getInstance().getBoolean(FLOAT_WINDOW_STATE, true);
        mPagerId = LivePlayerManager.getInstance().getPagerId();
        mPagerSize = LivePlayerManager.getInstance().getPagerSize();
        selectPosition = LivePlayerManager.getInstance().getSelectPosition();
        mRoomData = LivePlayerManager.getInstance().getRoomData();
        mRoomType = LivePlayerManager.getInstance().getRoomType();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the screen on while watching, and disables swipe-back so that vertical and
        // horizontal swipes reach the scroll views.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSwipeBackLayout().setEnableGesture(false);
        // The presenter is not stored here; mPresenter is only set when
        // getPresenter(ILiveRoomPresenter) is called back.
        new ILiveRoomPresenterImp(this);
        nimController = new NimController(LivePlayerActivity.this, this);
        // Must run before initBottomBar, which hands the bar to audienceFragment created here.
        loadFragment(isAudience);
        chatLayout = findView(R.id.layout_chat_room);
        roomInfoLayout = findView(R.id.layout_room_info);
        initBottomBar();
        // Resets an out-of-range selectPosition to 0 before the next line reads mRoomData at that
        // index.
        initFinishLiveLayout(isAudience);
        rlBitmap(ivVideoBg, mRoomData.get(selectPosition).getPicUrl());
        ViewUtils.setVisible(ivVideoBg);
        // Without a room type the touch callback is never installed, so the scroll view stays on
        // one room.
        if (mRoomType != -1)
            setScrollView();
        // Pushes the right-hand menu below the status bar by padding its top with the status bar
        // height.
        llRightMenuLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        setHscollView();
    }

    /**
     * 点击内容区，切换房间信息、聊天和底部栏的显示
     */
    private void initHiddenViewEvent() {
        // Uses the bottom bar's visibility as the single state: if it is visible, all three
        // overlays are hidden; otherwise all three are shown.
        contentLayout.setOnClickListener(click-> {
            boolean isVisible = ViewUtils.isVisible(liveBottomBar);
            roomInfoLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            chatLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            liveBottomBar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        });
    }

    private void loadFragment(boolean isAudience) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isAudience) {
            // The fragment hands over its PK contract asynchronously, so mILivePkContract stays
            // null until this callback runs; a tap on the PK opponent loads that user's room
            // through the presenter.
            audienceFragment = new AudienceFragment(contract-> {
                mILivePkContract = contract;
                mILivePkContract.setPkOtherUserClickListener(id-> {
                    mPresenter.getLiveInfo(id);
                });
            });
            transaction.replace(R.id.layout_main_content, audienceFragment);
        }
        // Replaced in the same transaction as the player fragment; the chat fragment is not added
        // here because it is looked up from the layout by id.
        liveRoomInfoFragment = LiveRoomInfoFragment.getInstance(isAudience);
        transaction.replace(R.id.layout_room_info, liveRoomInfoFragment);
        transaction.commit();
    }

    @Override
    public void onEnterChatRoomSuc(String roomId) {
        // The chat fragment comes from the layout, and it may not be attached yet when the chat
        // room login succeeds.
        chatRoomFragment = (ChatRoomMessageFragment) getSupportFragmentManager()
                .findFragmentById(R.id.chat_room_fragment);
        if (chatRoomFragment != null) {
            initChatRoomFragment();
            if (chatRoomFragment != null) {
                if (mRoomTipsAttachment != null) {
                    ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, mRoomTipsAttachment);
                    // Inserts the room's bottom tip as a local chat message for the room just
                    // entered.
                    chatRoomFragment.setMsgOneLive(message);
                }
            }
        } else {
            // Polls every 50 ms with the same roomId until the chat fragment can be found.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onEnterChatRoomSuc(roomId);
                }
            }, 50);
        }
    }

    /**
     * 初始化聊天室
     */
    private void initChatRoomFragment() {
        // Initialises the fragment with the room id stored by onRoomInfo, not with the id passed
        // to onEnterChatRoomSuc.
        chatRoomFragment.init(UserManager.getLiveRoomCacheBean().getRoomid());
        chatRoomFragment.setExtraDelegate(new ChatRoomMessageFragment.ExtraDelegate() {
            @Override
            public void onMessageClick(IMMessage message) {
            }

            @Override
            public void onReceivedCustomAttachment(ChatRoomMessage message) {
                // Dispatches custom attachments: likes add a heart, gifts update the gift list and
                // animate, PK start and stop drive the PK contract, and chat room notifications go
                // to queue or room info handling.
                if (message.getAttachment() instanceof LikeAttachment) {
                    liveBottomBar.addHeart();
                } else if (message.getAttachment() instanceof CustomGiftMsg) {
                    liveBottomBar.updateGiftList((CustomGiftMsg) message.getAttachment());
                    liveBottomBar.showGiftAnimation(message);
                } else if (message.getAttachment() instanceof LiveStartPKAttachment) {
                    LivePKInfoBean livePKInfoBean = ((LiveStartPKAttachment) message.getAttachment()).getLivePKInfoBean();
                    // Starts the PK countdown from the announced remaining time, then shows both
                    // incomes in sender then receiver order.
                    mILivePkContract.startPk(livePKInfoBean.getOddtime());
                    mILivePkContract.refreshPkScore(livePKInfoBean.getFrom_income(), livePKInfoBean.getTo_income());
                    // Stored so that getRoomQueue ignores PK queue data whose nonce differs from
                    // this PK.
                    UserManager.setPkNonce(livePKInfoBean.getPk_nonce());

                } else if (message.getAttachment() instanceof LiveStopPKAttachment) {
                    mILivePkContract.exitPK();
                } else if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
                    ChatRoomNotificationAttachment roomNotificationAttachment =
                            (ChatRoomNotificationAttachment) message.getAttachment();
                    switch (roomNotificationAttachment.getType()) {
                        // A queue change means members or PK data may have changed, so the whole
                        // queue is fetched again instead of being applied incrementally.
                        case ChatRoomQueueChange:
                            getRoomQueue();
                            break;
                        default:
                            liveRoomInfoFragment.onReceivedNotification(
                                    (ChatRoomNotificationAttachment) message.getAttachment());
                    }
                }
            }
        });

    }

    /**
     * 初始化直播结束布局
     *
     * @param isAudience
     */
    private void initFinishLiveLayout(boolean isAudience) {
        ll_live_finish = findView(R.id.ll_live_finish);
        iv_background_view = findView(R.id.iv_background_view);
        tv_finish_tip = findView(R.id.tv_finish_tip);
        img_head = findView(R.id.img_head);
        btn_finish_back = findView(R.id.btn_finish_back);

        btn_finish_back.setOnClickListener(click-> finish());
        // An empty listener makes the finish overlay clickable, so taps on it are consumed and do
        // not reach the player views underneath.
        ll_live_finish.setOnClickListener(click-> {

        });
        tv_finish_operate = findView(R.id.tv_operate_name);
        tv_follow_hint_view = findView(R.id.tv_follow_hint_view);
        ViewUtils.setVisible(tv_follow_hint_view);
        ll_audience_layout = findView(R.id.ll_audience_layout);
        tv_recommend = findView(R.id.tv_recommend);
        tv_recommend_not_hint = findView(R.id.tv_recommend_not_hint);
        recycler_recommend = findView(R.id.recycler_recommend);
        tv_user_follow = findView(R.id.tv_user_follow);
        // Hidden until refreshFinishLayout receives the relation to the creator.
        ViewUtils.setGone(tv_user_follow);
        tv_user_follow.setOnClickListener(click-> {
            liveRoomInfoFragment.setRelation();
        });

        mLiveRoomListAdapter = new LiveRoomListAdapter();
        // Tapping a recommended room loads that room in place through the presenter, which leads
        // to onRoomInfo.
        mLiveRoomListAdapter.setOnItemClickListener((adapter, view, position)-> {
            mPresenter.getLiveInfo(mLiveRoomListAdapter.getData().get(position).getUid());
        });
        // Two-column grid without the overscroll glow.
        recycler_recommend.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_recommend.setAdapter(mLiveRoomListAdapter);
        recycler_recommend.setOverScrollMode(View.OVER_SCROLL_NEVER);
        /**
         * 判断数据是否为空
         * 防止数据意外,做出的处理
         */
        if (ObjectUtils.isNotEmpty(mRoomData)) {
            // A selectPosition past the end of a shorter list falls back to the first room; for
            // example, size 3 with index 5 becomes index 0.
            if (mRoomData.size() <= selectPosition)
                selectPosition = 0;
            rlBitmap(initIvVideoBg, mRoomData.get(selectPosition).getPicUrl());
            GlideUtil.loadHeadImage(this, mRoomData.get(selectPosition).getPicUrl(), img_head);
            GlideUtil.loadTransImage(this, mRoomData.get(selectPosition).getPicUrl(), iv_background_view);

        }
    }

    /**
     * 设置关注按钮显示与文字
     *
     * @param bean
     */
    @Override
    public void refreshFinishLayout(UserHomeBean.ContentBean.UserBean bean) {
        if (tv_user_follow != null) {
            // Relation 1 shows the unfollow label and any other value shows the follow label; the
            // button is shown only when this callback arrives.
            String text = bean.getRelation() == 1 ? "取消关注" : "关注我";
            tv_user_follow.setText(text);
            ViewUtils.setVisible(tv_user_follow);
        }
    }

    private void initBottomBar() {
        // Built in code instead of inflated, then placed at the bottom of the video layout.
        liveBottomBar = new LiveBottomBar(this, isAudience);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Inserted at childCount - 2, so the last two existing children keep being drawn above the
        // bar; with 5 children it goes in at index 3.
        rlLiveVideoView.addView(liveBottomBar, rlLiveVideoView.getChildCount() - 2, layoutParams);
        audienceFragment.attachBottomBarToFragment(liveBottomBar);
        // Stays invisible until a room is loaded and onStartLivingFinished or onRoomInfo shows it.
        liveBottomBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean isKeyboardEnable() {
        return false;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_live_player;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller and leaves the chat room, then dismisses any progress dialog
        // still showing.
        nimController.onDestroy();
        nimController.logoutChatRoom();
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void refreshRoomInfo(ChatRoomInfo info) {
        liveRoomInfoFragment.refreshRoomInfo(info);
        // The profile is cleared for each new room, so only the first room info after a switch
        // fetches the queue and the creator; later refreshes only update the header.
        if (mIMUserInfoBean == null) {
            getRoomQueue();
            liveRoomInfoFragment.refreshUserInfo();
            liveRoomInfoFragment.getRoomCreatorInfo(info, imUserInfoBean-> {
                mIMUserInfoBean = imUserInfoBean;
                tv_finish_operate.setText(mIMUserInfoBean.getNickname());
                // A portrait that starts with http is loaded as given; any other value is treated
                // as a path and prefixed with UserManager.getBaseUrl().
                if (mIMUserInfoBean.getPortrait().startsWith("http")) {
                    GlideUtil.loadMsgRoundImage(this, mIMUserInfoBean.getPortrait(), img_head);
                } else {
                    GlideUtil.loadHeadImage(this,
                            UserManager.getBaseUrl() + mIMUserInfoBean.getPortrait(), img_head);
                }
                // The blurred background switches to the cached room picture only when one was
                // stored for this room.
                if (ObjectUtils.isNotEmpty(UserManager.getLiveRoomCacheBean().getPicUrl())) {
                    GlideUtil.loadTransImage(this,
                            UserManager.getLiveRoomCacheBean().getPicUrl(), iv_background_view);
                }
            });
        }

    }

    @Override
    public void refreshRoomMember(List<ChatRoomMember> list) {
        // A null member list is ignored and the current list is kept.
        if (list == null) {
            return;
        }
        liveRoomInfoFragment.updateMember(list);
    }

    @Override
    public void onChatRoomFinished(String reason) {
        // Switches to the finish overlay: it shows the reason, hides the bottom bar and both
        // placeholder images, and stops playback for the audience.
        DialogMaker.dismissProgressDialog();
        ll_live_finish.setVisibility(View.VISIBLE);
        tv_finish_tip.setText(reason);
        ll_audience_layout.setVisibility(View.VISIBLE);
        liveBottomBar.setVisibility(View.GONE);
        ivVideoBg.setVisibility(View.GONE);
        initIvVideoBg.setVisibility(View.GONE);
        if (isAudience) {
            if (audienceFragment != null) {
                audienceFragment.stopWatching();
                // Recommendations are read from the chat room queue under the key recommend_list,
                // whose value is a JSON list of rooms.
                NIMClient.getService(ChatRoomService.class).fetchQueue(UserManager.getLiveRoomCacheBean().getRoomid()).setCallback(new RequestCallback<List<Entry<String, String>>>() {
                    @Override
                    public void onSuccess(List<Entry<String, String>> entries) {
                        if (ObjectUtils.isNotEmpty(entries)) {
                            for (Entry<String, String> entry : entries) {
                                try {
                                    if (entry.key.equals("recommend_list")) {
                                        Type type = new TypeToken<List<LiveRoomListBean.InfosBean>>() {
                                        }.getType();
                                        // A value that fails to parse throws and is caught below,
                                        // so the loop moves on to the next entry.
                                        List<LiveRoomListBean.InfosBean> infosBeans = GsonUtils.fromJson(entry.value, type);
                                        if (ObjectUtils.isNotEmpty(infosBeans)) {
                                            // A non-empty list fills the grid and shows its
                                            // heading; an empty one shows the no-recommendation
                                            // hint instead.
                                            mLiveRoomListAdapter.setNewData(infosBeans);
                                            ViewUtils.setVisible(tv_recommend);
                                        } else {
                                            ViewUtils.setVisible(tv_recommend_not_hint);
                                        }
                                        // Stops at the first recommend_list entry; failed or
                                        // thrown queue requests leave the finish overlay without
                                        // recommendations.
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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
        }
    }

    @Override
    public void dismissMemberOperateLayout() {
        // Brings back the bottom bar that was hidden while the member operation layout was open.
        liveBottomBar.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the chat, the bottom bar and the room info together once a room has started.
     */
    public void onStartLivingFinished() {
        chatLayout.setVisibility(View.VISIBLE);
        liveBottomBar.setVisibility(View.VISIBLE);
        roomInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMsgOneLive(ChatRoomMessage message) {
        // Messages that arrive before the chat fragment is found are dropped.
        if (chatRoomFragment != null) {
            chatRoomFragment.setMsgOneLive(message);
        }
    }

    @Override
    public void showInputPanel() {
        // A non-empty reason from the room info blocks chat input, and that reason is shown
        // instead.
        if (ObjectUtils.isNotEmpty(mReason))
            ToastUtils.showLong(mReason);
        else
            startInputActivity();
    }

    private void startInputActivity() {
        // Opens the input screen with the saved draft; text sent there goes to the chat fragment
        // when it exists.
        InputActivity.startActivityForResult(this, cacheInputString, new InputActivity.InputActivityProxy() {
            @Override
            public void onSendMessage(String data) {
                if (chatRoomFragment != null)
                    chatRoomFragment.onTextMessageSendButtonPressed(data);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 with RESULT_OK updates the draft.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            cacheInputString = data.getStringExtra("EXTRA_TEXT");
        }
    }

    @Override
    public void showTextToast(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.player_exit)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Tells the server the viewer left only when a presenter exists and a room uid is cached;
        // the activity finishes in every case.
        if (mPresenter != null && ObjectUtils.isNotEmpty(UserManager.getLiveRoomCacheBean()) && ObjectUtils.isNotEmpty(UserManager.getLiveRoomCacheBean().getUid())) {
            mPresenter.quitLive(UserManager.getLiveRoomCacheBean().getUid());
        }
        finish();
    }

    @Override
    public void showData(LiveRoomTypeBean bean) {
    }

    @Override
    public void onSubscribe() {
        // Shows a blocking progress dialog for a presenter request; cancelling it disposes the
        // presenter's pending HTTP work and closes the dialog.
        EasyProgressDialog dialog = DialogMaker.showProgressDialog(this, null, "", true, dialog1-> {
            mPresenter.httpDispose();
            dialog1.dismiss();
        });
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onError(String msg) {
        DialogMaker.dismissProgressDialog();
        // The message meaning the live room is not open is handled as a finished room instead of a
        // toast; every other message is shown as a long toast.
        if ("直播间未开启".equals(msg)) {
            onChatRoomFinished(msg);
            // After 400 ms the scroll view snaps back to the current room: y = 0 for the first
            // room, which has no previous page above it, and y = mScreenHeight otherwise; the
            // neighbour previews are then refreshed.
            if (selectPosition == 0) {
                if (ObjectUtils.isEmpty(scrollView))
                    return;
                scrollView.postDelayed(()-> {
                    if (ObjectUtils.isEmpty(scrollView))
                        return;
                    scrollView.scrollTo(0, 0);
                    refreshUi();
                }, 400);
            } else {
                if (ObjectUtils.isEmpty(scrollView))
                    return;
                scrollView.postDelayed(()-> {
                    if (ObjectUtils.isEmpty(scrollView))
                        return;
                    scrollView.scrollTo(0, mScreenHeight);
                    refreshUi();
                }, 400);
            }
        } else {
            ToastUtils.showLong(msg);
        }

    }

    @Override
    public void onCurrentLiveInfoBean(CurrentLiveInfoBean bean) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onCheckOpenLive() {

    }

    @Override
    public void getPresenter(ILiveRoomPresenter presenter) {
        // Storing the presenter triggers the first room load, for the entry at selectPosition.
        mPresenter = presenter;
        mPresenter.getLiveInfo(mRoomData.get(selectPosition).getUid());
    }

    @Override
    public void getPresenter(TabHomeLiveClassifyInterfacePresenter iLiveRoomPresenter) {

    }

    @Override
    public void successData(LiveRoomListBean infosBeanList) {
        // Appends the next page to the swipe list; onLiveListError stops further paging.
        mRoomData.addAll(infosBeanList.getInfos());
    }

    @Override
    public void onLiveListError(String msg) {
        isLoadMore = false;
    }

    @Override
    public void showBeautyView(boolean isVisible) {

    }

    @Override
    public void onOpenRoomInfo(LiveOpenRoomBean bean, int uid) {

    }

    @Override
    public void onRoomInfo(LiveRoomBean bean, int uid) {
        // Called for every room load, whether it is the first load, a swipe or a tap on a
        // recommendation or a PK opponent.
        mReason = bean.getReason();
        // Room data is kept globally in UserManager, and chat init, queue fetches, quit and back
        // handling read the room id and uid from there.
        LiveRoomCacheBean cacheBean = new LiveRoomCacheBean();
        cacheBean.setAudience(true);
        cacheBean.setCid(bean.getCid());
        cacheBean.setRoomid(bean.getRoomid());
        cacheBean.setPicUrl(bean.getPicUrl());
        cacheBean.setRandom_num(bean.getRandom_num());
        cacheBean.setUid(uid);
        cacheBean.setNonce(bean.getNonce());
        cacheBean.setHlsPullUrl(bean.getHlsPullUrl());
        cacheBean.setRtmpPullUrl(bean.getRtmpPullUrl());
        cacheBean.setHttpPullUrl(bean.getHttpPullUrl());
        // PK info is copied only when the room is currently in a PK.
        cacheBean.setHex_pk(bean.isHas_pk());
        if (bean.isHas_pk()) {
            cacheBean.setPkInfoBean(bean.getPk_info());
        }
        UserManager.setLiveRoomCacheBean(cacheBean);
        if (audienceFragment != null) {
            // Playback uses the RTMP pull URL even though the HLS and HTTP URLs are cached as
            // well.
            audienceFragment.startPlayer(bean.getRtmpPullUrl());
        }
        ViewUtils.setGone(ll_live_finish);
        ViewUtils.setVisible(liveBottomBar);

        // Forces the next refreshRoomInfo to fetch the queue and creator for the new room.
        mIMUserInfoBean = null;

        // Clears the old room's messages, then leaves and re-enters the chat room so that the
        // login uses the room id just stored.
        if (chatRoomFragment != null)
            chatRoomFragment.clearMsgList();
        if (nimController != null) {
            nimController.logoutChatRoom();
            nimController.loginChatRoom();
        }
        // Empties the recommendation grid left over from a previous finished room.
        if (mLiveRoomListAdapter != null) {
            mLiveRoomListAdapter.getData().clear();
            mLiveRoomListAdapter.notifyDataSetChanged();
        }
        if (liveRoomInfoFragment != null)
            liveRoomInfoFragment.setLiveTopHintText(bean.getTop_tip());

        // The bottom tip is inserted into the chat only when onEnterChatRoomSuc fires for the new
        // room.
        mRoomTipsAttachment = new RoomTipsAttachment();
        mRoomTipsAttachment.setTips(bean.getBottom_tip());

        onStartLivingFinished();
        ViewUtils.setVisible(ivVideoBg);
        // After 400 ms the current room is centred: y = 0 when selectPosition is 0, otherwise y =
        // mScreenHeight, for example 2000 when the page height is 2000; refreshUi then loads both
        // neighbour previews.
        if (selectPosition == 0) {
            if (ObjectUtils.isEmpty(scrollView))
                return;
            scrollView.postDelayed(()-> {
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    refreshUi();
                }
            }, 400);
        } else {
            if (ObjectUtils.isEmpty(scrollView))
                return;
            scrollView.postDelayed(()-> {
                if (scrollView != null) {
                    scrollView.scrollTo(0, mScreenHeight);
                }
                refreshUi();
            }, 400);
        }

    }


    /**
     * Fetches the chat room queue and refreshes the member display; it also applies PK scores and
     * mic-connect data when the queue holds them.
     */
    public void getRoomQueue() {
        NIMClient.getService(ChatRoomService.class).fetchQueue(UserManager.getLiveRoomCacheBean().getRoomid()).setCallback(new RequestCallback<List<Entry<String, String>>>() {
            @Override
            public void onSuccess(List<Entry<String, String>> entries) {
                liveRoomInfoFragment.refreshMember(entries);
                for (Entry entry : entries) {
                    if (((String) entry.key).equals("PKINFO")) {
                        LivePKInfoBean livePKInfoBean = GsonUtils.fromJson((String) entry.value, LivePKInfoBean.class);
                        LogUtils.i(entry.value);
                        // PK data is applied only while time remains and the nonce matches the one
                        // saved from the PK start message, so data from an earlier PK is ignored.
                        if (livePKInfoBean.getOddtime() > 0 && TextUtils.equals(UserManager.getPkNonce(), livePKInfoBean.getPk_nonce())) {
                            if (isAudience) {
                                // The side whose uid equals the watched room's uid is passed
                                // first; for example, when from_uid matches the room, the call is
                                // (from_income, to_income), and otherwise the two are swapped.
                                if (livePKInfoBean.getFrom_uid() == UserManager.getLiveRoomCacheBean().getUid()) {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getFrom_income(), livePKInfoBean.getTo_income());
                                } else {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getTo_income(), livePKInfoBean.getFrom_income());
                                }
                            } else {
                                if (livePKInfoBean.getFrom_uid() == UserManager.getUserId()) {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getFrom_income(), livePKInfoBean.getTo_income());
                                } else {
                                    mILivePkContract.refreshPkScore(livePKInfoBean.getTo_income(), livePKInfoBean.getFrom_income());
                                }
                            }
                        }
                    } else if (((String) entry.key).equals("LIVE_START_CONNECT_MIC")) {
                        if (isAudience) {
                            // The mic-connect value is JSON for the connected user and is passed
                            // to the PK contract only for audiences.
                            LiveConnectMicNoticeBean liveConnectMicNoticeBean = GsonUtils.fromJson((String) entry.value, LiveConnectMicNoticeBean.class);
                            mILivePkContract.refreshOtherUserId(liveConnectMicNoticeBean);
                        }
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

    private boolean isFinish = false;

    /**
     * Once video is rendered, the blurred placeholder is hidden 50 ms later, and the initial
     * placeholder is hidden at once.
     */
    public void videoRendered() {
        ivVideoBg.postDelayed(()-> {
            ViewUtils.setGone(ivVideoBg);
        }, 50);
        ViewUtils.setGone(initIvVideoBg);
    }

    /**
     * True while the horizontal view rests at x = width, which is where
     * horizontalScrollViewFullRight leaves it; the touch snapping toggles it.
     */
    private boolean isWidgetVisible = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs only on the first focus, because the scroll view height is only known after
            // layout; each page is sized to exactly one viewport, which gives snap positions 0, H
            // and 2H.
            if (mScreenHeight == 0) {
                mScreenHeight = scrollView.getHeight();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scrollView.getWidth(), scrollView.getHeight());
                topIvView.setLayoutParams(layoutParams);
                contentLayout.setLayoutParams(layoutParams);
                rlLiveVideoView.setLayoutParams(layoutParams);
                bottomIvView.setLayoutParams(layoutParams);
                viewHscrollBg.setLayoutParams(layoutParams);
                rlLiveVideoView.setVisibility(View.VISIBLE);

                // A room other than the first has a previous room, so its preview is shown above
                // and the view scrolls to the middle page.
                if (selectPosition != 0) {
                    rlBitmap(topIvView, mRoomData.get(selectPosition - 1).getPicUrl());
                    topIvView.setVisibility(View.VISIBLE);
                    scrollView.post(()-> scrollView.smoothScrollTo(0, mScreenHeight));
                }
                horizontalScrollViewFullRight();
            }
        }
    }

    private void horizontalScrollViewFullRight() {
        // Waits 200 ms so the layout is ready before scrolling fully right, and skips the scroll
        // if the view is gone.
        hscrollView.postDelayed(()-> {
            if (hscrollView != null)
                hscrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }, 200);
    }

    /**
     * 上下滑动界面监听
     */
    private void setScrollView() {

        scrollView.setTouchEventCallBack((v, event)-> {
            // Snaps only when the finger lifts; a release that ends on TOP or BOTTOM switches
            // rooms through refreshPlayRoomId, even when PAGER_TYPE already held that value.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int scrollY = scrollView.getScrollY();
                // The first room sits at y = 0 with the next room below it, so there is no TOP
                // case; with H = 2000, a release past 100 px moves to the next room, and less
                // snaps back.
                if (selectPosition == 0) {
                    if (scrollY < mScreenHeight / 20) {
                        PAGER_TYPE = MIDDLE;
                        v.post(()-> scrollView.smoothScrollTo(0, 0));
                    } else {
                        PAGER_TYPE = BOTTOM;
                        v.post(()-> scrollView.smoothScrollTo(0, mScreenHeight));
                    }
                } else {
                    switch (PAGER_TYPE) {
                        case TOP:
                            // With H = 2000, a release below 100 keeps the previous room page and
                            // switches again, while anything else returns to the middle page
                            // without a switch.
                            if (scrollY < mScreenHeight / 20) {
                                PAGER_TYPE = TOP;
                                v.post(()-> scrollView.smoothScrollTo(0, 0));
                            } else {
                                PAGER_TYPE = MIDDLE;
                                v.post(()-> scrollView.smoothScrollTo(0, mScreenHeight));
                            }
                            break;
                        case MIDDLE:
                            // With H = 2000, a release below 1900 goes to the previous room, one
                            // above 2100 goes to the next room, and one in between stays on the
                            // current room.
                            if (scrollY < mScreenHeight * 19 / 20) {
                                PAGER_TYPE = TOP;
                                v.post(()-> scrollView.smoothScrollTo(0, 0));
                            } else if (scrollY > mScreenHeight + mScreenHeight / 20) {
                                PAGER_TYPE = BOTTOM;
                                v.post(()-> scrollView.smoothScrollTo(0, mScreenHeight * 2));
                            } else {
                                PAGER_TYPE = MIDDLE;
                                v.post(()-> scrollView.smoothScrollTo(0, mScreenHeight));
                            }
                            break;
                        case BOTTOM:
                            // A release beyond H + 19H/20 keeps BOTTOM and advances again.
                            if (scrollY > mScreenHeight + mScreenHeight * 19 / 20) {
                                PAGER_TYPE = BOTTOM;
                            } else if (mRoomData.size() == 2 && scrollY < mScreenHeight * 19 / 20) {//仅剩一间房时执行
                                PAGER_TYPE = TOP;
                                v.post(()-> scrollView.smoothScrollTo(0, 0));
                            } else {
                                PAGER_TYPE = MIDDLE;
                                v.post(()-> scrollView.smoothScrollTo(0, mScreenHeight));
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (ObjectUtils.isNotEmpty(mRoomData))
                    refreshPlayRoomId(PAGER_TYPE);
            }

        });

    }

    /**
     * 推荐列表
     */
    private float scrollX_down = 0;

    private void setHscollView() {
        isWidgetVisible = true;
        width = ScreenUtils.getAppScreenWidth();
        // ACTION_DOWN has no break, so it records the x and then runs the same snap code as
        // ACTION_UP; both return true, while move events return false and still scroll the view.
        hscrollView.setOnTouchListener((v, event)-> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollX_down = event.getX();
                case MotionEvent.ACTION_UP: {
                    scrollX = hscrollView.getScrollX();
                    LogUtils.e("setScollView", " scrollX  = " + scrollX);
                    if (isWidgetVisible) {
                        // When the panel is already at x = width and the finger moved left by more
                        // than 100 px, the panel is left where it is.
                        if (scrollX == width && scrollX_down - 100 > event.getX()) {
                            ;
                        } else {
                            // With width 1080, a shown panel dragged below 900 snaps to 0 and
                            // counts as hidden; otherwise it snaps back to 1080.
                            if (scrollX < width * 5 / 6) {
                                v.post(()-> {
                                    hscrollView.smoothScrollTo(0, 0);
                                });
                                isWidgetVisible = false;
                            } else {
                                v.post(()-> {
                                    hscrollView.smoothScrollTo(width, 0);
                                });
                                isWidgetVisible = true;

                            }
                        }
                    } else {
                        // With width 1080, a hidden panel dragged past 180 snaps to 1080 and
                        // counts as shown; otherwise it snaps back to 0.
                        if (scrollX > width / 6) {
                            v.post(()-> {
                                hscrollView.smoothScrollTo(width, 0);
                            });
                            isWidgetVisible = true;

                        } else {
                            v.post(()-> {
                                hscrollView.smoothScrollTo(0, 0);
                            });
                            isWidgetVisible = false;
                        }
                    }
                    return true;
                }
                default:
                    return false;
            }
        });
    }

    /**
     * Refresh play room id.
     *
     * @param pagerType the pager type
     */
    private void refreshPlayRoomId(int pagerType) {
        // Any move off the middle page first tells the server the viewer left the current room and
        // clears the cached chat room info.
        if (pagerType != MIDDLE) {
            mPresenter.quitLive(UserManager.getLiveRoomCacheBean().getUid());
            ChatRoomCacheClass.clearChatRoomInfo();
        }
        switch (pagerType) {
            case BOTTOM:
                // Advances to the next room and requests its info; the new room then arrives
                // through onRoomInfo.
                selectPosition++;
                mPresenter.getLiveInfo(mRoomData.get(selectPosition).getUid());
                horizontalScrollViewFullRight();
                // Requests the next page when the new index is the last one; for example, size 10
                // and index 9 gives 9 > 8.
                if (isLoadMore && selectPosition > mRoomData.size() - 2) {
                    mPagerId++;
                    mPresenter.getLiveList(mRoomType, mPagerId, mPagerSize);
                }
                // The scroll view flag is cleared for 800 ms and then set again, if the view still
                // exists.
                scrollView.mIsScrollPagerStatus = false;
                getHandler().postDelayed(()-> {
                    if (scrollView != null) {
                        scrollView.mIsScrollPagerStatus = true;
                    }
                }, 800);
                // After 200 ms the placeholder, finish name, head and background switch to the
                // entry now at selectPosition.
                ivVideoBg.postDelayed(()-> {
                    rlBitmap(ivVideoBg, mRoomData.get(selectPosition).getPicUrl());
                    tv_finish_operate.setText(mRoomData.get(selectPosition).getName());
                    GlideUtil.loadHeadImage(this, mRoomData.get(selectPosition).getPicUrl(), img_head);
                    GlideUtil.loadTransImage(this, mRoomData.get(selectPosition).getPicUrl(), iv_background_view);
                }, 200);
                break;
            case TOP:
                // Moves back one room; no page request is needed in this direction.
                selectPosition--;
                mPresenter.getLiveInfo(mRoomData.get(selectPosition).getUid());
                horizontalScrollViewFullRight();
                scrollView.mIsScrollPagerStatus = false;
                getHandler().postDelayed(()-> {
                    if (scrollView != null) {
                        scrollView.mIsScrollPagerStatus = true;
                    }
                }, 800);
                ivVideoBg.postDelayed(()-> {
                    rlBitmap(ivVideoBg, mRoomData.get(selectPosition).getPicUrl());
                    tv_finish_operate.setText(mRoomData.get(selectPosition).getName());
                    GlideUtil.loadHeadImage(this, mRoomData.get(selectPosition).getPicUrl(), img_head);
                    GlideUtil.loadTransImage(this, mRoomData.get(selectPosition).getPicUrl(), iv_background_view);
                }, 200);
                break;
            case MIDDLE:
                break;
        }
    }


    private void refreshUi() {
        // The previous room preview is hidden on the first room and the next room preview is
        // hidden on the last; otherwise each shows its neighbour's picture.
        if (selectPosition == 0) {
            topIvView.setVisibility(View.GONE);
        } else {
            rlBitmap(topIvView, mRoomData.get(selectPosition - 1).getPicUrl());
            topIvView.setVisibility(View.VISIBLE);
        }
        if (selectPosition == mRoomData.size() - 1) {
            bottomIvView.setVisibility(View.GONE);
        } else {
            rlBitmap(bottomIvView, mRoomData.get(selectPosition + 1).getPicUrl());
            bottomIvView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 加载图片并模糊显示
     *
     * @param imageView
     * @param url
     */
    private void rlBitmap(ImageView imageView, String url) {
        // Loads the picture as a bitmap, caches the source data on disk and uses the launcher
        // drawable on error; each loaded bitmap passes through BitmapUtils.rsBlur with 3 before it
        // is shown.
        RequestOptions options = new RequestOptions().error(R.drawable.launcher);
        Glide.with(this).asBitmap().
                apply(options).diskCacheStrategy(DiskCacheStrategy.DATA).
                load(url).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(BitmapUtils.rsBlur(getApplicationContext(), resource, 3));
            }
        });
    }

}
