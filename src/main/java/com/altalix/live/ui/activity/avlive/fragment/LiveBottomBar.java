/*
 * Inflates live_bottom_bar, then hides or shows buttons by isAudience. The like, beauty and gift
 * buttons are handled here, and the screen sets listeners for the rest. The context must be a
 * BaseLiveActivity: it is cast in the constructor and told of beauty panel changes and of gift
 * messages the room accepted. Likes and gifts take their room id from UserManager's cached live
 * room, so that cache must be set before either button is used. Each gift dialog is made on the
 * first tap and reused.
 */
package com.altalix.live.ui.activity.avlive.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.altalix.live.R;
import com.altalix.live.bean.GiftVideoBean;
import com.altalix.live.dialog.giftDialog.ReceivedLiveGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.LiveGiftDialog;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomGiftMsg;
import com.altalix.live.ui.activity.avchat.zdymsg.LikeAttachment;
import com.altalix.live.ui.activity.avlive.base.BaseLiveActivity;
import com.altalix.live.ui.activity.avlive.widget.BezierEvaluator;
import com.altalix.live.ui.view.RoomGiftPlayView;
import com.altalix.live.ui.view.beauty.control.BeautyControlView;
import com.altalix.live.utils.ViewUtils;

import java.util.List;
import java.util.Random;

/**
 * 直播间底部操作栏, for the anchor and the audience. Both have the chat input and the gift button
 * (the audience sends gifts, the anchor sees the gifts received); the audience also likes, the
 * anchor has the beauty panel, the microphone, the camera switch, connect-mic, PK and capture.
 * Above the buttons, gifts play and liked hearts float up.
 */
public class LiveBottomBar extends FrameLayout {
    /**
     * Milliseconds for one heart to rise and fade out.
     */
    private static final long HEART_DURATION = 2500;

    /**
     * Fixed at construction; setBtnConnectButtonShow and setPKButtomVisible AND their argument
     * with it, so the connect and PK buttons never show for the audience.
     */
    private final boolean isAudience;
    private final BaseLiveActivity mActivity;
    private final View flTop;
    private final FrameLayout flHeartLayout;
    private final View llButtons;
    private final View tvMsg;
    private final View tvConnect;
    private final View tvPk;
    private final View tvCapture;
    private final View tvSwitchCamera;
    private final ImageView ivAudio;
    private final BeautyControlView beautyControlView;
    private final RoomGiftPlayView mRoomGiftPlayView;
    private final Random mRandom = new Random();
    /**
     * Audience side only, made on the first gift tap.
     */
    private LiveGiftDialog mGiftDialog;
    /**
     * Anchor side only; updateGiftList refreshes it while it is added.
     */
    private ReceivedLiveGiftDialog mReceivedGiftDialog;

    /**
     * @param context    the live-room screen
     * @param isAudience true：观众，false：主播
     */
    public LiveBottomBar(Context context, boolean isAudience) {
        super(context);
        this.isAudience = isAudience;
        // Throws ClassCastException unless the bar is built with a BaseLiveActivity.
        mActivity = (BaseLiveActivity) context;
        LayoutInflater.from(context).inflate(R.layout.live_bottom_bar, this, true);
        flTop = findViewById(R.id.fl_bottom_bar_top);
        flHeartLayout = findViewById(R.id.fl_heart_layout);
        llButtons = findViewById(R.id.ll_bottom_buttons);
        tvMsg = findViewById(R.id.tv_btn_live_msg);
        tvConnect = findViewById(R.id.tv_btn_live_connect);
        tvPk = findViewById(R.id.tv_btn_live_pk);
        tvCapture = findViewById(R.id.tv_btn_live_capture);
        tvSwitchCamera = findViewById(R.id.tv_btn_live_switch_camera);
        ivAudio = findViewById(R.id.iv_btn_live_audio);
        beautyControlView = findViewById(R.id.beauty_control_view);

        mRoomGiftPlayView = new RoomGiftPlayView(context);
        ViewUtils.replaceView(findViewById(R.id.fl_live_gift_play), mRoomGiftPlayView);

        View tvLike = findViewById(R.id.tv_btn_live_like);
        View tvBeauty = findViewById(R.id.tv_btn_live_beauty);
        ViewUtils.setVisibleOrGone(tvLike, isAudience);
        // These five buttons are anchor-only; the audience gets only the like button of the ones
        // set here.
        for (View anchorButton : new View[]{tvBeauty, ivAudio, tvSwitchCamera, tvConnect, tvCapture}) {
            ViewUtils.setVisibleOrGone(anchorButton, !isAudience);
        }
        tvLike.setOnClickListener(v -> sendLike());
        tvBeauty.setOnClickListener(v -> showBeautyView(true));
        findViewById(R.id.tv_btn_live_gift).setOnClickListener(v -> showGiftDialog());
        // While the beauty panel is up, a tap above it closes it.
        flTop.setOnClickListener(v -> showBeautyView(false));
        // Must follow setOnClickListener, which makes the view clickable; until the beauty panel
        // opens, taps on flTop fall through to the views below it.
        flTop.setClickable(false);
    }

    public void setMsgClickListener(OnClickListener listener) {
        tvMsg.setOnClickListener(listener);
    }

    public void setCaptureClickListener(OnClickListener listener) {
        tvCapture.setOnClickListener(listener);
    }

    public void setConnectClickListener(OnClickListener listener) {
        tvConnect.setOnClickListener(listener);
    }

    public void setPKClickListener(OnClickListener listener) {
        tvPk.setOnClickListener(listener);
    }

    public void setSwitchCameraClickListener(OnClickListener listener) {
        tvSwitchCamera.setOnClickListener(listener);
    }

    public void setAudioClickListener(OnClickListener listener) {
        ivAudio.setOnClickListener(listener);
    }

    public void setAudioBtnState(boolean open) {
        ivAudio.setImageResource(open ? R.drawable.mic_open : R.drawable.mic_close);
    }

    /**
     * 连麦按钮, shown while no mic is connected.
     */
    public void setBtnConnectButtonShow(boolean show) {
        ViewUtils.setVisibleOrGone(tvConnect, show && !isAudience);
    }

    public void setPKButtomVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(tvPk, visible && !isAudience);
    }

    public BeautyControlView geFaceUnityControlView() {
        return beautyControlView;
    }

    /**
     * The beauty panel takes the buttons' place; the screen is told, as it shows or hides its own
     * views around the panel.
     */
    public void showBeautyView(boolean show) {
        ViewUtils.setVisibleOrGone(beautyControlView, show);
        ViewUtils.setVisibleOrGone(llButtons, !show);
        // flTop takes taps only while the panel is up, so only then does a tap above the panel
        // close it.
        flTop.setClickable(show);
        mActivity.showBeautyView(show);
    }

    /**
     * 点赞: a heart floats up from the bottom of the heart column to a random point at its top.
     */
    public void addHeart() {
        int width = flHeartLayout.getWidth();
        int height = flHeartLayout.getHeight();
        // Before the first layout both sizes are 0, and nextInt would throw on a bound of 0, so no
        // heart is added then.
        if (width == 0 || height == 0) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.heart_video_act);
        // The heart is half the column wide; with width 100 and height 300, size is 50, the start
        // is (25, 250), the end x is 0 to 50 at y 0, and the control points sit at y 200 and y
        // 100.
        int size = width / 2;
        flHeartLayout.addView(heart, new LayoutParams(size, size));
        PointF start = new PointF((width - size) / 2f, height - size);
        // The bound width - size + 1 allows x from 0 to width - size, so the heart ends fully
        // inside the column.
        PointF end = new PointF(mRandom.nextInt(width - size + 1), 0);
        PointF control1 = new PointF(mRandom.nextInt(width), height * 2 / 3f);
        PointF control2 = new PointF(mRandom.nextInt(width), height / 3f);
        // The heart moves from start to end along a path that the evaluator bends with the two
        // random control points, so each heart takes a different route.
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.setDuration(HEART_DURATION);
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            // The fade follows the time fraction, not the position: alpha goes from 1 to 0 over
            // HEART_DURATION.
            heart.setAlpha(1 - animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each heart is removed when it ends, so repeated likes do not pile up views.
                flHeartLayout.removeView(heart);
            }
        });
        animator.start();
    }

    /**
     * Counts a gift the anchor received into the received-gift list, and refreshes its dialog
     * when it is open. The audience keeps no such list.
     */
    public void updateGiftList(CustomGiftMsg giftMsg) {
        if (isAudience || giftMsg == null || giftMsg.getGift() == null) {
            return;
        }
        List<GiftVideoBean.ContentBean.DataBean> receivedGiftList = UserManager.getReceivedGiftList();
        // The first gift with the same id gets one more; a gift id not already in the list is not
        // added.
        for (GiftVideoBean.ContentBean.DataBean gift : receivedGiftList) {
            if (gift.getId() == giftMsg.getGift().getId()) {
                gift.setNum(gift.getNum() + 1);
                break;
            }
        }
        // isAdded keeps a dialog that was made but is not showing from being refreshed.
        if (mReceivedGiftDialog != null && mReceivedGiftDialog.isAdded()) {
            mReceivedGiftDialog.setDataGift();
        }
    }

    public void showGiftAnimation(ChatRoomMessage message) {
        // Messages with any other attachment play nothing.
        if (message.getAttachment() instanceof CustomGiftMsg) {
            mRoomGiftPlayView.onMsgGift((CustomGiftMsg) message.getAttachment());
        }
    }

    private void sendLike() {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                UserManager.getLiveRoomCacheBean().getRoomid(), new LikeAttachment());
        // The send result is not awaited; the heart shows at once even if the like fails to reach
        // the room.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        addHeart();
    }

    private void showGiftDialog() {
        FragmentActivity activity = mActivity;
        if (isAudience) {
            if (mGiftDialog == null) {
                mGiftDialog = new LiveGiftDialog(true, true);
                mGiftDialog.setCallback(new LiveGiftDialog.SendGiftViewCallback() {
                    @Override
                    public void onClickSend(IMMessage imMessage) {
                    }

                    @Override
                    public void onClickSendErro() {
                    }

                    // Only a gift the dialog reports as sent successfully is told to the room; the
                    // send and error callbacks do nothing here.
                    @Override
                    public void onClickSendSuccess(IMMessage imMessage) {
                        sendGiftMessage(imMessage);
                    }
                });
            }
            // The isAdded check stops a second tap from showing the same dialog instance twice.
            if (!mGiftDialog.isAdded()) {
                mGiftDialog.show(activity.getSupportFragmentManager(), "LiveGiftDialog");
            }
        } else {
            if (mReceivedGiftDialog == null) {
                mReceivedGiftDialog = new ReceivedLiveGiftDialog();
            }
            // Same guard for the anchor's received-gift dialog.
            if (!mReceivedGiftDialog.isAdded()) {
                mReceivedGiftDialog.show(activity.getSupportFragmentManager(), "GiftList");
            }
        }
    }

    /**
     * A gift the server took is told to the room as its gift message; this side shows it in its
     * own list and plays it once the room has it.
     */
    private void sendGiftMessage(IMMessage imMessage) {
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                UserManager.getLiveRoomCacheBean().getRoomid(), imMessage.getAttachment());
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Runs only after the room accepted the message, so a failed send shows neither
                // the chat line nor the animation.
                mActivity.setMsgOneLive(message);
                showGiftAnimation(message);
            }

            @Override
            public void onFailed(int code) {
                // The failure code is shown so that failed gift messages can be told apart.
                Toast.makeText(getContext(), "礼物消息发送失败 (" + code + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(getContext(), "礼物消息发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
