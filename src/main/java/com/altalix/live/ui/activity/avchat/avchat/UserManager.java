/*
 * Keeps the signed-in user's session and app-wide settings as static state, part persisted through
 * the blankj SharedPreferences helpers and part held only in memory for the life of the process.
 * The stored user is a Gson JSON string under the "user" key, written by saveUser. getUser parses
 * that string afresh on every call, and most profile getters read from that parsed copy, so a
 * change to a returned bean survives only if it is passed back to saveUser. login and outLogin
 * write or clear the user and its tokens and start or end the NIM session. Other methods decode
 * NIM user extensions into IMUserInfoBean, build AvChatUserBean records for the two sides of a
 * call, keep a per-user online-task record in a JSON list, and take a single AMap location fix
 * into the static coordinates.
 */
package com.altalix.live.ui.activity.avchat.avchat;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.BeautyBean;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.bean.IMUserInfoBean;
import com.altalix.live.bean.LiveRoomCacheBean;
import com.altalix.live.bean.OnLineBean;
import com.altalix.live.bean.OnLineTask;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.QLPriceListBean;
import com.altalix.live.bean.RobtoChatBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.bean.WXUserInFoBean;
import com.altalix.live.bean.YesterdayCount;
import com.altalix.live.callback.GetNameListener;
import com.altalix.live.callback.GetUidListener;
import com.altalix.live.callback.LocalCallbackListener;
import com.altalix.live.callback.NimUserInFoListner;
import com.altalix.live.callback.OnLineTaskListner;
import com.altalix.live.dialog.AskExitRoomDialog;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.ui.activity.LoginActivity;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.live.InputActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;
import com.altalix.live.ui.brocast.BroadcastMessageList;
import com.altalix.live.utils.BaseUrlUtls;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.HttpPostUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserManager {
    /**
     * getReceivedGiftList hands out this instance itself, and setReceivedGiftList refills it in
     * place, so callers holding the reference see the new contents.
     */
    private static List<GiftVideoBean.ContentBean.DataBean> giftList = new ArrayList<>();

    /**
     * Held in memory only, through setUserBean, and read by getShareUrl; nothing restores it from
     * preferences after the process restarts.
     */
    private static UserInfoBean.ContentBean userBeans;
    /**
     * Overwritten by every getUser or getSPUser call with a freshly parsed copy, so it holds the
     * last read rather than a live session object.
     */
    private static UserInfoBean.ContentBean.UserBean userInfoBean;
    /**
     * Memory-only call participants, set and read through the evaluate accessors further down.
     */
    private static AvChatUserBean anchorUser, avChatUserBean;
    private static BeautyBean beautyBean;
    private static String mCallAccountId;
    /**
     * 保存经纬度
     */
    private static double longitudes = -1, latitues = -1;
    /**
     * 保存城市
     */
    private static String cityCode = "-1";
    /**
     * The defaults of sCity, cityCode and the coordinates are the same values initLocal writes
     * back when a fix fails, so they also serve as the no-location values.
     */
    private static String sCity = "";

    private static String talkTime;

    /**
     * Writes the user to three places: the memory cache under "ic_default_head", the JSON string
     * under "user" that getUser parses, and the separate token, userId, accId and accIdToken keys.
     * Passing null clears all of them and resets userId to -1, which is also getUserId's default
     * when nothing is stored. Because the account and token keys are separate, getAccount and
     * getAccountToken can still answer from them when the JSON is absent.
     */
    public static void saveUser(UserInfoBean.ContentBean.UserBean userBean) {
        if (userBean != null) {
            CacheMemoryStaticUtils.put("ic_default_head", userBean);
            SPUtils.getInstance().put("user", GsonUtils.toJson(userBean));
            setUserToken(userBean.getToken());
            setUserId(userBean.getUid());
            setAccount(userBean.getYx_accid());
            setAccountToken(userBean.getYx_token());
        } else {
            CacheMemoryStaticUtils.remove("ic_default_head");
            SPUtils.getInstance().put("user", "");
            setUserToken("");
            setUserId(-1);
            setAccount("");
            setAccountToken("");
        }
    }

    /**
     * 获取用户信息
     */
    public static UserInfoBean.ContentBean.UserBean getUser() {
        // Delegates to getSPUser, so each call costs one preferences read and one Gson parse and
        // returns a new object rather than a shared one.
        userInfoBean = getSPUser();
        return userInfoBean;
    }

    public static UserInfoBean.ContentBean.UserBean getSPUser() {
        String spUser = SPUtils.getInstance().getString("user");
        // An empty stored string, as written by saveUser(null), means no user and yields null.
        if (!spUser.equals("")) {
            userInfoBean = GsonUtils.fromJson(spUser, UserInfoBean.ContentBean.UserBean.class);
        } else {
            userInfoBean = null;
        }
        return userInfoBean;
    }

    public static String getShareUrl() {
        // Returns an empty string when setUserBean has not been called in this process or was
        // given an empty value.
        return ObjectUtils.isNotEmpty(userBeans) ? userBeans.getLandpage() : "";
    }

    public static UserInfoBean.ContentBean getUserBean() {
        return userBeans;
    }

    public static void setUserBean(UserInfoBean.ContentBean userBean) {
        userBeans = userBean;
    }

    public static void setSite(boolean isChecked) {
        SPStaticUtils.put("isChecked", isChecked);
    }

    public static boolean getSite() {
        return SPStaticUtils.getBoolean("isChecked");
    }

    public static void setAudioTip(boolean IsAudioTip) {
        SPStaticUtils.put("isAudioTip", IsAudioTip);
    }

    public static boolean getAudioTip() {
        // Defaults to true, so the audio tip counts as on until setAudioTip(false) is stored.
        return SPStaticUtils.getBoolean("isAudioTip", true);
    }

    public static void setLoginMobile(String mobile) {
        SPStaticUtils.put("loginMobile", mobile);
    }

    public static String getLoginMobile() {
        return SPStaticUtils.getString("loginMobile", "");
    }

    public static String getUMToken() {
        return SPStaticUtils.getString("umToken");
    }

    public static void setUMToken(String token) {
        SPStaticUtils.put("umToken", token);
    }


    public static String getShareCode() {
        return SPStaticUtils.getString("share_code", "");
    }

    public static void setShareCode(String code) {
        SPStaticUtils.put("share_code", code);
        LogUtils.e("share_code ----->  " + code);
    }

    public static boolean getBadgeNotiy() {
        return SPStaticUtils.getBoolean("isNotiy", false);
    }

    public static void setBadgeNotiy(boolean isNotiy) {
        SPStaticUtils.put("isNotiy", isNotiy);
    }

    /**
     * Returns -1 when no id has been stored, and after saveUser(null) writes -1.
     */
    public static int getUserId() {
        return SPStaticUtils.getInt("userId", -1);
    }

    public static void setWorld(String world) {
        SPStaticUtils.put("getWorld", world);
    }

    private static void setUserId(int userId) {
        SPStaticUtils.put("userId", userId);
    }

    /**
     * Returns the stored JSON bean when present. Otherwise it builds a default whose items string
     * lists every step from min 200 to max 500 in steps of section 50 (200, 250, ..., 500), with
     * current 400 among them. The default is never saved, so a new instance is built on each call
     * until setQLPrice stores one.
     */
    public static QLPriceListBean.ContentBean.QiuliaoPriceBean getQLPrice() {
        String price = SPStaticUtils.getString("qiuliaoPrice");
        if (ObjectUtils.isNotEmpty(price)) {
            return GsonUtils.fromJson(price, QLPriceListBean.ContentBean.QiuliaoPriceBean.class);
        }
        QLPriceListBean.ContentBean.QiuliaoPriceBean priceBean = new QLPriceListBean.ContentBean.QiuliaoPriceBean();
        priceBean.setCurrent(400);
        priceBean.setMax(500);
        priceBean.setMin(200);
        priceBean.setSection(50);
        priceBean.setItems("200,250,300,350,400,450,500");
        return priceBean;
    }

    public static void setQLPrice(QLPriceListBean.ContentBean.QiuliaoPriceBean priceBean) {
        SPStaticUtils.put("qiuliaoPrice", GsonUtils.toJson(priceBean));
    }

    public static String getWorld() {
        return SPStaticUtils.getString("getWorld", "");
    }

    public static void setVideoTip(String Tip) {
        SPStaticUtils.put("VideoTip", Tip);
    }

    public static String getVideoTip() {
        return SPStaticUtils.getString("VideoTip");
    }

    /**
     * Returns the stored JSON array of greetings, or an empty list when nothing is stored or
     * parsing throws; the catch turns a corrupt stored value into that list instead of an
     * exception for callers.
     */
    public static List<String> getSayHelloWords() {
        List<String> strings = new ArrayList<>();
        try {
            String Word = SPStaticUtils.getString("SayHelloWords");
            if (StringUtils.isEmpty(Word)) {
                return strings;
            }
            Gson gson = new Gson();
            strings = gson.fromJson(Word, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        return strings;
    }

    /**
     * Keeps at most ten greetings and drops the oldest first. With ten stored, size 10 > 9 removes
     * index 0 and then appends, leaving ten; with nine stored, the word is appended to make ten.
     * Duplicates are not filtered, and the whole list is rewritten as JSON on each call.
     */
    public static void setSayHelloWords(String Word) {
        List<String> Words = getSayHelloWords();
        if (Words.size() > 9) {
            Words.remove(0);
            Words.add(Word);
        } else {
            Words.add(Word);
        }
        Gson gson = new Gson();
        String json = gson.toJson(Words);
        SPStaticUtils.put("SayHelloWords", json);
    }


    /**
     * 获取用户Token
     */
    public static String getUserToken() {
        return SPStaticUtils.getString("token", "");
    }


    private static void setUserToken(String userToken) {
        SPStaticUtils.put("token", userToken);
    }

    /**
     * isNotiy and setNotiys read the same "notiy" key with defaults false and true, so their
     * answers differ only while the key has never been written; no method in this class writes it.
     */
    public static boolean isNotiy() {
        return SPStaticUtils.getBoolean("notiy", false);
    }

    public static String getUserHeadImage() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (ObjectUtils.isNotEmpty(userBean)) {
            return userBean.getPortrait();
        }
        return "";
    }

    /**
     * Falls back to 1.0 when no user is stored, so callers that multiply by it get an unchanged
     * value.
     */
    public static double getProportion() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (ObjectUtils.isNotEmpty(userBean)) {
            return userBean.getProportion();
        }
        return 1.0;
    }

    public static boolean setNotiys() {
        return SPStaticUtils.getBoolean("notiy", true);
    }

    public static boolean isSecondLogin() {
        // Reads false until setSecondLogin stores true; no method here sets it back to false.
        return SPUtils.getInstance().getBoolean("FIRSTlOGIN");
    }

    public static void setSecondLogin() {
        SPUtils.getInstance().put("FIRSTlOGIN", true);
    }

    public static boolean isShowPermission() {
        return SPUtils.getInstance().getBoolean("isShowPermission");
    }

    public static void setPermission() {
        SPUtils.getInstance().put("isShowPermission", true);
    }

    /**
     * Returns the stored JSON value, or a new YesterdayCount built from 5 and DateUtil's current
     * month and day when nothing is stored; that default is not persisted.
     */
    public static YesterdayCount getYesterDayCount() {
        String yesterDayCount = SPUtils.getInstance().getString("yesterDayCount");
        if (ObjectUtils.isNotEmpty(yesterDayCount)) {
            return GsonUtils.fromJson(yesterDayCount, YesterdayCount.class);
        }
        return new YesterdayCount(5, DateUtil.getMonth(), DateUtil.getDAY());
    }

    public static void setYesterDayCount(YesterdayCount yesterDayCount) {
        SPUtils.getInstance().put("yesterDayCount", GsonUtils.toJson(yesterDayCount));
    }

    public static boolean isLinearLayoutManager() {
        return SPUtils.getInstance().getBoolean("LAYOUTMANAGER");
    }

    /**
     * Also marks isSetLayoutManager true. isLinearLayoutManager reads false both when the user
     * stored false and when nothing was ever chosen, so this second flag is the only way to tell
     * the two cases apart.
     */
    public static void setLinearLayoutManager(boolean isFirst) {
        SPUtils.getInstance().put("LAYOUTMANAGER", isFirst);
        SPUtils.getInstance().put("isSetLayoutManager", true);
    }

    public static boolean isSetLayoutManager() {
        return SPUtils.getInstance().getBoolean("isSetLayoutManager");
    }

    /**
     * 当前的纬度
     */
    public static double getLatitue() {
        // Returns -1 until saveDistance runs, and again after initLocal fails to get a fix.
        return latitues;
    }

    /**
     * 当前的经度
     */
    public static double getLongitude() {
        return longitudes;
    }

    /**
     * 获取当前城市编码
     */
    public static String getCityCode() {
        return cityCode;
    }

    /**
     * 获取当前城市
     */
    public static String getCity() {
        return sCity;
    }

    /**
     * Overwrites all four location fields together and in memory only, so after a process restart
     * they are back at their defaults until the next initLocal. Note the argument order: city,
     * code, latitude, longitude.
     */
    public static void saveDistance(String city, String code, double latitue, double longitude) {
        UserManager.latitues = latitue;
        UserManager.longitudes = longitude;
        UserManager.sCity = city;
        UserManager.cityCode = code;
    }

    //游客标示
    private static int tourists = 1;

    /**
     * Memory-only flag that starts at 1; saveTourist replaces it and getTourist returns it
     * unchanged.
     */
    public static void saveTourist(int isTourist) {
        UserManager.tourists = isTourist;
    }

    public static int getTourist() {
        return tourists;
    }

    /**
     * Substitutes "0:00" when setTalkTime has not been called or was given null or an empty
     * string.
     */
    public static String getTalkTime() {
        return ObjectUtils.isNotEmpty(talkTime) ? talkTime : "0:00";
    }

    public static void setTalkTime(String talkTime) {
        UserManager.talkTime = talkTime;
    }


    /**
     * 保存客服账号
     */
    public static void saveKeFuAccid(String kefuAccId) {
        SPUtils.getInstance().put("keFuAccid", kefuAccId);
    }

    public static String getKeFuAccid() {
        return SPUtils.getInstance().getString("keFuAccid");
    }

    public static boolean getTips() {
        return SPUtils.getInstance().getBoolean("isTips");
    }

    public static void setTips(boolean isTips) {
        SPUtils.getInstance().put("isTips", isTips);
    }

    public static boolean getFloatWindowCloseTips() {
        return SPUtils.getInstance().getBoolean("isFloatWindowCloseTips");
    }

    public static void setFloatWindowCloseTips(boolean isTips) {
        SPUtils.getInstance().put("isFloatWindowCloseTips", isTips);
    }

    public static String getInteractionAccid() {
        return SPUtils.getInstance().getString("interactionAccid");
    }

    public static void setInteractionAccid(String accid) {
        SPUtils.getInstance().put("interactionAccid", accid);
    }

    public static void setInvitedLog(boolean isInvitedLog) {
        SPStaticUtils.put("invitedLog", isInvitedLog);
    }

    public static boolean getInvitedLog() {
        return SPStaticUtils.getBoolean("invitedLog");
    }

    /**
     * Kept by reference as passed to setLocalTimerBeanList, not copied; getLocalTimerBean replaces
     * a null list with an empty one.
     */
    private static List<AnchorListBean.ContentBean.UsersBean> localTimerBeanLists;

    public static void setLocalTimerBeanList(List<AnchorListBean.ContentBean.UsersBean> localTimerBeans) {
        localTimerBeanLists = localTimerBeans;
    }

    /**
     * Picks a uniformly random element. Math.random() lies in [0, 1), so with three entries 0.7 *
     * 3 = 2.1 truncates to index 2, and the index never reaches the list size. With no entries it
     * returns a new placeholder bean with an empty portrait and a fixed nickname instead.
     */
    public static AnchorListBean.ContentBean.UsersBean getLocalTimerBean() {
        if (localTimerBeanLists == null) {
            localTimerBeanLists = new ArrayList<>();
        }
        AnchorListBean.ContentBean.UsersBean data;
        if (localTimerBeanLists.size() < 1) {
            data = new AnchorListBean.ContentBean.UsersBean();
            data.setPortrait("");
            data.setNickname("撩人姐姐");
        } else {
            data = localTimerBeanLists.get((int) (Math.random() * localTimerBeanLists.size()));
        }
        return data;
    }

    /**
     * Starts as a single space rather than an empty string, so it is non-empty even before any
     * setChannelId call.
     */
    private static String mChannelId = " ";

    public static void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public static String getChannelId() {
        return mChannelId;
    }

    /**
     * Memory-only counter with no bounds checks; setSnapshotCount stores whatever it is given.
     */
    private static int mSnapshotCount = 0;

    public static int getSnapshotCount() {
        return mSnapshotCount;
    }

    public static void setSnapshotCount(int snapshotCount) {
        mSnapshotCount = snapshotCount;
    }

    /**
     * Memory-only flag, false after each process start until saveLifeSuccess sets it.
     */
    private static boolean onSuccess = false;

    public static void saveLifeSuccess(boolean isLifeSuccess) {
        onSuccess = isLifeSuccess;
    }

    public static boolean getLifeSuccess() {
        return onSuccess;
    }

    /**
     * Memory-only flag, false after each process start until saveAlbumSuccess sets it.
     */
    private static boolean albumSuccess = false;

    public static void saveAlbumSuccess(boolean isAlbumSuccess) {
        albumSuccess = isAlbumSuccess;
    }

    public static boolean getAlbumSuccess() {
        return albumSuccess;
    }

    /**
     * 播放的视频地址
     */
    private static String windowVideoUrl = "";

    public static String getWindowVideo() {
        return windowVideoUrl;
    }

    public static void setWindowVideo(String url) {
        windowVideoUrl = url;
    }

    public static String getRecordingPath() {
        return recordingPath;
    }

    public static void setRecordingPath(String path) {
        recordingPath = path;
    }

    /**
     * These fields are declared after the accessors that use them; Java allows this for fields, so
     * the order has no effect.
     */
    private static String recordingPath, avRecordingPath;
    private static boolean isAvRecordStop;

    public static void setAvRecordingPath(String path, boolean stop) {
        avRecordingPath = path;
        isAvRecordStop = stop;
    }

    public static String getAvRecordingPath() {
        return avRecordingPath;
    }

    /**
     * Returns the stop argument exactly as it was passed to the last setAvRecordingPath call, and
     * false before any call.
     */
    public static boolean isAvRecording() {
        return isAvRecordStop;
    }

    /**
     * Memory-only flag, false after each process start until saveTXSuccess sets it.
     */
    private static boolean txSuccesses = false;

    /**
     * 保存推流是否成功
     */
    public static void saveTXSuccess(boolean isTXSuccess) {
        txSuccesses = isTXSuccess;
    }

    public static boolean getTXSuccess() {
        return txSuccesses;
    }

    /**
     * Each profile getter like this calls getUser, so every call reparses the stored JSON; gender
     * falls back to 0 when no user is stored.
     */
    public static int getSex() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (ObjectUtils.isNotEmpty(userBean)) {
            return userBean.getGender();
        }
        return 0;
    }

    public static String getInviteCode() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (ObjectUtils.isNotEmpty(userBean)) {
            return userBean.getInvite_code();
        }
        return "";
    }

    public static String getVipTime() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (ObjectUtils.isNotEmpty(userBean)) {
            return userBean.getVip_time();
        }
        return "";
    }

    /**
     * Resolves a NIM account to an IMUserInfoBean and reports it only through listner.onSuccess;
     * every failure shows a toast and never calls the listener. It first tries IMHelper's local
     * info. When that is missing or has an empty extension, it fetches the account from the server
     * and repeats the same steps in the callback, which runs later. The outer try/catch covers
     * only the local path and the fetch request, not that later callback.
     */
    public static void getIMUser(String account_id, NimUserInFoListner listner) {
        try {
            NimUserInfo nimUserInfo = IMHelper.getNIMUserInfo(account_id);
            if (ObjectUtils.isNotEmpty(nimUserInfo) && ObjectUtils.isNotEmpty(nimUserInfo.getExtension())) {
                // The extension is turned from a hex string into text, passed through
                // EncodeUtils.strEncode, and the resulting bytes, read with the platform default
                // charset, are parsed as JSON. The decoding methods below repeat these same three
                // steps.
                String hexStr2Str = EncodeUtils.hexStr2Str(nimUserInfo.getExtension());
                byte[] bytes = EncodeUtils.strEncode(hexStr2Str, 7, true);
                String s = new String(bytes);
                IMUserInfoBean imUserInfoBean = GsonUtils.fromJson(s, IMUserInfoBean.class);
                if (ObjectUtils.isNotEmpty(imUserInfoBean)) {
                    // Nickname order: a NIM remark for the account wins, then the nickname from
                    // the extension, then a fixed prefix followed by the uid, so uid 42 with
                    // neither set becomes the prefix plus "42".
                    String nimRemark = IMHelper.getNIMRemark(account_id);
                    if (ObjectUtils.isNotEmpty(nimRemark)) {
                        imUserInfoBean.setNickname(nimRemark);
                    }
                    if (ObjectUtils.isEmpty(imUserInfoBean.getNickname())) {
                        imUserInfoBean.setNickname("聊友_" + imUserInfoBean.getUid());
                    }
                    listner.onSuccess(imUserInfoBean);
                } else {
                    ToastUtils.showShort("获取用户信息失败");
                    // Only a failed parse is also sent to the call log, together with the decoded
                    // text and the account id; the other failure branches only show a toast.
                    HttpPostUtils.setCallLog("获取用户信息失败：" + s + "对方的accid:" + account_id, 0);
                }
            } else {
                ArrayList<String> accounts = new ArrayList<>();
                accounts.add(account_id);
                IMHelper.fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        if (ObjectUtils.isNotEmpty(param)) {
                            // Only the first entry is read, since the request carries a single
                            // account.
                            NimUserInfo nimUserInfo = param.get(0);
                            if (ObjectUtils.isNotEmpty(nimUserInfo) && ObjectUtils.isNotEmpty(nimUserInfo.getExtension())) {
                                String hexStr2Str = EncodeUtils.hexStr2Str(nimUserInfo.getExtension());
                                byte[] bytes = EncodeUtils.strEncode(hexStr2Str, 7, true);
                                String s = new String(bytes);
                                IMUserInfoBean imUserInfoBean = GsonUtils.fromJson(s, IMUserInfoBean.class);
                                if (ObjectUtils.isNotEmpty(imUserInfoBean)) {
                                    String nimRemark = IMHelper.getNIMRemark(account_id);
                                    if (ObjectUtils.isNotEmpty(nimRemark)) {
                                        imUserInfoBean.setNickname(nimRemark);
                                    }
                                    if (ObjectUtils.isEmpty(imUserInfoBean.getNickname())) {
                                        imUserInfoBean.setNickname("聊友_" + imUserInfoBean.getUid());
                                    }
                                    listner.onSuccess(imUserInfoBean);
                                } else {
                                    ToastUtils.showShort("获取用户信息失败");
                                    HttpPostUtils.setCallLog("获取用户信息失败：" + s + "对方的accid:" + account_id, 0);
                                }
                            } else {
                                ToastUtils.showShort("获取用户信息失败");
                            }
                        } else {
                            ToastUtils.showShort("获取用户信息失败");
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastUtils.showShort("获取用户信息失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showShort("获取用户信息失败");
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * VIP status is a string here, with "0" when no user is stored.
     */
    public static String isVip() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (ObjectUtils.isNotEmpty(userBean)) {
            return userBean.getVip();
        }
        return "0";
    }


    public static List<GiftVideoBean.ContentBean.DataBean> getReceivedGiftList() {
        return giftList;
    }

    /**
     * Clears first and then copies. Passing the list returned by getReceivedGiftList, which is
     * this same instance, therefore leaves it empty, and a null argument throws from addAll.
     */
    public static void setReceivedGiftList(List<GiftVideoBean.ContentBean.DataBean> receivedGiftList) {
        giftList.clear();
        giftList.addAll(receivedGiftList);
    }


    /**
     * Tears the session down in order: the broadcast list, then the UM token locally and through
     * HttpPostUtils, then the login flag and every user key via saveUser(null), then the IM
     * session. Last, it closes all activities and opens LoginActivity, so no screen of the old
     * session stays on the back stack.
     */
    public static void outLogin() {
        BroadcastMessageList.remove();
        UserManager.setUMToken("");
        HttpPostUtils.umToken(2);
        SPUtils.getInstance().put("lOGIN", false);
        saveUser(null);
        IMHelper.logoutIM();
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(LoginActivity.class);
    }

    /**
     * One source is used: contentBean when it is non-null, otherwise WXcontentBean converted by
     * getUserBean; if both are null this throws. The user and its tokens are saved before
     * IMHelper.loginNim is called. The "lOGIN" flag that isLogin reads is set only after loginNim
     * returns.
     */
    public static void login(BaseActivity activity, UserInfoBean.ContentBean contentBean, WXUserInFoBean.ContentBean WXcontentBean) {
        if (contentBean != null) {
            saveUser(contentBean.getUser());
            IMHelper.loginNim(activity, contentBean.getUser().getYx_accid(), contentBean.getUser().getYx_token());
        } else {
            saveUser(getUserBean(WXcontentBean.getUser()));
            IMHelper.loginNim(activity, WXcontentBean.getUser().getYx_accid(), WXcontentBean.getUser().getYx_token());
        }
        ToastUtils.showShort("登录成功");
        SPUtils.getInstance().put("lOGIN", true);
    }

    /**
     * Copies the WX user field by field into the regular user type, so saveUser and the getters
     * treat both logins the same way; only the fields listed here are carried over, and the rest
     * keep the new bean's defaults.
     */
    public static UserInfoBean.ContentBean.UserBean getUserBean(WXUserInFoBean.ContentBean.UserBean wxUserBean) {
        UserInfoBean.ContentBean.UserBean userBean = new UserInfoBean.ContentBean.UserBean();
        userBean.setAge(wxUserBean.getAge());
        userBean.setAi(wxUserBean.getAi());
        userBean.setAnswer_rate(wxUserBean.getAnswer_rate());
        userBean.setAudio_per_pay(wxUserBean.getAudio_per_pay());
        userBean.setBalance(wxUserBean.getBalance());
        userBean.setBirthday(wxUserBean.getBirthday());
        userBean.setCity(wxUserBean.getCity());
        userBean.setCity_code(wxUserBean.getCity_code());
        userBean.setGender(wxUserBean.getGender());
        userBean.setGzt_num(wxUserBean.getGzt_num());
        userBean.setGzw_num(wxUserBean.getGzw_num());
        userBean.setHasSaveQR(wxUserBean.getHasSaveQR());
        userBean.setInvalid(wxUserBean.getInvalid());
        userBean.setInvite_code(wxUserBean.getInvite_code());
        userBean.setIs_anchor(wxUserBean.getIs_anchor());
        userBean.setIs_bind_mobile(wxUserBean.getIs_bind_mobile());
        userBean.setInvited(wxUserBean.getInvited());
        userBean.setIs_tourist(wxUserBean.getIs_tourist());
        userBean.setLat(wxUserBean.getLat());
        userBean.setLevel(wxUserBean.getLevel());
        userBean.setLevel_name(wxUserBean.getLevel_name());
        userBean.setLng(wxUserBean.getLng());
        userBean.setNext_level(wxUserBean.getNext_level());
        userBean.setNext_level_name(wxUserBean.getNext_level_name());
        userBean.setNickname(wxUserBean.getNickname());
        userBean.setPortrait(wxUserBean.getPortrait());
        userBean.setProportion(wxUserBean.getProportion());
        userBean.setShared_number(wxUserBean.getShared_number());
        userBean.setSignature(wxUserBean.getSignature());
        userBean.setSms_per_pay(wxUserBean.getSms_per_pay());
        userBean.setTags(wxUserBean.getTags());
        userBean.setToken(wxUserBean.getToken());
        userBean.setUid(wxUserBean.getUid());
        userBean.setValid_time(wxUserBean.getValid_time());
        userBean.setVideo_per_pay(wxUserBean.getVideo_per_pay());
        userBean.setVip(wxUserBean.getVip());
        userBean.setVip_time(wxUserBean.getVip_time());
        userBean.setYx_accid(wxUserBean.getYx_accid());
        userBean.setYx_token(wxUserBean.getYx_token());
        return userBean;
    }

    /**
     * Builds the home-page user type from the stored user type, with answer_rate turned into a
     * string by String.valueOf. A null or empty input returns a bean with no fields set, not null.
     */
    public static UserHomeBean.ContentBean.UserBean getTabMeUser(UserInfoBean.ContentBean.UserBean userBean) {
        UserHomeBean.ContentBean.UserBean bean = new UserHomeBean.ContentBean.UserBean();
        if (ObjectUtils.isNotEmpty(userBean)) {
            bean.setSignature(userBean.getSignature());
            bean.setVip_time(userBean.getVip_time());
            bean.setVip(userBean.getVip());

            bean.setYx_accid(userBean.getYx_accid());
            bean.setSms_per_pay(userBean.getSms_per_pay());
            bean.setUid(userBean.getUid());
            bean.setTags(userBean.getTags());
            bean.setPortrait(userBean.getPortrait());
            bean.setNickname(userBean.getNickname());
            bean.setLevel_name(userBean.getLevel_name());
            bean.setLevel(userBean.getLevel());
            bean.setLng(userBean.getLng());
            bean.setLat(userBean.getLat());
            bean.setIs_tourist(userBean.getIs_tourist());
            bean.setIs_busy(userBean.getIs_busy());
            bean.setIs_bind_mobile(userBean.getIs_bind_mobile());
            bean.setIs_anchor(userBean.getIs_anchor());
            bean.setGender(userBean.getGender());
            bean.setCity_code(userBean.getCity_code());
            bean.setCity(userBean.getCity());
            bean.setUid(userBean.getUid());
            bean.setAudio_per_pay(userBean.getAudio_per_pay());
            bean.setAnswer_rate(String.valueOf(userBean.getAnswer_rate()));
            bean.setAge(userBean.getAge());
            bean.setBirthday(userBean.getBirthday());
            bean.setWeight(userBean.getWeight());
            bean.setHeight(userBean.getHeight());
            bean.setConstellation(userBean.getConstellation());
            return bean;
        }
        return bean;
    }

    /**
     * Set by login and cleared by outLogin; reads false if neither has ever run.
     */
    public static boolean isLogin() {
        return SPUtils.getInstance().getBoolean("lOGIN");

    }


    /**
     * Shows an AskExitRoomDialog built with the third argument 1 that a touch outside does not
     * close, and attaches the click handler after show. Any exception is swallowed, in which case
     * no handler is attached.
     */
    public static void exitGrabChatRoom(Context context, RobtoChatBean.ContentBean contentBean, AskExitRoomDialog.AskExitRoomOnClick askExitRoomOnClick) {
        try {
            AskExitRoomDialog askExitRoomDialog = new AskExitRoomDialog(context, contentBean, 1);
            askExitRoomDialog.setCanceledOnTouchOutside(false);
            askExitRoomDialog.show();
            askExitRoomDialog.setAskExitRoomOnClick(askExitRoomOnClick);
        } catch (Exception ignored) {
        }
    }

    private static String teamId;

    /**
     * Turns a null or empty stored value into "", so callers never receive null.
     */
    public static String getTeamId() {
        teamId = SPUtils.getInstance().getString("teamId");
        if (StringUtils.isEmpty(teamId) || teamId.equals("")) {
            teamId = "";
        }
        return teamId;
    }

    public static void setTeamId(String teamId) {
        SPUtils.getInstance().put("teamId", teamId);
    }

    /**
     * Returns is_anchor as stored, with 0 when no user is stored.
     */
    public static int isAnchor() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (ObjectUtils.isNotEmpty(userBean)) {
            return userBean.getIs_anchor();
        }
        return 0;
    }

    /**
     * Prefers yx_accid from the stored user JSON and falls back to the separate accId key only
     * when no user is stored; getUser runs twice here, so the JSON is parsed twice.
     */
    public static String getAccount() {
        if (ObjectUtils.isNotEmpty(getUser())) {
            return getUser().getYx_accid();
        }
        return SPStaticUtils.getString("accId", "");
    }

    /**
     * Compares against the stored numeric user id, not the IM account; with nothing stored that id
     * is -1, so only an argument of -1 would match.
     */
    public static boolean isCurrentUser(long accId) {
        return getUserId() == accId;
    }

    public static void setAccount(String account) {
        SPStaticUtils.put("accId", account);
    }

    /**
     * Updates the current user's entry in the "OnLineBean" JSON list, whose entries are matched by
     * uid so several accounts on one device keep separate records. Nothing happens without a
     * stored user or when its uid is -1. getOnline picks one branch synchronously: onSuccess
     * replaces this user's dataBean, or removes the entry when dataBean is null; onNotValue
     * appends a new entry after the others; onErro starts a fresh list. Every branch writes the
     * whole list back.
     */
    public static void setOnLine(OnLineTaskList.ContentBean.DataBean dataBean) {
        UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
        if (user != null && user.getUid() != -1) {
            UserManager.getOnline(new OnLineTaskListner() {
                @Override
                public void onSuccess(ArrayList<OnLineBean.Bean> beans, OnLineTaskList.ContentBean.DataBean savedDataBean) {
                    // An explicit Iterator is used because entries are removed during the walk;
                    // removing inside a for-each loop would throw ConcurrentModificationException.
                    for (Iterator<OnLineBean.Bean> iterator = beans.iterator(); iterator.hasNext(); ) {
                        OnLineBean.Bean bean = iterator.next();
                        if (bean.getUid() == UserManager.getUserId()) {
                            if (dataBean != null) {
                                bean.setDataBean(dataBean);
                            } else {
                                iterator.remove();
                            }
                        }
                    }
                    SPStaticUtils.put("OnLineBean", GsonUtils.toJson(new OnLineBean(beans)));
                }

                @Override
                public void onErro() {
                    ArrayList<OnLineBean.Bean> beans = new ArrayList<>();
                    if (dataBean != null) {
                        beans.add(new OnLineBean.Bean(UserManager.getUserId(), dataBean));
                    }
                    SPStaticUtils.put("OnLineBean", GsonUtils.toJson(new OnLineBean(beans)));
                }

                @Override
                public void onNotValue(ArrayList<OnLineBean.Bean> beans) {
                    if (dataBean != null) {
                        beans.add(new OnLineBean.Bean(UserManager.getUserId(), dataBean));
                    }
                    SPStaticUtils.put("OnLineBean", GsonUtils.toJson(new OnLineBean(beans)));
                }
            });
        }
    }

    /**
     * Reads the stored list and calls exactly one listener method before returning. It calls
     * onSuccess with the whole list and the first entry whose uid matches the stored user id,
     * onNotValue when the list has entries but none for this user, and onErro when nothing is
     * stored, the JSON parses to nothing, or the list is empty.
     */
    public static void getOnline(OnLineTaskListner listner) {
        String onLineBean = SPStaticUtils.getString("OnLineBean");
        if (ObjectUtils.isNotEmpty(onLineBean)) {
            OnLineBean onLine = GsonUtils.fromJson(onLineBean, OnLineBean.class);
            if (ObjectUtils.isNotEmpty(onLine)) {
                ArrayList<OnLineBean.Bean> beans = onLine.getBeans();
                if (ObjectUtils.isNotEmpty(beans)) {
                    for (OnLineBean.Bean bean : beans) {
                        if (bean.getUid() == UserManager.getUserId()) {
                            listner.onSuccess(beans, bean.getDataBean());
                            return;
                        }
                    }
                    listner.onNotValue(beans);
                } else {
                    listner.onErro();
                }
            } else {
                listner.onErro();
            }
        } else {
            listner.onErro();
        }
    }

    /**
     * Negative times are ignored, and only an existing entry for this user is changed; when there
     * is none, the other two callbacks do nothing. The change goes back through setOnLine, which
     * reads the list again and replaces the entry with the modified dataBean, so time 90 is stored
     * as time_length "90".
     */
    public static void setOnLineTime(long time) {
        if (time < 0) {
            return;
        }
        UserManager.getOnline(new OnLineTaskListner() {
            @Override
            public void onSuccess(ArrayList<OnLineBean.Bean> beans, OnLineTaskList.ContentBean.DataBean dataBean) {
                dataBean.setTime_length(String.valueOf(time));
                UserManager.setOnLine(dataBean);
            }

            @Override
            public void onErro() {
            }

            @Override
            public void onNotValue(ArrayList<OnLineBean.Bean> beans) {
            }
        });
    }

    /**
     * Uses the top activity as context, falling back to the application. The directory sits beside
     * the external cache directory, not inside it: for a cache directory /a/cache the string is
     * /a/cache_svga//svga, which File normalises to /a/cache_svga/svga. The File is only built
     * here; nothing creates the directory.
     */
    public static File getSvgaPath() {
        Context context = ActivityUtils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        return new File(context.getExternalCacheDir().getAbsolutePath() + "_svga" + File.separator + "/svga");
    }

    /**
     * Same preference as getAccount: the stored user's yx_token first, then the separate
     * accIdToken key.
     */
    public static String getAccountToken() {
        if (ObjectUtils.isNotEmpty(getUser())) {
            return getUser().getYx_token();
        }
        return SPStaticUtils.getString("accIdToken", "");
    }

    public static void setAccountToken(String accId) {
        SPStaticUtils.put("accIdToken", accId);
    }

    /**
     * 获取登录信息
     */
    public static LoginInfo getLoginInfo() {
        // Pairs getAccount and getAccountToken. With no user stored, both come from the separate
        // keys, and after saveUser(null) both are empty.
        LogUtils.i("yx", getAccount());
        return new LoginInfo(getAccount(), getAccountToken());
    }

    /**
     * Changes the balance on a freshly parsed copy and saves it, which also rewrites the token, id
     * and IM keys from the same bean; with no stored user nothing is written.
     */
    public static void updateBalance(int balance) {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (userBean != null) {
            userBean.setBalance(balance);
            saveUser(userBean);
        }
    }

    public static int getBalance() {
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (userBean != null) {
            return userBean.getBalance();
        }
        return 0;
    }

    /**
     * 判断砖石余额是不够支付
     *
     * @return true为余额够支付
     */
    public static boolean canDiamondsPay(int deductionDiamond) {
        // False when no user is stored; otherwise an exact balance is enough, so balance 100 with
        // deduction 100 gives true and deduction 101 gives false.
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        return userBean != null && userBean.getBalance() >= deductionDiamond;
    }


    /**
     * 通过云信id 获取用户uid
     */
    public static void getUid(String iMAcount, GetUidListener listener) {
        // Answers synchronously from UserService.getUserInfo and never starts a fetch. A null
        // result yields -1, as does an empty decoded extension.
        UserService userServiceObserver = NIMClient.getService(UserService.class);
        NimUserInfo info = userServiceObserver.getUserInfo(iMAcount);
        if (info == null) {
            listener.onSuccess(-1);
            return;
        }
        String hexStr2Str = EncodeUtils.hexStr2Str(info.getExtension());
        byte[] bytes = EncodeUtils.strEncode(hexStr2Str, 7, true);
        String s = new String(bytes);
        if (ObjectUtils.isNotEmpty(s)) {
            IMUserInfoBean imUserInfoBean = GsonUtils.fromJson(s, IMUserInfoBean.class);
            listener.onSuccess(imUserInfoBean.getUid());
        } else {
            listener.onSuccess(-1);
        }
    }

    /**
     * 通过云信账号获取用户昵称,uid
     */
    public static void getNickName(String iMAcount, GetNameListener listener) {
        // Uses the same decoding as getUid but reports the nickname and uid together, with ("",
        // -1) when the account is unknown or the decoded text is empty. Unlike getIMUser, it
        // applies no remark and no fallback nickname.
        UserService userServiceObserver = NIMClient.getService(UserService.class);
        NimUserInfo info = userServiceObserver.getUserInfo(iMAcount);
        String s;
        if (ObjectUtils.isNotEmpty(info)) {
            String extension = EncodeUtils.hexStr2Str(info.getExtension());
            byte[] bytes = EncodeUtils.strEncode(extension, 7, true);
            s = new String(bytes);
        } else {
            s = null;
        }
        if (ObjectUtils.isNotEmpty(s)) {
            IMUserInfoBean imUserInfoBean = GsonUtils.fromJson(s, IMUserInfoBean.class);
            listener.onSuccess(imUserInfoBean.getNickname(), imUserInfoBean.getUid());
        } else {
            listener.onSuccess("", -1);
        }
    }

    /**
     * 获取拓展信息,并且解密
     */
    public static IMUserInfoBean getExtensionToIMUserInfoBean(NimUserInfo info) {
        // Returns null for a null info or an empty decoded string; otherwise it returns whatever
        // Gson parses from the text.
        if (info == null) {
            return null;
        }
        String extension = EncodeUtils.hexStr2Str(info.getExtension());
        byte[] bytes = EncodeUtils.strEncode(extension, 7, true);
        String s = new String(bytes);
        if (ObjectUtils.isEmpty(s)) {
            return null;
        }
        return GsonUtils.fromJson(s, IMUserInfoBean.class);
    }


    public static String getAdvertisementTime() {
        return SPStaticUtils.getString("AdvertisementTime");
    }

    public static void setAdvertisementTime(String time) {
        SPStaticUtils.put("AdvertisementTime", time);
    }

    public static String getBaseUrl() {
        return BaseUrlUtls.getAllUrl();
    }


    /**
     * 获取视频,主播
     */
    public static AvChatUserBean getEvaluateBean() {
        // Memory-only and null until setEvaluateBean is called; getEvaluateChattersBean behaves
        // the same way for its own field.
        return anchorUser;
    }

    /**
     * 设置视频,主播
     */
    public static void setEvaluateBean(AvChatUserBean anchorUser) {
        UserManager.anchorUser = anchorUser;
    }

    /**
     * 获取视频,聊天者
     */
    public static AvChatUserBean getEvaluateChattersBean() {
        return avChatUserBean;
    }

    /**
     * 设置视频,聊天者
     */
    public static void setEvaluateChattersBean(AvChatUserBean anchorUser) {
        UserManager.avChatUserBean = anchorUser;
    }

    /**
     * 动态实体类,聊天返回,(聊天者)
     */
    public static AvChatUserBean createChattersUser(UserPerfeeBean.ContentBean.DataBean userInfoBean, long time, String rstrd) {
        // Builds the bean from the signed-in user's side. userId, accid, name and head image are
        // the signed-in user's and otherUid is the target's uid, while sex, both prices and
        // relation come from the target. Returns null when no user is stored or the target is
        // null. The timestamp is the decimal string of time, so 123 becomes "123".
        UserInfoBean.ContentBean.UserBean user = getUser();
        if (user == null) {
            return null;
        }
        if (userInfoBean == null) {
            return null;
        }
        AvChatUserBean anchorUser = new AvChatUserBean();
        // Each builder sets its own pair of fixed marker strings here; compare them across the
        // builders before changing any.
        anchorUser.setIsSeekChat("1111");
        anchorUser.setIsInitiator("000000");
        anchorUser.setUserId(user.getUid());
        anchorUser.setOtherUid(userInfoBean.getUid());
        anchorUser.setAccid(user.getYx_accid());
        anchorUser.setUserName(user.getNickname());
        anchorUser.setHeadImg(user.getPortrait());
        if (userInfoBean.getGender() == 0) {
            anchorUser.setUserSex(0);
        } else {
            anchorUser.setUserSex(userInfoBean.getGender());
        }
        anchorUser.setVideoPrice(userInfoBean.getVideo_per_pay());
        anchorUser.setFromVideoPrice(userInfoBean.getVideo_per_pay());
        anchorUser.setToVideoPrice(userInfoBean.getVideo_per_pay());
        anchorUser.setTimestamp(time + "");
        anchorUser.setAudioPrice(userInfoBean.getAudio_per_pay());
        anchorUser.setRstrd(rstrd);
        anchorUser.setRelation(userInfoBean.getRelation());
        return anchorUser;
    }

    /**
     * 动态实体类(主播)
     */
    public static AvChatUserBean createAnchorsUser(UserPerfeeBean.ContentBean.DataBean userInfoBean, long time, String rstrd) {
        // Mirror of createChattersUser: the target fills userId, accid, name, head image and sex,
        // and the stored user id becomes otherUid. isANchor is 1 only when the target's is_anchor
        // is exactly 1; any other value gives 0. It does not require a stored user, so otherUid is
        // -1 when none is stored.
        if (userInfoBean == null) {
            return null;
        }
        AvChatUserBean anchorUser = new AvChatUserBean();
        anchorUser.setUserId(userInfoBean.getUid());
        anchorUser.setOtherUid(getUserId());
        anchorUser.setIsSeekChat("1111");
        anchorUser.setIsInitiator("000000");
        anchorUser.setAccid(userInfoBean.getYx_accid());
        anchorUser.setUserName(userInfoBean.getNickname());
        anchorUser.setHeadImg(userInfoBean.getPortrait());
        anchorUser.setUserSex(userInfoBean.getGender());
        if (userInfoBean.getIs_anchor() == 1) {
            anchorUser.setIsANchor(1);
        } else {
            anchorUser.setIsANchor(0);
        }
        anchorUser.setVideoPrice(userInfoBean.getVideo_per_pay());
        anchorUser.setFromVideoPrice(userInfoBean.getVideo_per_pay());
        anchorUser.setToVideoPrice(userInfoBean.getVideo_per_pay());
        anchorUser.setTimestamp(time + "");
        anchorUser.setAudioPrice(userInfoBean.getAudio_per_pay());
        anchorUser.setRstrd(rstrd);
        anchorUser.setRelation(userInfoBean.getRelation());
        return anchorUser;
    }

    /**
     * 动态实体类(主播),call（call中内容）
     */
    public static AvChatUserBean createCallAnchorsUser(int uid, long time, String rstrd) {
        // Describes the signed-in user for a call to uid, using the user's own prices and a
        // different isInitiator marker. Relation is fixed at 0, and null is returned when no user
        // is stored.
        UserInfoBean.ContentBean.UserBean user = getUser();
        if (user == null) {
            return null;
        }
        AvChatUserBean anchorUser = new AvChatUserBean();
        anchorUser.setUserId(user.getUid());
        anchorUser.setOtherUid(uid);
        anchorUser.setIsSeekChat("1111");
        anchorUser.setIsInitiator("555555");
        anchorUser.setAccid(user.getYx_accid());
        anchorUser.setUserName(user.getNickname());
        anchorUser.setHeadImg(user.getPortrait());
        anchorUser.setUserSex(user.getGender());
        if (user.getIs_anchor() == 1) {
            anchorUser.setIsANchor(1);
        } else {
            anchorUser.setIsANchor(0);
        }
        anchorUser.setVideoPrice(user.getVideo_per_pay());
        anchorUser.setFromVideoPrice(user.getVideo_per_pay());
        anchorUser.setToVideoPrice(user.getVideo_per_pay());
        anchorUser.setTimestamp(time + "");
        anchorUser.setAudioPrice(user.getAudio_per_pay());
        anchorUser.setRstrd(rstrd);
        anchorUser.setRelation(0);
        return anchorUser;
    }

    /**
     * 动态实体类型(聊天),call（call中内容）
     */
    public static AvChatUserBean createCallChattersUser(UserPerfeeBean.ContentBean.DataBean userInfoBean, long time, String rstrd) {
        // Same target-side layout as createAnchorsUser, with relation fixed at 0. An empty input
        // returns a new bean with no fields set rather than null, so a null check on the result
        // does not detect it.
        AvChatUserBean anchorUser = new AvChatUserBean();
        if (ObjectUtils.isNotEmpty(userInfoBean)) {
            anchorUser.setUserId(userInfoBean.getUid());
            anchorUser.setOtherUid(getUserId());
            anchorUser.setIsSeekChat("1111");
            anchorUser.setIsInitiator("000000");
            anchorUser.setAccid(userInfoBean.getYx_accid());
            anchorUser.setUserName(userInfoBean.getNickname());
            anchorUser.setHeadImg(userInfoBean.getPortrait());
            anchorUser.setUserSex(userInfoBean.getGender());
            if (userInfoBean.getIs_anchor() == 1) {
                anchorUser.setIsANchor(1);
            } else {
                anchorUser.setIsANchor(0);
            }
            anchorUser.setVideoPrice(userInfoBean.getVideo_per_pay());
            anchorUser.setFromVideoPrice(userInfoBean.getVideo_per_pay());
            anchorUser.setToVideoPrice(userInfoBean.getVideo_per_pay());
            anchorUser.setTimestamp(time + "");
            anchorUser.setAudioPrice(userInfoBean.getAudio_per_pay());
            anchorUser.setRstrd(rstrd);
            anchorUser.setRelation(0);
        }
        return anchorUser;
    }


    /**
     * 主播询问聊天者
     */
    public static AvChatUserBean createAskChatUser(UserPerfeeBean.ContentBean.DataBean userInfoBean, long time, String rstrd) {
        // Target-side bean like createCallChattersUser, but with the "444444" seek marker and the
        // target's relation; an empty input likewise gives an unset bean instead of null.
        AvChatUserBean userBean = new AvChatUserBean();
        if (ObjectUtils.isNotEmpty(userInfoBean)) {
            userBean.setUserId(userInfoBean.getUid());
            userBean.setIsSeekChat("444444");
            userBean.setIsInitiator("000000");
            userBean.setAccid(userInfoBean.getYx_accid());
            userBean.setOtherUid(getUserId());
            userBean.setUserName(userInfoBean.getNickname());
            userBean.setHeadImg(userInfoBean.getPortrait());
            userBean.setUserSex(userInfoBean.getGender());
            if (userInfoBean.getIs_anchor() == 1) {
                userBean.setIsANchor(1);
            } else {
                userBean.setIsANchor(0);
            }
            userBean.setVideoPrice(userInfoBean.getVideo_per_pay());
            userBean.setFromVideoPrice(userInfoBean.getVideo_per_pay());
            userBean.setToVideoPrice(userInfoBean.getVideo_per_pay());
            userBean.setTimestamp(time + "");
            userBean.setAudioPrice(userInfoBean.getAudio_per_pay());
            userBean.setRstrd(rstrd);
            userBean.setRelation(userInfoBean.getRelation());
        }
        return userBean;
    }

    /**
     * 抢聊,返回并请求聊天
     */
    public static AvChatUserBean createGrabChatUser(UserPerfeeBean.ContentBean.DataBean userInfoBean, long time, String rstrd) {
        // Signed-in user's side, as in createChattersUser, with the "444444" and "000000" marker
        // pair and the target's prices and relation; returns null if either side is missing.
        UserInfoBean.ContentBean.UserBean userBean = getUser();
        if (userBean == null) {
            return null;
        }
        if (userInfoBean == null) {
            return null;
        }
        AvChatUserBean avChatUserBean = new AvChatUserBean();
        avChatUserBean.setUserId(userBean.getUid());
        avChatUserBean.setOtherUid(userInfoBean.getUid());
        avChatUserBean.setIsSeekChat("444444");
        avChatUserBean.setIsInitiator("000000");
        avChatUserBean.setAccid(userBean.getYx_accid());
        avChatUserBean.setUserName(userBean.getNickname());
        avChatUserBean.setHeadImg(userBean.getPortrait());
        // Gender is zeroed on the parsed copy just before it is read, so the bean's sex is always
        // 0; the stored user keeps its gender because the copy is never saved.
        userBean.setGender(0);
        avChatUserBean.setUserSex(userBean.getGender());
        avChatUserBean.setVideoPrice(userInfoBean.getVideo_per_pay());
        avChatUserBean.setFromVideoPrice(userInfoBean.getVideo_per_pay());
        avChatUserBean.setToVideoPrice(userInfoBean.getVideo_per_pay());
        avChatUserBean.setTimestamp(time + "");
        avChatUserBean.setAudioPrice(userInfoBean.getAudio_per_pay());
        avChatUserBean.setRstrd(rstrd);
        avChatUserBean.setRelation(userInfoBean.getRelation());
        return avChatUserBean;
    }

    /**
     * 聊天的用户信息
     */
    public static AvChatUserBean createChattersUser() {
        // Minimal bean carrying only the signed-in user's id, IM account, name, head image and
        // level; null when no user is stored.
        UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
        if (user == null) {
            return null;
        }
        AvChatUserBean anchorUser = new AvChatUserBean();
        anchorUser.setUserId(user.getUid());
        anchorUser.setAccid(user.getYx_accid());
        anchorUser.setUserName(user.getNickname());
        anchorUser.setHeadImg(user.getPortrait());
        anchorUser.setLevel(user.getLevel());
        return anchorUser;
    }

    /**
     * Returns 1, not 0, for anything Integer.parseInt rejects, including null: "12" gives 12, and
     * "abc" gives 1.
     */
    private static int getInt(String number) {
        try {
            return Integer.parseInt(number);

        } catch (Exception ignored) {
            return 1;
        }
    }


    /**
     * 互动返回重聊实体信息不全
     * 除了聊天者,主播信息都需要重新获取
     */
    public static AvChatUserBean createAnchorsUser(int otherUid, String isSeekChat, String isInitiator) {
        // Rebuilds the signed-in user's side for a repeated call. Identity, sex and the user's own
        // audio and video prices come from the stored user, while the from and to video prices,
        // timestamp and rstrd are copied from LiveInfo's current chatters bean, so the new bean
        // keeps that session's terms. Returns null if the stored user or that bean is missing;
        // relation is fixed at 0.
        UserInfoBean.ContentBean.UserBean user = UserManager.getUser();
        AvChatUserBean chatUser = LiveInfo.getInstance().getChattersUser();
        if (user == null || chatUser == null) {
            return null;
        }
        AvChatUserBean anchorUser = new AvChatUserBean();
        anchorUser.setUserId(user.getUid());
        anchorUser.setOtherUid(otherUid);
        anchorUser.setIsSeekChat(isSeekChat);
        anchorUser.setIsInitiator(isInitiator);
        anchorUser.setAccid(user.getYx_accid());
        anchorUser.setUserName(user.getNickname());
        if (user.getIs_anchor() == 1) {
            anchorUser.setIsANchor(1);
        } else {
            anchorUser.setIsANchor(0);
        }
        anchorUser.setHeadImg(user.getPortrait());
        anchorUser.setUserSex(user.getGender());
        anchorUser.setAudioPrice(user.getAudio_per_pay());
        anchorUser.setVideoPrice(user.getVideo_per_pay());
        anchorUser.setFromVideoPrice(chatUser.getFromVideoPrice());
        anchorUser.setToVideoPrice(chatUser.getToVideoPrice());
        anchorUser.setTimestamp(chatUser.getTimestamp());
        anchorUser.setRstrd(chatUser.getRstrd());
        anchorUser.setRelation(0);
        return anchorUser;
    }


    /**
     * 定位并保存当前城市与经纬度
     */
    public static void initLocal(Context context, LocalCallbackListener listener) {
        // Starts a location request, stores the result through saveDistance, and reports it to the
        // listener. Nothing is returned; callers learn the outcome only through onSuccess or
        // onError.
        AMapLocationClient mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Two option objects are used: option carries only the sign-in purpose and is applied
        // before the first start, while mLocationOption carries the mode and single-fix settings
        // and is applied before the second start.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //  地址签到
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationClient.setLocationOption(option);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();

        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否等待设备wifi刷新
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                // An error code of 0 is treated as success. Any other code, and a null location,
                // reset the fields to the no-location values "", "-1", -1, -1 before onError is
                // called with an empty message.
                if (aMapLocation.getErrorCode() == 0) {
                    saveDistance(aMapLocation.getCity(), aMapLocation.getCityCode(), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    listener.onSuccess();
                } else {
                    saveDistance("", "-1", -1, -1);
                    listener.onError("");
                }
            } else {
                saveDistance("", "-1", -1, -1);
                listener.onError("");
            }
            // Runs on every outcome, so the client is released after its first result, whatever
            // that result is.
            mLocationClient.onDestroy();
        });

    }

    /**
     * Converts a task entry into the list entry type, turning time_length from minutes into
     * seconds: "15" gives "900". A non-numeric or null time leaves time_length unset while the
     * other fields are still copied; a null dataBean throws.
     */
    public static OnLineTaskList.ContentBean.DataBean getBean(OnLineTask.ContentBean.DataBean dataBean) {
        OnLineTaskList.ContentBean.DataBean data = new OnLineTaskList.ContentBean.DataBean();
        data.setHas_complete(dataBean.getHas_complete());
        data.setDateTime(dataBean.getDateTime());
        data.setReward(dataBean.getReward());
        try {
            String time = dataBean.getTime_length();
            int min = Integer.parseInt(time);
            data.setTime_length(String.valueOf(min * 60));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        data.setTypeId(dataBean.getTypeId());
        return data;
    }

    public static void wakeUpAndUnlock(Context context) {
        // Disables the keyguard through a KeyguardLock, then acquires a dim wake lock with
        // ACQUIRE_CAUSES_WAKEUP, which turns the screen on when it is acquired; the lock is
        // released right after.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();
    }

    /**
     * 直播房间缓存 LiveRoomCacheBean 对象实例
     */
    private static LiveRoomCacheBean mLiveRoomCacheBean;

    public static LiveRoomCacheBean getLiveRoomCacheBean() {
        // Memory-only, null until setLiveRoomCacheBean is called, and returned as the same
        // instance that was set.
        return mLiveRoomCacheBean;
    }

    public static void setLiveRoomCacheBean(LiveRoomCacheBean liveRoomCacheBean) {
        mLiveRoomCacheBean = liveRoomCacheBean;
    }

    /**
     * 缓存监听到的请求邀请通知 InvitedEvent 对象实例
     */
    private static InvitedEvent mInvitedEvent;

    public static InvitedEvent getInvitedEvent() {
        // Holds the last InvitedEvent given to setInvitedEvent, in memory only; null after a
        // process start.
        return mInvitedEvent;
    }

    public static void setInvitedEvent(InvitedEvent invitedEvent) {
        mInvitedEvent = invitedEvent;
    }

    public static String getCallAccountId() {
        // Memory-only; null until setCallAccountId is called.
        return mCallAccountId;
    }

    public static void setCallAccountId(String callAccountId) {
        mCallAccountId = callAccountId;
    }

    /**
     * 视频通话控制信息缓存实例
     */
    private static RtcControlBean mRtcControlBean;

    public static RtcControlBean getRtcControlBean() {
        // Memory-only, returned as the same instance that was set; null until setRtcControlBean is
        // called.
        return mRtcControlBean;
    }

    public static void setRtcControlBean(RtcControlBean rtcControlBean) {
        mRtcControlBean = rtcControlBean;
    }

    /**
     * PK Nonce 缓存
     */
    private static String mPkNonce;

    public static String getPkNonce() {
        // Memory-only; null until setPkNonce is called.
        return mPkNonce;
    }

    public static void setPkNonce(String nonce) {
        mPkNonce = nonce;
    }

    /**
     * 结束 LivePlayerActivity 与 InputActivity 实例
     */
    public static void finishLivePlayerActivity() {
        // Each call finishes the open instances of that activity class; a class with none open is
        // simply passed over.
        ActivityUtils.finishActivity(LivePlayerActivity.class);
        ActivityUtils.finishActivity(InputActivity.class);
    }

    /**
     * 新用户注册后需要引导,这里我们把引导的第一步重置为 -1
     */
    public static void setNewRegisterHintGuide() {
        SPUtils.getInstance().put("guide_step", -1);
    }

}
