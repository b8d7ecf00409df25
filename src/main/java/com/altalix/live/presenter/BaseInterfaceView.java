package com.altalix.live.presenter;

/**
 * 实现了 这个接口的 针对Mode 返回的数据做一下处理
 */
public interface BaseInterfaceView<T> {

    /**
     * 显示错误信息
     *
     * @param msg
     */
    void onError(String msg);

    /**
     * 数据请求完毕
     */
    void onComplete();

    /**
     * 获取请求
     * @param t
     */
    void getPresenter(T t);

    /**
     * 订阅监听成功
     */
    void onSubscribe();


}
