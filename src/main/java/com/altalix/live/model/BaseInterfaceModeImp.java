package com.altalix.live.model;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Model 公共实现：订阅统一保存，httpDispose 时一起取消。RetrofitUtils 的请求已在 io 线程执行、
 * 在主线程回调。
 */
public abstract class BaseInterfaceModeImp implements BaseInterfaceMode {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 订阅请求
     *
     * @param observable 请求
     * @param observer   回调
     */
    protected <T> void getHttpData(Observable<T> observable, Observer<T> observer) {
        observable.doOnSubscribe(compositeDisposable::add).subscribe(observer);
    }

    /**
     * 取消所有未完成的请求
     */
    @Override
    public void httpDispose() {
        compositeDisposable.clear();
    }
}
