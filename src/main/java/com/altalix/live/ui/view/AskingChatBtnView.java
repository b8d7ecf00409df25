/*
 * Button surrounded by two rings that pulse without stopping. onBaseInit inflates the layout and
 * binds the button and both ring images. The constructor then starts the two ring animations, so
 * the bound views must already be set once super(context) returns. Callers get the inner button
 * through findView to attach their own handling.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;

public class AskingChatBtnView extends BaseAppView {

    @BindView(R.id.bt_ask_chat_btn)
    Button bt_ask_chat_btn;
    @BindView(R.id.iv_wave_min)
    ImageView iv_wave_min;
    @BindView(R.id.iv_wave_outside)
    ImageView iv_wave_outside;

    /**
     * The only constructor takes just a Context, so this view can be created in code but not
     * inflated from XML.
     */
    public AskingChatBtnView(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        setAnim1(iv_wave_min);
        setAnim2(iv_wave_outside);
        findView();
    }

    /**
     * Returns the bound button; it is null if binding has not happened.
     */
    public Button findView(){
        return bt_ask_chat_btn;
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.asking_chat_btn_view);
        ButterKnife.bind(this);
    }

    /**
     * 第一圈放大消失动画
     */
    private void setAnim1(ImageView iv_wave_min) {
        // Sharing the interpolator keeps the scale and the fade in step. The set's 800 ms duration
        // is applied to both children, which is what times the fade.
        AnimationSet animationSet = new AnimationSet(true);

        // Scales from 1.0 to 1.2 around the image's center, so the ring grows evenly outward.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f,1.2f,
                1f,1.2f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f
        );

        // Fades from fully opaque to half opacity as the ring grows.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0.5f);

        scaleAnimation.setDuration(800);//设置持续时间800ms
        scaleAnimation.setRepeatCount(Animation.INFINITE);//无限重复
        alphaAnimation.setRepeatCount(Animation.INFINITE);//无限重复


        animationSet.setDuration(800);//设置持续时间800ms
        animationSet.addAnimation(scaleAnimation);//合并
        animationSet.addAnimation(alphaAnimation);//合并
        iv_wave_min.startAnimation(animationSet);
    }
    /**
     * 第二圈放大消失动画
     */
    private void setAnim2(ImageView iv_wave_outside) {
        // The outer ring picks up where the inner one stops, scaling from 1.2 to 1.4 and fading
        // from 0.5 to 0.1. With the same 800 ms cycle, the two rings read as one wave spreading
        // outward.
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.2f,1.4f,
                1.2f,1.4f,
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f
        );

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f,0.1f);

        scaleAnimation.setDuration(800);//设置持续时间800ms
        scaleAnimation.setRepeatCount(Animation.INFINITE);//无限重复
        alphaAnimation.setRepeatCount(Animation.INFINITE);//无限重复


        animationSet.setDuration(800);//设置持续时间800ms
        animationSet.addAnimation(scaleAnimation);//合并
        animationSet.addAnimation(alphaAnimation);//合并
        iv_wave_outside.startAnimation(animationSet);


    }

}
