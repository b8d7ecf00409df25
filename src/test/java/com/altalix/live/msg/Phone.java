package com.altalix.live.msg;

import android.app.Activity;

import com.altalix.live.AppHarness;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.MsgDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Another phone with the app, logged in as a registered account: its requests to the backend and
 * its IM login, in this process. Its IM calls run while it is the logged-in IM account, then the
 * app's own account is logged in again, with no turn of the main looper in between (so none of
 * the app's own IM calls runs as this account); their answers come after.
 */
final class Phone {
    final UserInfoBean.ContentBean.UserBean user;
    private final String baseUrl;

    /** Logs in as its app does, which also gives the account its IM profile. */
    Phone(AppHarness app, String mobile, String password, Activity screen) {
        baseUrl = app.server.baseUrl();
        JsonObject content = post("login.do", "mobile", mobile, "pwd", password, "deviceId", "phone-" + mobile)
                .getAsJsonObject("content");
        user = new Gson().fromJson(content.get("user"), UserInfoBean.ContentBean.UserBean.class);
        as(() -> IMHelper.upData(screen, user));
    }

    private Phone(UserInfoBean.ContentBean.UserBean user) {
        this.user = user;
        baseUrl = null;
    }

    /** The app of an IM account with no backend login of its own (e.g. customer service). */
    static Phone account(String accid, String nickname, int uid) {
        return new Phone(new Gson().fromJson(new Gson().toJson(java.util.Map.of("yx_accid", accid, "nickname", nickname,
                "uid", uid, "portrait", "")), UserInfoBean.ContentBean.UserBean.class));
    }

    /** A request of this phone's app, as plain JSON with its uid and token. */
    JsonObject post(String path, Object... kv) {
        JsonObject body = new JsonObject();
        if (user != null) {
            body.addProperty("uid", user.getUid());
            body.addProperty("token", user.getToken());
        }
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        Request request = new Request.Builder().url(baseUrl + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A text to the app's user, in the form its chat screen sends. */
    void says(String text) {
        saysRaw(MsgDecryptUtils.setText(true, UserManager.getUser().getNickname(), UserManager.getUserId(), -2, "", "",
                text, "1", user.getPortrait(), System.currentTimeMillis(), user.getNickname(), user.getUid()));
    }

    /** A text as it is, e.g. from a client that writes another form. */
    void saysRaw(String body) {
        String to = UserManager.getLoginInfo().getAccount();
        List<InvocationFuture<Void>> sent = new ArrayList<>();
        as(() -> sent.add(NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, body), false)));
        await(sent.get(0));
    }

    /** The texts the app's user sent to this phone, as it shows them. */
    List<String> received() {
        String from = UserManager.getLoginInfo().getAccount();
        List<InvocationFuture<List<IMMessage>>> query = new ArrayList<>();
        as(() -> query.add(NIMClient.getService(MsgService.class).queryMessageListEx(
                MessageBuilder.createEmptyMessage(from, SessionTypeEnum.P2P, Long.MAX_VALUE), null, 100, true)));
        List<String> texts = new ArrayList<>();
        for (IMMessage m : await(query.get(0))) {
            if (m.getFromAccount().equals(from)) {
                texts.add(MsgDecryptUtils.getText(m.getContent()));
            }
        }
        return texts;
    }

    private void as(Runnable calls) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getYx_accid(), "phone"));
        calls.run();
        NIMClient.getService(AuthService.class).login(UserManager.getLoginInfo());
    }

    static <T> T await(InvocationFuture<T> future) {
        Object[] result = new Object[2];
        future.setCallback(new RequestCallbackWrapper<T>() {
            @Override
            public void onResult(int code, T t, Throwable e) {
                result[0] = t;
                result[1] = code;
            }
        });
        AppHarness.waitUntil(() -> result[1] != null, "an IM answer");
        if (!Integer.valueOf(200).equals(result[1])) {
            throw new AssertionError("IM call failed: " + result[1]);
        }
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }
}
