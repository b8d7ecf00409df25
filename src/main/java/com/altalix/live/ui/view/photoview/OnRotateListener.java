package com.altalix.live.ui.view.photoview;

/**
 * 图片旋转监听器
 */
interface OnRotateListener {
    /**
     * 当图片旋转时调用
     *
     * @param angle 旋转后的角度
     * @param px    旋转的支点x坐标
     * @param py    旋转的支点y坐标
     */
    void onRotate(float angle, float px, float py);
}
