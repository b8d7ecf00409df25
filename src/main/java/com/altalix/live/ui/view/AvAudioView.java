/*
 * Shows the incoming or outgoing voice-call screen: the peer's head image, name, a waiting tip,
 * and the diamonds the call will earn or cost. Answer and hang-up buttons report to an
 * AudioListener. setData reads both users from the LiveInfo singleton, and it runs during
 * onBaseInit after binding. isCall switches the view to caller mode and starts a 40-tick countdown
 * that ends in onCallRefuse. That countdown Disposable is shared by the click handlers, the
 * countdown itself and onDetachedFromWindow, and each of them disposes it if it is still live.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.ui.activity.avchat.avchat.AvChatUserBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.utils.DecimalUtils;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 语音聊天
 */
public class AvAudioView extends BaseAppView {

    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_wait_tip)
    TextView tvWaitTip;
    @BindView(R.id.tv_diamonds)
    TextView tvDiamonds;
    @BindView(R.id.iv_hangup)
    ImageView ivHangup;
    @BindView(R.id.iv_wait_bg)
    ImageView iv_wait_bg;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.action_call_layout)
    LinearLayout actionCallLayout;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    /**
     * Receives answer, hang-up and timeout events. While it is null, button taps neither notify
     * anyone nor stop the countdown.
     */
    private AudioListener listener;

    /**
     * Null until isCall first runs. After that it keeps pointing at the same subscription even
     * once it is disposed.
     */
    private Disposable downTime;

    public AvAudioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AvAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvAudioView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        super.onBaseInit();

        setContentView(R.layout.view_av_audio);
        ButterKnife.bind(this);

        // Answering cancels the unanswered-call countdown so that onCallRefuse cannot fire after
        // the call was taken.
        ivAnswer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAnswer();

                if (downTime != null && !downTime.isDisposed()) {
                    downTime.dispose();
                }
            }
        });

        ivHangup.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHangup();

                if (downTime != null && !downTime.isDisposed()) {
                    downTime.dispose();
                }
            }
        });
        setData();
    }

    /**
     * Picks texts by two flags: whether the local side is answering, and the anchor's initiator
     * value. When the answering side has a chatter, the chatter's price and head are shown. In
     * every other case the anchor's are shown.
     */
    public void setData() {
        // Any exception while filling, for example from a missing chatter user, is swallowed, and
        // the views keep whatever was set before it.
        try {
            if (UserManager.getSPUser() == null) {
                return;
            }
            if (LiveInfo.getInstance().getAnchorUser() == null) {
                return;
            }
            if (LiveInfo.getInstance().isAnswer()) {
                AvChatUserBean chattersUser = LiveInfo.getInstance().getChattersUser();

                if (LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555")) {
                    tvWaitTip.setText("对方正在等待中...");
                    // Earnings truncate toward zero: a price of 10 with a proportion of 0.65 gives
                    // 6.5, which is shown as 6.
                    tvDiamonds.setText("本次通话将收益" + ((int) (LiveInfo.getInstance().getAnchorUser().getAudioPrice() * UserManager.getProportion())) + "钻石");
                } else {
                    tvWaitTip.setText("对方邀请您语音通话...");
                    tvDiamonds.setText("本次通话将收益" + ((int) (chattersUser.getAudioPrice() * UserManager.getProportion())) + "钻石");
                }
                tvWaitTip.setVisibility(VISIBLE);

                if (chattersUser.getHeadImg() != null) {
                    if (chattersUser.getHeadImg().startsWith("http")) {
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), chattersUser.getHeadImg(), ivHeadImg);
                    } else {
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), UserManager.getBaseUrl() + chattersUser.getHeadImg(), ivHeadImg);
                    }
                }
                tvUserName.setText(chattersUser.getUserName());
            } else {
                AvChatUserBean mAnchorUser = LiveInfo.getInstance().getAnchorUser();

                if (LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555")) {
                    tvWaitTip.setText("对方邀请您语音通话...");
                    // Cost is rounded instead of truncated: a price of 10 times a rebate factor of
                    // 0.85 gives 8.5, which is shown as 9.
                    tvDiamonds.setText("本次通话将消耗"+ Math.round(LiveInfo.getInstance().getAnchorUser().getAudioPrice()*DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate()))+"钻石");
                } else {
                    tvWaitTip.setText("对方正在等待中...");
                    // The chatter's seek-chat flag decides whether this waiting side is shown
                    // earnings or cost for the anchor's price.
                    if(LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")){
                        tvDiamonds.setText("本次通话将收益"+ ((int) (mAnchorUser.getAudioPrice() *UserManager.getProportion()))+"钻石");
                    }else {
                        tvDiamonds.setText("本次通话将消耗"+Math.round(mAnchorUser.getAudioPrice()*DecimalUtils.isEmpty(mAnchorUser.getRebate()))+"钻石");
                    }
                }
                tvWaitTip.setVisibility(VISIBLE);

                // The default head drawable is the fallback that is passed to the loader when the
                // built url is empty.
                if (mAnchorUser != null && mAnchorUser.getHeadImg() != null) {
                    if (mAnchorUser.getHeadImg().startsWith("http")) {
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(),
                                ObjectUtils.isNotEmpty(mAnchorUser.getHeadImg()) ? mAnchorUser.getHeadImg() : R.drawable.ic_default_head, ivHeadImg);
                    } else {
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(),
                                ObjectUtils.isNotEmpty(UserManager.getBaseUrl() + mAnchorUser.getHeadImg()) ? UserManager.getBaseUrl() + mAnchorUser.getHeadImg() : R.drawable.ic_default_head, ivHeadImg);
                    }
                }
                tvUserName.setText(mAnchorUser.getUserName());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the answer button so that only hang-up remains. The null check keeps a second call
     * from starting a parallel countdown, and because the field is never reset, no later call
     * starts a new one.
     */
    public void isCall() {
        ivAnswer.setVisibility(GONE);
        if (downTime == null) {
            downTime = createDownTime();
        }
    }

    /**
     * 40秒接听倒计时，结束时视为对方未接听
     */
    private Disposable createDownTime() {
        // The first tick comes at 0 seconds and then one per second, so take(40) completes right
        // after the tick at 39 seconds. The completion handler then marks the call as unanswered,
        // posts the event for the anchor and notifies the listener.
        return Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(40)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    tvWaitTip.setText("对方未接听");
                    ToastUtils.showLong("对方未接听");
                    if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser())) {
                        HttpPostUtils.setEvent(false, 0, "7", LiveInfo.getInstance().getAnchorUser().getUserId(), 0, UserManager.getUserId());
                    }
                    if (listener != null) {
                        listener.onCallRefuse();
                    }
                })
                .subscribe();
    }

    public TextView getTvWaitTip() {
        return tvWaitTip;
    }

    /**
     * Disposing the countdown on detach stops its completion handler from touching views or firing
     * onCallRefuse after the screen is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (downTime != null && !downTime.isDisposed()) {
            downTime.dispose();
        }
    }

    /**
     * Goes through the same click handler as a user tap, so the listener is notified and the
     * countdown is disposed in the same way.
     */
    public void autoAnswer() {
        findViewById(R.id.iv_answer).performClick();
    }

    public void isShowActionCall(boolean isVisible){
        ViewUtils.setVisibleOrGone(findViewById(R.id.action_call_layout), isVisible);
    }

    /**
     * Set this before any tap or timeout happens, because events that arrive while it is null are
     * dropped.
     */
    public void setAudioListener(AudioListener listener) {
        this.listener = listener;
    }

    public interface AudioListener {
        void onAnswer();

        void onHangup();

        void onCallRefuse();
    }

}
