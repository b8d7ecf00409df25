/*
 * A video player view that loops playback: on completion it hides the poster and starts the video
 * again. setUp sends http URLs through the app's HttpProxyCacheServer and, for screen 0, records
 * the proxied URL in UserManager. It also sets the bottom progress bar height to 0 for screen 0
 * and to 10 otherwise. When enabled by setOnClick, a touch overlay pauses, resumes or starts
 * playback. iv_play_state is shown whenever the state is not 5.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.danikula.videocache.HttpProxyCacheServer;
import com.altalix.live.R;
import com.altalix.live.base.BaseApplication;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.view.JzView.JzvdStdVolumeAfterFullscreen;
import com.altalix.live.utils.ViewUtils;

import java.lang.reflect.InvocationTargetException;

public class MyVideoPlayView extends JzvdStdVolumeAfterFullscreen {

    private Context context;
    private ProgressBar progressBar;
    private LinearLayout rl_touch_help;
    private ImageView iv_play_state;

    public MyVideoPlayView(Context context) {
        super(context);
        this.context = context;
    }

    public MyVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        posterImageView.setVisibility(View.GONE);
        startVideo();
    }

    public void setUp(String url, int screen) {
        // Any URL starting with "http", https included, is replaced by the proxy URL before the
        // data source is built. Other URLs are used as given.
        if (url.startsWith("http")) {
            HttpProxyCacheServer proxy = BaseApplication.getProxy(context);
            url = proxy.getProxyUrl(url);
            if (screen == 0) {
                UserManager.setWindowVideo(url);
            }
            setUp(new JZDataSource(url, ""), screen);
        } else {
            setUp(new JZDataSource(url, ""), screen);
        }
        if (progressBar != null) {
            if (screen == 0) {
                ViewUtils.setHeight(progressBar, 0);
            } else {
                ViewUtils.setHeight(progressBar, 10);
            }
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        progressBar = findViewById(R.id.bottom_progress);
        rl_touch_help = findViewById(R.id.rl_touch_help);
        iv_play_state = ((ImageView) findViewById(R.id.iv_play_state));
        resetPlayView();
        // This is a static setting on JzvdStd, so it applies beyond this instance.
        JzvdStd.setVideoImageDisplayType(2);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Passing false installs an empty listener, so the overlay still consumes taps without acting
     * on them. After any tap, resetPlayView settles the icon according to the resulting state:
     * pause when playing, resume from state 6, and otherwise a fresh start.
     */
    public void setOnClick(boolean isOnClick) {
        if (rl_touch_help == null) return;
        if (isOnClick) {
            rl_touch_help.setOnClickListener(v -> {
                if (isPlay()) {
                    goOnPlayOnPause();
                } else if (state == 6) {
                    goOnPlayOnResume();
                    iv_play_state.setVisibility(VISIBLE);
                } else {
                    iv_play_state.setVisibility(View.GONE);
                    startVideo();
                }
                resetPlayView();
            });
        } else {
            rl_touch_help.setOnClickListener(v -> {
            });
        }
    }

    /**
     * Repeats the superclass start sequence but hides the play-state icon first. It hides the
     * system bars for screen 1, requests transient audio focus and keeps the screen on. The media
     * interface is built reflectively from mediaInterfaceClass through its Jzvd constructor; a
     * failure there is only logged.
     */
    @Override
    public void startVideo() {
        if (iv_play_state != null) iv_play_state.setVisibility(GONE);
        if (screen == 1) {
            JZUtils.hideStatusBar(getContext());
            JZUtils.hideSystemUI(getContext());
        }

        setCurrentJzvd(this);
        try {
            mediaInterface = (JZMediaInterface) mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
        }
        addTextureView();

        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        onStatePreparing();
    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        iv_play_state.setVisibility(GONE);
    }

    private void resetPlayView() {
        if (isPlay()) {
            iv_play_state.setVisibility(GONE);
        } else {
            iv_play_state.setVisibility(VISIBLE);
        }
    }

    /**
     * State 5 is the only state treated as playing by the overlay and the icon logic.
     */
    public boolean isPlay() {
        return state == 5;
    }
}
