package com.altalix.live.calls;

import com.altalix.live.AppHarness;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.MsgDecryptUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The other side of a call, on another phone: its own backend login, IM login, signalling and RTC
 * engine session, all in this process. Its IM actions run while it is the logged-in IM account;
 * {@link #back()} logs the app's own account in again.
 */
final class Peer {
    final String mobile;
    final int uid;
    final String accid;
    final String nickname;
    private final String token;
    private final String imToken;
    private final String baseUrl;
    /** Signalling events and messages that reached this account, RTC uids that joined or left its channel. */
    final List<ChannelCommonEvent> events = new ArrayList<>();
    final List<IMMessage> received = new ArrayList<>();
    final List<Long> joined = new ArrayList<>();
    final List<Long> left = new ArrayList<>();
    private NERtcEx engine;
    /** The phones of a test, whose engine sessions leave their channels when it ends. */
    private static final List<Peer> PEERS = new ArrayList<>();
    private String channelId;
    private String requestId;

    Peer(AppHarness harness, String mobile, String pwd) {
        this.baseUrl = harness.server.baseUrl();
        this.mobile = mobile;
        JsonObject user = post("login.do", "mobile", mobile, "pwd", pwd, "deviceId", "peer-" + mobile)
                .getAsJsonObject("content").getAsJsonObject("user");
        uid = user.get("uid").getAsInt();
        token = user.get("token").getAsString();
        accid = user.get("yx_accid").getAsString();
        imToken = user.get("yx_token").getAsString();
        nickname = user.get("nickname").getAsString();
        PEERS.add(this);
        nim();
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(events::add, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(received::addAll, true);
        back();
    }

    /** A request of this phone's app, as plain JSON with its uid and token. */
    JsonObject post(String path, Object... kv) {
        JsonObject body = new JsonObject();
        if (token != null) {
            body.addProperty("uid", uid);
            body.addProperty("token", token);
        }
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        Request request = new Request.Builder().url(baseUrl + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This phone's account is the logged-in IM account. The login takes effect at once; its
     * answer is not waited for, so no event meant for the app is handled while this account is
     * the logged-in one.
     */
    void nim() {
        NIMClient.getService(AuthService.class).login(new LoginInfo(accid, imToken));
    }

    /** The app's own IM account is the logged-in one again. */
    static void back() {
        NIMClient.getService(AuthService.class).login(UserManager.getLoginInfo());
    }

    /** Calls the account as this phone's call screen does: a channel named after itself, an invite. */
    void invite(String toAccid, ChannelType type, String customInfo) {
        nim();
        SignallingService signalling = NIMClient.getService(SignallingService.class);
        ChannelBaseInfo info = await(signalling.create(type, accid, null));
        channelId = info.getChannelId();
        await(signalling.join(channelId, uid, null, false));
        requestId = "peer" + System.nanoTime();
        signalling.invite(new InviteParamBuilder(channelId, toAccid, requestId).customInfo(customInfo));
        back();
        rtc(accid);
    }

    void cancel(String toAccid) {
        nim();
        NIMClient.getService(SignallingService.class).cancelInvite(new InviteParamBuilder(channelId, toAccid, requestId));
        back();
        leave();
    }

    /** Takes the invite that reached this account and joins its RTC channel. */
    void accept() {
        CallsTest.until(() -> events.stream().anyMatch(e -> e instanceof InvitedEvent), "an invite to " + accid);
        InvitedEvent invite = (InvitedEvent) events.stream().filter(e -> e instanceof InvitedEvent).findFirst().get();
        nim();
        NIMClient.getService(SignallingService.class).acceptInviteAndJoin(new InviteParamBuilder(
                invite.getChannelBaseInfo().getChannelId(), invite.getFromAccountId(), invite.getRequestId()), uid);
        back();
        rtc(invite.getChannelBaseInfo().getChannelName());
    }

    /** Sends a message (text as this phone's call screen writes it, or an attachment). */
    void send(String toAccid, String text, MsgAttachment attachment) {
        nim();
        IMMessage message = attachment != null ? MessageBuilder.createCustomMessage(toAccid, SessionTypeEnum.P2P, attachment)
                : MessageBuilder.createTextMessage(toAccid, SessionTypeEnum.P2P, MsgDecryptUtils.setText(true, "", 0, -2, "", "",
                text, "00000", "", System.currentTimeMillis(), nickname, uid));
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        back();
    }

    /** Refuses the latest invite that reached this account. */
    void reject() {
        InvitedEvent invite = (InvitedEvent) events.stream().filter(e -> e instanceof InvitedEvent).reduce((a, b) -> b).get();
        nim();
        NIMClient.getService(SignallingService.class).rejectInvite(new InviteParamBuilder(
                invite.getChannelBaseInfo().getChannelId(), invite.getFromAccountId(), invite.getRequestId()));
        back();
    }

    /** This phone's engine session joins the RTC channel. */
    void rtc(String channelName) {
        try {
            Constructor<NERtcEx> c = NERtcEx.class.getDeclaredConstructor();
            c.setAccessible(true);
            engine = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        engine.init(null, "", new NERtcCallback() {
            public void onJoinChannel(int result, long channelId, long elapsed) {
            }

            public void onLeaveChannel(int result) {
            }

            public void onUserJoined(long uid) {
                joined.add(uid);
            }

            public void onUserLeave(long uid, int reason) {
                left.add(uid);
            }

            public void onUserAudioStart(long uid) {
            }

            public void onUserVideoStart(long uid, int maxProfile) {
            }

            public void onUserVideoStop(long uid) {
            }
        });
        engine.enableLocalVideo(true);
        engine.joinChannel("", channelName, uid);
    }

    static void hangUpAll() {
        for (Peer peer : PEERS) {
            peer.leave();
        }
        PEERS.clear();
    }

    /** Hangs up: leaves the RTC channel. */
    void leave() {
        if (engine != null) {
            engine.release();
            CallsTest.later(16);
        }
    }

    static <T> T await(InvocationFuture<T> future) {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        future.setCallback(new RequestCallback<T>() {
            public void onSuccess(T t) {
                result[0] = t;
                done[0] = true;
            }

            public void onFailed(int code) {
                throw new AssertionError("IM call failed: " + code);
            }

            public void onException(Throwable e) {
                throw new AssertionError(e);
            }
        });
        CallsTest.until(() -> done[0], "an IM answer");
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }
}
