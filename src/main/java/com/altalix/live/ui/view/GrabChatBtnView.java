/*
 * A pulsing button view. The outer image grows to twice its size while fading out, and the inner
 * image swells to 1.2 times its size and shrinks back. Both animations run in 800 ms cycles, which
 * a background thread restarts on the UI thread until the hosting Activity is destroyed. The inner
 * image shows one of two drawables, chosen by isAskChat. ButterKnife binds both images in
 * onBaseInit, and findView hands out the inner one.
 */
package com.altalix.live.ui.view;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;

public class GrabChatBtnView extends BaseAppView {

    @BindView(R.id.iv_outside)
    ImageView iv_outside;

    @BindView(R.id.iv_inside)
    ImageView iv_inside;


    Activity context;
    /**
     * Chooses the inner drawable: iv_ask when true, iv_grab otherwise.
     */
    boolean isAskChat;

    /**
     * Starts each animation once right away, so the first pulse does not wait for the thread's
     * first 800 ms sleep.
     */
    public GrabChatBtnView(Activity context, boolean isAskChat) {
        super(context);
        this.context = context;
        this.isAskChat = isAskChat;
        setAnim1(iv_outside);
        setAnim2(iv_inside);
        onPlayAnim();
        iv_inside.setImageDrawable(isAskChat ?
                getContext().getResources().getDrawable(R.drawable.iv_ask) :
                getContext().getResources().getDrawable(R.drawable.iv_grab));
    }

    private void onPlayAnim() {
        new Thread() {
            @Override
            public void run() {
                // Each pass waits 800 ms, the length of both animations, then restarts them, until
                // the activity is destroyed. An interrupt is only logged and the loop goes on.
                while (!context.isDestroyed()) {
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // startAnimation is a view call, so each restart is posted to the UI thread
                    // instead of running on the looping thread.
                    context.runOnUiThread(() -> {
                        setAnim2(iv_inside);
                        setAnim1(iv_outside);
                    });
                }
            }
        }.start();
    }

    /**
     * Returns the inner image, whose drawable the constructor picked.
     */
    public ImageView findView() {
        return iv_inside;
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.grab_chat_btn_view);
        ButterKnife.bind(this);
    }


    /**
     * Builds the outer ring pulse: a scale from 1 to 2 around the view centre, combined with a
     * fade from opaque to transparent. The set's 800 ms duration covers both children. A null view
     * is ignored.
     */
    private void setAnim1(ImageView img) {
        if (img == null) {
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation sAnim = new ScaleAnimation(1f, 2.0f, 1f, 2.0f, Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aAnim = new AlphaAnimation(1f, 0f);
        sAnim.setDuration(800);
        animationSet.setDuration(800);
        animationSet.addAnimation(sAnim);
        animationSet.addAnimation(aAnim);
        img.startAnimation(animationSet);
    }

    /**
     * Builds the inner pulse: 400 ms up to 1.2, then 400 ms back to 1 from the end listener, for
     * 800 ms in all to match the restart loop. A null view is ignored.
     */
    private void setAnim2(ImageView img) {
        if (img == null) {
            return;
        }
        ScaleAnimation sAnim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        sAnim.setDuration(400);
        sAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts at 1.2, where the first half ended, so the shrink continues without a
                // jump.
                ScaleAnimation sAnim1 = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sAnim1.setDuration(400);
                img.startAnimation(sAnim1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        img.startAnimation(sAnim);
    }
}
