/*
 * Declares the calls for loading the anchor tag list and saving a chosen set of tags, and the view
 * callbacks that report each result.
 */
package com.altalix.live.presenter.activity.setanchortags;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.AnchorClist;

import java.util.Map;

public interface SetAnchorTagsPresenter {
    interface ISetAnchorTagsPresenter {
        void anchorclist();
        /**
         * The map is sent to the model as given, so its keys are decided by the caller.
         */
        void setanchorclass(Map<String,Object> map);
    }
    /**
     * Errors arrive through onErro.
     */
    interface ISetAnchorTagsView<T> extends BaseView<com.altalix.live.presenter.activity.setanchortags.SetAnchorTagsPresenter.ISetAnchorTagsPresenter> {
        void onAnchorClistSuccess(AnchorClist.ContentBean list);
        void onSetanchorClassSuccess();
        void onErro(String msg);
        void onSubscribe();
        void onComplete();
    }
}
