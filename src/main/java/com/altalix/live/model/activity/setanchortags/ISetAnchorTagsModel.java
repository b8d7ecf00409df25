/*
 * Declares two remote operations, fetching the anchor tag list and saving chosen tags, whose
 * results arrive through the nested callback interface rather than as return values.
 */
package com.altalix.live.model.activity.setanchortags;

import com.altalix.live.bean.AnchorClist;

import java.util.Map;

/**
 * 用户设置主播标签
 */

public interface ISetAnchorTagsModel {

    void anchorclist(SetAnchorTagsModel setAnchorTagsModel);

    void setanchorclass(Map<String, Object> map, SetAnchorTagsModel setAnchorTagsModel);

    interface SetAnchorTagsModel {
        void onAnchorClistSuccess(AnchorClist.ContentBean content);

        void onSetanchorClassSuccess();

        void onErro(String msg);

        void onSubscribe();

        void onComplete();
    }
}
