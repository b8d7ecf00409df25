/*
 * Spins a view one full turn around its vertical axis in 1 second, slowing toward the end. The
 * Camera rotation turns around the origin, so the matrix is moved first so that the turn happens
 * about the view's centre, which initialize records from the view's size.
 */
package com.altalix.live.ui.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 绕Y轴旋转一周的动画
 */
public class AwardRotateAnimation extends Animation {
    int centerX;
    int centerY;
    Camera camera = new Camera();

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // With a width of 200 the centre is 100, and integer division drops the half for odd
        // sizes.
        centerX = width/2;
        centerY = height/2;
        setDuration(1000);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(interpolatedTime*360);
        camera.getMatrix(matrix);
        // The translation before the rotation moves the centre to the origin, and the translation
        // after it moves it back, so a progress of 0.5 shows the view turned 180 degrees around
        // its own centre.
        matrix.preTranslate(-centerX,-centerY);
        matrix.postTranslate(centerX,centerY);
        camera.restore();
    }
}
