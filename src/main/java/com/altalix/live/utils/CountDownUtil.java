package com.altalix.live.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.ColorRes;

/**
 * 验证码倒计时: while it runs the button is disabled and reads "60s后重新获取", counting down each
 * second; at the end, or on reset, its own text, colour and clickability come back.
 */
public class CountDownUtil {

    private final TextView mTextView;
    private final CharSequence mNormalText;
    private long mCountDownMillis = 60 * 1000;
    private int mAvailableColorId;
    private int mUnavailableColorId;
    private CountDownTimer mTimer;

    public CountDownUtil(TextView textView) {
        mTextView = textView;
        mNormalText = textView.getText();
    }

    public CountDownUtil setCountDownMillis(long millis) {
        mCountDownMillis = millis;
        return this;
    }

    /**
     * availableColorId colours the button when it can be tapped, unavailableColorId while counting.
     */
    public CountDownUtil setCountDownColor(@ColorRes int availableColorId, @ColorRes int unavailableColorId) {
        mAvailableColorId = availableColorId;
        mUnavailableColorId = unavailableColorId;
        return this;
    }

    public CountDownUtil start() {
        cancel();
        mTextView.setEnabled(false);
        if (mUnavailableColorId != 0) {
            mTextView.setTextColor(mTextView.getResources().getColor(mUnavailableColorId));
        }
        mTimer = new CountDownTimer(mCountDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so a 60 s countdown starts at 60s and its last tick shows 1s.
                mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        mTimer.start();
        return this;
    }

    /**
     * Stops the countdown and makes the button tappable again with its own text.
     */
    public void reset() {
        cancel();
        mTextView.setEnabled(true);
        mTextView.setText(mNormalText);
        if (mAvailableColorId != 0) {
            mTextView.setTextColor(mTextView.getResources().getColor(mAvailableColorId));
        }
    }

    private void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
