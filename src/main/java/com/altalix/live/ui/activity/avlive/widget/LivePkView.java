/*
 * Shows a two-sided PK match overlay inside a ConstraintLayout: scores, a proportional progress
 * bar, a countdown, result badges and the opponent's name header. startPk resets the overlay and
 * starts a once-per-second countdown. refreshPkScore feeds live scores into the labels and the
 * bar. When the countdown reaches zero, or finishPK is called directly, the result images are
 * shown and animated and the finish listener is told. The overlay hides itself ten seconds later
 * unless a new countdown is running. The opponent header is filled either from a connect notice or
 * from a profile fetched through the presenter, whose callbacks update the name and the follow
 * button; detaching unbinds the views and stops the timer.
 */
package com.altalix.live.ui.activity.avlive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.bean.LiveConnectMicNoticeBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.presenter.fragment.Live.roominfo.LiveRoomInfoPresenter;
import com.altalix.live.presenter.fragment.Live.roominfo.LiveRoomInfoPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avlive.liveStreaming.ILivePkContract;
import com.altalix.live.utils.AppAnimatorUtil;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;
import com.jaltenix.live.bean.BadgeBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * =====================================
 *
 * @class describe：PK界面
 * =====================================
 */

public class LivePkView extends ConstraintLayout implements
        ILivePkContract, LiveRoomInfoPresenter.ILiveRoomInfoView {
    @BindView(R.id.iv_local_results_view)
    ImageView ivLocalResultsView;
    @BindView(R.id.video_left)
    ImageView videoLeft;
    @BindView(R.id.iv_remote_results_view)
    ImageView ivRemoteResultsView;
    @BindView(R.id.iv_pk_progress_bg_view)
    ImageView ivPkProgressBgView;
    @BindView(R.id.iv_pk_progress_view_left)
    ImageView ivPkProgressViewLeft;
    @BindView(R.id.tv_me_score)
    TextView tvMeScore;
    @BindView(R.id.tv_pk_countdown_view)
    TextView tvPkCountdownView;
    @BindView(R.id.tv_other_score)
    TextView tvOtherScore;
    @BindView(R.id.pk_view_group)
    Group pkViewGroup;
    @BindView(R.id.ll_pk_countdown_layout)
    LinearLayout llPkCountdownLayout;
    @BindView(R.id.iv_user_header_icon)
    ImageView ivUserHeaderIcon;
    @BindView(R.id.tv_other_user_name)
    TextView tvOtherUserName;
    @BindView(R.id.tv_other_user_follow)
    TextView tvOtherUserFollow;
    @BindView(R.id.ll_other_user_name_layout)
    LinearLayout llOtherUserNameLayout;

    /*倒计时 s*/
    private long currentSecond = 300;
    /**
     * Non-null only while a countdown subscription exists, because disposed() always nulls it.
     * finishPK's delayed hide reads it to tell whether a new PK has started.
     */
    private Disposable downTime;
    private Unbinder mUnbinder;

    /*分数比列 ClipDrawable */
    private ClipDrawable mClipDrawable;

    /**
     * Cached offsets for the result animation, computed once in startPkAnimator; translationY == 0
     * doubles as the "not yet computed" flag.
     */
    float translationX = 0;
    float translationY = 0;
    /**
     * Factor the result images scale to during their animation, also used to centre them in the
     * offset maths.
     */
    float scale = 0.35f;
    /**
     * Zero until onWindowFocusChanged has sized the video area, which keeps that sizing to a
     * single run.
     */
    private int mScreenHeight = 0;
    private int mScreenWith = 0;
    /**
     * Latest live scores, kept so the countdown can decide the result when time runs out.
     */
    private int mPkScoreLeft;
    private int mPkScoreRight;

    private Context mContext;
    private boolean isAudience;
    private PkFinishListener mPkFinishListener;

    private PkOtherUserClickListener mPkOtherUserClickListener;
    private LiveRoomInfoPresenterImp mPresenter;
    /**
     * The opponent; it stays null until onUserInfo or the notice-based refreshOtherUserId fills
     * it, and both click handlers do nothing while it is null.
     */
    private UserHomeBean.ContentBean.UserBean mMasterUserBean;

    public LivePkView(Context context) {
        this(false, context);
    }

    public LivePkView(boolean isAudience, Context context) {
        this(isAudience, context, null);
    }

    public LivePkView(boolean isAudience, Context context, AttributeSet attrs) {
        this(isAudience, context, attrs, 0);
    }

    /**
     * mPresenter is not set here; it is assigned only in getPresenter, so refreshOtherUserId(int)
     * and the follow click rely on that callback having run first.
     */
    public LivePkView(boolean isAudience, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.isAudience = isAudience;
        new LiveRoomInfoPresenterImp(this);
        initView();
    }

    public void setPkFinishListener(PkFinishListener mPkFinishListener) {
        this.mPkFinishListener = mPkFinishListener;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_pk_mack_layout, this, true);
        mUnbinder = ButterKnife.bind(view);
        // The left progress image must carry a ClipDrawable; otherwise this cast throws during
        // construction.
        mClipDrawable = (ClipDrawable) ivPkProgressViewLeft.getDrawable();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Sizing happens once, on the first gain of focus. For an audience, a 1920 px screen
        // height gives 1920*54/128 = 810; for the host, a 1080 px width gives 1080*3/4 = 810. The
        // width is half the screen, for example 540.
        if (hasWindowFocus && mScreenHeight == 0) {
            mScreenHeight = ScreenUtils.getScreenHeight();
            mScreenWith = ScreenUtils.getScreenWidth();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoLeft.getLayoutParams();

            if (isAudience) {
                layoutParams.height = mScreenHeight * 54 / 128;
            } else {
                layoutParams.height = mScreenWith * 3 / 4;
            }
            layoutParams.width = mScreenWith / 2;
            videoLeft.setLayoutParams(layoutParams);
        }
    }

    private void initPkView() {
        // ClipDrawable levels run from 0 to 10000, so 5000 shows half the bar.
        mClipDrawable.setLevel(50 * 100);
        mPkScoreLeft = 0;
        mPkScoreRight = 0;
        // The first interval tick fires at once and replaces this text with the real remaining
        // time.
        tvPkCountdownView.setText("05:00");
        setMeScore(0);
        setOtherScore(0);
        pkViewGroup.setVisibility(VISIBLE);
        ViewUtils.setGone(ivLocalResultsView);
        ViewUtils.setGone(ivRemoteResultsView);
    }

    @Override
    public void startPk(int pkTime) {
        initPkView();
        // pkTime is in seconds; createDownTime disposes any countdown still running before it
        // starts a new one.
        currentSecond = pkTime;
        downTime = createDownTime();
    }

    @Override
    public void refreshPkScore(int leftScore, int rightScore) {
        // Scores are ignored while the overlay is hidden, for example after exitPK or after the
        // post-result hide.
        if (ViewUtils.isVisible(pkViewGroup)) {
            mPkScoreLeft = leftScore;
            mPkScoreRight = rightScore;
            setPkScore(leftScore, rightScore);
        }
    }

    /**
     * 完成PK
     *
     * @param resultType PK 结果
     */
    @Override
    public void finishPK(int resultType, int scoreLeft, int scoreRight) {
        // Only the display is updated; mPkScoreLeft and mPkScoreRight keep their previous values.
        setPkScore(scoreLeft, scoreRight);

        // 显示结果
        ViewUtils.setVisible(ivLocalResultsView);
        ViewUtils.setVisible(ivRemoteResultsView);

        // 0 means the local side won, 1 a draw and 2 the remote side won; any other value leaves
        // whatever images were set before.
        switch (resultType) {
            case 0:
                ivLocalResultsView.setImageResource(R.drawable.ic_pk_results_victory);
                ivRemoteResultsView.setImageResource(R.drawable.ic_pk_results_failure);
                break;
            case 1:
                ivLocalResultsView.setImageResource(R.drawable.ic_pk_results_draw);
                ivRemoteResultsView.setImageResource(R.drawable.ic_pk_results_draw);
                break;
            case 2:
                ivLocalResultsView.setImageResource(R.drawable.ic_pk_results_failure);
                ivRemoteResultsView.setImageResource(R.drawable.ic_pk_results_victory);
                break;
        }

        startPkAnimator();

        // When the countdown itself ends the match, it disposes right after calling finishPK, so
        // downTime is null here and the overlay hides. If finishPK comes from outside while the
        // countdown is still running, the overlay stays visible.
        postDelayed(() -> {
            if (downTime == null) {
                setGone();
            }
        }, 10000);
    }

    /**
     * 退出 PK
     */
    @Override
    public void exitPK() {
        // Stops the timer before hiding, so no later tick can call finishPK again.
        disposed();
        setGone();
        ViewUtils.setGone(llOtherUserNameLayout);
    }

    @Override
    public void setPkOtherUserClickListener(PkOtherUserClickListener pkOtherUserClickListener) {
        mPkOtherUserClickListener = pkOtherUserClickListener;
    }

    private void startPkAnimator() {
        try {
            LogUtils.i(" results width " + ivRemoteResultsView.getWidth() + " video width " + videoLeft.getWidth() + " video height " + videoLeft.getHeight() +
                    " Countdown width " + llPkCountdownLayout.getWidth() + " Countdown getY " + llPkCountdownLayout.getY());

            // The offsets are computed once. If the overlay is already gone, neither the animation
            // nor the finish listener runs.
            if (translationY == 0) {
                if (ViewUtils.isGone(pkViewGroup)) {
                    return;
                }
                // 坐标转换合适的画面比例
                if (ivRemoteResultsView.getWidth() == 0 || llPkCountdownLayout.getWidth() == 0) {
                    ivLocalResultsView.postDelayed(this::startPkAnimator, 500);
                    return;
                }
                // With a 540 px video, a 120 px countdown and a 200 px result image: (540-120)/2 -
                // 200*0.35/2 = 210 - 35 = 175.
                translationX = (videoLeft.getWidth() - llPkCountdownLayout.getWidth()) / 2f - ivRemoteResultsView.getWidth() * scale / 2f;
                // This places the scaled image at the vertical middle of the video, lifted by the
                // progress bar's height.
                translationY = videoLeft.getHeight() / 2f - ivPkProgressBgView.getHeight() - ivRemoteResultsView.getHeight() * scale / 2f;
            }

            AppAnimatorUtil.INSTANCE.startPkResultsAnimator(ivLocalResultsView, ivRemoteResultsView, translationX, translationY, scale);

            // The listener fires only on a run that actually starts the animation, never on the
            // early returns above.
            if (mPkFinishListener != null) {
                mPkFinishListener.pkFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_other_user_name_layout, R.id.tv_other_user_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_other_user_name_layout:
                // Opening the dialog needs both a listener and a known opponent; on confirm, the
                // opponent's uid goes to the listener.
                if (mPkOtherUserClickListener == null || mMasterUserBean == null) {
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("是否前往" + mMasterUserBean.getNickname() + "的直播间");
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    mPkOtherUserClickListener.clickJumpOtherUserRoom(mMasterUserBean.getUid());
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();
                break;

            case R.id.tv_other_user_follow:
                if (mMasterUserBean != null) {
                    // Sends 0 when the current relation is 1 and 1 otherwise. The server's answer
                    // comes back in onRelation.
                    mPresenter.setRelation(mMasterUserBean.getUid(), mMasterUserBean.getRelation() == 1 ? 0 : 1);
                }
                break;
        }
    }

    @Override
    public void refreshOtherUserId(int uid) {
        // The profile arrives asynchronously in onUserInfo, which sets the name and the follow
        // button.
        mPresenter.getUserInfo(uid);
        ViewUtils.setVisible(llOtherUserNameLayout);
    }

    /**
     * 显示对方昵称，头像
     */
    @Override
    public void refreshOtherUserId(LiveConnectMicNoticeBean bean) {
        ViewUtils.setVisible(llOtherUserNameLayout);
        // The follow button is hidden on this path because the notice bean carries no relation.
        ViewUtils.setVisibleOrGone(tvOtherUserFollow, false);
        tvOtherUserName.setText(bean.getName());
        // Picture paths without an http prefix are treated as relative and joined to the base URL.
        if (bean.getPicUrl().startsWith("http")) {
            GlideUtil.loadHeadImage(mContext, bean.getPicUrl(), ivUserHeaderIcon);
        } else {
            GlideUtil.loadHeadImage(mContext, UserManager.getBaseUrl() + bean.getPicUrl(), ivUserHeaderIcon);
        }

        mMasterUserBean = new UserHomeBean.ContentBean.UserBean();
        mMasterUserBean.setNickname(bean.getName());
        mMasterUserBean.setUid(bean.getUid());
        mMasterUserBean.setPortrait(bean.getPicUrl());
        mMasterUserBean.setYx_accid(bean.getYx_accid());
    }

    /*倒计时*/
    private Disposable createDownTime() {
        disposed();
        // The interval emits 0, 1, 2 and so on, and the remaining time is currentSecond - aLong.
        // With 300: tick 0 shows 05:00, tick 299 shows 00:01, and tick 300 leaves 0, which
        // finishes the match. The text is still set to 00:00 afterwards in the same callback.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    if (currentSecond - aLong < 1) {
                        // Clears the PK nonce held in UserManager once time is up.
                        UserManager.setPkNonce("");
                        int result = 1;
                        // Equal scores give 1 (draw); otherwise the higher left score gives 0 and
                        // the higher right score gives 2.
                        if (mPkScoreLeft != mPkScoreRight) {
                            result = mPkScoreLeft > mPkScoreRight ? 0 : 2;
                        }
                        finishPK(result, mPkScoreLeft, mPkScoreRight);
                        disposed();
                    }
                    tvPkCountdownView.setText(DateUtil.formatDuring2mmss((currentSecond - aLong) * 1000));
                })
                .subscribe();
    }

    private void setMeScore(int score) {
        tvMeScore.setText(String.format("我方 %s", score));
    }

    private void setOtherScore(int score) {
        tvOtherScore.setText(String.format("%s 对方", score));
    }


    private void setGone() {
        ViewUtils.setGone(pkViewGroup);
        ViewUtils.setGone(ivLocalResultsView);
        ViewUtils.setGone(ivRemoteResultsView);
    }

    /*设置分数*/
    private void setPkScore(int scoreLeft, int scoreRight) {
        setMeScore(scoreLeft);
        setOtherScore(scoreRight);
        setProgressScore(scoreLeft, scoreRight);
    }

    /**
     * When only one side has points, the bar is held at 10 or 90 so it never looks empty or full.
     * Otherwise integer division sets the share: 30 vs 10 gives 3000/40 = 75, so level 7500, and 1
     * vs 2 gives 33. Both at 0 falls into the equal case and gives 50.
     */
    private void setProgressScore(int scoreLeft, int scoreRight) {
        int value = 0;
        if (scoreLeft == 0 && scoreRight > 0) {
            value = 10;
        } else if (scoreLeft > 0 && scoreRight == 0) {
            value = 90;
        } else if (scoreLeft == scoreRight) {
            value = 50;
        } else {
            value = scoreLeft * 100 / (scoreLeft + scoreRight);
        }
        mClipDrawable.setLevel(value * 100);
    }

    /**
     * Replaces the ratio string on the video area; it is applied by the ConstraintLayout on the
     * next layout pass.
     */
    public void setDimensionRatio(String dimensionRatio) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoLeft.getLayoutParams();
        layoutParams.dimensionRatio = dimensionRatio;
        videoLeft.setLayoutParams(layoutParams);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds the views once and disposes the timer, so no tick touches them after detach.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        disposed();
    }

    /**
     * Can be called repeatedly; it always leaves downTime null.
     */
    private void disposed() {
        if (downTime != null && !downTime.isDisposed()) {
            downTime.dispose();
        }
        downTime = null;
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onUserInfo(UserHomeBean.ContentBean bean) {
        mMasterUserBean = bean.getUser();
        // The follow button shows unless the relation is already 1.
        ViewUtils.setVisibleOrGone(tvOtherUserFollow, mMasterUserBean.getRelation() != 1);
        tvOtherUserName.setText(mMasterUserBean.getNickname());
    }

    @Override
    public void onUserGift(GiftBean.ContentBean bean) {
    }

    @Override
    public void onBadgeList(List<BadgeBean> bean) {
    }

    @Override
    public void onRelation(SetRelationBean.ContentBean.DataBean dataBean) {
        // Stores the server's follow state and shows or hides the button with the same rule as
        // onUserInfo.
        mMasterUserBean.setRelation(dataBean.getIs_follow());
        ViewUtils.setVisibleOrGone(tvOtherUserFollow, mMasterUserBean.getRelation() != 1);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils.showLong(errMsg);
    }

    @Override
    public void getPresenter(LiveRoomInfoPresenterImp presenter) {
        mPresenter = presenter;
    }

    /**
     * Called from startPkAnimator once the result animation has started.
     */
    public interface PkFinishListener {
        void pkFinish();
    }

    /**
     * Receives the opponent's uid after the user confirms the jump dialog.
     */
    public interface PkOtherUserClickListener {
        void clickJumpOtherUserRoom(int uid);
    }
}
