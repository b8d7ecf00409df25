/*
 * Shows one recorded audio clip as a bar with a play/pause button, a duration label and an
 * audit-state label. setRecordInfo creates or re-prepares a MediaPlayer for the clip path. It
 * sizes the bar by layout weights against totalWeight and styles it by state 1, 2 or 3. The play
 * button notifies the listener with this view before starting playback. Pausing, and reaching the
 * end of the clip, both restore the play icon. The player is released and dropped when the view is
 * detached.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.altalix.live.R;
import com.altalix.live.bean.UserRecordBean;

import java.io.IOException;

public class MyRecordPreviewView extends LinearLayout {

    private ImageView iv_btn_record_play;
    private ImageView iv_record_audit_pass_icon;

    private TextView tv_record_time;
    private TextView tv_record_state;

    private LinearLayout ll_record_content_layout;

    private View v_weight_placeholder;
    private View v_weight_placeholder_left;

    private Context mContext;

    private MediaPlayer mMediaPlay;
    private MyRecordPlayListener mCallBack;
    /**
     * Picks the white or red icon set. It starts true and is set false only for state 3; nothing
     * in this class sets it back to true.
     */
    private boolean mButtonColorIsWhite = true;

    public MyRecordPreviewView(Context context) {
        this(context, null);
    }

    public MyRecordPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecordPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initEvent();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_my_record_preview, this, true);

        ll_record_content_layout = view.findViewById(R.id.ll_record_content_layout);
        v_weight_placeholder_left = view.findViewById(R.id.v_weight_placeholder_left);
        v_weight_placeholder = view.findViewById(R.id.v_weight_placeholder);

        iv_btn_record_play = view.findViewById(R.id.iv_btn_record_play);
        tv_record_time = view.findViewById(R.id.tv_record_time);

        iv_record_audit_pass_icon = view.findViewById(R.id.iv_record_audit_pass_icon);
        tv_record_state = view.findViewById(R.id.tv_record_state);
    }

    /**
     * Taps do nothing until setRecordInfo has created a player. While paused, playback starts only
     * if a listener was given.
     */
    private void initEvent() {
        iv_btn_record_play.setOnClickListener(v -> {
            if (mMediaPlay == null) {
                return;
            }
            if (mMediaPlay.isPlaying()) {
                pause();
            } else {
                if (mCallBack == null) {
                    return;
                }
                mCallBack.playListener(MyRecordPreviewView.this);
                refreshButtonBitmap(false);
                mMediaPlay.start();
            }
        });
    }

    /**
     * Refreshes the icon even when nothing was playing, so it also serves as a reset to the play
     * icon.
     */
    public void pause() {
        if (mMediaPlay != null && mMediaPlay.isPlaying()) {
            mMediaPlay.pause();
        }
        refreshButtonBitmap(true);
    }

    /**
     * Despite the parameter name, true shows the play icon (used when stopped) and false shows the
     * pause icon (used while playing).
     */
    private void refreshButtonBitmap(boolean isPlaying) {
        if (isPlaying) {
            iv_btn_record_play.setImageResource(mButtonColorIsWhite ?
                    R.drawable.icon_record_btn_play : R.drawable.icon_record_btn_play_red);
        } else {
            iv_btn_record_play.setImageResource(mButtonColorIsWhite ?
                    R.drawable.icon_record_btn_pause : R.drawable.icon_record_btn_pause_red);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mMediaPlay != null) {
            mMediaPlay.release();
            // Nulling the player makes the next setRecordInfo build a fresh one through
            // MediaPlayer.create.
            mMediaPlay = null;
        }
        super.onDetachedFromWindow();
    }

    public void setRecordInfo(UserRecordBean.RecordInfoBean recordInfoBean, int totalWeight,
                              MyRecordPlayListener callBack) {

        mCallBack = callBack;
        setVisibility(VISIBLE);

        // The first call uses MediaPlayer.create, which returns an already prepared player, or
        // null on failure. A null then throws on the listener call, and the catch hides the view.
        // Later calls reset the existing player and prepare it synchronously with the new path.
        if (mMediaPlay == null) {
            try {
                Uri uri = Uri.parse(recordInfoBean.getPath());
                mMediaPlay = MediaPlayer.create(ActivityUtils.getTopActivity(), uri);
                mMediaPlay.setOnCompletionListener(mp -> {
                    pause();
                });
            } catch (Exception e) {
                e.printStackTrace();
                setVisibility(GONE);
            }
        } else {
            try {
                mMediaPlay.reset();
                mMediaPlay.setDataSource(recordInfoBean.getPath());
                mMediaPlay.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                setVisibility(GONE);
            }
        }

        // Clamps the weight to the range 1 to totalWeight. For example, with totalWeight 60, a
        // time of 0 becomes 1 (bar 1, placeholder 59) and a time of 90 becomes 60 (placeholder 0).
        int time = Math.max(recordInfoBean.getTime(), 1);
        time = time < totalWeight ? time : totalWeight;

        LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ll_record_content_layout.getLayoutParams();
        contentLayoutParams.weight = time;
        contentLayoutParams = (LinearLayout.LayoutParams) v_weight_placeholder.getLayoutParams();
        contentLayoutParams.weight = totalWeight - time;

        // Shows the unclamped time followed by a double-quote mark, so 90 stays 90 even when the
        // bar is capped at 60.
        tv_record_time.setText(String.format("%s\"", recordInfoBean.getTime()));

        // States other than 1, 2 and 3 leave the colours, labels and click listener from any
        // earlier call untouched.
        switch (recordInfoBean.getState()) {
            case 1: // 审核通过
                ll_record_content_layout.setBackgroundResource(R.drawable.gift_bg_tyle);
                tv_record_time.setTextColor(getResources().getColor(R.color.white));

                iv_record_audit_pass_icon.setVisibility(VISIBLE);
                tv_record_state.setTextColor(Color.parseColor("#10DB96"));
                tv_record_state.setText("通过");
                tv_record_state.setVisibility(VISIBLE);
                tv_record_state.setOnClickListener(null);
                v_weight_placeholder_left.setVisibility(GONE);
                break;
            case 2:  // 正在审核中
                ll_record_content_layout.setBackgroundResource(R.drawable.draw_bg_radius_color_cccccc);
                tv_record_time.setTextColor(getResources().getColor(R.color.white));

                iv_record_audit_pass_icon.setVisibility(GONE);
                tv_record_state.setTextColor(getResources().getColor(R.color.address_text));
                tv_record_state.setText("正在审核...");
                tv_record_state.setVisibility(VISIBLE);
                tv_record_state.setOnClickListener(null);
                v_weight_placeholder_left.setVisibility(GONE);
                break;
            case 3: // 审核不通过
                mButtonColorIsWhite = false;

                ll_record_content_layout.setBackgroundResource(R.drawable.level_buttom_style);
                tv_record_time.setTextColor(getResources().getColor(R.color.main_tab));

                iv_record_audit_pass_icon.setVisibility(GONE);
                tv_record_state.setTextColor(getResources().getColor(R.color.main_tab));
                tv_record_state.setText("上传");
                tv_record_state.setVisibility(VISIBLE);
                tv_record_state.setVisibility(GONE);
                tv_record_state.setOnClickListener(v -> {
                    if (mCallBack != null) {
                        mCallBack.recordUpdate(recordInfoBean);
                    }
                });

                // Rejected clips get double weight plus a left spacer. With time 10 and
                // totalWeight 60, the content weight is 20, the left spacer 50, and the right
                // spacer keeps the 50 set above.
                contentLayoutParams = (LinearLayout.LayoutParams) ll_record_content_layout.getLayoutParams();
                contentLayoutParams.weight = time * 2;
                contentLayoutParams = (LinearLayout.LayoutParams) v_weight_placeholder_left.getLayoutParams();
                contentLayoutParams.weight = totalWeight - time;
                v_weight_placeholder_left.setVisibility(VISIBLE);
                break;

        }
        // A clip is never playing right after it is loaded, so the view always ends on the play
        // icon.
        refreshButtonBitmap(true);
    }

    /**
     * playListener fires just before playback starts; recordUpdate fires when the state-3 label is
     * tapped and receives that record.
     */
    public interface MyRecordPlayListener {
        void playListener(MyRecordPreviewView previewView);

        void recordUpdate(UserRecordBean.RecordInfoBean record2Update);
    }
}
