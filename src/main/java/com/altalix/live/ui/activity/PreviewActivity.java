/*
 * Shows a preview of one video passed in the Intent as a VideoSelectBean. The player is set up
 * with the bean's path, the bean's thumbnail is loaded into the poster, and playback starts at
 * once. The lifecycle methods resume, pause and release playback through JzvdStd's static calls,
 * each wrapped so any exception is swallowed.
 */
package com.altalix.live.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.VideoSelectBean;
import com.altalix.live.ui.view.MyVideoPlayView;
import com.altalix.live.utils.GlideUtil;

/**
 * 视频预览
 */

public class PreviewActivity extends BaseActivity {

    @BindView(R.id.videoplayer)
    MyVideoPlayView videoPlayerStandard;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_config)
    ImageView iv_config;
    @BindView(R.id.lin_finsh)
    LinearLayout lin_finsh;
    private VideoSelectBean videoSelectBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Locks portrait on every API level except 26 (O), where the requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏
        }
        lin_finsh.setOnClickListener(view -> finish());
        initView();
    }

    private void initView() {
        // A missing extra yields null, and ObjectUtils.isNotEmpty then skips all player setup,
        // leaving the player idle.
        videoSelectBean = (VideoSelectBean) getIntent().getSerializableExtra("VideoSelectBean");
        if (ObjectUtils.isNotEmpty(videoSelectBean)) {
            videoPlayerStandard.setUp(videoSelectBean.getPaht(), JzvdStd.NORMAL_ORIENTATION);
            videoPlayerStandard.setOnClick(true);
            GlideUtil.loadLock(this, videoSelectBean.getUri_thumb(), videoPlayerStandard.posterImageView);
            videoPlayerStandard.startVideo();
        }
    }


    @Override
    protected int getTopTitle() {
        // Hands the close row's id to the base class.
        return R.id.lin_finsh;
    }

    // 快速点击判断
    private long lastTime = 0;

    /**
     * Returns true when called within 1500 ms of the previous call, and records the current time
     * on every call. Calls 1000 ms apart therefore keep blocking. The first call compares against
     * 0 and is not blocked.
     */
    public boolean block() {
        long now = System.currentTimeMillis();
        boolean block = now - lastTime < 1500;
        lastTime = now;
        return block;
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            JzvdStd.goOnPlayOnResume();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            JzvdStd.goOnPlayOnPause();
        } catch (Exception e) {

        }
    }

    @Override
    public void finish() {
        try {
            // Releasing before super.finish() stops playback as soon as the screen is closed, for
            // example by the close row's click.
            JzvdStd.releaseAllVideos();
        } catch (Exception e) {

        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        try {
            if (videoPlayerStandard != null) {
                // Releases only if the player reports it is still playing at destroy time.
                if (videoPlayerStandard.isPlay()) {
                    JzvdStd.releaseAllVideos();
                }
            }
        } catch (Exception e) {

        }

        super.onDestroy();
    }
}
