/*
 * Fetches the channel token through a ChannelTokenModelImp and forwards each of the model's four
 * callbacks one-to-one to the view. The view therefore sees the start, then either the token
 * string or a failure message, and then the completion.
 */
package com.altalix.live.presenter.activity.channeltoken;

import com.altalix.live.model.activity.channeltoken.ChannelTokenModelImp;
import com.altalix.live.model.activity.channeltoken.IChannelTokenModel;

public class ChannelTokenPresenterImp implements ChannelTokenPresenter.IChannelTokenPresenter {


    private final ChannelTokenPresenter.IChannelTokenView iView;
    /**
     * Held through the IChannelTokenModel interface and created at field initialisation, so the
     * model already exists when the constructor hands this presenter to the view.
     */
    private final IChannelTokenModel modelImp = new ChannelTokenModelImp();


    public ChannelTokenPresenterImp(ChannelTokenPresenter.IChannelTokenView iView) {
        this.iView = iView;
        this.iView.getChannelTokenPresenter(this);
    }

    @Override
    public void getChannelToken() {
        modelImp.getChannelToken(new IChannelTokenModel.ChannelTokenModel() {
            @Override
            public void onSubscribe() {
                iView.onSubscribe();
            }

            @Override
            public void onSuccess(String data) {
                iView.onSuccess(data);
            }

            @Override
            public void showFailData(String fail) {
                iView.showFailData(fail);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }


        });
    }


}
