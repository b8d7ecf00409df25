/*
 * Shows a call's top bar: an elapsed-time clock, a price label, a gift total, a balance label for
 * the other side, and a close button that forwards to TopPanelCallback. startClock starts a
 * one-second RxJava interval observed on the main thread. Each tick advances the shared
 * currentSecond, redraws the time and drives OnTimerClockLoop. The interval stops when the view
 * detaches, when no loop listener is set, or at a check point where LiveInfo holds neither an
 * invited event nor a call account id. The update methods fill the labels from LiveInfo and
 * UserManager state.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.ui.activity.avchat.avchat.GiftBeanxx;
import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avchat.video.LiveInfo;
import com.altalix.live.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TopPanelView extends BaseAppView {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_othrer_user_prise)
    TextView tvOthrerUserPrise;
    /**
     * Subscription of the running clock. It is never set back to null, so once it exists
     * startClock will not build another one, even after it has been disposed.
     */
    private Disposable downTime;
    /**
     * Elapsed seconds shown by the clock. startClock writes it, and every tick after the first
     * adds one.
     */
    private long currentSecond;
    private OnTimerClockLoop onTimerClockLoop;
    private TopPanelCallback topPanelCallback;
    private GiftProfitCallBack giftProfitCallBack;

    public TopPanelView(Context context) {
        super(context);
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.view_top_panel);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Shows tvOthrerUserPrise when getIsSeekChat() is "444444" and the chatter's user id is the
     * current user's id; for other values it shows the label when LiveInfo.isAnswer() is true.
     * Otherwise the label is hidden. Any exception here is caught and leaves the visibility as it
     * was.
     */
    private void init() {
        try {
            if (LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {
                if (LiveInfo.getInstance().getChattersUser().getUserId() == UserManager.getUserId()) {
                    tvOthrerUserPrise.setVisibility(VISIBLE);
                } else {
                    tvOthrerUserPrise.setVisibility(GONE);
                }
            } else {
                if (LiveInfo.getInstance().isAnswer()) {
                    tvOthrerUserPrise.setVisibility(VISIBLE);
                } else {
                    tvOthrerUserPrise.setVisibility(GONE);
                }
            }
        } catch (Exception e) {

        }

    }


    public void updatePropList(List<GiftBeanxx> beans) {

        try {

            // The total is the sum of fee times count; for example, fees 10×3 and 5×2 give 40.
            int giftAmount = 0;

            for (GiftBeanxx bean : beans)
                giftAmount += bean.getGift().getFee() * bean.getCount();

            // With "444444", a current user who is the chatter sees the amount scaled by
            // UserManager.getProportion() and no callback fires, while anyone else sees and
            // reports the raw total. Without "444444", the answering side sees and reports the
            // scaled amount and the other side the raw one. For example, 40 with proportion 0.6
            // shows 24.
            if (LiveInfo.getInstance().getChattersUser().getIsSeekChat().equals("444444")) {

                if (LiveInfo.getInstance().getChattersUser().getUserId() == UserManager.getUserId()) {
                    tvGiftPrice.setText(Math.round(giftAmount * UserManager.getProportion()) + "钻");
                    UserManager.isVip().equals("1");
                } else {
                    tvGiftPrice.setText(giftAmount + "钻");
                    if (giftProfitCallBack != null) {
                        giftProfitCallBack.onProfit(String.valueOf(giftAmount));
                    }
                }

            } else {
                if (!LiveInfo.getInstance().isAnswer()) {
                    tvGiftPrice.setText(giftAmount + "钻");
                    if (giftProfitCallBack != null) {
                        giftProfitCallBack.onProfit(String.valueOf(giftAmount));
                    }
                } else {

                    tvGiftPrice.setText(Math.round(giftAmount * UserManager.getProportion()) + "钻");
                    if (giftProfitCallBack != null) {
                        giftProfitCallBack.onProfit(String.valueOf(Math.round(giftAmount * UserManager.getProportion())));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            if (null != topPanelCallback)
                topPanelCallback.onClose();
        }
    }

    /**
     * A negative value keeps the current count, so startClock(-1) only starts the clock. Only the
     * first call creates the interval and registers it with IMHelper.setAVDisposable; later calls
     * just overwrite currentSecond, and the running ticks continue from it.
     */
    public void startClock(int currentSecond) {
        if (currentSecond >= 0)
            this.currentSecond = currentSecond;
        if (null == downTime)
            IMHelper.setAVDisposable(downTime = createDownTime());
    }

    private Disposable createDownTime() {
        // The interval emits 0 at once, then 1, 2, and so on. The first emission does not
        // increment, so startClock(59) first shows 59 seconds and then 60 one second later.
        return Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnNext(second -> {
            if (second > 0)
                currentSecond++;
            tvTime.setText(DateUtil.mil2mmss(currentSecond * 1000));
            // Without an OnTimerClockLoop, the tick disposes the clock right after drawing the
            // time, so the listener must be set before the first tick arrives.
            if (null != onTimerClockLoop) {

                onTimerClockLoop.onUpAudioTime(currentSecond);
                // At every whole minute (0, 60, 120…) the clock stops if LiveInfo has neither an
                // invited event nor a call account id; otherwise onClockLoop receives the count.
                // With a start of 0, this check already runs on the first tick.
                if (currentSecond % 60 == 0) {
                    if (!ObjectUtils.isNotEmpty(LiveInfo.getInstance().getInvitedEvent()) && !ObjectUtils.isNotEmpty(LiveInfo.getInstance().getCallAccountId())) {
                        disposed();
                    } else {
                        onTimerClockLoop.onClockLoop(currentSecond);
                    }
                }
                // Snapshots come at seconds 15 and 45 of each minute when the user's is_anchor is
                // 1, and at second 30 otherwise. They use the same stop condition as the minute
                // check.
                if (UserManager.getUser().getIs_anchor() == 1) {
                    if (currentSecond % 60 == 15 || currentSecond % 60 == 45) {
                        if (!ObjectUtils.isNotEmpty(LiveInfo.getInstance().getInvitedEvent()) && !ObjectUtils.isNotEmpty(LiveInfo.getInstance().getCallAccountId())) {
                            disposed();
                        } else {
                            onTimerClockLoop.takeSnapshot(currentSecond);
                        }
                    }
                } else {
                    if (currentSecond % 60 == 30) {
                        if (!ObjectUtils.isNotEmpty(LiveInfo.getInstance().getInvitedEvent()) && !ObjectUtils.isNotEmpty(LiveInfo.getInstance().getCallAccountId())) {
                            disposed();
                        } else {
                            onTimerClockLoop.takeSnapshot(currentSecond);
                        }
                    }
                }
            } else {
                disposed();
            }
        }).subscribe();
    }

    /**
     * Drops the loop listener and stops the clock when the view leaves the window. Because
     * downTime stays set, startClock cannot restart the clock afterwards.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onTimerClockLoop = null;
        disposed();
    }

    /**
     * Does nothing when no clock exists or it is already disposed.
     */
    private void disposed() {
        if (null != downTime && !downTime.isDisposed())
            downTime.dispose();
    }


    /**
     * Parses price as a double and rounds it, so "12.5" shows 13; a non-numeric string makes
     * Double.valueOf throw.
     */
    public void updatePrice(String price) {
        tvPrice.setText(Math.round(Double.valueOf(price)) + "钻");
    }

    /**
     * Runs init() first, so the label's visibility follows the current LiveInfo state before the
     * remaining amount is written.
     */
    public void upDateOtherUserPrice(int time) {
        init();
        tvOthrerUserPrise.setText("对方剩余:" + time + "钻");
    }

    public void updateTotalTicket(double ticket) {
        tvPrice.setText(Math.round(ticket) + "钻");
    }

    public void setTopPanelCallback(TopPanelCallback topPanelCallback) {
        this.topPanelCallback = topPanelCallback;
    }

    public void setOnTimerClockLoop(OnTimerClockLoop onTimerClockLoop) {
        this.onTimerClockLoop = onTimerClockLoop;
    }

    public void setGiftProfitCallBack(GiftProfitCallBack giftProfitCallBack) {
        this.giftProfitCallBack = giftProfitCallBack;
    }

    public interface TopPanelCallback {
        void onClose();
    }

    /**
     * Receives calls from the clock: onUpAudioTime on every tick, onClockLoop at whole minutes,
     * and takeSnapshot at the snapshot seconds.
     */
    public interface OnTimerClockLoop {
        void onClockLoop(long timeSecond);

        void takeSnapshot(long second);

        void onUpAudioTime(long second);
    }

    public interface GiftProfitCallBack {
        void onProfit(String gifts);
    }
}
