/*
 * Presenter for the live classify tab, built on a generic base presenter that holds the model
 * (iModel) and the view (iView). Each request method passes an anonymous callback to the model.
 * That callback relays only the result belonging to that request and leaves the other result
 * methods empty. Every request forwards onSubscribe and onComplete to the view. Failures go to the
 * view's onError, except live-list failures, which go to onLiveListError.
 */
package com.altalix.live.presenter.fragment.tabhomeliveclassify;

import com.altalix.live.bean.LiveRoomBean;
import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.bean.LiveRoomTypeBean;
import com.altalix.live.model.fragment.tabhomeliveclassify.ITabHomeLiveClassifyModel;
import com.altalix.live.model.fragment.tabhomeliveclassify.TabHomeLiveClassifyModelImp;
import com.altalix.live.presenter.BaseInterfacePresenterImp;

public class TabHomeLiveClassifyInterfacePresenterImp extends BaseInterfacePresenterImp<ITabHomeLiveClassifyModel, TabHomeLiveClassifyInterfacePresenter.ITabHomeLiveClassifyView> implements TabHomeLiveClassifyInterfacePresenter {


    public TabHomeLiveClassifyInterfacePresenterImp(TabHomeLiveClassifyInterfacePresenter.ITabHomeLiveClassifyView iView) {
        super(iView);
        // Runs after the base constructor, so the view gets a presenter whose base-class state is
        // already set up.
        iView.getPresenter(this);
    }

    /**
     * Base-class hook; every call returns a new TabHomeLiveClassifyModelImp.
     */
    @Override
    protected ITabHomeLiveClassifyModel getModeImp() {
        return new TabHomeLiveClassifyModelImp();
    }

    @Override
    public void getLiveClass() {
        // Passes 0 as isLandscape, so this form behaves the same as calling getLiveClass(0).
        getLiveClass(0);
    }

    @Override
    public void getLiveClass(int isLandscape) {
        // A new callback object is created for each call, so results from separate requests each
        // reach their own callback.
        iModel.getLiveClass(isLandscape,new ITabHomeLiveClassifyModel.TabHomeLiveClassifyModel() {

            @Override
            public void showData(LiveRoomTypeBean bean) {
                iView.showData(bean);
            }

            @Override
            public void showFailData(String msg) {
                iView.onError(msg);
            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            // The model callback interface requires every result method, so the ones unrelated to
            // this request are left empty and their results are dropped.
            @Override
            public void successData(LiveRoomListBean bean) {}

            @Override
            public void onCheckOpenLive() {

            }

            @Override
            public void onRoomInfo(LiveRoomBean bean) {

            }
        });
    }

    @Override
    public void getLiveList(int id, int limit,int page) {
        // id, limit and page reach the model unchanged; only successData and failures matter to
        // this request.
        iModel.getLiveList(id, limit,page, new ITabHomeLiveClassifyModel.TabHomeLiveClassifyModel() {
            @Override
            public void showData(LiveRoomTypeBean bean) {

            }

            @Override
            public void successData(LiveRoomListBean bean) {
                iView.successData(bean);
            }

            @Override
            public void showFailData(String msg) {
                // Sends the failure to onLiveListError rather than onError, so the screen can
                // handle a failed list load apart from other errors.
                iView.onLiveListError(msg);
            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckOpenLive() {

            }

            @Override
            public void onRoomInfo(LiveRoomBean bean) {

            }
        });
    }

    @Override
    public void getLiveInfo(int other_uid) {
        // The model's onRoomInfo delivers only the room bean, so the uid passed in here is
        // captured by the callback and handed to the view with it.
        iModel.getLiveInfo(other_uid, new ITabHomeLiveClassifyModel.TabHomeLiveClassifyModel() {
            @Override
            public void showData(LiveRoomTypeBean bean) {

            }

            @Override
            public void successData(LiveRoomListBean bean) {

            }

            @Override
            public void showFailData(String msg) {
                iView.onError(msg);
            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckOpenLive() {

            }

            @Override
            public void onRoomInfo(LiveRoomBean bean) {
                // Example: getLiveInfo(42) leads to iView.onRoomInfo(bean, 42), so the screen
                // knows which user's room the bean describes.
                iView.onRoomInfo(bean,other_uid);
            }
        });
    }

    @Override
    public void getCheckOpenLive() {
        // Takes no arguments; the only result this request uses is the onCheckOpenLive signal,
        // which carries no data.
        iModel.getCheckOpenLive(new ITabHomeLiveClassifyModel.TabHomeLiveClassifyModel() {
            @Override
            public void showData(LiveRoomTypeBean bean) {

            }

            @Override
            public void successData(LiveRoomListBean bean) {

            }

            @Override
            public void showFailData(String msg) {
                iView.onError(msg);
            }

            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onCheckOpenLive() {
                // Forwarded with no payload; the view only learns that the check finished
                // successfully.
                iView.onCheckOpenLive();
            }

            @Override
            public void onRoomInfo(LiveRoomBean bean) {

            }
        });
    }




}
