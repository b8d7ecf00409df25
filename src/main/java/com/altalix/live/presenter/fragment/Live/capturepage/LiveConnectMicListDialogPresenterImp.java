/*
 * Presents the connect-mic list dialog through the inherited iModel, which getModeImp supplies,
 * and the inherited iView. Each request gives the model a new anonymous callback that forwards
 * only the events relevant to that request.
 */
package com.altalix.live.presenter.fragment.Live.capturepage;

import com.altalix.live.bean.LiveRoomListBean;
import com.altalix.live.model.fragment.Live.capturepage.ILiveConnectMicListDialogMode;
import com.altalix.live.model.fragment.Live.capturepage.LiveConnectMicListDialogModeImp;
import com.altalix.live.presenter.BaseInterfacePresenterImp;

import java.util.List;

public class LiveConnectMicListDialogPresenterImp extends BaseInterfacePresenterImp<ILiveConnectMicListDialogMode, LiveConnectMicListDialogPresenter.ILiveConnectMicListDialogView> implements LiveConnectMicListDialogPresenter {
    /**
     * Registers with the view after the superclass constructor has run, because iView is
     * inherited.
     */
    public LiveConnectMicListDialogPresenterImp(ILiveConnectMicListDialogView view) {
        super(view);
        iView.getPresenter(this);
    }

    /**
     * Builds a new LiveConnectMicListDialogModeImp for each call.
     */
    @Override
    protected ILiveConnectMicListDialogMode getModeImp() {
        return new LiveConnectMicListDialogModeImp();
    }

    /**
     * The page size is fixed at 10. User lists, errors, subscribe and complete all reach the view.
     */
    @Override
    public void getConnectUserList(int page) {
        iModel.getConnectUserList(page, 10, new ILiveConnectMicListDialogMode.LiveConnectMicListDialogMode() {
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
        });
    }

    /**
     * Only search results and completion are forwarded. Errors and subscribe are not, so on a
     * failed search the view may hear only onComplete, or nothing at all.
     */
    @Override
    public void searchLive(String keyword) {
        iModel.searchLive(keyword, new ILiveConnectMicListDialogMode.LiveConnectMicListDialogMode() {
            @Override
            public void onConnectUserList(List<LiveRoomListBean.InfosBean> infos) {

            }

            @Override
            public void onSearchContent(List<LiveRoomListBean.InfosBean> content) {
                iView.onSearchContent(content);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSubscribe() {

            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }
        });
    }


}
