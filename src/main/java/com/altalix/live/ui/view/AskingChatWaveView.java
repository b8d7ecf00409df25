/*
 * Builds a circular head image surrounded by two pulsing image rings. The rings are two image
 * views that grow and fade around their centres in a chained pair: the inner ring covers scale 1x
 * to 1.5x while its alpha goes from 1 to 0.5. The outer ring continues from 1.5x to 2x while its
 * alpha goes from 0.5 to 0.1, so together they read as one expanding wave. Callers size the head
 * image through the width and height setters and pass its url to setHeadImage, which loads it
 * through Glide as a circle.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.ViewUtils;

public class AskingChatWaveView extends BaseAppView {

    @BindView(R.id.iv_wave_min)
    ImageView iv_wave_min;
    @BindView(R.id.iv_wave_outside)
    ImageView iv_wave_outside;
    @BindView(R.id.iv_wave_head)
    ImageView iv_wave_head;

    /**
     * The constructor's context is kept because every later head-image load passes it to
     * GlideUtil.
     */
    private final Context context;

    public AskingChatWaveView(Context context) {
        super(context);

        this.context = context;

        // initView dereferences the bound ring views, so the layout must already be inflated and
        // bound by the time super(context) returns; otherwise the animations would start on null
        // views.
        initView();
    }

    private void initView() {
        setAnim1(iv_wave_min);
        setAnim2(iv_wave_outside);
    }

    @Override
    protected void onBaseInit() {
        // Inflation must come before binding, because ButterKnife looks up the ids inside the
        // content that was just set.
        setContentView(R.layout.asking_chat_wave_view);
        ButterKnife.bind(this);
    }

    public void setHeadImageWidth(int w){
        ViewUtils.setWidth(iv_wave_head, w);
    }

    public void setHeadImageHeight(int h){
        ViewUtils.setHeight(iv_wave_head, h);
    }

    /**
     * A url starting with "http" (which covers https) is used as it is. Any other url is treated
     * as relative and prefixed with the base url, so "/a.png" becomes base url + "/a.png". A null
     * url throws at startsWith.
     */
    public void setHeadImage(String url){
        if(url.startsWith("http")){
            GlideUtil.loadCircleHeadImage(context, url, iv_wave_head);
        }else {
            GlideUtil.loadCircleHeadImage(context, UserManager.getBaseUrl() + url, iv_wave_head);
        }
    }

    /**
     * 设置动画1
     */
    private void setAnim1(ImageView vView) {
        // Scale factors are relative to the view's own size, with the pivot at 0.5, 0.5, so the
        // ring grows evenly around its centre instead of from its top-left corner.
        final float fromX = 1f;
        final float toX = 1.5f;

        final float fromY = 1f;
        final float toY = 1.5f;

        final float pivotXValue = 0.5f;
        final float pivotYValue = 0.5f;

        final long duration = 800;
        // Passing true makes the scale and the fade share the set's interpolator, so the two stay
        // in step.
        AnimationSet vAnimationSet = new AnimationSet(true);

        ScaleAnimation vScaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,
                pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
        // Fades from fully opaque to half, and this end value is where the outer ring's fade
        // starts.
        AlphaAnimation startAlphaAnim = new AlphaAnimation(1f, .5f);

        vScaleAnimation.setDuration(duration);
        vScaleAnimation.setRepeatCount(Animation.INFINITE);

        startAlphaAnim.setRepeatCount(Animation.INFINITE);

        // The set's duration is applied to both children, which is why the alpha animation needs
        // no duration of its own.
        vAnimationSet.setDuration(duration);
        vAnimationSet.addAnimation(vScaleAnimation);
        vAnimationSet.addAnimation(startAlphaAnim);

        vView.startAnimation(vAnimationSet);
    }

    /**
     * 设置动画2
     */
    private void setAnim2(ImageView vView) {
        // Starts at 1.5x, the scale where the inner ring stops, so the outer ring carries the wave
        // on to 2x.
        final float fromX = 1.5f;
        final float toX = 2f;

        final float fromY = 1.5f;
        final float toY = 2f;

        final float pivotXValue = 0.5f;
        final float pivotYValue = 0.5f;

        final long duration = 800;
        AnimationSet vAnimationSet = new AnimationSet(true);

        ScaleAnimation vScaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,
                pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
        // Starts at the inner ring's end alpha of 0.5 and fades to 0.1, so the wave is nearly gone
        // at full size.
        AlphaAnimation startAlphaAnim = new AlphaAnimation(.5f, .1f);

        vScaleAnimation.setDuration(duration);
        vScaleAnimation.setRepeatCount(Animation.INFINITE);

        startAlphaAnim.setRepeatCount(Animation.INFINITE);

        vAnimationSet.setDuration(duration);
        vAnimationSet.addAnimation(vScaleAnimation);
        vAnimationSet.addAnimation(startAlphaAnim);

        vView.startAnimation(vAnimationSet);
    }
}
