/*
 * Relays the model's anchor tag events to the view. Both requests pass an anonymous
 * SetAnchorTagsModel listener that forwards onSubscribe, onErro and onComplete, plus the single
 * success event belonging to that request; the other success callback is left empty.
 */
package com.altalix.live.presenter.activity.setanchortags;

import com.altalix.live.bean.AnchorClist;
import com.altalix.live.model.activity.setanchortags.ISetAnchorTagsModel;
import com.altalix.live.model.activity.setanchortags.SetAnchorTagsModelImp;

import java.util.Map;

public class SetAnchorTagsPresenterImp implements SetAnchorTagsPresenter.ISetAnchorTagsPresenter{
    private final SetAnchorTagsPresenter.ISetAnchorTagsView iView;
    /**
     * Created in the constructor and used only by this presenter.
     */
    private final SetAnchorTagsModelImp modelImp;

    public SetAnchorTagsPresenterImp(SetAnchorTagsPresenter.ISetAnchorTagsView iView) {
        this.iView = iView;
        // modelImp is assigned after this call, so the view must not start a request from inside
        // getPresenter.
        this.iView.getPresenter(this);
        modelImp = new SetAnchorTagsModelImp();
    }

    @Override
    public void anchorclist() {
        modelImp.anchorclist(new ISetAnchorTagsModel.SetAnchorTagsModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onAnchorClistSuccess(AnchorClist.ContentBean list) {
                iView.onAnchorClistSuccess(list);
            }

            // A tag-list request has no save result to report, so this event is dropped.
            @Override
            public void onSetanchorClassSuccess() {

            }

            @Override
            public void onErro(String msg) {
                iView.onErro(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    @Override
    public void setanchorclass(Map<String, Object> map) {
        // The caller's map goes to the model unchanged. onAnchorClistSuccess is dropped here
        // because only the save result belongs to this request.
        modelImp.setanchorclass(map, new ISetAnchorTagsModel.SetAnchorTagsModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onAnchorClistSuccess(AnchorClist.ContentBean list) {

            }

            @Override
            public void onSetanchorClassSuccess() {
                iView.onSetanchorClassSuccess();
            }

            @Override
            public void onErro(String msg) {
                iView.onErro(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }
}
