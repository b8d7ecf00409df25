// Part of the backend stand-in (see BackendServer): accounts. Phone login with the new-device SMS
// check, register and password reset by SMS code, WeChat login and binding a phone to it, invite
// codes, the profile, and the user refresh on start and on the Me tab. A new account has no
// diamonds, no VIP and no card keys; each login gives a new token.
package server;

import com.google.gson.JsonObject;

import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class AccountApi {

    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("login.do", this::login);
        s.on("authlogin.do", r -> fail("1", "本机号码一键登录不可用，请使用手机号登录"));
        s.on("wxlogin.do", this::wxLogin);
        s.on("sendsmscode.do", this::sendSmsCode);
        s.on("smsidentify.do", this::smsIdentify);
        s.on("smsidentifycode.do", this::registerBySms);
        s.on("checkdevicecode.do", this::checkDeviceCode);
        s.on("resetpwd.do", this::resetPwd);
        s.on("bindphone.do", this::bindPhone);
        s.on("update_invited.do", this::updateInvited);
        s.on("setdetails.do", this::setDetails);
        s.on("startinit.do", this::startInit);
        s.on("refresh.do", this::refresh);
        s.on("umtoken.do", this::umToken);
        s.on("getlevel.do", this::getLevel);
        s.on("setbusy.do", this::setBusy);
    }

    /**
     * A wrong password or an unknown number is refused with a message. A barred account gets
     * code "0" with no user (the app shows its ban dialog). A login from a device the account has
     * not used yet gets needCode 1: its token counts only after checkdevicecode.
     */
    private Object login(BackendServer.Req r) {
        Account a = state.byMobile(r.str("mobile"));
        if (a == null) {
            return fail("1", "该手机号未注册");
        }
        if (a.pwdHash == null || !a.pwdHash.equals(State.hash(r.str("pwd", "")))) {
            return fail("1", "密码错误");
        }
        if (a.bannedUntil > State.now()) {
            return ok(banned(a));
        }
        String device = r.str("deviceId", "");
        String token = State.newToken();
        Map<String, Object> content = state.loginContent(a);
        if (!a.devices.isEmpty() && !a.devices.contains(device)) {
            a.pendingToken = token;
            a.pendingDevice = device;
            ((JsonObject) content.get("user")).addProperty("token", token);
            content.put("needCode", 1);
            return ok(content);
        }
        a.token = token;
        a.devices.add(device);
        return ok(state.loginContent(a));
    }

    private Map<String, Object> banned(Account a) {
        return map("prohibit", 1, "msg", "您的账号已被封禁", "valid_time", State.format("yyyy-MM-dd HH:mm", a.bannedUntil));
    }

    private Object checkDeviceCode(BackendServer.Req r) {
        Account a = state.accounts.get(r.i("uid", -1));
        String mobile = r.str("mobile");
        if (a == null || mobile == null || !mobile.equals(a.mobile) || a.pendingToken == null) {
            return fail("1", "请重新登录");
        }
        String error = state.checkSms(mobile, r.str("nonce"), r.str("identify_code"));
        if (error != null) {
            return fail("1", error);
        }
        a.token = a.pendingToken;
        a.devices.add(a.pendingDevice);
        a.pendingToken = null;
        a.pendingDevice = null;
        return ok(state.loginContent(a));
    }

    /** A code for a registered number: password reset, device check. */
    private Object sendSmsCode(BackendServer.Req r) {
        String mobile = r.str("mobile");
        if (state.byMobile(mobile) == null) {
            return fail("1", "该手机号未注册");
        }
        return ok(map("nonce", state.sendSms(mobile).nonce));
    }

    /** A code for a new number: register, bind a phone. A registered number gets 2004. */
    private Object smsIdentify(BackendServer.Req r) {
        String mobile = r.str("mobile", "").trim();
        if (mobile.isEmpty()) {
            return fail("1", "请输入手机号");
        }
        if (state.byMobile(mobile) != null) {
            return fail("2004", "该手机号已注册");
        }
        return ok(map("nonce", state.sendSms(mobile).nonce));
    }

    private Object registerBySms(BackendServer.Req r) {
        String mobile = r.str("mobile", "").trim();
        if (state.byMobile(mobile) != null) {
            return fail("2004", "该手机号已注册");
        }
        String error = state.checkSms(mobile, r.str("nonce"), r.str("identify_code"));
        if (error != null) {
            return fail("1", error);
        }
        String pwd = r.str("pwd", "");
        if (pwd.trim().isEmpty()) {
            return fail("1", "请设置密码");
        }
        Account a = state.newAccount();
        a.mobile = mobile;
        a.pwdHash = State.hash(pwd);
        a.is_bind_mobile = "1";
        a.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        a.token = State.newToken();
        a.devices.add(r.str("deviceId", ""));
        if (r.has("invited")) {
            invite(a, r.str("invited"));
        }
        Map<String, Object> content = state.loginContent(a);
        content.put("new_user", 1);
        return ok(content);
    }

    private Object resetPwd(BackendServer.Req r) {
        String mobile = r.str("mobile");
        Account a = state.byMobile(mobile);
        if (a == null) {
            return fail("1", "该手机号未注册");
        }
        String error = state.checkSms(mobile, r.str("nonce"), r.str("identify_code"));
        if (error != null) {
            return fail("1", error);
        }
        String pwd = r.str("new_pwd", "");
        if (pwd.trim().isEmpty()) {
            return fail("1", "请设置新密码");
        }
        a.pwdHash = State.hash(pwd);
        return ok();
    }

    /**
     * The WeChat service can't be asked here, so the openid the app got from it stands for the
     * WeChat account. An account without a phone gets is_forc 1: the app asks to bind one.
     */
    private Object wxLogin(BackendServer.Req r) {
        String openid = r.str("openid", "");
        if (openid.isEmpty() || r.str("access_token", "").isEmpty()) {
            return fail("1", "微信授权失败");
        }
        Account a = null;
        for (Account each : state.accounts.values()) {
            if (openid.equals(each.openid)) {
                a = each;
            }
        }
        if (a == null) {
            a = state.newAccount();
            a.openid = openid;
            a.nickname = "微信用户" + a.uid;
            if (r.has("invited")) {
                invite(a, r.str("invited"));
            }
        }
        if (a.bannedUntil > State.now()) {
            return ok(banned(a));
        }
        a.token = State.newToken();
        a.devices.add(r.str("deviceId", ""));
        return ok(map("user", state.user(a), "is_forc", a.mobile == null ? 1 : 0, "prohibit", 0, "msg", "", "valid_time", ""));
    }

    private Object bindPhone(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String mobile = r.str("mobile", "").trim();
        if (a.mobile != null) {
            return fail("1", "该账号已绑定手机号");
        }
        if (state.byMobile(mobile) != null) {
            return fail("2004", "该手机号已注册");
        }
        String error = state.checkSms(mobile, r.str("nonce"), r.str("identify_code"));
        if (error != null) {
            return fail("1", error);
        }
        if (r.str("pwd", "").trim().isEmpty()) {
            return fail("1", "请设置密码");
        }
        a.mobile = mobile;
        a.pwdHash = State.hash(r.str("pwd"));
        a.is_bind_mobile = "1";
        return ok();
    }

    /** The invite code typed in, or from the install data (ShareTrace), once per account. */
    private Object updateInvited(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String error = invite(a, r.str("invited", "").trim());
        return error == null ? ok() : fail("1", error);
    }

    private String invite(Account a, String code) {
        Account inviter = code.isEmpty() ? null : state.byInviteCode(code);
        if (!a.invited.isEmpty()) {
            return "您已填写过邀请码";
        }
        if (inviter == null) {
            return "邀请码不存在";
        }
        if (inviter == a) {
            return "不能填写自己的邀请码";
        }
        a.invited = inviter.invite_code;
        inviter.shared_number++;
        return null;
    }

    /** Only the fields sent with a value change; tags go out empty from the app and stay. */
    private Object setDetails(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String nickname = r.str("nickname", "").trim();
        if (!nickname.isEmpty()) {
            a.nickname = nickname;
        }
        String birthday = r.str("birthday", "").trim();
        if (!birthday.isEmpty()) {
            if (State.age(birthday).isEmpty()) {
                return fail("1", "生日格式有误");
            }
            a.birthday = birthday;
        }
        int gender = r.i("gender", -1);
        if (gender == 0 || gender == 1) {
            a.gender = gender;
        }
        if (!r.str("tags", "").isEmpty()) {
            a.tags = r.str("tags");
        }
        if (r.has("signature")) {
            a.signature = r.str("signature");
        }
        if (r.has("city")) {
            a.city = r.str("city");
            a.city_code = r.str("city_code", "");
        }
        if (r.has("height")) {
            a.height = r.i("height", a.height);
            a.weight = r.i("weight", a.weight);
        }
        return ok(map("user", state.user(a)));
    }

    private Object startInit(BackendServer.Req r) {
        Account a = state.auth(r);
        return a == null ? State.loggedOut() : ok(state.loginContent(a));
    }

    /** A token that a later login replaced gets 2000: the app shows "logged in elsewhere". */
    private Object refresh(BackendServer.Req r) {
        Account a = state.auth(r);
        return a == null ? fail("2000", "您的账号已在其他设备登录") : ok(state.loginContent(a));
    }

    /** Push token: type 1 registers it, 2 (logout) clears it. */
    private Object umToken(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        a.umtoken = r.i("type", 1) == 2 ? "" : r.str("umtoken", "");
        return ok();
    }

    private Object getLevel(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        state.derive(a);
        return ok(map("level", a.level, "experience", a.experience, "distance_experience", state.distanceToNextLevel(a)));
    }

    /** 1 free, 3 do not disturb (2 and 5, chatting and live, come from calls and rooms). */
    private Object setBusy(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        int busy = r.i("is_busy", -1);
        if (busy != 1 && busy != 3) {
            return fail("1", "状态有误");
        }
        a.is_busy = busy;
        return ok();
    }
}
