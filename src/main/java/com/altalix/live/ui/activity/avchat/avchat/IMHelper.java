/*
 * Static helper over the NIM instant-messaging SDK and the NERTCVideoCall calling SDK, holding all
 * its state in static fields. Login runs asynchronously, and on success the cached local user is
 * published as encoded profile fields, while failures sign the user out. Incoming call invitations
 * reach callingDelegate once registerNERTCCall has run; each is rejected, ignored, or routed to an
 * audio or video answer screen after a permission check and a wait for launch screens to leave the
 * top. Broadcast JSON arrives from both the SDK broadcast channel and a chat room and is handed to
 * BroadcastMessageList or UiMessageUtils by type. Most other methods are thin wrappers over user,
 * friend, team and message services.
 */
package com.altalix.live.ui.activity.avchat.avchat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.altalix.live.R;
import com.altalix.live.base.BaseApplication;
import com.altalix.live.bean.BroadcastBean;
import com.altalix.live.bean.IMUserInfoBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.YXBean;
import com.altalix.live.nertcvideo.RtcControlBean;
import com.altalix.live.nertcvideo.model.NERTCCallingDelegate;
import com.altalix.live.nertcvideo.model.NERTCVideoCall;
import com.altalix.live.ui.activity.AdvertisementActivity;
import com.altalix.live.ui.activity.BindUserInfoActivity;
import com.altalix.live.ui.activity.InitActivity;
import com.altalix.live.ui.activity.LoadActivity;
import com.altalix.live.ui.activity.MainActivity;
import com.altalix.live.ui.activity.avchat.audio.AVAudioAnswerActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatAnswerActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatAskingActivity;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.ui.brocast.BroadcastMessageList;
import com.altalix.live.utils.CallAVPermissionUtils;
import com.altalix.live.utils.EncodeUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.Handlers;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.JayCommonUtil;
import com.altalix.live.utils.RandomUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Every member is static, so the chat-room observer, retry counter, call instance and AV
 * subscription are shared process-wide.
 */
public class IMHelper {
    private static Disposable disposable;
    /**
     * Used by the sendMessage overloads, so all sends go through the same service lookup.
     */
    public static MsgService getMsgService() {
        return NIMClient.getService(MsgService.class);
    }
    /**
     * Returns at once; the outcome arrives later on the callback. Success pushes the profile,
     * while failure and exception both end in loginOut.
     */
    public static void loginNim(Activity activity,String acount, String token) {
        // 创建LoginInfo对象
        LoginInfo loginInfo = new LoginInfo(acount, token);
        // 调用SDK的登录接口进行登录, 异步接口, 登录结果通过后面的回调函数获取
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.i("云信-------"+param.getAccount());
                //登录成功后就要更新资料
                UserInfoBean.ContentBean.UserBean userBean = UserManager.getUser();
                // With no cached local user the profile is left untouched, even though the SDK
                // login succeeded.
                if (ObjectUtils.isNotEmpty(userBean)){
                    upData(activity,userBean);
                }
            }

            @Override
            public void onFailed(int code) {
                LogUtils.i("云信失败----"+acount+"---"+code);
                // -1 is passed as the peer uid because a login failure has no call partner.
                HttpPostUtils.setCallLog("云信登录失败:"+code,-1);

                loginOut();

            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.i("云信失败-------"+exception.getMessage()+"---");
                //发生异常后，则退出登录
                loginOut();

            }
        });
    }

    /***
     * 登录失败，或者异常后退出登录
     */
    private static void loginOut() {
        // The toast and local sign-out run inside a try whose catch is empty, so an error here
        // cannot escape into the SDK callback.
        try {
            ToastUtils.showShort("登录失败,请重新登录！");

            UserManager.outLogin();
        }catch (Exception e){

        }
    }
    /**
     * Delegates to UserManager; the returned LoginInfo is whatever it has cached.
     */
    public static LoginInfo loginInfo(){
        return UserManager.getLoginInfo();
    }
    /**
     * Called from the login success path with the cached user. The uid sentinel -1 means the
     * session is no longer valid, so a kick dialog is shown instead of writing any fields.
     */
    public static void upData(Activity activity,UserInfoBean.ContentBean.UserBean userBean) {
        if (userBean.getUid()==-1){
            HttpNetUtil.getInstance().showKickDialog(activity);
            return;
        }

        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        // The bean holds nickname, portrait and uid; it is serialised, encoded and stored in the
        // EXTEND field on the next line.
        IMUserInfoBean imUserInfoBean = new IMUserInfoBean(userBean.getNickname(),userBean.getPortrait(),userBean.getUid());

        // Pipeline: JSON text, then its default-charset bytes, then EncodeUtils.strEncode with 7
        // and false, then a hex string via charToHex; readers must reverse the same steps in the
        // opposite order.
        fields.put(UserInfoFieldEnum.EXTEND, EncodeUtils.charToHex(EncodeUtils.strEncode(GsonUtils.toJson(imUserInfoBean).getBytes(),7,false)));
        // Other users can read this field, so it carries the account's ids and no mobile, password or token.
        YXBean currentUser = new YXBean(null,null,null,
                userBean.getUid(),userBean.getYx_accid());
        // SIGNATURE is encoded with the same pipeline as EXTEND, so both fields decode the same
        // way.
        fields.put(UserInfoFieldEnum.SIGNATURE, EncodeUtils.charToHex(EncodeUtils.strEncode(GsonUtils.toJson(currentUser).getBytes(),7,false)));



        // The map holds no AVATAR key, so updateNIMUserInfo skips the image upload and sends both
        // fields in one update.
        updateNIMUserInfo(activity,fields);
    }
    /**
     * Collects the SDK settings in one object: app key from a string resource, status-bar config
     * with downTimeToggle off, storage under the app's external files directory, the global wake
     * lock disabled, and a user-info provider backed by getNIMUserInfo.
     */
    public static SDKOptions sdkOptions() {
        SDKOptions options = new SDKOptions();
        options.appKey= StringUtils.getString(R.string.yx_appkey);
        options.statusBarNotificationConfig = getStatusBarConfig(false);
        // options 中的 SDKStorageRootPath 是必不可少的
        options.sdkStorageRootPath = BaseApplication.getContexts().getExternalFilesDir(null).getAbsolutePath();
        // 配置是否禁用更新SDK内部的全局唤醒锁
        options.disableAwake = true;
        // Both lookups go through getNIMUserInfo, so an account the SDK has no info for yields
        // null user info and no notifier avatar.
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return getNIMUserInfo(account);
            }
            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account) {
                //若不使用此功能，返回null即可
                NimUserInfo nimUserInfo = getNIMUserInfo(account);
                if (nimUserInfo == null) {
                    return null;
                }
                try {
                    // submit().get() blocks the calling thread until Glide has decoded the avatar;
                    // an interrupt or load failure is turned into null, the same result as an
                    // unknown account.
                    return Glide.with(ActivityUtils.getTopActivity())
                        .asBitmap()
                        .load(nimUserInfo.getAvatar())
                        .submit()
                        .get();
                } catch (InterruptedException | ExecutionException e) {
                    return null;
                }
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                // Returning null gives no display-name override for notifications.
                return null;
            }
        };
        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = null;
        return options;
    }

    /**
     * The downTimeToggle argument is copied straight into the config. Here sdkOptions passes
     * false.
     */
    public static  StatusBarNotificationConfig getStatusBarConfig(boolean downTimeToggle) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationSmallIconId = R.drawable.icon;
        // 呼吸灯配置
        config.ledARGB= Color.GREEN;
        config.downTimeToggle=downTimeToggle;
        // The LED stays on 1000 ms and off 1500 ms, so one blink cycle lasts 2.5 s.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.notificationSound="android.resource://cn.taoqianle.live/raw/msg";
        config.showBadge = true;
        // Tapping a notification opens MainActivity.
        config.notificationEntrance = MainActivity.class;
        return config;
    }
    /**
     * 获取外部存储APP自己目录, 可通过
     * 命令 adb shell cd  /sdcard/Android/data/包名/cache
     * 获取文件
     * @return
     */
    public static String getAppCacheDir(Context context) {
        // Prefers the canonical path of the external cache dir. A null dir or an IOException
        // leaves this null and triggers the fallback below.
        String storageRootPath = null;
        try {
            if (context.getExternalCacheDir() != null){
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        // isEmpty covers both null and an empty path. For example, package x.y falls back to the
        // external storage root followed by /x.y.
        if (ObjectUtils.isEmpty(storageRootPath)) {
            // 外部缓存目录不可用, 则使用外部存储根目录下的包名目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/"+context.getPackageName();
        }
        return storageRootPath;
    }

    /***
     * 退出登录
     */
    public static void logoutIM() {
        // Signs out of the SDK only; UserManager state is not touched here, unlike loginOut.
        NIMClient.getService(AuthService.class).logout();
    }

    /** 获取个人资料
     * @return  个人资料
     */
    public static NimUserInfo getNIMUserInfo(String uid){
        // May return null for an account the SDK has no info for; the notifier avatar callback
        // checks for that.
        return NIMClient.getService(UserService.class).getUserInfo(uid);
    }

    /**
     * 获取好友备注
     *
     * @return 好友备注
     */
    public static String getNIMRemark(String uid) {
        // A remark exists only for a friend whose Friend record is found; non-friends and missing
        // records both give null.
        if (NIMClient.getService(FriendService.class).isMyFriend(uid)){
            Friend friendByAccount = NIMClient.getService(FriendService.class).
                    getFriendByAccount(uid);
            if (ObjectUtils.isNotEmpty(friendByAccount)){
                return friendByAccount.getAlias();
            }
        }
        return null;
    }
    /**
     * Set by registerNERTCCall and used by onInvitedByUser to reject invitations, so it must be
     * registered before any invitation arrives.
     */
    private static NERTCVideoCall nertcVideoCall;
    /**
     * 注册连麦sdk
     * @param applicationContext:Application Context
     */
    public static void registerNERTCCall(Context applicationContext){
        // The delegate is attached to the shared instance, so invitations reach onInvitedByUser
        // only after this call.
        nertcVideoCall= NERTCVideoCall.sharedInstance(applicationContext);
        nertcVideoCall.addDelegate(callingDelegate);
    }

    /**
     * 销毁连麦sdk
     */
    public static void unRegisterNERTCCall(){
        // Detaching is skipped if registration never ran, but the shared instance is destroyed
        // either way.
        if(nertcVideoCall !=null){
            nertcVideoCall.removeDelegate(callingDelegate);
        }
        NERTCVideoCall.destroySharedInstance();
    }


    /**
     * 通话相关回调
     */
    private static NERTCCallingDelegate callingDelegate = new NERTCCallingDelegate() {


        // Of all the callbacks in this delegate, only onInvitedByUser acts; the rest are empty.
        @Override
        public void timeOut() {}

        @Override
        public void onJoinChannel(int result, long channelId, long elapsed) {

        }

        @Override
        public void onInvitedByUser(InvitedEvent invitedEvent) {
            // Checks run in order: reject a repeat of the stored channel, ignore while a live room
            // is open, reject CUSTOM channels, then route AUDIO or VIDEO after permissions. Any
            // exception is printed and the invite is dropped.
            try {
                LogUtils.e("接电话","获取通话ID:"+invitedEvent.getToAccountId(),"获取对方帐号:"+invitedEvent.getFromAccountId(),"获取通话的类型"+invitedEvent.getChannelBaseInfo().getType(),"获取当前事件发生的时间戳"+invitedEvent.getTime(),"获取自定义"+invitedEvent.getCustomInfo());

                // The stored channel id is set further down when an invite is routed, so a second
                // invite for the same channel is rejected here. A null stored id would throw and
                // be caught below.
                if (UserManager.getChannelId().equals(invitedEvent.getChannelBaseInfo().getChannelId())){
                    nertcVideoCall.reject(new InviteParamBuilder(invitedEvent.getChannelBaseInfo().getChannelId()
                            , invitedEvent.getFromAccountId(), invitedEvent.getRequestId()));
                    return;
                }

                // While LiveRoomActivity is anywhere in the back stack, the invite is neither
                // rejected nor shown.
                if (ActivityUtils.isActivityExistsInStack(LiveRoomActivity.class)){
                    return;
                }

                // CUSTOM channels are always rejected; only AUDIO and VIDEO reach the screens.
                if (invitedEvent.getChannelBaseInfo().getType() == ChannelType.CUSTOM){
                    nertcVideoCall.reject(new InviteParamBuilder(invitedEvent.getChannelBaseInfo().getChannelId()
                            , invitedEvent.getFromAccountId(), invitedEvent.getRequestId()));
                }else {
                    // The routing runs inside the lambda handed to
                    // CallAVPermissionUtils.initPermissions, not directly in this callback.
                    CallAVPermissionUtils.initPermissions(() -> {
                        LiveInfo liveInfo = LiveInfo.getInstance();
                        // The caller's details travel as JSON in the invite's custom info and are
                        // parsed into AvChatUserBean.
                        AvChatUserBean chattersUser = GsonUtils.fromJson(invitedEvent.getCustomInfo(), AvChatUserBean.class);

                        if (ObjectUtils.isNotEmpty(invitedEvent.getFromAccountId())){
                            // Stored so that a repeat invite for this channel hits the rejection
                            // check above.
                            UserManager.setChannelId(invitedEvent.getChannelBaseInfo().getChannelId());
                            chattersUser.setUserId(chattersUser.getUserId());
                            // The bean's accid is overwritten with the sender account from the
                            // event. The nonce is derived from the caller's userId, accid,
                            // timestamp and rstrd and kept on the LiveInfo singleton.
                            chattersUser.setAccid(invitedEvent.getFromAccountId());
                            //对方的nonce
                            liveInfo.setNonce(RandomUtils.recNonce(chattersUser.getUserId(),chattersUser.getAccid(),chattersUser.getTimestamp(),
                                    chattersUser.getRstrd()));

                            // Kept on LiveInfo, presumably so the answer screens can reply to this
                            // exact invitation.
                            LiveInfo.getInstance().setInvitedEvent(invitedEvent);

                            // The audio path also fills LiveInfo's anchor and chatters users and
                            // the "1111" isSeekChat flag. The video path sets neither, and any
                            // other type launches nothing even though the channel id was already
                            // stored.
                            if (invitedEvent.getChannelBaseInfo().getType() == ChannelType.AUDIO){
                                liveInfo.setAnchorUser(UserManager.createAnchorsUser(chattersUser.getUserId(),"1111","000000" ));
                                chattersUser.setIsSeekChat("1111");

                                liveInfo.setChattersUser(chattersUser);

                                launchAodioActivity(chattersUser);

                                // Sent immediately, while the answer screen opens at least 200 ms
                                // later, so listeners of 1122 run before the screen appears.
                                UiMessageUtils.getInstance().send(1122);
                            }else if (invitedEvent.getChannelBaseInfo().getType() == ChannelType.VIDEO){
                                launchActivity(chattersUser);

                                UiMessageUtils.getInstance().send(1122);
                            }

                        }else {
                            // An empty sender account gets only a toast; no screen opens. The
                            // channel id is not stored in this case.
                            ToastUtils.showShort("通话异常");

                        }
                    });

                }

            }catch (Exception e){
                // Catches failures from the checks above, including a null stored channel id; the
                // invite is then simply dropped.
                e.printStackTrace();
            }
        }

        @Override
        public void onUserEnter(long channelId, String elapsed) {
        }

        @Override
        public void onUserBusy(String user) {}

        @Override
        public void onCancelByUserId(String user) {

        }
        @Override
        public void onRejectByUserId(String user) {

        }

        @Override
        public void receivedControl(RtcControlBean rtcControlBean) {
        }
        @Override
        public void onCameraAvailable(long elapsed, boolean available) {
            //用户打开关闭摄像头
        }

        @Override
        public void onAudioAvailable(long elapsed, boolean available) {
            //用户打开关闭音频
        }

        @Override
        public void onUserHangup(long elapsed) {
        }

        @Override
        public void onError(int code) {
            //收到错误信息
        }

        @Override
        public void onError(int error, String message, Throwable tr) {
            //收到错误信息
        }
    };

    /**
     * Opens the audio answer screen once no launch screen is on top.
     */
    private static void launchAodioActivity(AvChatUserBean bean){

        // If InitActivity, AdvertisementActivity or LoadActivity is on top, the runnable
        // reschedules itself. For example, a splash shown for 1 s causes about five 200 ms
        // retries, and the screen opens at roughly 1.2 s.
        Runnable runnable= () -> {
            if (!(ActivityUtils.getTopActivity() instanceof InitActivity)&&
                    !(ActivityUtils.getTopActivity() instanceof AdvertisementActivity)&&
                    !(ActivityUtils.getTopActivity() instanceof LoadActivity)){//启动类界面在栈顶时延迟重试
                AVAudioAnswerActivity.start(bean);
            }else {
               launchAodioActivity(bean);
            }
        };
        // The handler comes from the activity on top at scheduling time; each retry asks again for
        // whichever activity is then on top.
        Handlers.sharedHandler(ActivityUtils.getTopActivity()).postDelayed(runnable,200);

    }

    /**
     * Same delay-and-retry scheme as launchAodioActivity, but it opens the video answer screen.
     */
    private static void launchActivity(AvChatUserBean bean){

        Runnable runnable= () -> {
            if (!(ActivityUtils.getTopActivity() instanceof InitActivity)&&
                    !(ActivityUtils.getTopActivity() instanceof AdvertisementActivity)&&
                    !(ActivityUtils.getTopActivity() instanceof LoadActivity)){//启动类界面在栈顶时延迟重试
                AVChatAnswerActivity.start(bean);
            }else {
                launchActivity(bean);
            }
        };
        Handlers.sharedHandler(ActivityUtils.getTopActivity()).postDelayed(runnable,200);

    }

    public static int hotChatPrice = -1;
    public static String hotChatPriceId = "0";

    /**
     * Same delay-and-retry scheme, opening AVChatAskingActivity.
     */
    private static void launchAskActivity(AvChatUserBean bean){

        Runnable runnable= () -> {
            if (!(ActivityUtils.getTopActivity() instanceof InitActivity)&&
                    !(ActivityUtils.getTopActivity() instanceof AdvertisementActivity)&&
                    !(ActivityUtils.getTopActivity() instanceof LoadActivity)){//启动类界面在栈顶时延迟重试
                AVChatAskingActivity.start(bean);
            }else {
                launchAskActivity(bean);
            }
        };
        Handlers.sharedHandler(ActivityUtils.getTopActivity()).postDelayed(runnable,200);

    }

    public static void audioRecording(boolean isRecording, String path) {

    }


    /**
     * 通过网络请求更新用户资料。
     *
     * @param accounts 更新用户信息
     * @return 拉取请求体
     */
    public static InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        // Returns the future without a callback; upUserInfo and saveUserInfo discard it and never
        // see the result.
        return NIMClient.getService(UserService.class).fetchUserInfo(accounts);
    }


    private static void updateNIMUserInfo(Context context,Map<UserInfoFieldEnum, Object> fields) {
        if (fields.containsKey(UserInfoFieldEnum.AVATAR)){
            // downloadOnly().submit() fetches to Glide's file cache without a view target; the
            // listener below drives the rest of the chain.
            GlideUtil
                    .asT(context)
                    .downloadOnly()
                    .load(fields.get(UserInfoFieldEnum.AVATAR))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            LogUtils.i("获取图片缓存失败"+e.getMessage());
                            // Returning false leaves Glide's own failure handling in place; the
                            // profile update is skipped.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            LogUtils.i("图片缓存路径"+resource.getAbsolutePath());
                            //上传图片到云信
                            NIMClient.getService(NosService.class).upload(resource, "image/*")
                                    .setCallback(new RequestCallback<String>() {
                                        @Override
                                        public void onSuccess(String url) {

                                            LogUtils.i("图片上传成功"+url);
                                            //上传成功
                                            fields.remove(UserInfoFieldEnum.AVATAR);
                                            // The uploaded URL replaces the original avatar value,
                                            // so the server stores the NOS URL rather than the
                                            // source address.
                                            fields.put(UserInfoFieldEnum.AVATAR,url);
                                            updateUserInfo(fields);

                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            LogUtils.i("图片上传失败"+code);

                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            LogUtils.i("图片上传失败"+exception.getMessage());

                                        }
                                    });
                            // False lets Glide finish normally; the upload continues
                            // asynchronously on its own callback.
                            return false;
                        }
                    }).submit();

        }else {
            // Without an avatar, the map is sent unchanged in a single request.
            updateUserInfo(fields);
        }
    }

    public static void exitRoom(String tid) {
        // An empty tid skips the request. The quit outcome is ignored because every callback is
        // empty.
        if (!tid.equals("")){
            NIMClient.getService(TeamService.class).quitTeam(tid)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {

                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        }
    }

    private static void updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        // Sends every entry of the map in one request; success and failure are only logged.
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        LogUtils.i("资料更新成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtils.i("资料更新失败："+code);

                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtils.i("资料更新失败："+exception.getMessage());
                    }
                });
    }

    public static void deleteRecent(String contactId) {
        // Only P2P sessions are removed; a team or chat-room contact with the same id is left
        // alone.
        NIMClient.getService(MsgService.class).deleteRecentContact2(contactId, SessionTypeEnum.P2P);
    }

    /****
     * 更新用户资料
     * @param uid
     */
    public static void upUserInfo(String uid) {
        // Wraps the single uid in a list for fetchUserInfo; the result is not awaited.
        final List<String> account = new ArrayList<>();
        account.clear();
        account.add(uid);
        fetchUserInfo(account);
    }
    /**
     * 注册最近联系人聊天消息观察者
     */
    public static void registerRecentContactList(boolean toRegister, Observer<List<RecentContact>> messageObserver) {
        // true adds the observer and false removes it; removing needs the same observer instance
        // that was registered.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver,toRegister);
    }

    /***
     * 加入黑名单
     * peer 帐号
     */
    public static void addToBlack(String peer) {
        // The blacklist result is ignored; callers learn nothing about failure.
        NIMClient.getService(FriendService.class).addToBlackList(peer).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    public static void observeTeamUpdate(Observer<List<Team>> teamUpdateObserver, boolean toRegister) {
        // Register and unregister share this method, selected by toRegister.
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(teamUpdateObserver, toRegister);

    }

    public static void observeTeamRemove(Observer<Team> teamRemoveObserver, boolean toRegister) {
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(teamRemoveObserver, toRegister);

    }

    /***
     * 从黑名单剔除
     * peer 帐号
     */
    public static void removeFromBlack(String peer) {
        NIMClient.getService(FriendService.class).removeFromBlackList(peer).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    public static boolean isInBlackList(String account) {
        // Answers from the SDK's blacklist state without a network callback.
        return NIMClient.getService(FriendService.class).isInBlackList(account);
    }

    public static void deletChat(IMMessage message) {
        // Delegates to MsgService.deleteChattingHistory with the given message.
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
    }

    /**
     * 监听账号与其他端冲突、被踢等行为操作
     * @param required
     */
    public static void observeOnlineStatus(boolean required) {
        // Each call registers a new lambda, and the required flag selects registration or removal
        // for that lambda.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(status -> {
            // When the SDK reports it will not log in again by itself, the kick dialog is shown
            // over the current top activity, if there is one.
            if (status.wontAutoLogin()){
                Activity topActivity = ActivityUtils.getTopActivity();
                if (ObjectUtils.isNotEmpty(topActivity)){
                    HttpNetUtil.getInstance().showKickDialog(topActivity);
                }
            }
        }, required);
    }

    /**
     * 根据sessionid创建当前时间的点对点空消息
     *
     * @param sessionId   会话id
     * @return 消息
     */
    public static IMMessage createP2PEmptyMessage(String sessionId ) {
        // The message is stamped with the current time, for example so the session sorts as just
        // updated.
        return MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, System.currentTimeMillis());
    }

    /**
     * 发送消息
     *
     * @param message 消息体
     * @param resend  true 表示重发消息调用, 更新本地存储的消息发送状态, 通知 UI;
     *                false 为初次发送消息, 不通知 UI, 等待消息状态变化通知.
     */
    public static void sendMessage(IMMessage message, boolean resend, RequestCallback<Void> sendMessageCallback) {
        // resend is passed through unchanged, with the meaning described in the doc above.
        getMsgService().sendMessage(message, resend).setCallback(sendMessageCallback);
    }
    /**
     * 发送消息
     *
     * @param message 消息体
     */
    public static void sendMessage(IMMessage message, int other_uid) {
        // Always sends as a first attempt. The failure toast and log entry read as a gift failure,
        // with other_uid recorded as the partner; success and exception do nothing.
        sendMessage(message,false,new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
                ToastUtils.showShort("赠送失败");
                HttpPostUtils.setCallLog("礼物发消息失败:"+code,other_uid);

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /*
     *     分批拉取最近联系人的用户资料
     *   */
    public static void saveUserInfo(List<RecentContact> recents) {


        //更新用户资料
        final List<String> account = new ArrayList<>();
        // A null list or any failure while collecting ids is swallowed, in which case nothing is
        // fetched.
        try {
            for(RecentContact c :recents){
                account.add(c.getContactId());
            }
            // Each returned sublist becomes its own request. If the helper splits into groups of
            // up to 150, 320 contacts give three requests of 150, 150 and 20.
            List<List<String>> listresult = JayCommonUtil.splitStringList(account, 150);
            for (List<String> list :listresult){
                fetchUserInfo(list);
            }


        }catch (Exception e){
        }


    }

    public static void registerNimBroadcastMessage(boolean register) {
        // Broadcasts arrive as JSON in the message content; the raw content is logged before the
        // type check.
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage((BroadcastMessage broadcastMessage) -> {
            // Unlike the chat-room path, parsing here is not wrapped in try, so unparsable content
            // reaches the SDK's observer call.
            BroadcastBean broadcastBean = GsonUtils.fromJson(broadcastMessage.getContent(), BroadcastBean.class);
            LogUtils.i("收到广播---" + broadcastMessage.getContent());
            if (ObjectUtils.isNotEmpty(broadcastBean)){
                // Types 4, 6, 7 and 8 go to the on-screen list and type 5 goes to UI message 2;
                // any other type is ignored.
                switch (broadcastBean.getType()){
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                        // While the app is in the background, or BindUserInfoActivity is on top,
                        // these broadcasts are dropped rather than queued.
                        if (!isBackground(Utils.getApp())
                                &&!(ActivityUtils.getTopActivity() instanceof BindUserInfoActivity)){
                            // Starts the list's delivery only when isSave reports false, then adds
                            // the bean on every call.
                            if (!BroadcastMessageList.isSave()){
                                BroadcastMessageList.sendBroadMessage();

                            }
                            BroadcastMessageList.getInstance().addMessage(broadcastBean);
                        }
                        break;
                    case 5:
                        // This path sends the raw BroadcastMessage, while the chat-room path sends
                        // the parsed BroadcastBean, so handlers of message 2 receive either type.
                        UiMessageUtils.getInstance().send(2,broadcastMessage);
                        break;
                }
            }

        }, register);
    }


    /****
     * 加入聊天室，收取广播消息
     */
    public static void loginChatRoom() {

        // The observer mirrors registerNimBroadcastMessage, but only for messages from the user's
        // own chat room.
        Observer<List<ChatRoomMessage>> message = (List<ChatRoomMessage> chatRoomMessages) -> {
            // A null or empty batch is ignored.
            if (chatRoomMessages == null || chatRoomMessages.isEmpty()) {
                return;
            }

            for (ChatRoomMessage message1 : chatRoomMessages) {
                // 处理新收到的消息
                if (message1 == null) {
                    continue;
                }else {
                    // Messages from other rooms or other session types are skipped.
                    if (isMyMessage(message1)){
                        BroadcastBean broadcastBean =null;
                        LogUtils.i("收到广播--- ChatRoomServiceObserver FromNick = " + message1.getFromAccount() + " tyep = " +
                                message1.getMsgType() + " text =  " + message1.getContent());
                        // Empty content is skipped before parsing.
                        if (ObjectUtils.isEmpty(message1.getContent())){
                            continue;
                        }
                        // A parse failure skips only this message; the rest of the batch is still
                        // handled.
                        try {
                            broadcastBean = GsonUtils.fromJson(message1.getContent(), BroadcastBean.class);
                        }catch (Exception e){
                            e.printStackTrace();
                            continue;
                        }
                        if (ObjectUtils.isNotEmpty(broadcastBean)){
                            switch (broadcastBean.getType()){
                                case 4:
                                case 6:
                                case 7:
                                case 8:
                                    if (!isBackground(Utils.getApp())
                                            &&!(ActivityUtils.getTopActivity() instanceof BindUserInfoActivity)){
                                        if (!BroadcastMessageList.isSave()){
                                            BroadcastMessageList.sendBroadMessage();

                                        }
                                        BroadcastMessageList.getInstance().addMessage(broadcastBean);
                                    }
                                    break;
                                case 5:
                                    // Sends the parsed bean rather than the SDK message.
                                    UiMessageUtils.getInstance().send(2,broadcastBean);
                                    break;
                            }
                        }

                    }
                }
            }
        };
        //监听收到聊天室内的消息通知
        if (chatRoomMessageObserver != null) {
            // The previous observer is removed before the new one is added, so retries of this
            // method never stack duplicate observers.
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMessageObserver, false);
        }
        // Kept in the field so the next call can remove it.
        chatRoomMessageObserver = message;
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(message, true);

        // 进入聊天室的参数
        EnterChatRoomData data = new EnterChatRoomData(UserManager.getUserBean().getChat_room_id());

        // 请求进入聊天室
        NIMClient.getService(ChatRoomService.class).enterChatRoom(data).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            // Success resets the retry counter, so a later failure starts a fresh run of retries.
            @Override
            public void onSuccess(EnterChatRoomResultData chatRoomData) {
                //登录成功
                LogUtils.i("enter chat room success, callback code=" + chatRoomData.getRoomId());
                // After success, later failures get the full three retries again.
                enterChatRoomCount = 0;
            }

            @Override
            public void onFailed(int code) {
                LogUtils.i("enter chat room failed, callback code=" + code);
                // The counter is shared by onFailed and onException. Starting from 0, failures
                // raise it to 1, 2 and 3 with a retry each time; the fourth failure sees 3, resets
                // to 0 and stops, so at most four attempts are made.
                if (enterChatRoomCount < 3) {
                    enterChatRoomCount++;
                    IMHelper.loginChatRoom();
                } else {
                    // Reset here so the next external call to loginChatRoom gets three retries
                    // again.
                    enterChatRoomCount = 0;
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e("enter chat room exception", exception);
                if (enterChatRoomCount < 3) {
                    enterChatRoomCount++;
                    IMHelper.loginChatRoom();
                } else {
                    enterChatRoomCount = 0;
                }
            }

        });
    }

    /**
     * Counts consecutive enter retries; it stays between 0 and 3 because it is reset on success
     * and on giving up.
     */
    private static int enterChatRoomCount = 0;
    /**
     * The single chat-room observer currently registered, or null before the first call.
     */
    private static Observer<List<ChatRoomMessage>> chatRoomMessageObserver;
    /**
     * 判断是不是自己的聊天室消息
     */
    private static boolean isMyMessage(ChatRoomMessage message) {
        // Requires a ChatRoom session whose id equals the user's chat room id; a null session id
        // gives false.
        return message.getSessionType() == SessionTypeEnum.ChatRoom && message.getSessionId() != null && message.getSessionId().equals(UserManager.getUserBean().getChat_room_id());
    }

    private static boolean isBackground(Context context) {

        // Finds this app's process by package name and judges background from its importance.
        ActivityManager am=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // The first process whose name matches the package decides the result.
        for(ActivityManager.RunningAppProcessInfo appProcess : appProcesses){
            if(appProcess.processName.equals(context.getPackageName())){
                // Any importance other than IMPORTANCE_FOREGROUND counts as background, so a
                // visible but not focused process also returns true.
                if(appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                    return true;
                }else{
                    return false;
                }
            }
        }
        // If no process matches the package, the app is treated as being in the foreground.
        return false;
    }

    /**
     * One subscription shared across callers, stored by setAVDisposable and ended by aVDisposable.
     */
    private static Disposable avDisposable;

    public static void setAVDisposable(Disposable avDisposable) {
        // Only stores the reference; any earlier subscription held here is not disposed by this
        // call.
        IMHelper.avDisposable = avDisposable;
    }

    public static void aVDisposable() {
        // Disposes only a live subscription; the reference is kept, so a repeated call finds it
        // disposed and does nothing.
        if (avDisposable!=null&&!avDisposable.isDisposed()){
            avDisposable.dispose();
        }
    }
}
