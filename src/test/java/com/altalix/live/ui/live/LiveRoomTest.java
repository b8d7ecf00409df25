package com.altalix.live.ui.live;

import static com.altalix.live.AppHarness.click;
import static com.altalix.live.AppHarness.follow;
import static com.altalix.live.AppHarness.texts;
import static com.altalix.live.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.LivePKInfoBean;
import com.altalix.live.dialog.ConnectMicListDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.bean.LiveRoomCacheBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.LiveGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStartPKAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopAttachment;
import com.altalix.live.ui.activity.avchat.zdymsg.LiveStopPKAttachment;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;
import com.altalix.live.ui.adapter.LiveRoomListAdapter;
import com.blankj.utilcode.util.GsonUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.cloud.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Backstage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watching a live room, going live as an anchor, the live records.
 * The other side of a room (the anchor a user watches, the anchor one connects with) acts through
 * the IM stand-in's SDK, as NetEase's server API acts for an account with no client here.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private AppHarness app;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
        // the call model the app makes at its start, on the new IM cloud the harness began
        IMHelper.unRegisterNERTCCall();
        IMHelper.registerNERTCCall(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        app.stop();
    }

    // ---- watching a live room ----

    /**
     * A new user opens a room of the live tab, follows the anchor (whose card shows it), chats to
     * the anchor and swipes to the next room.
     */
    @Test
    public void aNewUserWatchesARoomChatsAndSwipesToTheNext() {
        Activity main = AppHarness.signUp(app, "13900150001");
        LivePlayerActivity player = enterRoom(main, "婷婷在唱歌");
        List<ChatRoomMessage> anchorGot = anchorEnters("u100002");
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("2人在线"), "the anchor counted in the room");
        assertTrue(texts(player.getWindow().getDecorView()).contains("主播正在直播，请文明观看"));
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("婷婷\n2人在线\n关注\n"), "the anchor's name");
        click(player, R.id.tv_btn_follow);
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("婷婷\n2人在线\n已关注\n"), "the anchor followed");
        click(player, R.id.ll_anchor_info);
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(() -> texts(card.getContentView()).contains("婷婷\n晚上八点准时开播\n礼物\n勋章\n取消关注\n"), "the anchor's card");
        card.dismiss();

        click(player, R.id.tv_btn_live_msg);
        Activity input = follow(player);
        click(input, R.id.tv_send);
        assertEquals("请输入内容", AppHarness.toast());
        AppHarness.type(input, R.id.et_content, "主播好");
        click(input, R.id.tv_send);
        waitUntil(() -> anchorGot.stream().anyMatch(m -> "主播好".equals(m.getContent())
                && UserManager.getAccount().equals(m.getFromAccount())), "the anchor's room receives the message");
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("主播好"), "the message in the user's list");

        swipeUp(player);
        waitUntil(() -> UserManager.getLiveRoomCacheBean().getUid() == 100004, "the next room");
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("1人在线"), "the next room's chat room");
    }

    /**
     * A watcher without diamonds is offered a recharge; after one the gift goes to the
     * anchor's room, is charged, and counts in today's charm and rich lists.
     */
    @Test
    public void aWatchersGiftNeedsDiamondsAndCountsInTheRankings() {
        Activity main = AppHarness.signUp(app, "13900150003");
        LivePlayerActivity player = enterRoom(main, "婷婷在唱歌");
        List<ChatRoomMessage> anchorGot = anchorEnters("u100002");
        gifts(player, "0钻石").findViewById(R.id.tv_send).performClick();
        AppHarness.dialog(MgsRechargeDialog.class).findViewById(R.id.tv_cancle).performClick();
        Backstage backstage = new Backstage(app.server);
        backstage.recharged("13900150003", 60);

        ((LiveGiftDialog) player.getSupportFragmentManager().findFragmentByTag("LiveGiftDialog")).dismiss();
        AppHarness.idle();
        gifts(player, "60钻石").findViewById(R.id.tv_send).performClick();
        waitUntil(() -> anchorGot.stream().anyMatch(m -> m.getAttachment() instanceof CustomGiftMsg), "the gift in the anchor's room");
        assertEquals(50, backstage.balance("13900150003"));

        click(main, R.id.tv_tab_rank);
        View rank = main.findViewById(R.id.dynamic_pagerIndicator).getRootView();
        waitUntil(() -> texts(rank).contains("婷婷\n10\n"), "the anchor on today's charm list");
        AppHarness.tap(rank, "土豪榜");
        waitUntil(() -> texts(rank).contains("用户0003\n10\n"), "the watcher on today's rich list");
    }

    /** The live tab marks an anchor as VIP only when they are one; none of those on air is. */
    @Test
    public void theLiveTabMarksNoAnchorWithoutVipAsVip() {
        Activity main = AppHarness.logIn("13800000005", "user005");
        click(main, R.id.tv_tab_live);
        RecyclerView list = waitForList(main, "婷婷");
        LiveRoomListAdapter rooms = (LiveRoomListAdapter) list.getAdapter();
        for (int i = 0; i < rooms.getData().size(); i++) {
            assertEquals(rooms.getData().get(i).getName(), View.GONE,
                    row(list, i + rooms.getHeaderLayoutCount()).findViewById(R.id.iv_is_vip_1).getVisibility());
        }
    }

    // ---- going live as an anchor ----

    /**
     * An anchor picks a cover, tries the beauty panel, goes live (listed on the live tab with that
     * cover), ends the live and sees its summary and its record.
     */
    @Test
    public void anAnchorGoesLiveIsListedAndEndsTheLive() throws Exception {
        Activity main = AppHarness.logIn("13800000001", "anchor001");
        LiveRoomActivity live = openLive(main);
        click(live, R.id.tv_btn_beautiful);
        assertEquals(View.VISIBLE, live.findViewById(R.id.beauty_control_view).getVisibility());
        click(live, R.id.fl_bottom_bar_top);
        assertEquals(View.GONE, live.findViewById(R.id.beauty_control_view).getVisibility());
        click(live, R.id.iv_live_room_cover);
        answer(live, pickedPicture());
        startLive(live);

        click(main, R.id.tv_tab_live);
        RecyclerView list = waitForList(main, "小雅");
        LiveRoomListBean.InfosBean mine = ((LiveRoomListAdapter) list.getAdapter()).getData().stream()
                .filter(room -> room.getUid() == 100001).findFirst().get();
        assertTrue(mine.getPicUrl(), mine.getPicUrl().contains("u100001/301/"));

        endLive(live);
        assertTrue(texts(live.getWindow().getDecorView()).contains("这是你的第1次直播"));
        click(live, R.id.btn_finish_back);

        click(main, R.id.tv_tab_me);
        click(main, R.id.lin_me_live_record);
        Activity records = follow(main);
        AppHarness.refreshUntil(records.getWindow().getDecorView(), () -> texts(records.getWindow().getDecorView()).contains("0 钻"), "the record of the live");
    }

    // ---- the live records ----

    /** An anchor's past live with its income and length; its gifts open in the gift screen. */
    @Test
    public void anAnchorReadsTheLiveRecordsAndTheGiftsOfOne() {
        Activity main = AppHarness.logIn("13800000002", "anchor002");
        click(main, R.id.tv_tab_me);
        waitUntil(() -> main.findViewById(R.id.lin_me_live_record).isShown(), "the live-record entry");
        click(main, R.id.lin_me_live_record);
        Activity records = follow(main);
        waitUntil(() -> texts(records.getWindow().getDecorView()).contains("160 钻\n01:35:00"), "the past live");
        row(records.findViewById(R.id.rv_detatled), 0).performClick();
        Activity gifts = follow(records);
        waitUntil(() -> texts(gifts.getWindow().getDecorView()).contains("棒棒糖\nx 3\n20\n玫瑰\nx 10\n10\n"), "the live's gifts");
    }

    /**
     * The anchor connects a mic with another anchor on air, who accepts; the anchor asks for a PK,
     * the other accepts, and the PK starts on the server and in both rooms.
     */
    @Test
    public void anAnchorConnectsWithAnotherAndStartsAPk() {
        List<ChannelCommonEvent> other = new ArrayList<>();
        Cloud.asAccount("u100002", () -> NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(other::add, true));
        LiveRoomActivity live = openLive(AppHarness.logIn("13800000001", "anchor001"));
        startLive(live);

        click(live, R.id.tv_btn_live_connect);
        View dialog = AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConnectMicListDialog
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null, "the anchors to connect with");
        assertTrue(texts(dialog).contains("婷婷"));
        RecyclerView anchors = dialog.findViewById(R.id.recyclerView);
        row(anchors, 0).findViewById(R.id.tv_btn_content).performClick();
        InvitedEvent invite = (InvitedEvent) AppHarness.waitFor(() -> other.isEmpty() ? null : other.get(0), "the invite");
        String channel = invite.getChannelBaseInfo().getChannelId();
        Cloud.asAccount("u100002", () -> NIMClient.getService(SignallingService.class)
                .acceptInviteAndJoin(new InviteParamBuilder(channel, "u100001", invite.getRequestId()), 100002));
        waitUntil(() -> live.findViewById(R.id.tv_btn_live_pk).isShown(), "the PK button");

        click(live, R.id.tv_btn_live_pk);
        AppHarness.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> other.stream().anyMatch(e -> e.getCustomInfo().contains("\"71\"")), "the PK invite");
        Cloud.asAccount("u100002", () -> NIMClient.getService(SignallingService.class)
                .sendControl(channel, "u100001", "{\"type\":\"72\",\"uid\":100002,\"yx_accid\":\"u100002\"}"));
        waitUntil(() -> texts(live.getWindow().getDecorView()).contains("我方 0"), "the PK on the anchor's screen");
        waitUntil(() -> other.stream().anyMatch(e -> e.getCustomInfo().contains(UserManager.getPkNonce())), "the PK's nonce sent to the other anchor");
        endLive(live);
    }

    /** A watcher's message on the anchor's screen opens the member panel, and the anchor puts them out. */
    @Test
    public void anAnchorPutsAWatcherOut() {
        List<Object> kicked = new ArrayList<>();
        LiveRoomActivity live = watchersPanel(kicked);
        click(live, R.id.btn_kick);
        AppHarness.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> !kicked.isEmpty(), "the watcher put out");
        assertEquals("已踢出", AppHarness.toast());
        endLive(live);
    }

    /** The anchor mutes a watcher from the member panel; the notice in the chat names the watcher. */
    @Test
    public void anAnchorMutesAWatcherAndTheChatNamesThem() {
        LiveRoomActivity live = watchersPanel(new ArrayList<>());
        click(live, R.id.btn_mute_permanent);
        AppHarness.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> texts(live.getWindow().getDecorView()).contains("阿杰： 已被禁言"), "the mute notice naming the watcher");
        endLive(live);
    }

    /**
     * 小雅 goes live, 阿杰 enters and says 你好, and she taps his message: her screen with his member
     * panel open. The put-out events he gets go to kicked.
     */
    private LiveRoomActivity watchersPanel(List<Object> kicked) {
        LiveRoomActivity live = openLive(AppHarness.logIn("13800000001", "anchor001"));
        startLive(live);
        String room = cache().getRoomid();
        Map<String, Object> me = new HashMap<>();
        me.put("uid", 100005);
        me.put("nickname", "阿杰");
        me.put("portrait", "");
        me.put("level", 6);
        Cloud.asAccount("u100005", () -> {
            NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kicked::add, true);
            EnterChatRoomData data = new EnterChatRoomData(room);
            data.setExtension(me);
            NIMClient.getService(ChatRoomService.class).enterChatRoom(data);
            NIMClient.getService(ChatRoomService.class).sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(room, "你好"), false);
        });
        waitUntil(() -> texts(live.getWindow().getDecorView()).contains("阿杰：你好"), "the watcher's message");
        RecyclerView messages = live.findViewById(R.id.lv_content);
        row(messages, messages.getAdapter().getItemCount() - 1).performClick();
        waitUntil(() -> live.findViewById(R.id.rl_member_operate).isShown(), "the member panel");
        return live;
    }

    // ---- the rules a watcher meets ----

    /** The watched anchor starts a PK (scores from the room's queue), stops it, and puts the watcher out. */
    @Test
    public void aWatcherSeesAPkAndIsKickedOut() {
        LivePlayerActivity player = enterRoom(AppHarness.logIn("13800000005", "user005"), "婷婷在唱歌");
        String room = cache().getRoomid();
        anchorEnters("u100002");
        LivePKInfoBean pk = new LivePKInfoBean();
        pk.setFrom_uid(100002);
        pk.setTo_uid(100004);
        pk.setOddtime(300);
        pk.setPk_nonce("pk1");
        anchorSends(room, new LiveStartPKAttachment(pk));
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("我方 0"), "the PK");
        pk.setFrom_income(30);
        pk.setTo_income(10);
        Cloud.asAccount("u100002", () -> NIMClient.getService(ChatRoomService.class).updateQueueEx(room, "PKINFO", GsonUtils.toJson(pk), false));
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("我方 30"), "the PK's scores");
        anchorSends(room, new LiveStopPKAttachment());
        waitUntil(() -> !texts(player.getWindow().getDecorView()).contains("我方"), "the PK ended");

        Cloud.asAccount("u100002", () -> NIMClient.getService(ChatRoomService.class).kickMember(room, UserManager.getAccount(), null));
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("你已被主播踢出直播间"), "put out of the room");
    }

    /**
     * The anchor ends the live: the watcher sees it end with the rooms it recommends; one of them
     * has closed meanwhile (the server says so), the other one opens.
     */
    @Test
    public void aWatcherSeesTheLiveEndAndGoesToARecommendedRoom() {
        LivePlayerActivity player = enterRoom(AppHarness.logIn("13800000005", "user005"), "婷婷在唱歌");
        String room = cache().getRoomid();
        anchorEnters("u100002");
        List<LiveRoomListBean.InfosBean> next = new ArrayList<>();
        for (int uid : new int[]{100001, 100004}) {
            LiveRoomListBean.InfosBean info = new LiveRoomListBean.InfosBean();
            info.setUid(uid);
            info.setName("房间" + uid);
            info.setPicUrl("");
            info.setOnlineusercount("8");
            next.add(info);
        }
        Cloud.asAccount("u100002", () -> NIMClient.getService(ChatRoomService.class)
                .updateQueueEx(room, "recommend_list", GsonUtils.toJson(next), false));
        anchorSends(room, new LiveStopAttachment());
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("直播已结束"), "the end of the live");
        RecyclerView recommended = player.findViewById(R.id.recycler_recommend);
        row(recommended, 0).performClick();
        waitUntil(() -> texts(player.getWindow().getDecorView()).contains("直播间未开启"), "the closed room");
        waitUntil(() -> recommended.getAdapter().getItemCount() == 2, "the recommendations again");
        row(recommended, 1).performClick();
        waitUntil(() -> cache().getUid() == 100004 && !player.findViewById(R.id.ll_live_finish).isShown(), "the recommended room");
    }

    // ---- helpers ----

    private static LiveRoomCacheBean cache() {
        return UserManager.getLiveRoomCacheBean();
    }

    /** The live tab of the main screen, and the room of that name tapped. */
    private static LivePlayerActivity enterRoom(Activity main, String name) {
        click(main, R.id.tv_tab_live);
        RecyclerView list = waitForList(main, name);
        List<LiveRoomListBean.InfosBean> rooms = ((LiveRoomListAdapter) list.getAdapter()).getData();
        for (int i = 0; i < rooms.size(); i++) {
            if (name.equals(rooms.get(i).getName())) {
                row(list, i).performClick();
            }
        }
        LivePlayerActivity player = (LivePlayerActivity) follow(main);
        player.onWindowFocusChanged(true);
        waitUntil(() -> cache() != null && cache().getRoomid() != null
                && texts(player.getWindow().getDecorView()).contains("人在线"), "the room's chat room");
        return player;
    }

    private static RecyclerView waitForList(Activity main, String name) {
        return AppHarness.waitFor(() -> {
            RecyclerView list = find(main.getWindow().getDecorView(), RecyclerView.class);
            return list != null && texts(list).contains(name) ? list : null;
        }, name + " on the live tab");
    }

    /** The anchor enters their own room (the one the app watches); what reaches them is kept. */
    private static List<ChatRoomMessage> anchorEnters(String anchor) {
        List<ChatRoomMessage> got = new ArrayList<>();
        String room = cache().getRoomid();
        Cloud.asAccount(anchor, () -> {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(got::addAll, true);
            NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(room));
        });
        return got;
    }

    private static void anchorSends(String room, MsgAttachment attachment) {
        Cloud.asAccount("u100002", () -> NIMClient.getService(ChatRoomService.class)
                .sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(room, attachment), false));
    }

    /** A drag up on the player's pager, past a twentieth of the screen. */
    private static void swipeUp(LivePlayerActivity player) {
        View pager = player.findViewById(R.id.scroll_view);
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        for (int[] move : moves) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
        }
        AppHarness.idle();
    }

    /** The Me tab's open-live entry, with the anchor's preview. */
    private static LiveRoomActivity openLive(Activity main) {
        click(main, R.id.tv_tab_me);
        waitUntil(() -> main.findViewById(R.id.lin_me_live_open).isShown(), "the open-live entry");
        click(main, R.id.lin_me_live_open);
        return (LiveRoomActivity) follow(main);
    }

    /** Start, on mobile data as Robolectric's network is; the push starts two seconds after the join. */
    private static void startLive(LiveRoomActivity live) {
        click(live, R.id.btn_star_live);
        AppHarness.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return live.findViewById(R.id.tv_btn_live_connect).isShown() && texts(live.getWindow().getDecorView()).contains("人在线");
        }, "the live on air");
    }

    /** Back, and the end confirmed: the summary shows, and then the live is closed on the server. */
    private static void endLive(LiveRoomActivity live) {
        live.onBackPressed();
        AppHarness.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> texts(live.getWindow().getDecorView()).contains("直播已结束"), "the summary");
    }

    /** The room's gift panel, once it shows the balance and the gifts. */
    private static View gifts(LivePlayerActivity player, String balance) {
        click(player, R.id.tv_btn_live_gift);
        return AppHarness.waitFor(() -> {
            LiveGiftDialog panel = (LiveGiftDialog) player.getSupportFragmentManager().findFragmentByTag("LiveGiftDialog");
            View view = panel == null || panel.getDialog() == null ? null : panel.getDialog().getWindow().getDecorView();
            return view != null && texts(view).contains(balance) && texts(view).contains("玫瑰") ? view : null;
        }, "the gifts and " + balance);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The photo picker's answer: a picture from the gallery (a small PNG on disk). */
    private static Intent pickedPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCutPath("");
        media.setMimeType("image/png");
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    private static void answer(Activity activity, Intent data) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, "the picker");
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        AppHarness.idle();
    }
}
