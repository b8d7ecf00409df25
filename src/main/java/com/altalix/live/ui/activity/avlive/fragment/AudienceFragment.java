package com.altalix.live.ui.activity.avlive.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.altalix.live.R;
import com.altalix.live.bean.LivePKInfoBean;
import com.altalix.live.bean.LiveRoomCacheBean;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.activity.avlive.base.BaseFragment;
import com.altalix.live.ui.activity.avlive.base.BaseLiveActivity;
import com.altalix.live.ui.activity.avlive.widget.LivePkView;
import com.altalix.live.ui.activity.live.LiveRoomActivity;
import com.altalix.live.ui.activity.liveplay.LivePlayerActivity;

/**
 * 观众端: plays the room's pull stream (the anchor, with a connected anchor mixed in) and shows
 * the PK over it.
 */
public class AudienceFragment extends BaseFragment {

    @BindView(R.id.fl_pk_view_layout)
    FrameLayout flPkViewLayout;
    private VideoView mVideoView;
    private LivePkView mLivePkView;
    private LiveBottomBar liveBottomBar;
    private final LiveRoomActivity.ILivePkContractCallBack mILivePkContractCallBack;
    /**
     * A stream asked for before the view exists; it starts with the view.
     */
    private String mPendingUrl;

    /**
     * The callback receives the PK view once the views are bound.
     */
    public AudienceFragment(LiveRoomActivity.ILivePkContractCallBack ILivePkContractCallBack) {
        this.mILivePkContractCallBack = ILivePkContractCallBack;
    }

    public AudienceFragment() {
        this(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audience, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVideoView = findView(R.id.video_view);
        mVideoView.setOnInfoListener((mp, what, extra) -> {
            // The room's cover is taken away once the first picture is there.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && getActivity() instanceof LivePlayerActivity) {
                ((LivePlayerActivity) getActivity()).videoRendered();
            }
            return false;
        });
        // A stream that can't be played leaves the cover up, without the system's error dialog.
        mVideoView.setOnErrorListener((mp, what, extra) -> true);

        mLivePkView = new LivePkView(true, getContext());
        flPkViewLayout.removeAllViews();
        flPkViewLayout.addView(mLivePkView);
        if (mILivePkContractCallBack != null) {
            mILivePkContractCallBack.getILivePkContract(mLivePkView);
        }
        if (mPendingUrl != null) {
            startPlayer(mPendingUrl);
        }
    }

    @Override
    public void onDestroyView() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
        super.onDestroyView();
    }

    public void attachBottomBarToFragment(LiveBottomBar bottomBar) {
        liveBottomBar = bottomBar;
        liveBottomBar.setMsgClickListener(v -> {
            if (getActivity() instanceof BaseLiveActivity) {
                ((BaseLiveActivity) getActivity()).showInputPanel();
            }
        });
    }

    /**
     * Plays the room now cached in UserManager, and shows its PK if one is on.
     */
    public void startPlayer(String url) {
        if (mVideoView == null) {
            mPendingUrl = url;
            return;
        }
        mPendingUrl = null;
        mVideoView.stopPlayback();
        showRoomPk();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public void stopWatching() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * A room entered during a PK shows it with the time left and the scores so far, this room's
     * anchor on the left; later scores for this PK are matched by its nonce.
     */
    private void showRoomPk() {
        mLivePkView.exitPK();
        LiveRoomCacheBean cacheBean = UserManager.getLiveRoomCacheBean();
        LivePKInfoBean pkInfo = cacheBean == null ? null : cacheBean.getPkInfoBean();
        if (pkInfo == null || !cacheBean.isHex_pk() || pkInfo.getOddtime() <= 0) {
            return;
        }
        boolean fromThisRoom = pkInfo.getFrom_uid() == cacheBean.getUid();
        mLivePkView.startPk(pkInfo.getOddtime());
        if (fromThisRoom) {
            mLivePkView.refreshPkScore(pkInfo.getFrom_income(), pkInfo.getTo_income());
        } else {
            mLivePkView.refreshPkScore(pkInfo.getTo_income(), pkInfo.getFrom_income());
        }
        mLivePkView.refreshOtherUserId(fromThisRoom ? pkInfo.getTo_uid() : pkInfo.getFrom_uid());
        UserManager.setPkNonce(pkInfo.getPk_nonce());
    }
}
