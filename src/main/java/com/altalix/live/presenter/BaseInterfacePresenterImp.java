/*
 * Generic presenter base that holds a view and a model, gets the model from the subclass through
 * getModeImp while constructing, and passes httpDispose on to that model.
 */
package com.altalix.live.presenter;

import com.altalix.live.model.BaseInterfaceMode;

/**
 * Presenter 公共数据处理接口的实现类
 */
public abstract class BaseInterfacePresenterImp<M extends BaseInterfaceMode, V extends BaseInterfaceView<? extends BaseInterfacePresenter>> implements BaseInterfacePresenter {
    protected final M iModel;
    protected V iView;

    public BaseInterfacePresenterImp(V iView) {
        this.iView = iView;
        // This abstract call runs inside the base constructor, before any subclass field
        // initializers or constructor body, so getModeImp must not depend on subclass fields.
        iModel = getModeImp();
    }


    protected abstract M getModeImp();

    /**
     * 销毁 订阅
     */
    @Override
    public void httpDispose() {
        iModel.httpDispose();
    }
}
