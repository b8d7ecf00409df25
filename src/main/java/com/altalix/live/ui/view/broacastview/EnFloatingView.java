/*
 * Shows one broadcast message as a banner view and, when it is tapped, sends the user on to
 * another screen. setView fills the nickname, text, portrait and a type-dependent background from
 * a BroadcastBean and keeps that bean. onClick later reads the same bean, checks VIP status, the
 * activity back stack and the anchor flag, then either opens UserDetailsActivity for the
 * broadcast's uid or, for type 6, starts the grab call flow. intoGrab builds a nonce and two
 * AvChatUserBean values through getNonce, posts them to the chatter endpoint, and on success hands
 * them to LiveInfo before starting AVChatCallActivity. setView must run before a tap has anything
 * to act on.
 */
package com.altalix.live.ui.view.broacastview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.altalix.live.R;
import com.altalix.live.bean.BroadcastBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.bean.UserPerfeeBean;
import com.altalix.live.ui.activity.AskingChatDetailActivity;
import com.altalix.live.ui.activity.EvaluateActivity;
import com.altalix.live.ui.activity.GrabChatDetailActivity;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.audio.AVAudioAnswerActivity;
import com.altalix.live.ui.activity.avchat.audio.AvCallAudioActivity;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.AVChatAnswerActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatAskingActivity;
import com.altalix.live.ui.activity.avchat.video.AVChatCallActivity;
import com.altalix.live.ui.activity.avchat.video.HotChatActivity;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.ui.activity.live.InputActivity;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.RandomUtils;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Only the inflated root layout is wired to onClick. The fields below hold the current bean and
 * the state of the single grab request that can be in flight.
 */
public class EnFloatingView extends FloatingMagnetView implements View.OnClickListener {
    private final LinearLayout broasdcastVeiw;
    private final ImageView ivHeadIamge;
    private final TextView tvNickName;
    private final TextView tvContent;
    private final ImageView ivGiftIamge;

    /**
     * This is the last bean passed to setView. While it is null or empty, a tap does nothing
     * beyond the VIP check.
     */
    private BroadcastBean broadcastBean;
    private Dialog loadingDialog;
    /**
     * intoGrab compares this by reference with the current top activity to decide whether the
     * dialog must be rebuilt.
     */
    private Activity loadingDialogOwner;
    /**
     * This holds the subscription of the latest chatter request. intoGrab disposes an unfinished
     * one before starting another, so only one response updates LiveInfo and closes the dialog.
     */
    private Disposable disposable;
    /**
     * getNonce fills both users just before the request, and the response callback later adds the
     * rebate to them. They must be set before the subscription fires.
     */
    private AvChatUserBean askChatUser;
    private AvChatUserBean grabChatUser;

    /**
     * Inflates broad_cast_view into this view and registers this object as the click listener of
     * the root layout only.
     */
    public EnFloatingView(Context context) {
        super(context, null);
        inflate(context, R.layout.broad_cast_view, this);
        broasdcastVeiw = findViewById(R.id.broasdcast_veiw);
        ivHeadIamge = findViewById(R.id.iv_head_iamge);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvContent = findViewById(R.id.tv_content);
        ivGiftIamge = findViewById(R.id.iv_gift_iamge);

        broasdcastVeiw.setOnClickListener(this);
    }

    /**
     * Only exact classes match, so a subclass of cls in the stack gives false. The method returns
     * on the first match and gives false for an empty activity list.
     */
    public static boolean isActivityExistsInStack(Class<? extends Activity> cls) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bean is stored even when it is empty, so a later tap sees it. The views are updated only
     * for a non-empty bean.
     */
    public void setView(BroadcastBean broadcastBean) {
        this.broadcastBean = broadcastBean;
        if (ObjectUtils.isNotEmpty(this.broadcastBean)) {
            tvContent.setText(this.broadcastBean.getMsg());
            tvNickName.setText(this.broadcastBean.getNickname());
            // A portrait that does not start with "http" is treated as a path and prefixed with
            // UserManager.getBaseUrl(). For example, "/a.png" becomes the base URL followed by
            // "/a.png".
            if (this.broadcastBean.getPortrait().startsWith("http")) {
                GlideUtil.loadHeadImage(Utils.getApp(), this.broadcastBean.getPortrait(), ivHeadIamge);
            } else {
                GlideUtil.loadHeadImage(Utils.getApp(), UserManager.getBaseUrl() + this.broadcastBean.getPortrait(), ivHeadIamge);
            }

            // Only type 8 loads the gift image and makes it visible. The other types never change
            // ivGiftIamge's visibility.
            switch (this.broadcastBean.getType()) {
                case 4:
                    broasdcastVeiw.setBackgroundResource(R.drawable.bg_vip_user_login_hint);
                    break;
                case 7:
                    broasdcastVeiw.setBackgroundResource(R.drawable.bg_user_top_up_hint);
                    break;
                case 8:
                    broasdcastVeiw.setBackgroundResource(R.drawable.bg_user_send_gift_hint);
                    Glide.with(Utils.getApp()).load(this.broadcastBean.getGiftImg()).into(ivGiftIamge);
                    ivGiftIamge.setVisibility(VISIBLE);
                    break;
                // Any type other than 4, 7 or 8, including 6, gets the same background as type 4.
                default:
                    broasdcastVeiw.setBackgroundResource(R.drawable.bg_vip_user_login_hint);
                    break;

            }
        }
    }


    /**
     * Any exception thrown while routing is caught and dropped, so a tap either navigates or does
     * nothing. Users whose isVip() is not "1" only get a toast.
     */
    @Override
    public void onClick(View v) {

        try {
            if (UserManager.isVip().equals("1")) {

                // Navigation needs a top activity, a non-empty bean and user, and a non-zero uid.
                // None of the nine listed activities may be in the stack; two of them are checked
                // with the exact-class helper above.
                if (!ActivityUtils.isActivityExistsInStack(EvaluateActivity.class) &&
                        ActivityUtils.getTopActivity() != null &&
                        ObjectUtils.isNotEmpty(broadcastBean) && ObjectUtils.isNotEmpty(UserManager.getUser()) &&
                        broadcastBean.getUid() != 0 && !ActivityUtils.isActivityExistsInStack(AVAudioAnswerActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(AvCallAudioActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(AskingChatDetailActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(AVChatAnswerActivity.class) &&
                        !isActivityExistsInStack(AVChatAskingActivity.class) &&
                        !isActivityExistsInStack(HotChatActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(AVChatCallActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(LiveRoomActivity.class)) {
                    // Anchors (isAnchor() == 1) can start a grab call from a type-6 broadcast
                    // unless GrabChatDetailActivity is already on top. Non-anchors never reach
                    // intoGrab.
                    if (UserManager.isAnchor() == 1) {
                        if (broadcastBean.getType() == 6) {
                            if (!(ActivityUtils.getTopActivity() instanceof GrabChatDetailActivity)) {
                                intoGrab(broadcastBean);
                            }
                        } else if (broadcastBean.getType() == 4 || broadcastBean.getType() == 7 || broadcastBean.getType() == 8) {
                            // The details screen is started from the top activity first. If that
                            // activity was itself a UserDetailsActivity, it is then finished, so
                            // tapping while viewing one profile replaces it instead of stacking a
                            // second.
                            Activity activity = ActivityUtils.getTopActivity();
                            ActivityUtils.startActivity(new Intent(activity, UserDetailsActivity.class).putExtra("uid", broadcastBean.getUid()));
                            if (activity instanceof UserDetailsActivity) {
                                activity.finish();
                            }
                        }
                    } else {
                        // Non-anchors are also blocked while LivePlayerActivity or InputActivity
                        // is in the stack, and type 6 does nothing for them.
                        if (!ActivityUtils.isActivityExistsInStack(LivePlayerActivity.class) &&
                                !ActivityUtils.isActivityExistsInStack(InputActivity.class)) {
                            if (broadcastBean.getType() == 4 || broadcastBean.getType() == 7 || broadcastBean.getType() == 8) {
                                Activity activity = ActivityUtils.getTopActivity();
                                ActivityUtils.startActivity(new Intent(activity, UserDetailsActivity.class).putExtra("uid", broadcastBean.getUid()));
                                if (activity instanceof UserDetailsActivity) {
                                    activity.finish();
                                }
                            }
                        }
                    }
                }

            } else {
                ToastUtils.showShort("开通VIP可查看详情");
            }
        } catch (Exception e) {

        }

    }


    /**
     * Returns null when notiMsg is empty or when any step throws. Examples are a notiMsg without
     * "___", where split[1] is out of range, or a non-numeric price. One timestamp and one random
     * string feed the nonce and both chat users, so the three belong together.
     */
    private String getNonce(BroadcastBean broadcastBean) {
        long curtimes = System.currentTimeMillis();
        String rstrd = RandomUtils.rstrd();
        String nonce = null;
        try {
            String notiMsgList = broadcastBean.getNotiMsg();

            if (ObjectUtils.isNotEmpty(notiMsgList)) {
                // notiMsg carries the accid and the video price, separated by "___"
                String[] split = notiMsgList.split("___");
                // The whole notiMsg string, not just its accid part, goes into the nonce.
                nonce = RandomUtils.callNonce(broadcastBean.getUid(), broadcastBean.getNotiMsg(), curtimes, rstrd);

                // For example, notiMsg "abc___300" gives accid "abc" and a video price of 300.
                UserPerfeeBean.ContentBean.DataBean dataBean = getUserPerfeeBean(broadcastBean, split[0], split[1]);
                askChatUser = UserManager.createAskChatUser(dataBean, curtimes, rstrd);
                grabChatUser = UserManager.createGrabChatUser(getUserGrabBean(UserManager.getUser()), curtimes, rstrd);
                LiveInfo.getInstance().setNonce(nonce);
            }

        } catch (Exception e) {
            // A failure after callNonce still yields null here, even though askChatUser may
            // already have been replaced.
            nonce = null;
        }
        return nonce;
    }


    /**
     * Builds the called party's rate record. Nickname, portrait and uid come from the bean, accid
     * and the parsed video price come from the arguments, and the audio, SMS, gender and anchor
     * values are fixed. An empty bean leaves every field unset, and a non-numeric videoPrice
     * throws to the caller.
     */
    private UserPerfeeBean.ContentBean.DataBean getUserPerfeeBean(BroadcastBean broadcastBean, String Yxaccid, String videoPrice) {
        UserPerfeeBean.ContentBean.DataBean d = new UserPerfeeBean.ContentBean.DataBean();
        if (ObjectUtils.isNotEmpty(broadcastBean)) {
            d.setAudio_per_pay(200);
            d.setGender(0);
            d.setIs_anchor(1);
            d.setNickname(broadcastBean.getNickname());
            d.setPortrait(broadcastBean.getPortrait());
            d.setYx_accid(Yxaccid);
            d.setSms_per_pay(20);
            d.setVideo_per_pay(Integer.parseInt(videoPrice));
            d.setUid(broadcastBean.getUid());
        }
        return d;
    }

    /**
     * Copies the current user's fields one by one into the same record type for the caller's side.
     * An empty user leaves the record unfilled.
     */
    private UserPerfeeBean.ContentBean.DataBean getUserGrabBean(UserInfoBean.ContentBean.UserBean userInfoBean) {
        UserPerfeeBean.ContentBean.DataBean d = new UserPerfeeBean.ContentBean.DataBean();
        if (ObjectUtils.isNotEmpty(userInfoBean)) {
            d.setAudio_per_pay(userInfoBean.getAudio_per_pay());
            d.setGender(userInfoBean.getGender());
            d.setIs_anchor(userInfoBean.getIs_anchor());
            d.setNickname(userInfoBean.getNickname());
            d.setPortrait(userInfoBean.getPortrait());
            d.setYx_accid(userInfoBean.getYx_accid());
            d.setSms_per_pay(userInfoBean.getSms_per_pay());
            d.setVideo_per_pay(userInfoBean.getVideo_per_pay());
            d.setUid(userInfoBean.getUid());
        }
        return d;
    }


    /**
     * The dialog is shown before the nonce is built, so every exit path has to close it. A missing
     * nonce closes it and shows a toast without sending any request.
     */
    private void intoGrab(BroadcastBean broadcastBean) {


        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The dialog is bound to the activity on top at the tap and reused while that activity
        // stays on top.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (loadingDialog == null || loadingDialogOwner != topActivity) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(topActivity, "进入中...");
            loadingDialogOwner = topActivity;
        }
        loadingDialog.show();

        String nonce = getNonce(broadcastBean);
        if (ObjectUtils.isEmpty(nonce)) {
            ToastUtils.showShort("参数错误");
            LoadingDialogUtils.closeDialog(loadingDialog);
            return;
        }

        // The peer uid, the full notiMsg as the peer accid, the own account and the nonce are
        // added to the common parameters from HttpNetUtil.
        Map<String, Object> httpParams = HttpNetUtil.getInstance().getHttpValue();
        httpParams.put("other_uid", broadcastBean.getUid());
        httpParams.put("other_yx_accid", broadcastBean.getNotiMsg());
        httpParams.put("yx_accid", UserManager.getAccount());
        httpParams.put("nonce", nonce);

        // Code "0" with content sets the server rebate on both users, publishes them to LiveInfo,
        // starts the call screen and finishes the live player. Code "0" without content only
        // closes the dialog. Any other code shows the server message, and an error only closes the
        // dialog.
        disposable = RetrofitUtils.instanceApi(false, false).chatter(HttpNetUtil.createRequestBody(httpParams))
                .subscribe(logBaseBean -> {
                    if (logBaseBean.getCode().equals("0")) {
                        if (ObjectUtils.isNotEmpty(logBaseBean.getContent())) {
                            askChatUser.setRebate(logBaseBean.getContent().getRebate());
                            grabChatUser.setRebate(logBaseBean.getContent().getRebate());
                            LiveInfo.getInstance().setAnchorUser(askChatUser);
                            LiveInfo.getInstance().setChattersUser(grabChatUser);
                            AVChatCallActivity.start();
                            UserManager.finishLivePlayerActivity();

                        }

                    } else {
                        ToastUtils.showShort(logBaseBean.getMsg());
                    }

                    LoadingDialogUtils.closeDialog(loadingDialog);
                }, throwable -> {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                });

    }
}
