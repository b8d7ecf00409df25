/*
 * Defines the contract for the anchor-application model: two request methods and the callback they
 * report through. In that callback, onSubscribe marks the start of each request and onComplete its
 * end, each request has its own success method, and onErro carries any failure message.
 */
package com.altalix.live.model.activity.authorcontractdetail;

public interface IAuthorContractDetailModel {
    void applyanchor(String nickName, String wx_contact, int gender, String birthday, String city, String cityCode, AuthorContractDetailModel authorContractDetailModel);
    void applyIdentify(byte[] apply_identify_body,AuthorContractDetailModel authorContractDetailModel);
    interface  AuthorContractDetailModel{
        void onSubscribe();
        void onComplete();
        /**
         * 申请主播成功
         */
        void onApplyAnchorSuccess();
        /**
         * 错误信息
         */
        void onErro(String msg);
        /**
         * 身份证
         */
        void onApplyIdentifySuccess();
    }
}
