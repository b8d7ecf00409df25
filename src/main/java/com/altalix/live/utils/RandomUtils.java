/*
 * Produces random digit strings and time-stamped nonces, MD5 call signatures built from the
 * signed-in user's identity, random RGB colours, and the last digit run found in a text.
 */
package com.altalix.live.utils;

import android.graphics.Color;

import com.blankj.utilcode.util.EncryptUtils;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;

import java.security.SecureRandom;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RandomUtils {

    public static String nonce() {
        return nonce(20);
    }

    /**
     * rn SecureRandom digits followed by the current epoch milliseconds. nonce(3) gives 3 digits
     * plus the 13-digit time, 16 characters in all.
     */
    public static String nonce(int rn) {
        Random r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rn; i++) {
            sb.append(r.nextInt(10));
        }
        return sb.append(System.currentTimeMillis()).toString();
    }

    public static String rstrd() {
        return rstrd(5);
    }

    /**
     * Only random digits, with no timestamp, so rn of 0 gives "". Leading zeros are kept because
     * each digit is appended as text.
     */
    public static String rstrd(int rn) {
        Random r = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rn; i++) {
            sb.append(r.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 生成唯一字符串
     */
    public static String jjNonce() {
        // User id, then five random digits, then the epoch milliseconds, joined with no separator.
        return UserManager.getUserId() + rstrd() + System.currentTimeMillis();
    }


    public static String callNonce(int channel_id, String accid, long channel_name, String time) {
        // Lowercase hex MD5 of user id, channel id, account, accid, time and channel name joined
        // in that order with no separators. Any change to the order gives a different signature.
        return EncryptUtils.encryptMD5ToString(String.valueOf(UserManager.getUserId()) + channel_id + UserManager.getAccount() + accid + time + channel_name).toLowerCase();
    }

    public static String recNonce(int channel_id, String accid, String channel_name, String time) {
        // Same MD5 scheme as callNonce but in a different order (channel id, user id, accid,
        // account, time, channel name), so the two signatures differ for the same inputs.
        return EncryptUtils.encryptMD5ToString(channel_id + String.valueOf(UserManager.getUserId()) + accid + UserManager.getAccount() + time + channel_name).toLowerCase();
    }

    public static int getRandomColor() {
        Random random = new Random();
        int r = 0;
        int g = 0;
        int b = 0;
        // Each channel is built from two random hex digits, high digit first, so it falls in
        // 0–255. Digits 10 then 3 give 10*16+3 = 163.
        for (int i = 0; i < 2; i++) {
            r = r * 16 + random.nextInt(16);
            g = g * 16 + random.nextInt(16);
            b = b * 16 + random.nextInt(16);
        }
        return Color.rgb(r, g, b);
    }

    public static String getNumber(String content) {
        String execl = "";
        // The pattern \d* also matches empty strings, so the loop skips empty matches and keeps
        // the last non-empty digit run. "a12b345c" gives "345", and a text with no digits gives
        // "".
        Pattern p = Pattern.compile("\\d*");
        Matcher m = p.matcher(content);
        while (m.find()) {
            if (!"".equals(m.group())) {
                execl = m.group();
            }
        }
        return execl;
    }


}
