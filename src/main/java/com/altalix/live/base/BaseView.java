package com.altalix.live.base;

/**
 * View 层基类接口：Presenter 创建时通过 getPresenter 把自己交给 View。
 */
public interface BaseView<P> {

    void getPresenter(P presenter);
}
