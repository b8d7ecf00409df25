/*
 * Presents the live capture page through the inherited iModel, which getModeImp supplies, and the
 * inherited iView. Each request passes the model a fresh anonymous callback that forwards only the
 * events meant for that request. The callbacks differ: only the user list reports subscribe, while
 * every request reports error and complete. Connect state is sent to the model with no callback,
 * so nothing reaches the view for it.
 */
package com.altalix.live.presenter.fragment.Live.capturepage;

import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.model.fragment.Live.capturepage.ILiveCaptureMode;
import com.altalix.live.model.fragment.Live.capturepage.LiveCaptureModeImp;
import com.altalix.live.presenter.BaseInterfacePresenterImp;

import java.util.List;

public class LiveCapturePresenterImp extends BaseInterfacePresenterImp<ILiveCaptureMode, LiveCapturePresenter.ILiveRoomInfoView> implements LiveCapturePresenter {
    /**
     * Registers with the view only after the superclass constructor has run, since iView is an
     * inherited field.
     */
    public LiveCapturePresenterImp(ILiveRoomInfoView view) {
        super(view);
        iView.getPresenter(this);
    }

    /**
     * Returns a new LiveCaptureModeImp on each call, so the model it produces belongs to this
     * presenter.
     */
    @Override
    protected ILiveCaptureMode getModeImp() {
        return new LiveCaptureModeImp();
    }

    /**
     * The page size is fixed at 10, so page 2 asks for items 11 to 20 if pages start at 1. The
     * list, error, subscribe and complete events reach the view.
     */
    @Override
    public void getConnectUserList(int page) {
        iModel.getConnectUserList(page, 10, new ILiveCaptureMode.LiveCaptureMode() {
            @Override
            public void onConnectUserList(List<LiveRoomListBean.InfosBean> infos) {
                iView.onConnectUserList(infos);
            }

            @Override
            public void onSearchContent(List<LiveRoomListBean.InfosBean> content) {

            }

            @Override
            public void onError(String message) {
                iView.onError(message);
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
            public void onStartLivePk(String roomId) {

            }
        });
    }

    /**
     * Only search results, errors and completion are forwarded. With no onSubscribe, the view gets
     * no start signal for a search.
     */
    @Override
    public void searchLive(String keyword) {
        iModel.searchLive(keyword, new ILiveCaptureMode.LiveCaptureMode() {
            @Override
            public void onConnectUserList(List<LiveRoomListBean.InfosBean> infos) {

            }

            @Override
            public void onSearchContent(List<LiveRoomListBean.InfosBean> content) {
                iView.onSearchContent(content);
            }

            @Override
            public void onError(String message) {
                iView.onError(message);
            }

            @Override
            public void onSubscribe() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onStartLivePk(String roomId) {

            }
        });
    }

    /**
     * On success the view receives the room id as a String, although the request took int room
     * ids. Errors and completion are forwarded; subscribe is not.
     */
    @Override
    public void startLivePK(int roomId, int targetRoomId) {
        iModel.startLivePK(roomId, targetRoomId, new ILiveCaptureMode.LiveCaptureMode() {
            @Override
            public void onConnectUserList(List<LiveRoomListBean.InfosBean> infos) {

            }

            @Override
            public void onSearchContent(List<LiveRoomListBean.InfosBean> content) {

            }

            @Override
            public void onError(String message) {
                iView.onError(message);
            }

            @Override
            public void onSubscribe() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onStartLivePk(String roomId) {
                iView.onStartLivePk(roomId);
            }
        });
    }

    /**
     * A boolean is turned into a numeric flag, for example true becomes 1. Because no callback is
     * given, the view is never told the outcome.
     */
    @Override
    public void setConnectState(boolean connectstate) {
        iModel.setConnectState(connectstate ? 1 : 0);
    }
}
