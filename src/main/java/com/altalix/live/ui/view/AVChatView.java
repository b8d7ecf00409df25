/*
 * Incoming and outgoing video-call screen. onBaseInit binds the layout and wires answer and
 * hang-up to the listener. setData then fills the peer's avatar, name, wait tip and diamond text
 * from the LiveInfo singleton and UserManager. isCall switches to caller mode, hides the answer
 * button and starts a countdown of about 39 seconds. When it expires, the tip is updated, an event
 * is reported and onCallRefuse fires. Answering, hanging up or detaching from the window disposes
 * that countdown.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AVChatView extends BaseAppView {
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_wait_tip)
    TextView tvWaitTip;
    @BindView(R.id.tv_diamonds)
    TextView tvDiamonds;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.iv_hangup)
    ImageView ivHangup;
    @BindView(R.id.iv_answer)
    ImageView ivAnswer;
    @BindView(R.id.action_call_layout)
    LinearLayout actionCallLayout;
    @BindView(R.id.sw_is_open)
    SwitchButton swIsOpen;
    @BindView(R.id.ll_isblur)
    LinearLayout llIsblur;

    public AVChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AVChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AVChatView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        super.onBaseInit();
        setContentView(R.layout.view_chat_call);
        ButterKnife.bind(this);
        // The countdown is only disposed when a listener is set. Without a listener, a tap does
        // nothing and the no-answer timeout still fires.
        ivAnswer.setOnClickListener(view -> {
            if (null != listener) {
                listener.onAnswer();
                if (null != downTime && !downTime.isDisposed()) {
                    downTime.dispose();
                }
            }
        });
        ivHangup.setOnClickListener(view -> {
            if (null != listener) {
                listener.onHangup();
                if (null != downTime && !downTime.isDisposed()) {
                    downTime.dispose();
                }
            }
        });
        // Runs after binding because it writes into the bound views.
        setData();
    }

    public void setData() {
        // With no stored user or no anchor user, the views are left as the layout defines them.
        if (UserManager.getSPUser() == null) return;
        if (LiveInfo.getInstance().getAnchorUser() == null) return;
        // In the answering branch the screen shows the other party (the chatters user), not the
        // anchor.
        if (LiveInfo.getInstance().isAnswer()) {
            AvChatUserBean chattersUser = LiveInfo.getInstance().getChattersUser();
            // The anchor's initiator flag, compared with "555555", decides which user's
            // toVideoPrice the earnings are based on.
            if (LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555")) {//男方
                tvWaitTip.setText("拨通中...");//女方当主播 接听显示正在拨通中
                // Earnings are the price times UserManager.getProportion(), truncated by the int
                // cast. A price of 99 and a proportion of 0.65 gives 64.35, shown as 64.
                tvDiamonds.setText("本次通话将收益" + ((int) (LiveInfo.getInstance().getAnchorUser().getToVideoPrice() * UserManager.getProportion())) + "钻石");
            } else {
                tvWaitTip.setText("接通中...");//女方主动拨打
                tvDiamonds.setText("本次通话将收益" + ((int) (chattersUser.getToVideoPrice() * UserManager.getProportion())) + "钻石");
            }
            tvWaitTip.setVisibility(View.VISIBLE);
            // A URL starting with "http" is loaded as is; any other path is prefixed with the base
            // URL. A null path leaves the avatar unchanged.
            if (null != chattersUser.getHeadImg()) {
                if (chattersUser.getHeadImg().startsWith("http")) {
                    GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(),chattersUser.getHeadImg(),ivHeadImg);
                } else {
                    GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(),UserManager.getBaseUrl() + chattersUser.getHeadImg(),ivHeadImg);
                }
            }
            tvUserName.setText(chattersUser.getUserName());
        } else {//拨打
            AvChatUserBean anchorUser = LiveInfo.getInstance().getAnchorUser();
            if (LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555")) {//男方
                tvWaitTip.setText("接通中...");
                // Cost is rounded with Math.round, unlike earnings, which are truncated. The
                // multiplier is whatever DecimalUtils.isEmpty returns for the anchor's rebate.
                tvDiamonds.setText("本次通话将消耗"+ Math.round(LiveInfo.getInstance().getAnchorUser().getToVideoPrice() * DecimalUtils.isEmpty(LiveInfo.getInstance().getAnchorUser().getRebate())) + "钻石");
            } else {//女方
                tvWaitTip.setText("拨通中...");
                // When the chatter's seek-chat flag equals "444444", the anchor's videoPrice is
                // shown as earnings. Otherwise fromVideoPrice times the rebate value is shown as
                // cost.
                if (LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {//被寻聊
                    tvDiamonds.setText("本次通话将收益"+((int) (anchorUser.getVideoPrice() * UserManager.getProportion())) + "钻石");//女方自己被寻聊的
                } else {
                    tvDiamonds.setText("本次通话将消耗"+Math.round(anchorUser.getFromVideoPrice() * DecimalUtils.isEmpty(anchorUser.getRebate())) + "钻石");//女方自己打的
                }
            }
            tvWaitTip.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(anchorUser)) {
                if (null != anchorUser.getHeadImg()) {
                    if (anchorUser.getHeadImg().startsWith("http")) {
                        // An empty URL falls back to the default head drawable.
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(),ObjectUtils.isNotEmpty(anchorUser.getHeadImg())?anchorUser.getHeadImg():R.drawable.ic_default_head,ivHeadImg);
                    } else {
                        GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(),ObjectUtils.isNotEmpty(UserManager.getBaseUrl() + anchorUser.getHeadImg())?UserManager.getBaseUrl() + anchorUser.getHeadImg():R.drawable.ic_default_head,ivHeadImg);
                    }
                }
                tvUserName.setText(anchorUser.getUserName());
            }
        }
    }

    /**
     * Caller mode: the blur switch is hidden or shown by the initiator flag and the answer button
     * is removed. The countdown is created only while the field is null, so a later call never
     * restarts a countdown that was already disposed.
     */
    public void isCall() {
        if (LiveInfo.getInstance().getAnchorUser() == null) return;
        //判断是否男方主叫
        if (LiveInfo.getInstance().getAnchorUser().getIsInitiator().equals("555555")) {
            //是男方主叫，隐藏模糊开关
            llIsblur.setVisibility(View.GONE);
        } else {
            //女方主叫，显示模糊开关
            llIsblur.setVisibility(View.VISIBLE);
        }
        ivAnswer.setVisibility(View.GONE);
        if (null == downTime) {
            downTime = createDownTime();
        }
    }

    /**
     * Countdown subscription; null until isCall first runs, and disposed by answer, hang-up or
     * detach.
     */
    private Disposable downTime;

    private Disposable createDownTime() {
        // Ticks start at once and arrive every second. take(40) completes on the 40th tick, about
        // 39 seconds in. The ticks are ignored; only completion acts, on the main thread, since it
        // touches views.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(40)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    tvWaitTip.setText("对方未接听");
                    ToastUtils.showLong("对方未接听");
                    // The no-answer event is reported only while an anchor user is present;
                    // onCallRefuse is still called either way.
                    if (ObjectUtils.isNotEmpty(LiveInfo.getInstance().getAnchorUser())) {
                        HttpPostUtils.setEvent(false, 0, "7", LiveInfo.getInstance().getAnchorUser().getUserId(), 0, UserManager.getUserId());
                    }
                    if (null != listener) {
                        listener.onCallRefuse();
                    }
                }).subscribe();
    }

    public SwitchButton getSwIsOpen() {
        return swIsOpen;
    }

    public TextView getTvWaitTip() {
        return tvWaitTip;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing on detach stops the timeout from updating views or calling the listener after
        // the view is gone.
        if (null != downTime && !downTime.isDisposed()) {
            downTime.dispose();
        }
    }

    public void autoAnswer() {
        // Goes through the same click handler as a tap, so the listener is notified and the
        // countdown is stopped.
        findViewById(R.id.iv_answer).performClick();
    }

    public void isShowActionCall(boolean isCall) {
        //显示或隐藏操作面板
        ViewUtils.setVisibleOrGone(findViewById(R.id.action_call_layout), isCall);
    }

    private AvChatListener listener;

    public void setListener(AvChatListener listener) {
        this.listener = listener;
    }

    /**
     * onAnswer and onHangup come from the two buttons; onCallRefuse comes only from countdown
     * completion.
     */
    public interface AvChatListener {
        void onAnswer();

        void onHangup();

        void onCallRefuse();//未接听
    }
}
