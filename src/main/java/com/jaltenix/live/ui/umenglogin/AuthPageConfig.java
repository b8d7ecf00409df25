/*
 * Declares three calls an implementation must provide: page setup, resume handling, release.
 */
package com.jaltenix.live.ui.umenglogin;

public interface AuthPageConfig {

    /**
     * 授权页UI配置
     */
    void configAuthPage();

    /**
     * 释放资源
     */
    void release();

    /**
     * 在onResume中调用
     */
    void onResume();
}
