/*
 * Builds ObjectAnimator and AnimatorSet instances for view properties. Every method except
 * startPkResultsAnimator returns its animator unstarted, so the caller chooses when to start and
 * cancel it. The three-value builders spread their values evenly over the duration and wait 100 ms
 * before starting. The rotation and music-note animators repeat forever, while
 * startPkResultsAnimator starts its own two-view set at once.
 */
package com.altalix.live.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Path
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 封装属性动画工具类
 */
object AppAnimatorUtil {

    /**
     * 简单透明度动画
     */
    fun getAlphaAnimator(
        view: View,
        formAlpha: Float,
        toAlpha: Float,
        finalAlpha: Float,
        duration: Long
    ): ObjectAnimator {
        // The three keyframes are evenly spaced: with duration 400, alpha is formAlpha at 0 ms,
        // toAlpha at 200 ms and finalAlpha at 400 ms.
        val animator = ObjectAnimator.ofFloat(view, "alpha", formAlpha, toAlpha, finalAlpha)
        animator.duration = duration
        animator.repeatCount = 0
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.startDelay = 100
        return animator
    }

    /**
     * 简单旋转动画
     */
    fun getRotationAnimator(view: View, degrees: Float, duration: Long): ObjectAnimator {
        // With a single value, the rotation runs from the view's rotation at start time to
        // degrees. RESTART jumps back to that start on each loop, and the linear interpolator
        // keeps the speed constant.
        val animator = ObjectAnimator.ofFloat(view, "rotation", degrees)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        return animator
    }


    /**
     * 简单平移动画
     */
    fun getTranslationXAnimator(
        view: View,
        formX: Float,
        toX: Float,
        finalX: Float,
        duration: Long
    ): ObjectAnimator{
        val animator = ObjectAnimator.ofFloat(view, "translationX", formX, toX,finalX)
        animator.duration = duration
        // One repeat means the motion plays twice. The second run starts again from formX because
        // the repeat mode stays at its default restart, and the 100 ms delay comes only before the
        // first run.
        animator.repeatCount = 1
        animator.startDelay=100
        return animator
    }

    /**
     * 简单垂直平移动画
     */
    fun getTranslationYAnimator(
        view: View,
        formY: Float,
        toY: Float,
        finalY: Float,
        duration: Long
    ): ObjectAnimator{
        val animator = ObjectAnimator.ofFloat(view, "translationY", formY, toY,finalY)
        animator.duration = duration
        animator.repeatCount = 1
        animator.startDelay=100
        return animator
    }

    /**
     * 缩放动画
     */
    fun getScaleYAnimator(
        view: View,
        formY: Float,
        toY: Float,
        finalY: Float,
        duration: Long
    ): ObjectAnimator{
        val animator = ObjectAnimator.ofFloat(view, "scaleY", formY, toY,finalY)
        animator.duration = duration
        animator.repeatCount = 1
        animator.startDelay=100
        return animator
    }

    /**
     * 水平缩放动画
     */
    fun getScaleXAnimator(
        view: View,
        formX: Float,
        toX: Float,
        finalX: Float,
        duration: Long
    ): ObjectAnimator{
        val animator = ObjectAnimator.ofFloat(view, "scaleX", formX, toX,finalX)
        animator.duration = duration
        animator.repeatCount = 1
        animator.startDelay=100
        return animator
    }


    /**
     * 音符弹幕动画
     */
    fun getMusicSymbolAnimator(view: View): AnimatorSet{
        //路径动画
         val path = Path()
        //moveTo(x,y)：路径的起点
         path.moveTo(0f, 0f)
        // The note drifts up and left to (-120, -80), then mostly upward to (-110, -200), in
        // pixels relative to its laid-out position.
        path.lineTo(-120f, -80f)
        path.lineTo(-110f, -200f)
        //属性动画根据路径来移动view
         val animator = ObjectAnimator.ofFloat(view, "translationX", "translationY", path)
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.duration=3000
        animator.interpolator=LinearInterpolator()

        //透明度渐变
        val animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f,1f,0.0f)
        animatorAlpha.repeatCount = ObjectAnimator.INFINITE
        animatorAlpha.repeatMode = ObjectAnimator.RESTART
        animatorAlpha.duration=3000
        animatorAlpha.interpolator=LinearInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator,animatorAlpha)

        return  animatorSet

    }

    /**
     * PK 结果
     */
    public fun startPkResultsAnimator(leftView: View, RightView: View,translationX:Float,translationY:Float,scale:Float) {
        val pvhLX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale)
        val pvhLY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale)
        val pvhTX = PropertyValuesHolder.ofFloat("translationX", 0.0f, translationX)
        val pvhTY = PropertyValuesHolder.ofFloat("translationY", 0.0f, translationY)


        // The right view mirrors the left horizontally. With translationX 100, the left view moves
        // +100 and the right view -100. Both move by the same translationY and share the same
        // scale holders.
        val pvhLX2 = PropertyValuesHolder.ofFloat("translationX", 0.0f, -translationX)
        val pvhLY2 = PropertyValuesHolder.ofFloat("translationY", 0.0f, translationY)

        val lScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(leftView, pvhLX, pvhLY, pvhTX, pvhTY)
        val rScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(RightView, pvhLX, pvhLY, pvhLX2, pvhLY2)
        val pkAnimator = AnimatorSet()
        // Both views start together and use the 2000 ms duration that is set on the set.
        pkAnimator.play(rScaleAnimator).with(lScaleAnimator)
        pkAnimator.duration = 2000
        pkAnimator.start()
    }



}
