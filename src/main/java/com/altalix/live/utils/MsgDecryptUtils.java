/*
 * Converts chat messages between MsgDecryptBean and its JSON text. It reads the msg field, builds
 * a full message payload, swaps the msg of an existing payload, and checks whether text parses as
 * JSON.
 */
package com.altalix.live.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.altalix.live.base.BaseApplication;
import com.altalix.live.bean.MsgDecryptBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

public class MsgDecryptUtils {


    /**
     * 获取文本消息
     */
    public static String getText(String text) {
        // Any parse failure, or JSON that maps to null, yields an empty string instead of an
        // exception.
        try {
            MsgDecryptBean bean = GsonUtils.fromJson(text, MsgDecryptBean.class);
            if (ObjectUtils.isNotEmpty(bean)) {
                return bean.getMsg();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String setText(boolean number, String nickname2, int uid2, int type, String nonce, String gift_nonce, String msg, String random, String portrait, Long time, String nickname, int uid) {
        MsgDecryptBean bean = new MsgDecryptBean();
        bean.setMsg(msg);
        bean.setRandom(random);
        // time is stored as text, so a null Long becomes the string "null".
        bean.setTime(String.valueOf(time));
        bean.setAppVersion(String.valueOf(AppUtils.getVersionName(BaseApplication.getContexts())));
        bean.setPortrait(portrait);
        bean.setNickname(nickname);
        bean.setUid(uid);
        bean.setType(type);
        bean.setGift_nonce(gift_nonce);
        bean.setNonce(nonce);
        // When number is true, the given nickname2 and uid2 are used as they are; otherwise both
        // come from the UserManager.getNickName callback, which is passed nickname2.
        if (number) {
            bean.setNickname2(nickname2);
            bean.setUid2(uid2);
        } else {
            UserManager.getNickName(nickname2, (nickname3, uid3) -> {
                bean.setNickname2(nickname3);
                bean.setUid2(uid3);
            });
        }
        return GsonUtils.toJson(bean);
    }

    public static String setReplaceText(String text, String msg) {
        // Empty or null text is returned unchanged; unlike getText, malformed JSON is not caught
        // here and the exception reaches the caller.
        if (StringUtils.isEmpty(text)) return text;
        MsgDecryptBean bean = GsonUtils.fromJson(text, MsgDecryptBean.class);
        if (ObjectUtils.isNotEmpty(bean)) {
            bean.setMsg(msg);
        }
        return GsonUtils.toJson(bean);
    }


    public static boolean isBadJson(String json) {
        return !isGoodJson(json);
    }

    public static boolean isGoodJson(String json) {
        // Null or empty input counts as bad; otherwise the text is good exactly when JsonParser
        // parses it without a JsonParseException.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonParser parser = new JsonParser();
            parser.parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
