package com.altalix.live.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.altalix.live.AppHarness;
import com.altalix.live.R;
import com.altalix.live.bean.AskChatInfoBean;
import com.altalix.live.bean.EvaluateDataBean;
import com.altalix.live.bean.SendGiftsBean;
import com.altalix.live.dialog.BuyVipDialog;
import com.altalix.live.dialog.MgsRechargeDialog;
import com.altalix.live.nertcvideo.model.NERTCVideoCall;
import com.altalix.live.ui.activity.AskingChatDetailActivity;
import com.altalix.live.ui.activity.EvaluateActivity;
import com.altalix.live.ui.activity.GrabChatDetailActivity;
import com.altalix.live.ui.activity.ReportAuthDetailActivity;
import com.altalix.live.ui.activity.avchat.audio.AVAudioAnswerActivity;
import com.altalix.live.ui.activity.avchat.audio.AvCallAudioActivity;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AVChatAnswerActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatCallActivity;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.adapter.AnchorListAdapter;
import com.altalix.live.ui.fragment.SquareAskingChatFragment;
import com.altalix.live.ui.fragment.SquareGrabChatFragment;
import com.altalix.live.ui.view.GrabChatBtnView;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.FileUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.Backstage;
import server.Peek;

/** 1-to-1 video and voice calls, gifts, rating, chat requests and the grab-chat hall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CallsTest {
    static final String ANCHOR = "13800000001";
    static final String USER = "13800000005";
    static final String NEW_USER = "13900000014";

    AppHarness app;
    Backstage backstage;
    /** When the app calls: the anchor's phone, the app's main screen and the profile it calls from. */
    Peer anchor;
    Activity main;
    Activity profile;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness().start();
        backstage = new Backstage(app.server);
        // A test is a new process: the call engine of an earlier test's screens lives on in this
        // one, so it goes.
        IMHelper.unRegisterNERTCCall();
        IMHelper.registerNERTCCall(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppHarness.idle();
        Peer.hangUpAll();
        NERTCVideoCall.destroySharedInstance();
        app.stop();
    }

    /** Runs the app (its main thread a frame at a time) until the condition holds. */
    static void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            later(16);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the app starts from this one, once it does (its clock running). */
    static Activity next(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null, "a started screen");
        return AppHarness.follow(from);
    }

    /** The view of the dialog fragment the screen shows under this tag. */
    static View dialogView(Activity screen, String tag) {
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        until(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null, tag);
        return fragments.findFragmentByTag(tag).getView();
    }

    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The call bean a user's phone sends with its invite, and the nonce both sides work out. */
    static AvChatUserBean callBean(Peer user, int anchorUid, int price, long time, String rstrd) {
        AvChatUserBean bean = new AvChatUserBean();
        bean.setUserId(user.uid);
        bean.setOtherUid(anchorUid);
        bean.setIsSeekChat("1111");
        bean.setIsInitiator("000000");
        bean.setAccid(user.accid);
        bean.setUserName(user.nickname);
        bean.setHeadImg("");
        bean.setVideoPrice(price);
        bean.setFromVideoPrice(price);
        bean.setToVideoPrice(price);
        bean.setAudioPrice(price);
        bean.setTimestamp(String.valueOf(time));
        bean.setRstrd(rstrd);
        return bean;
    }

    static String nonce(int callerUid, int calleeUid, String callerAccid, String calleeAccid, long time, String rstrd) {
        return EncryptUtils.encryptMD5ToString("" + callerUid + calleeUid + callerAccid + calleeAccid + rstrd + time).toLowerCase();
    }

    /**
     * The caller's phone places a call to the app's account as its call screen does (the backend
     * call, then the invite with its call bean); the app's answer screen opens.
     */
    Activity ring(Activity top, Peer caller, String callee, ChannelType type, String path, String initiator, int price) {
        int uid = backstage.uid(callee);
        String accid = backstage.im(callee)[0];
        long time = System.currentTimeMillis();
        JsonObject placed = caller.post(path, "other_uid", uid, "nonce", nonce(caller.uid, uid, caller.accid, accid, time, "12345"));
        assertEquals("0", placed.get("code").getAsString());
        AvChatUserBean bean = callBean(caller, uid, price, time, "12345");
        bean.setIsInitiator(initiator);
        bean.setBalance(placed.getAsJsonObject("content").get("other_balance").getAsInt());
        caller.invite(accid, type, GsonUtils.toJson(bean));
        return next(top);
    }

    static String screen(Activity a) {
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    /** A user's call opens the anchor's answer screen; answered, it counts time, the heartbeat charges the caller, the beauty panel opens. */
    @Test
    public void anchorAnswersAVideoCallAndTheHeartbeatChargesTheCaller() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        Activity answer = ring(main, user, ANCHOR, ChannelType.VIDEO, "callvideo.do", "000000", 30);
        assertTrue(answer instanceof AVChatAnswerActivity);
        assertTrue(screen(answer).contains(user.nickname));
        answer.findViewById(R.id.iv_answer).performClick();
        until(() -> user.joined.contains((long) backstage.uid(ANCHOR)), "the anchor in the channel");
        // The first minute is charged at once; the anchor sees what the caller has left.
        until(() -> backstage.balance(USER) == 70, "a minute charged");
        until(() -> screen(answer).contains("对方剩余:70钻"), "the balance left shown");
        until(() -> screen(answer).contains("00:01"), "the call's time");
        // The beauty panel works the renderer, which without a licence key draws nothing.
        answer.findViewById(R.id.iv_meiyan).performClick();
        assertEquals(View.VISIBLE, answer.findViewById(R.id.faceunity_control).getVisibility());
        ((SeekBar) answer.findViewById(R.id.sb_blur_level)).setProgress(90, false);
        assertFalse(new File(FileUtils.getSaveFile(answer, "_fubeauty"), "authpack.txt").exists());
        user.leave();
        until(answer::isFinishing, "the call screen closed");
    }

    /** In a call the anchor sees the caller's message, and a gift the caller paid for among the gifts received. */
    @Test
    public void anchorReceivesAMessageAndAGiftInACall() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        Activity answer = answeredVideoCall(main, user);
        int anchorUid = backstage.uid(ANCHOR);
        String anchorAccid = backstage.im(ANCHOR)[0];
        user.send(anchorAccid, "你好呀", null);
        until(() -> screen(answer).contains("你好呀"), "the message shown");
        // The caller's app pays for a heart (52) and sends it.
        assertEquals("0", user.post("givegift.do", "gift_id", 3, "other_uid", anchorUid).get("code").getAsString());
        user.send(anchorAccid, null, heart());
        View received = dialogView(answer, "GiftList");
        until(() -> AppHarness.texts(received).contains("爱心\nx 1"), "the heart counted");
        assertEquals(100 - 30 - 52, backstage.balance(USER));
    }

    /** Two gifts that arrive one right after the other both leave the call screen once played. */
    @Test
    public void twoGiftsInARowBothLeaveTheScreen() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 200);
        Peer user = new Peer(app, USER, "user005");
        Activity answer = answeredVideoCall(main, user);
        int anchorUid = backstage.uid(ANCHOR);
        String anchorAccid = backstage.im(ANCHOR)[0];
        for (int i = 0; i < 2; i++) {
            assertEquals("0", user.post("givegift.do", "gift_id", 3, "other_uid", anchorUid).get("code").getAsString());
        }
        user.send(anchorAccid, null, heart());
        user.send(anchorAccid, null, heart());
        View received = dialogView(answer, "GiftList");
        until(() -> AppHarness.texts(received).contains("爱心\nx 2"), "both hearts counted");
        ViewGroup gifts = answer.findViewById(R.id.fl_gift);
        until(() -> gifts.getChildCount() == 0, "the gift animations gone");
    }

    /** The user's video call to the anchor, answered and connected. */
    private Activity answeredVideoCall(Activity main, Peer user) {
        Activity answer = ring(main, user, ANCHOR, ChannelType.VIDEO, "callvideo.do", "000000", 30);
        answer.findViewById(R.id.iv_answer).performClick();
        int anchorUid = backstage.uid(ANCHOR);
        until(() -> user.joined.contains((long) anchorUid), "the call connected");
        return answer;
    }

    /** The message that a heart (gift 3, 52 diamonds) sends, as the caller's app builds it. */
    private static CustomGiftMsg heart() {
        SendGiftsBean.MsgDataBean.GiftBean heart = new SendGiftsBean.MsgDataBean.GiftBean();
        heart.setId(3);
        heart.setName("爱心");
        heart.setFee(52);
        heart.setGif("");
        return new CustomGiftMsg(heart);
    }

    /** A voice call answered by the anchor, charged at the voice price. */
    @Test
    public void anchorAnswersAVoiceCall() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        Activity answer = ring(main, user, ANCHOR, ChannelType.AUDIO, "callaudio.do", "000000", 20);
        assertTrue(answer instanceof AVAudioAnswerActivity);
        answer.findViewById(R.id.iv_answer).performClick();
        until(() -> backstage.balance(USER) == 80, "a minute charged at the voice price");
        until(() -> screen(answer).contains("00:01"), "the call's time");
        user.leave();
        until(answer::isFinishing, "the call screen closed");
    }

    /** A call cancelled before it is answered closes the answer screen and costs nothing. */
    @Test
    public void aCallerWhoCancelsClosesTheAnswerScreen() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        Activity answer = ring(main, user, ANCHOR, ChannelType.VIDEO, "callvideo.do", "000000", 30);
        user.cancel(backstage.im(ANCHOR)[0]);
        until(answer::isFinishing, "the answer screen closed");
        assertEquals(100, backstage.balance(USER));
    }

    /** A second call to an anchor in a call is answered busy, and the call goes on. */
    @Test
    public void aSecondCallerMeetsABusyLine() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        Activity answer = ring(main, user, ANCHOR, ChannelType.VIDEO, "callvideo.do", "000000", 30);
        answer.findViewById(R.id.iv_answer).performClick();
        until(() -> user.joined.contains((long) backstage.uid(ANCHOR)), "the call connected");
        Peer other = new Peer(app, "13800000002", "anchor002");
        other.invite(backstage.im(ANCHOR)[0], ChannelType.VIDEO, "{}");
        until(() -> other.events.stream().anyMatch(e -> "busy".equals(e.getCustomInfo())), "the busy answer");
        assertFalse(answer.isFinishing());
    }

    /** The heartbeat refused for a balance below the minute ends the call. */
    @Test
    public void aCallEndsWhenTheCallerCannotPayTheMinute() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 30);
        Peer user = new Peer(app, USER, "user005");
        Activity answer = ring(main, user, ANCHOR, ChannelType.VIDEO, "callvideo.do", "000000", 30);
        // Before the anchor answers, the caller spends part of the minute on a gift elsewhere.
        assertEquals("0", user.post("givegift.do", "gift_id", 2, "other_uid", backstage.uid("13800000002")).get("code").getAsString());
        answer.findViewById(R.id.iv_answer).performClick();
        until(answer::isFinishing, "the call ended");
        until(() -> user.left.contains((long) backstage.uid(ANCHOR)), "the anchor gone from the channel");
        assertEquals(10, backstage.balance(USER));
    }

    /** A user without the minute's price gets the recharge prompt instead of answering an anchor's call. */
    @Test
    public void aUserWithTooLittleBalanceIsAskedToRechargeBeforeAnswering() {
        Activity main = AppHarness.signUp(app, NEW_USER);
        Peer anchor = new Peer(app, ANCHOR, "anchor001");
        Activity answer = ring(main, anchor, NEW_USER, ChannelType.VIDEO, "anchorcallvideo.do", "555555", 30);
        answer.findViewById(R.id.iv_answer).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MgsRechargeDialog);
        assertTrue(anchor.joined.isEmpty());
    }

    /** The page of the main screen's square tab. */
    static View square(Activity main, Class<? extends Fragment> page) {
        main.findViewById(R.id.tv_tab_square).performClick();
        AppHarness.idle();
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_2");
        ViewPager pager = tab.getView().findViewById(R.id.viewpager);
        Fragment shown = tab.getChildFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        pager.setCurrentItem(tab.getChildFragmentManager().getFragments().stream().filter(f -> f.getView() != null)
                .collect(Collectors.toList()).indexOf(shown));
        AppHarness.idle();
        return shown.getView();
    }

    /** A chat request as a user's phone posts it: the user's card, encoded as the app encodes it. */
    static String askInfo(Peer user, int fee) {
        String json = GsonUtils.toJson(new AskChatInfoBean("", user.nickname, String.valueOf(fee), String.valueOf(user.uid)));
        return EncodeUtils.charToHex(EncodeUtils.strEncode(json.getBytes(), 7, false));
    }

    /** An anchor enters the grab-chat hall, takes a user's request and calls; the anchor's heartbeat charges the asked price. */
    @Test
    public void anchorGrabsAUsersChatRequestInTheHall() {
        Activity main = AppHarness.logIn(ANCHOR, "anchor001");
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        assertEquals("0", user.post("askforchat.do", "chat_fee", 40, "chat_info", askInfo(user, 40)).get("code").getAsString());
        View grab = square(main, SquareGrabChatFragment.class);
        grab.findViewById(R.id.iv_inside).performClick();
        Activity hall = next(main);
        assertTrue(hall instanceof GrabChatDetailActivity);
        // The request shows the price the anchor earns: 40 a minute at a share of 0.5.
        until(() -> AppHarness.texts(hall.getWindow().getDecorView()).contains("20钻石/分钟"), "the request listed");
        RecyclerView list = (RecyclerView) ((ViewGroup) hall.findViewById(R.id.frameLayout)).getChildAt(0);
        list.getChildAt(0).performClick();
        Activity call = next(hall);
        assertTrue(call instanceof AVChatCallActivity);
        user.accept();
        until(() -> backstage.balance(USER) == 60, "a minute charged at the asked price");
    }

    /** A user asks for a chat (first without diamonds), waits in the hall, and an anchor's call is answered at once. */
    @Test
    public void userAsksForAChatAndWaits() {
        Activity main = AppHarness.signUp(app, NEW_USER);
        View ask = square(main, SquareAskingChatFragment.class);
        until(() -> text(main, R.id.tv_ask_chat).equals("40钻石/分钟"), "the price");
        ask.findViewById(R.id.iv_inside).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MgsRechargeDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // A recharge is paid; the Me tab brings the balance.
        backstage.recharged(NEW_USER, 100);
        main.findViewById(R.id.tv_tab_me).performClick();
        until(() -> UserManager.getBalance() == 100, "the balance on the Me tab");
        ask = square(main, SquareAskingChatFragment.class);
        ask.findViewById(R.id.tv_ask_chat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        assertEquals("20钻石/分钟", text(main, R.id.tv_ask_chat));
        // The waiting page's waves repeat for ever: frames only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        ask.findViewById(R.id.iv_inside).performClick();
        Activity wait = next(main);
        assertTrue(wait instanceof AskingChatDetailActivity);
        until(() -> text(wait, R.id.tv_people).startsWith("1个"), "the hall's count");
        // An anchor enters the hall and takes the request: its call is answered at once.
        Peer anchor = new Peer(app, ANCHOR, "anchor001");
        assertEquals("0", anchor.post("robtochat.do", "chat_status", 1, "chat_info", "").get("code").getAsString());
        until(() -> text(wait, R.id.tv_people).startsWith("2个"), "the anchor counted");
        long time = System.currentTimeMillis();
        int uid = backstage.uid(NEW_USER);
        String accid = backstage.im(NEW_USER)[0];
        assertEquals("0", anchor.post("chatter.do", "other_uid", uid, "other_yx_accid", accid, "yx_accid", anchor.accid,
                "nonce", nonce(anchor.uid, uid, anchor.accid, accid, time, "54321")).get("code").getAsString());
        AvChatUserBean grab = callBean(anchor, uid, 20, time, "54321");
        grab.setIsSeekChat("444444");
        anchor.invite(accid, ChannelType.VIDEO, GsonUtils.toJson(grab));
        Activity call = next(wait);
        assertTrue(call instanceof AVChatAnswerActivity);
        until(() -> anchor.joined.contains((long) uid), "the user in the channel");
        // Connected: the request leaves the hall and the waiting page closes.
        later(3500);
        until(wait::isFinishing, "the waiting page closed");
    }

    /** 小雅's profile, from her row on the home tab. */
    static Activity xiaoya(Activity main) {
        RecyclerView list = AppHarness.waitFor(() -> anchorList(main.getWindow().getDecorView()), "the anchor list");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains("小雅")) {
                list.getChildAt(i).performClick();
                Activity profile = next(main);
                until(() -> "100001".equals(text(profile, R.id.tv_id)), "her profile");
                return profile;
            }
        }
        throw new AssertionError("no 小雅 on the home tab");
    }

    static RecyclerView anchorList(View root) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof AnchorListAdapter
                && ((RecyclerView) root).getAdapter().getItemCount() > 1) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = anchorList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new user whose recharge is paid (the Me tab shows the balance) calls 小雅 from her profile. */
    Activity dial(int chat) {
        main = AppHarness.signUp(app, NEW_USER);
        anchor = new Peer(app, ANCHOR, "anchor001");
        backstage.recharged(NEW_USER, 3000);
        main.findViewById(R.id.tv_tab_me).performClick();
        until(() -> UserManager.getBalance() == 3000, "the balance on the Me tab");
        main.findViewById(R.id.tv_tab_home).performClick();
        profile = xiaoya(main);
        profile.findViewById(chat).performClick();
        Activity call = next(profile);
        until(() -> anchor.events.stream().anyMatch(e -> e instanceof InvitedEvent), "the invite");
        return call;
    }

    /** A new user without diamonds gets the recharge prompt for a video or a voice call. */
    @Test
    public void aUserWithNoDiamondsIsAskedToRechargeBeforeCalling() {
        Activity profile = xiaoya(AppHarness.signUp(app, NEW_USER));
        for (int chat : new int[]{R.id.iv_video_chat, R.id.iv_audio_chat}) {
            profile.findViewById(chat).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof MgsRechargeDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    /** A video call from the profile: the anchor answers, time counts, a message goes both ways. */
    @Test
    public void userCallsAnAnchorFromTheProfile() {
        Activity call = dial(R.id.iv_video_chat);
        assertTrue(call instanceof AVChatCallActivity);
        anchor.accept();
        until(() -> screen(call).contains("00:01"), "the call's time");
        call.findViewById(R.id.iv_msg).performClick();
        ((EditText) call.findViewById(R.id.et_content)).setText("晚上好");
        call.findViewById(R.id.tv_send).performClick();
        until(() -> anchor.received.stream().anyMatch(m -> m.getContent().contains("晚上好")), "the message at the anchor");
        until(() -> screen(call).contains("晚上好"), "the message in the call's list");
        anchor.leave();
        until(call::isFinishing, "the call screen closed");
    }

    /** A voice call from the profile. */
    @Test
    public void userMakesAVoiceCallFromTheProfile() {
        Activity call = dial(R.id.iv_audio_chat);
        assertTrue(call instanceof AvCallAudioActivity);
        anchor.accept();
        until(() -> screen(call).contains("00:01"), "the call's time");
        anchor.leave();
        until(call::isFinishing, "the call screen closed");
    }

    /** A balance that pays her voice minute (20) but not her video minute (30) places a voice call. */
    @Test
    public void aBalanceForAVoiceMinuteIsEnoughForAVoiceCall() {
        main = AppHarness.signUp(app, NEW_USER);
        anchor = new Peer(app, ANCHOR, "anchor001");
        backstage.recharged(NEW_USER, 25);
        main.findViewById(R.id.tv_tab_me).performClick();
        until(() -> UserManager.getBalance() == 25, "the balance on the Me tab");
        main.findViewById(R.id.tv_tab_home).performClick();
        profile = xiaoya(main);
        profile.findViewById(R.id.iv_audio_chat).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof MgsRechargeDialog);
        assertTrue(next(profile) instanceof AvCallAudioActivity);
    }

    /** A VIP anchor calls a user by voice from the user's profile; the user pays her voice price. */
    @Test
    public void anchorMakesAVoiceCallFromAUsersProfile() {
        Activity main = AppHarness.logIn("13800000002", "anchor002");
        // Calling out is for VIPs: 婷婷 pays VIP with her earnings.
        AppHarness.click(main, R.id.tv_tab_me);
        AppHarness.click(main, R.id.tv_recharge_vip);
        Activity vip = AppHarness.follow(main);
        until(() -> screen(vip).contains("1个月"), "the VIP packages");
        AppHarness.tap(vip.findViewById(R.id.recycler_vip), "1个月");
        AppHarness.click(vip, R.id.bt_vip_card);
        AppHarness.dialog(BuyVipDialog.class).findViewById(R.id.tv_config).performClick();
        until(() -> "1".equals(UserManager.isVip()), "the VIP");
        backstage.recharged(USER, 100);
        Peer user = new Peer(app, USER, "user005");
        AppHarness.click(main, R.id.tv_tab_home);
        AppHarness.click(main, R.id.iv_title_dynamic);
        Activity search = AppHarness.follow(main);
        AppHarness.type(search, R.id.search_et_input, String.valueOf(user.uid));
        AppHarness.click(search, R.id.btn_search);
        until(() -> screen(search).contains(user.nickname), "the user found");
        ((RecyclerView) search.findViewById(R.id.rv_search)).getChildAt(0).performClick();
        Activity profile = AppHarness.follow(search);
        until(() -> screen(profile).contains(user.nickname), "the user's profile");
        profile.findViewById(R.id.iv_audio_chat).performClick();
        assertTrue(next(profile) instanceof AvCallAudioActivity);
        until(() -> user.events.stream().anyMatch(e -> e instanceof InvitedEvent), "the invite");
        user.accept();
        until(() -> backstage.balance(USER) < 100, "a minute charged");
        assertEquals(100 - 25, backstage.balance(USER));
    }

    /** A gift from the call's gift panel costs the caller and shows on the anchor's profile; hanging up opens the rating (tags, follow, report). */
    @Test
    public void aGiftInACallCountsForTheAnchorAndTheCallerRatesHer() throws Exception {
        Activity call = dial(R.id.iv_video_chat);
        anchor.accept();
        until(() -> !anchor.joined.isEmpty(), "the call connected");
        // A castle (2000) from the gift panel, which shows the balance.
        call.findViewById(R.id.iv_gift).performClick();
        View gifts = dialogView(call, "GiftList");
        until(() -> AppHarness.texts(gifts).contains("城堡") && AppHarness.texts(gifts).contains("3,000钻石"), "the gifts and balance");
        RecyclerView page = (RecyclerView) ((ViewPager) gifts.findViewById(R.id.spv_content)).getChildAt(0);
        page.getChildAt(5).performClick();
        gifts.findViewById(R.id.tv_send).performClick();
        until(() -> backstage.balance(NEW_USER) == 1000, "the castle paid");
        until(() -> screen(call).contains("2000钻"), "the gifts given on the call's panel");
        // Hanging up opens the rating: a like tag and a follow.
        call.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_config).performClick();
        Activity rate = next(call);
        assertTrue(rate instanceof EvaluateActivity);
        until(() -> screen(rate).contains("消费：2030") && screen(rate).contains("声音好听"), "the rating screen");
        AppHarness.click(rate, R.id.tv_user_follow);
        until(() -> "取消关注".equals(text(rate, R.id.tv_user_follow)), "followed");
        AppHarness.click(rate, R.id.tv_report);
        Activity report = next(rate);
        assertTrue(report instanceof ReportAuthDetailActivity);
        until(() -> screen(report).contains("诈骗钱财"), "the reasons");
        AppHarness.tap(report.findViewById(R.id.rv_report), "诈骗钱财");
        AppHarness.click(report, R.id.bt_config);
        until(() -> "举报成功".equals(AppHarness.toast()), "the report sent");
        assertTrue(Peek.reports(app.server).contains(backstage.uid(NEW_USER) + " " + backstage.uid(ANCHOR) + " 诈骗钱财"));
        ((RecyclerView) rate.findViewById(R.id.rv_tags)).getChildAt(0).performClick();
        AppHarness.click(rate, R.id.tv_config);
        until(rate::isFinishing, "the rating sent");
        assertEquals("评价成功", AppHarness.toast());
        assertEquals(List.of(1), backstage.tagsGiven(NEW_USER, ANCHOR));
        // Her profile lists the castle among the gifts she received.
        Activity again = xiaoya(main);
        until(() -> screen(again).contains("城堡"), "the castle on her profile");
    }

    /** A rated user without a portrait: the tags can still be picked. */
    @Test
    public void aUserWithoutAPortraitIsRated() {
        Activity main = AppHarness.signUp(app, NEW_USER);
        EvaluateDataBean bean = new EvaluateDataBean();
        bean.setUid(backstage.uid(ANCHOR));
        bean.setNickname("小雅");
        bean.setRadiom_talk("2000");
        EvaluateActivity.start(bean, main);
        Activity rate = next(main);
        RecyclerView tags = rate.findViewById(R.id.rv_tags);
        until(() -> tags.getChildCount() > 0, "the tags");
        assertFalse(rate.findViewById(R.id.tv_config).isEnabled());
        tags.getChildAt(0).performClick();
        assertTrue(rate.findViewById(R.id.tv_config).isEnabled());
    }

    /** The ask tab's pulsing button stops with its screen. */
    @Test
    public void theAskButtonStopsPulsingWithItsScreen() {
        List<Thread> before = pulses();
        Activity main = AppHarness.signUp(app, NEW_USER);
        square(main, SquareAskingChatFragment.class);
        List<Thread> mine = AppHarness.waitFor(() -> {
            List<Thread> started = pulses().stream().filter(t -> !before.contains(t)).collect(Collectors.toList());
            return started.isEmpty() ? null : started;
        }, "the pulse");
        main.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        until(() -> mine.stream().noneMatch(Thread::isAlive), "the pulse stopped");
    }

    /** The threads that pulse a grab or ask button. */
    private static List<Thread> pulses() {
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> java.util.Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith(GrabChatBtnView.class.getName())))
                .map(java.util.Map.Entry::getKey).collect(Collectors.toList());
    }

    /** A refused call, and one left unanswered until the time-out, end. */
    @Test
    public void aCallTheAnchorRefusesOrLeavesUnansweredEnds() {
        Activity call = dial(R.id.iv_video_chat);
        anchor.reject();
        until(() -> "对方拒绝接听".equals(AppHarness.toast()), "the refusal");
        later(3000);
        until(call::isFinishing, "the call screen closed");
        anchor.events.clear();
        profile.findViewById(R.id.iv_video_chat).performClick();
        Activity again = next(profile);
        until(() -> !anchor.events.isEmpty(), "the second invite");
        later(30000);
        until(again::isFinishing, "the unanswered call ended");
        assertEquals("呼叫超时", AppHarness.toast());
        assertEquals(3000, backstage.balance(NEW_USER));
    }
}
