package com.altalix.live.ui.umenglogin;

/**
 * 授权页面UI配置基类
 */
public interface AuthPageConfig {

    /**
     * 参数配置
     */
    void configAuthPage();

    /**
     * onResume回调
     */
    void onResume();

    /**
     * 释放资源
     */
    void release();
}
