/*
 * Presenter that sends the view's two requests to a ReportAuthDetailModelImp and relays the
 * model's callbacks back to the view. Each request builds its own anonymous callback that forwards
 * only the signals that request needs and leaves the others empty. Subscribe, failure and
 * completion go to the same view methods for both requests.
 */
package com.altalix.live.presenter.activity.reportauthdetail;

import com.altalix.live.model.activity.reportauthdetail.IReportAuthDetailModel;
import com.altalix.live.model.activity.reportauthdetail.ReportAuthDetailModelImp;

import java.util.List;

public class ReportAuthDetailPresenterImp implements ReportAuthDetailPresenter.IReportAuthDetailPresenter {
    /**
     * Raw-typed view that every callback in this class writes to.
     */
    private final ReportAuthDetailPresenter.IReportAuthDetailView iView;

    private final ReportAuthDetailModelImp modelImp;

    public ReportAuthDetailPresenterImp(ReportAuthDetailPresenter.IReportAuthDetailView iView) {
        this.iView = iView;
        // Hands this presenter to the view before modelImp is assigned, so a request made from
        // inside getPresenter would find modelImp still null.
        this.iView.getPresenter(this);
        modelImp = new ReportAuthDetailModelImp();
    }

    //认证详情界面 加载信息
    @Override
    public void accusationmsgs(int uid, String token) {
        modelImp.accusationmsgs(uid, token, new IReportAuthDetailModel.ReportAuthDetailModel() {


            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void getContentMsg(List<String> contentmsg){
                iView.showContentMsg(contentmsg);
            }

            // Loading details shows content rather than a success state, so a success signal is
            // ignored here.
            @Override
            public void getSuccess() {

            }

            @Override
            public void getLoginFailModelData(String msg) {
                // The model's login-failure callback is shown on the view as a general failure
                // message.
                iView.showFailData(msg);

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }

    //上报举报内容
    @Override
    public void accusation(int otherUid, String content) {
        modelImp.accusation(otherUid, content, new IReportAuthDetailModel.ReportAuthDetailModel() {

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            // Submitting a report ends in showSuccess, so any content list is ignored.
            @Override
            public void getContentMsg(List<String> contentmsg){

            }

            @Override
            public void getSuccess() {
                iView.showSuccess();
            }

            @Override
            public void getLoginFailModelData(String msg) {
                iView.showFailData(msg);
            }

            @Override
            public void onComplete() {
                iView.onComplete();

            }
        });

    }
}
