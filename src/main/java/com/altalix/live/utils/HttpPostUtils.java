/*
 * Static helpers that add request fields to HttpNetUtil's common parameters, send them through
 * RetrofitUtils' API and act on each reply by saving values in UserManager, showing dialogs or
 * calling the caller's listener. A reply counts as successful only when its code is the string
 * "0". setEvent is the main chain: for event "5" it later leads into the notice dialog and then
 * the update prompt. Dialogs handed to DialogManger use fixed keys (1 update, 4 notice, 5 sign-in,
 * 7 star list), and update checks key 1 before adding another. The static fields carry state
 * across calls: the update progress dialog, the sign-in flags, and one loading dialog and one
 * Disposable that signList and the two upload methods write to.
 */
package com.altalix.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageView;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.altalix.live.R;
import com.altalix.live.bean.CheckVersionBean;
import com.altalix.live.bean.EventBean;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.bean.HideSiteBean;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.ProgressBean;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.SignInListBean;
import com.altalix.live.bean.XXKJBean;
import com.altalix.live.bean.YesterdayCount;
import com.altalix.live.callback.AnchorMaterialsListner;
import com.altalix.live.callback.LocalCallbackListener;
import com.altalix.live.callback.OnLineTaskListener;
import com.altalix.live.callback.SecretListener;
import com.altalix.live.dialog.AdvertisementDialog;
import com.altalix.live.dialog.CheckVersionProgressDialog;
import com.altalix.live.dialog.SignInDialog;
import com.altalix.live.dialog.YesterdayStarDialog;
import com.altalix.live.ui.activity.AdvertisementActivity;
import com.altalix.live.ui.activity.InitActivity;
import com.altalix.live.ui.activity.LoadActivity;
import com.altalix.live.ui.activity.avchat.audio.AvAudioActivity;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AvChatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Nothing is returned from these methods; callers get results only through the listeners they
 * pass, through UserManager state or through the dialogs that are shown.
 */
public class HttpPostUtils {

    /**
     * Progress dialog for the update download; it is reused while it is still showing, and the
     * download listener dismisses it when progress reaches max.
     */
    private static CheckVersionProgressDialog checkVersionProgressDialog;
    /**
     * Show flag from the last sign-in list reply. It starts at 1, and outside model 1 the sign-in
     * dialog is added only when this value is 1.
     */
    private static int show=1;
    /**
     * has_sign of the entry whose date matches today's value in the last sign-in reply; it is not
     * reset between calls, so it keeps its old value when no entry matches.
     */
    private static int has_sign;
    /**
     * Value passed to the update library's setForcedUpgrade; it is true for any if_force other
     * than 1.
     */
    private static boolean forced_updates;
    /**
     * Loading dialog shared by signList, anchorMaterials and uploadYxLog; each of those calls
     * overwrites it, and their callbacks close whichever dialog it holds when they run.
     */
    private static Dialog loadingDialog;
    /**
     * Subscription of the latest signList request, disposed by that request's own callbacks once
     * the reply or error is handled.
     */
    private static Disposable disposable;

    /**
     * 上报事件，获取公告和版本更新信息
     * @param isFlush 是否显示刷新弹窗
     * @param flush_type  刷新的项目，仅在事件类型为5时上报
     * @param event 事件类型
     */
    public static void setEvent(boolean isFlush,int flush_type ,String event, int other_uid, int type,int uid) {
        // One-element array so the lambdas below can read the dialog created here; it stays null
        // when no spinner is shown, and closeDialog is then called with null.
        final Dialog[] flushDialog = new Dialog[1];
        // The spinner needs a top activity to attach to; with isFlush false or no activity the
        // request is still sent, just without a spinner.
        if(isFlush&&ActivityUtils.getTopActivity()!=null) {
            flushDialog[0] = LoadingDialogUtils.createLoadingDialog(ActivityUtils.getTopActivity(), "刷新中...");
            flushDialog[0].show();
        }

        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        // flush_type is sent as "type" only for event "5"; other events ignore it. A null event
        // throws here, after the spinner may already be showing.
        if(event.equals("5")){
            parms.put("type",flush_type);
        }
        parms.put("other_uid", other_uid);
        parms.put("eventType",event);
        // The type argument is sent under the key "recv", not "type".
        parms.put("recv",type);
        parms.put("uid",uid);
        RetrofitUtils.instanceApi(false,false).event(HttpNetUtil.createRequestBody(parms))
                .subscribe(eventBean -> {
                    // Only code "0" with non-empty content for event "5" starts the notice and
                    // update steps; every other reply only closes the spinner.
                    if(eventBean.getCode().equals("0")&&ObjectUtils.isNotEmpty(eventBean.getContent())
                                        &&event.equals("5")) {
                        // Waits 2000 ms on a Handler bound to the current thread's looper, then
                        // looks up the top activity again, because it may have changed during the
                        // delay, and runs on its UI thread, since both steps build dialogs.
                        new Handler().postDelayed(() -> {
                            if(ActivityUtils.getTopActivity()!=null) {
                                ActivityUtils.getTopActivity().runOnUiThread(() -> {
                                    // The notice step runs before the update step; update then
                                    // checks DialogManger key 1 and the current screen itself.
                                    onAdvertisementDialog(eventBean.getContent().getAlert());
                                    update(eventBean.getContent().getUpdate());
                                });
                            }
                        }, 2000);
                    }
                    // Runs straight after the reply, before the delayed dialog steps, so the
                    // spinner is gone while they wait.
                    LoadingDialogUtils.closeDialog(flushDialog[0]);
                },throwable -> LoadingDialogUtils.closeDialog(flushDialog[0]));
    }


    //公告弹窗，没有公告时发送广播消息
    private static void onAdvertisementDialog(EventBean.ContentBean.AlertBean alertBean){
        // An empty alert sends a fixed BroadcastMessage with id 8888 through UiMessageUtils
        // instead of showing a dialog, so receivers of that id are still notified.
        if(ObjectUtils.isEmpty(alertBean)){
            BroadcastMessage broadcastMessage=new BroadcastMessage();
            broadcastMessage.setContent("9999");
            UiMessageUtils.getInstance().send(8888,broadcastMessage);
            return;
        }

        // The alert's time acts as its identity. The new time is stored before the dialog is
        // added, so the same alert is not added again on later events. Example: stored "A" and
        // alert time "B" stores "B" and adds the dialog; a second event carrying "B" does nothing.
        if(!UserManager.getAdvertisementTime().equals(alertBean.getTime())) {
            UserManager.setAdvertisementTime(alertBean.getTime());
            AdvertisementDialog payDialog = new AdvertisementDialog(ActivityUtils.getTopActivity(), alertBean);
            // Added under DialogManger key 4 rather than shown directly, so DialogManger decides
            // when it appears.
            DialogManger.getInstance().addDialog(4, payDialog);
        }
    }



    /**
     * 获取礼物列表
     */
    public static void getGiftList(){
        // The no-argument form asks for the general gift list, not the live list.
        getGiftList(false);
    }
    /**
     * 获取礼物列表
     */
    public static void getGiftList(boolean isLiveGiftList){
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("uid", UserManager.getUserId());
        parms.put("token", UserManager.getUserToken());
        // The general list Observable is built first and replaced when the live list is wanted;
        // only the Observable subscribed below is kept.
        Observable<GiftVideoBean> giftlist = RetrofitUtils.instanceApi(false, true)
                .giftlist(HttpNetUtil.createRequestBody(parms));
        if(isLiveGiftList){
            giftlist = RetrofitUtils.instanceApi(false, true)
                    .getLiveGiftList(HttpNetUtil.createRequestBody(parms));
        }
        giftlist
                .subscribe(videoBean -> {
                    // The stored gift list is replaced only on code "0" with non-empty data;
                    // errors and empty lists leave the previous list in UserManager.
                    if (videoBean.getCode().equals("0")) {
                        if(ObjectUtils.isNotEmpty(videoBean.getContent())&&ObjectUtils.isNotEmpty(videoBean.getContent().getData())){
                            UserManager.setReceivedGiftList(videoBean.getContent().getData());
                        }
                    }
                }, throwable -> {
                });
    }


    /**
     * 上报日志
     */
    public static void setCallLog(String text, int other_uid) {
        // Log report whose reply and errors are both dropped.
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("other_uid", other_uid);
        parms.put("uid",UserManager.getUserId());
        // String.valueOf turns a null text into the string "null" instead of a null value.
        parms.put("log_info", String.valueOf(text));
        RetrofitUtils.instanceApi(false,true).log(HttpNetUtil.createRequestBody(parms))
                .subscribe(eventBean -> {
                },throwable -> {

                });
    }

    /**
     * 更新版本
     */
    private static void update(EventBean.ContentBean.UpdateBean updateBean){
        // Any exception, such as one from a null top activity, is caught and ignored, so the
        // delayed event step cannot fail because of the update prompt.
        try {
            if(ObjectUtils.isEmpty(updateBean)){
                return;
            }

            // Key 1 holds the update dialog; returning when it is present stops repeated events
            // from adding a second prompt.
            if(DialogManger.getInstance().isContains(1)){
                return;
            }

            // Returns with no prompt when the top activity is any of these five screen classes;
            // the next qualifying event tries again.
            if (ActivityUtils.getTopActivity() instanceof InitActivity || ActivityUtils.getTopActivity() instanceof LoadActivity
                    || ActivityUtils.getTopActivity() instanceof AdvertisementActivity
                    ||ActivityUtils.getTopActivity() instanceof AvChatActivity
                    || ActivityUtils.getTopActivity() instanceof AvAudioActivity)
                return;
            // An if_force of 0 means no prompt at all; only non-zero values go on.
            if(updateBean.getIf_force()==0){
                return;
            }

            // Copies the event's update fields into the version bean's data shape, which the rest
            // of this method reads.
            CheckVersionBean.ContentBean.DataBean data = new CheckVersionBean.ContentBean.DataBean();
            data.setContent(updateBean.getContent());
            data.setIf_force(updateBean.getIf_force());
            data.setVersion(updateBean.getVersion());
            data.setId(updateBean.getId());
            data.setUrl(updateBean.getUrl());
            data.setTitle(updateBean.getTitle());
            // Since 0 has already returned, an if_force of 1 gives false and any other value gives
            // true; for example, if_force 2 makes the library's upgrade forced.
            forced_updates = data.getIf_force() != 1;
            UpdateConfiguration configuration = new UpdateConfiguration()
                    //输出日志
                    .setEnableLog(true)
                    //下载完成自动跳动安装页面
                    .setJumpInstallPage(true)
                    //设置按钮的文字颜色
                    .setDialogButtonTextColor(Color.WHITE)
                    //设置是否显示通知栏进度
                    .setShowNotification(true)
                    //设置是否提示后台下载toast
                    .setShowBgdToast(false)
                    //设置对话框背景图片
                    .setDialogImage(R.drawable.ic_dialog_default)
                    //设置按钮的颜色
                    .setDialogButtonColor(Color.parseColor("#FD4C82"))
                    //设置强制更新
                    .setForcedUpgrade(forced_updates)
                    .setButtonClickListener(integer -> {
                        // The library reports the pressed button as an integer. A value of 0
                        // creates or reuses the progress dialog and shows it; any other value
                        // removes the update dialog from DialogManger key 1.
                        if(integer == 0){
                            //立即更新
                            if (checkVersionProgressDialog == null || !checkVersionProgressDialog.isShowing()) {
                                checkVersionProgressDialog = new CheckVersionProgressDialog(ActivityUtils.getTopActivity());
                            }
                            // Not cancelable by back or by touching outside, so it stays until the
                            // download listener dismisses it.
                            checkVersionProgressDialog.setCancelable(false);
                            checkVersionProgressDialog.setCanceledOnTouchOutside(false);
                            checkVersionProgressDialog.show();
                        }else{
                            DialogManger.getInstance().removeDialog(1,
                                    DownloadManager.getInstance().getDefaultDialog());
                        }
                    })
                    .setOnDownloadListener(new OnDownloadListener() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void downloading(int max, int progress) {
                            // Each progress tick is posted on EventBus as a ProgressBean for
                            // subscribers to draw.
                            EventBus.getDefault().post(new ProgressBean(max, progress));
                            // Dismissed only on the tick where progress equals max, for example 45
                            // of 45; the empty error and cancel callbacks leave it as it is.
                            if(checkVersionProgressDialog!=null&&
                                    progress==max){
                                checkVersionProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void done(File file) {
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void error(Exception e) {
                        }
                    });
         // The manager is built from the top activity; its default dialog is the one added below.
         DownloadManager manager = DownloadManager.getInstance(ActivityUtils.getTopActivity());
         manager.setApkName("青密.apk")
                    .setApkUrl(data.getUrl())
                    .setSmallIcon(R.drawable.icon)
                    //设置不弹出toast
                    .setShowNewerToast(false)
                    .setConfiguration(configuration)
                    .setApkVersionCode(200000)
                    .setApkVersionName(data.getVersion())
                    .setApkSize("45.0")
                    .setAuthorities(ActivityUtils.getTopActivity().getPackageName())
                    .setApkDescription(data.getContent())
                    .download();
            // Added under key 1, the key checked near the top of this method, so a later event
            // does not add a second one.
            DialogManger.getInstance().addDialog(1, manager.getDefaultDialog());
        }catch (Exception ignored){
        }
    }


    public static void getKeFu(){
        RetrofitUtils.instanceApi(false,true)
                .kefu(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue()))
                .subscribe(keFuBeanBaseModel -> {
                    String accid=null;
                    String hudong_accid=null;
                    // Needs code "0", msg "success" and non-empty content before anything is
                    // stored; any other reply changes nothing.
                    if(keFuBeanBaseModel.getCode().equals("0")&&keFuBeanBaseModel.getMsg().equals("success")
                            &&ObjectUtils.isNotEmpty(keFuBeanBaseModel.getContent())){
                        accid=keFuBeanBaseModel.getContent().getAccid();
                        hudong_accid= keFuBeanBaseModel.getContent().getHudong_accid();
                        // Both ids are stored first, then each one is passed to
                        // IMHelper.upUserInfo in its own call.
                        UserManager.saveKeFuAccid(accid);
                        UserManager.setInteractionAccid(hudong_accid);
                        IMHelper.upUserInfo(accid);
                        IMHelper.upUserInfo(hudong_accid);
                    }
                },throwable -> {
                });
    }

    //更新用户位置
    public static void upDateSite(String city,String city_code,double lng,double lat,LocalCallbackListener localCallbackListener){
        // Sends id, token, coordinates and city. The listener gets onSuccess for code "0" and
        // onError with the server message otherwise; network errors reach neither.
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("uid",UserManager.getUserId());
        parms.put("token",UserManager.getUserToken());
        parms.put("lng",lng);
        parms.put("lat",lat);
        parms.put("city",city);
        parms.put("city_code",city_code);
        RetrofitUtils.instanceApi(false, true).updatesite(HttpNetUtil.createRequestBody(parms))
                .subscribe(baseModel -> {
                    if(baseModel.getCode().equals("0")){
                        localCallbackListener.onSuccess();
                    }else{
                        localCallbackListener.onError(baseModel.getMsg());
                    }
                },throwable -> {

                });
    }


    public static void hideSite(int hide, Activity context,double lng,double lat,LocalCallbackListener localCallbackListener){
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("hide",hide);
        parms.put("lng",lng);
        parms.put("lat",lat);
        RetrofitUtils.instanceApi(false, true).hidesite(HttpNetUtil.createRequestBody(parms))
                .subscribe(new Observer<HideSiteBean>() {

                    // Field of this observer, separate from the class-level loadingDialog, so
                    // signList and the uploads cannot replace this request's spinner.
                    Dialog loadingDialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Created in onSubscribe so the spinner appears when the request starts,
                        // before any reply.
                        loadingDialog= LoadingDialogUtils.createLoadingDialog(context,"设置中...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(HideSiteBean baseModel) {
                        // On code "0" the stored hide state becomes true only when hide_site is 1;
                        // empty content on success calls neither listener method.
                        if(baseModel.getCode().equals("0")){
                            if(ObjectUtils.isNotEmpty(baseModel.getContent())){
                                UserManager.setSite(baseModel.getContent().getHide_site()==1);
                                localCallbackListener.onSuccess();
                            }
                        }else{
                            localCallbackListener.onError(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is closed here because onComplete does not run after
                        // onError.
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        localCallbackListener.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                });
    }


    //设置隐私保护
    public static void setSecret(String key,int type, Activity context, SecretListener secretListener){
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        // The caller's key becomes the parameter name and type its value; for example, key "x"
        // with type 1 sends x=1.
        parms.put(key,type);
        RetrofitUtils.instanceApi(false, true).setsecret(HttpNetUtil.createRequestBody(parms))
                .subscribe(new Observer<ResposeTypeBean>() {

                    Dialog loadingDialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        loadingDialog= LoadingDialogUtils.createLoadingDialog(context,"设置中...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(ResposeTypeBean baseModel) {
                        if(baseModel.getCode().equals("0")){
                            // On success the listener gets back the type that was sent, not a
                            // value from the reply; a failure code only shows a toast.
                            secretListener.onSuccess(type);
                        }else{
                            ToastUtils.showShort(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                });
    }

    /**
     * Sends the stored umtoken with the given type; the reply and errors are ignored.
     */
    private static void upToken(int type) {
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("type",type);
        parms.put("umtoken",UserManager.getUMToken());
        RetrofitUtils.instanceApi(false, true).umtoken(HttpNetUtil.createRequestBody(parms))
                .subscribe(resposeTypeBaseModel -> {

                },throwable -> {

                });
    }



    //邀请码上报
    public static void updateInvited(String shareCode) {
        // The install trace is fetched only when no share code is passed; a non-empty shareCode
        // makes this method do nothing.
        if(ObjectUtils.isEmpty(shareCode)) {
            ShareTrace.getInstallTrace(new ShareTraceInstallListener() {//获取渠道安装数据
                @Override
                public void onInstall(AppData appData) {
                    // The boolean returned by shareTraceAppDataToJson decides in update_invited
                    // between sending the invite fields and logging that none were found.
                    boolean saved = ShareTraceUtils.shareTraceAppDataToJson(appData);
                    update_invited(saved);
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.e("Get install trace info error. code=" + code + ",msg=" + msg);
                    // On error, null is passed to ShareTraceUtils and the not-saved path is then
                    // followed.
                    ShareTraceUtils.shareTraceAppDataToJson(null);
                    update_invited(false);
                }
            });
        }
    }
    private static void update_invited(boolean aBoolean) {
        // When nothing was saved, the no-invite-code log is sent only once, because the
        // invited-log flag is set right after it, so later launches skip it.
        if(!aBoolean){
            if(!UserManager.getInvitedLog()) {
                setCallLog("未拿到邀请码", UserManager.getUserId());
                UserManager.setInvitedLog(true);
            }
            return;
        }else if(aBoolean){
            // Parses the stored share code JSON into a string map and merges each entry into the
            // request; putAll overwrites any common parameter that has the same key.
            String shareCode=UserManager.getShareCode();
            Map<String, String> shareHttpMap=new Gson().fromJson(shareCode, new TypeToken<HashMap<String, String>>(){}.getType());
            Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
            parms.putAll(shareHttpMap);
            RetrofitUtils.instanceApi(false, false).update_invited(HttpNetUtil.createRequestBody(parms))
                    .subscribe(resposeTypeBaseModel -> {
                    },throwable -> {
                    });
        }
    }





    //上报通话失败
    public static void upLoadCallFail(String reason,String other_yx_accid){
        // Reports a failed call with the reason and the other side's accid; the outcome is
        // ignored.
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("reason",reason);
        parms.put("other_yx_accid",other_yx_accid);
        RetrofitUtils.instanceApi(false, true).uploadcallfail(HttpNetUtil.createRequestBody(parms))
                .subscribe(resposeTypeBaseModel -> {

                },throwable -> {

                });
    }

    public static void yesterdayStar(Activity activity){
        // Counts requests per day and month. The first call on a new date sets the count to 5 and
        // sends a request; later calls that day send one only while the count is above 0, lowering
        // it by one first. That allows six requests per day, stored as 5, 4, 3, 2, 1, 0, and the
        // next call that day does nothing.
        YesterdayCount yesterDayCount = UserManager.getYesterDayCount();
        if(yesterDayCount.getDay()==DateUtil.getDAY()
                &&yesterDayCount.getMonth()==DateUtil.getMonth()){
                if(yesterDayCount.getCount()>0){
                    yesterDayCount.setCount(yesterDayCount.getCount()-1);
                    yestday(activity,yesterDayCount);
                }
        }else{
            yesterDayCount.setCount(5);
            yestday(activity,yesterDayCount);
        }
    }

    private static void yestday(Activity activity, YesterdayCount yesterDayCount) {
        // Today's date and the count are saved before the request, so the allowance is spent even
        // if the request fails.
        yesterDayCount.setDay(DateUtil.getDAY());
        yesterDayCount.setMonth(DateUtil.getMonth());
        UserManager.setYesterDayCount(yesterDayCount);
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, true).yesterdaystar(HttpNetUtil.createRequestBody(parms))
                .subscribe(MaterialsInitBaseModel -> {
                            // The star dialog is added under DialogManger key 7 only for code "0"
                            // with non-empty stars and a non-null activity.
                            if (MaterialsInitBaseModel.getCode().equals("0")&&ObjectUtils.isNotEmpty(MaterialsInitBaseModel.getContent())&&
                                    ObjectUtils.isNotEmpty(MaterialsInitBaseModel.getContent().getStars())&&activity!=null
                                    ) {
                                YesterdayStarDialog yesterdayStarDialog=new YesterdayStarDialog(activity,MaterialsInitBaseModel.getContent().getStars());
                                yesterdayStarDialog.setCanceledOnTouchOutside(false);
                                DialogManger.getInstance().addDialog(7,yesterdayStarDialog);
                            }
                        }
                        , throwable -> {

                        });
    }

    public static void signList(Activity activity, int model){
        //空判断
        if(ObjectUtils.isEmpty(UserManager.getSPUser())){
            return;
        }
        // Users whose is_tourist is 1 never get the sign-in list.
        if(UserManager.getSPUser().getIs_tourist()==1){
            return;
        }
        // Model 1 shows a spinner now and later shows the sign-in dialog directly; other models
        // add it through DialogManger instead.
        if(model==1) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "请稍等...");
            loadingDialog.show();
        }
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("token",UserManager.getUserToken());
        parms.put("uid",UserManager.getUserId());
        // Kept in the static field so the callbacks can dispose this subscription after handling
        // its reply.
        disposable = RetrofitUtils.instanceApi(false, true).signlist(HttpNetUtil.createRequestBody(parms))
                .subscribe(baseModel -> {
                    if (baseModel.getCode().equals("0")) {
                       if(ObjectUtils.isNotEmpty(baseModel.getContent())){
                           // The reply's show flag is saved in the static field for the check
                           // further down.
                           show=baseModel.getContent().getShow();
                           List<SignInListBean.ContentBean.DataBean> dataBeans = baseModel.getContent().getData();
                           if(ObjectUtils.isNotEmpty(dataBeans)) {
                               for (SignInListBean.ContentBean.DataBean dataBean : dataBeans) {
                                   // Each entry's date string is parsed as an int and compared
                                   // with tody. A non-numeric date throws inside this callback,
                                   // and RxJava passes that to the error lambda below, which
                                   // closes the spinner.
                                   if(Integer.parseInt(dataBean.getDate())==baseModel.getContent().getTody()){
                                       has_sign = dataBean.getHas_sign();
                                   }
                               }
                               // A dialog appears only when today is unsigned: in model 1 it is
                               // shown at once, otherwise only when show is 1, under key 5.
                               // Example: has_sign 0, model 2 and show 0 shows nothing.
                               if(has_sign==0) {
                                   if (model == 1) {
                                       SignInDialog signInDialog = new SignInDialog(activity, baseModel.getContent(), model, baseModel.getContent().getTody());
                                       signInDialog.show();
                                   } else if (show == 1) {
                                       SignInDialog signInDialog = new SignInDialog(activity, baseModel.getContent(), model, baseModel.getContent().getTody());
                                       DialogManger.getInstance().addDialog(5, signInDialog);
                                   }
                               }
                           }

                       }
                    } else {
                        // A failure code shows the server message; show and has_sign keep their
                        // values from the previous call.
                        ToastUtils.showShort(baseModel.getMsg());
                    }

                    // Disposed once the reply has been handled, whatever its code.
                    if(disposable!=null&&!disposable.isDisposed()){
                        disposable.dispose();
                    }

                    LoadingDialogUtils.closeDialog(loadingDialog);

                },throwable -> {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    if(disposable!=null&&!disposable.isDisposed()){
                        disposable.dispose();
                    }
                });
    }


    //分享成功后接口
    public static void shareSuccess(){
        // Sends only the common parameters; the reply is ignored.
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        RetrofitUtils.instanceApi(false, true).sharesuccess(HttpNetUtil.createRequestBody(parms))
                .subscribe(MaterialsInitBaseModel -> {
                },throwable -> {

                });
    }

    public static void onTask(OnLineTaskList.ContentBean.DataBean dataBean, ImageView view, OnLineTaskListener onLineTaskListener){
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        // Sends the task's type id and its dateTime; the passed view has its animation cleared on
        // every outcome.
        parms.put("type",dataBean.getTypeId());
        parms.put("dateTime",dataBean.getDateTime());
        RetrofitUtils.instanceApi(false, false).onlinetask(HttpNetUtil.createRequestBody(parms))
                .subscribe(baseModel -> {
                    if (baseModel.getCode().equals("0")) {
                        if(ObjectUtils.isNotEmpty(baseModel.getContent())){
                            // Content counts as a result when either data or income is non-empty;
                            // content with neither goes to onErro with that same content.
                            if(ObjectUtils.isNotEmpty(baseModel.getContent().getData())||ObjectUtils.isNotEmpty(baseModel.getContent().getIncome())){
                                //有可能这里是领取过期了
                                if(ObjectUtils.isNotEmpty(baseModel.getContent().getTip())){
                                    // The tip is shown as a toast before onExpire is called, so
                                    // the user sees it whatever the listener does.
                                    ToastUtils.showShort(baseModel.getContent().getTip());
                                    onLineTaskListener.onExpire(baseModel.getContent());
                                }else {
                                    onLineTaskListener.onSuccess(baseModel.getContent());
                                }

                            }else{
                                onLineTaskListener.onErro(baseModel.getContent());
                            }
                        }else{
                            ToastUtils.showShort(baseModel.getMsg());
                        }
                    } else {
                        ToastUtils.showShort(baseModel.getMsg());
                    }
                    // Cleared after the listener or toast has run, for success and failure codes
                    // alike.
                    if (ObjectUtils.isNotEmpty(view)) {
                        view.clearAnimation();
                    }

                },throwable -> {
                    if (ObjectUtils.isNotEmpty(view)) {
                        view.clearAnimation();
                    }
                });
    }


    //上传素材文件
    public static void anchorMaterials(File file, Activity activity, String say_code, AnchorMaterialsListner anchorMaterialsListner) {
        // Starts from a fresh map instead of HttpNetUtil's common parameters, so only these five
        // fields go with the upload.
        Map<String, Object> parms = new HashMap<>();
        parms.put("uid", UserManager.getUserId());
        parms.put("token", UserManager.getUserToken());
        parms.put("ext", "mp4");
        parms.put("say_code", say_code);
        parms.put("ftype", "1");
        // The file becomes the request body under a JSON media type and is sent alongside the
        // parameter map.
        RetrofitUtils.instanceApi(true, false).
                upapplyfile(parms,
                        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), file))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The caller receives the Disposable before the spinner is created.
                        anchorMaterialsListner.onSubscribe(d);
                        // Stored in the static loadingDialog shared with signList and uploadYxLog;
                        // the close calls below act on whichever dialog that field holds at the
                        // time.
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "上传中...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(ResposeTypeBean baseModel) {
                        if (baseModel.getCode().equals("0")) {
                            anchorMaterialsListner.onSuccess();
                        } else {
                            anchorMaterialsListner.onErro(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors give the listener a fixed message instead of the
                        // exception text, and the spinner is closed here because onComplete does
                        // not follow an error.
                        anchorMaterialsListner.onErro("上传失败");
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                });
    }


    //网易日志上传

    public static void uploadYxLog(File file, Activity activity, AnchorMaterialsListner anchorMaterialsListner) {
        // Only uid goes with the log file; the callbacks follow anchorMaterials, including the
        // shared loadingDialog.
        Map<String, Object> parms = new HashMap<>();
        parms.put("uid", UserManager.getUserId());
        RetrofitUtils.instanceApi(true, false).
                uploadyxlog(parms,
                        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), file))
                .subscribe(new Observer<ResposeTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        anchorMaterialsListner.onSubscribe(d);
                        loadingDialog = LoadingDialogUtils.createLoadingDialog(activity, "上传中...");
                        loadingDialog.show();
                    }

                    @Override
                    public void onNext(ResposeTypeBean baseModel) {
                        if (baseModel.getCode().equals("0")) {
                            anchorMaterialsListner.onSuccess();
                        } else {
                            anchorMaterialsListner.onErro(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        anchorMaterialsListner.onErro("上传失败");
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }
                });
    }

    /**
     * 上传本地位置
     */
    public static void mainLocal(Context context) {
        // Waits 3000 ms on a Handler bound to the calling thread's looper before asking for
        // location permissions; a null context at that point ends the method.
        new Handler().postDelayed(() -> {
            if (context == null) return;

            // Denial, a disabled location service and failures of initLocal or upDateSite are all
            // silent; only a grant with the service enabled goes on to initLocal.
            PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION")
                    .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if(LocServiceUtils.isLocServiceEnable(context)) {
                        UserManager.initLocal(context, new LocalCallbackListener() {
                            @Override
                            public void onSuccess() {
                                // City, code and coordinates are read from UserManager here, after
                                // initLocal has reported success, and sent with upDateSite.
                                upDateSite(UserManager.getCity(), UserManager.getCityCode(),
                                        UserManager.getLongitude(),
                                        UserManager.getLatitue(), new LocalCallbackListener() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(String value) {

                                    }
                                });
                            }

                            @Override
                            public void onError(String value) {
                            }
                        });
                    }
                }

                @Override
                public void onDenied() {

                }
            }).request();

        }, 3000);
    }


    //校验美颜key，并把下发的数据写入本地文件
    public static void chekFuBeauty(String keymd5, String path){
        // Sends the key digest. On code "0" the returned data is written to path on a new thread;
        // other codes and errors write nothing.
        Map<String, Object> parms = HttpNetUtil.getInstance().getHttpValue();
        parms.put("keymd5",keymd5);
        RetrofitUtils.instanceApi(false, false).xxkj(HttpNetUtil.createRequestBody(parms))
                .subscribe(baseModel -> {
                    if (baseModel.getCode().equals("0")) {
                        new Thread(()->{
                            // Returns without writing when no activity is on top.
                            if(ActivityUtils.getTopActivity()==null){
                                return;
                            }
                            //拷贝xxkj数据
                            XXKJBean.ContentBean contentBean = baseModel.getContent();
                            if(ObjectUtils.isNotEmpty(contentBean)) {
                                // Empty data leaves any existing file at path untouched.
                                if (ObjectUtils.isEmpty(contentBean.getData())){
                                    return;
                                }
                                // The hex text is turned back into a string, and ISO_8859_1
                                // encodes each char up to 0xFF as one byte of the same value, for
                                // example char 0xE9 as byte 0xE9.
                                FileIOUtils.writeFileFromBytesByStream(path,
                                        EncodeUtils.hexStr2Str(contentBean.getData()).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                            }
                        }).start();
                    }
                },throwable -> {

                });
    }

    //友盟TOKEN
    public static void umToken(int type){
        // Public entry for upToken; the type is passed through unchanged.
        upToken(type);
    }
}
