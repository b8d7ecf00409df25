/*
 * Connects the home classify screen to its model by acting as both the presenter and the model's
 * result callback. Each request method hands its arguments to the model together with this object,
 * and the model reports back through the callback methods below. Each callback relays its argument
 * to the view without changing it. One model instance is created per presenter, and the presenter
 * keeps it for its whole lifetime.
 */
package com.altalix.live.presenter.fragment.tabhomeclassify;

import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.BannerBean;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.TabTypeBean;
import com.altalix.live.model.fragment.tabhomeclassify.ITabHomeClassifyModel;
import com.altalix.live.model.fragment.tabhomeclassify.TabHomeClassifyModelImp;

import java.util.List;

public class TabHomeClassifyPresenterImp implements TabHomeClassifyPresenter.ITabHomeClassifyPresenter, ITabHomeClassifyModel.TabHomeClassifyModel {
    /**
     * The screen that receives every relayed result; it is set once in the constructor and never
     * replaced.
     */
    private final TabHomeClassifyPresenter.ITabHomeClassifyView iView;
    /**
     * Created in the constructor and used by every request method, always with this presenter as
     * the callback.
     */
    private final TabHomeClassifyModelImp modelImp;

    public TabHomeClassifyPresenterImp(TabHomeClassifyPresenter.ITabHomeClassifyView iView) {
        this.iView = iView;
        // Registers this presenter with the view so the screen can start requests through it.
        iView.getPresenter(this);
        modelImp = new TabHomeClassifyModelImp();
    }

    @Override
    public void serieslist() {
        modelImp.serieslist(this);
    }

    @Override
    public void acclist(int thumb,int uid,int series_id,int pageId,int pageSize,String city_code,String lng,String lat) {
        modelImp.acclist(thumb,uid,series_id,pageId,pageSize,city_code,lng,lat,this);
    }

    @Override
    public void banner() {
        modelImp.banner(this);
    }

    @Override
    public void onlinetasklist() {
        modelImp.onlinetasklist(this);
    }

    @Override
    public void recommendtop() {
        modelImp.recommendtop(this);
    }

    @Override
    public void askforchat(int chat_fee, String chat_info) {
        modelImp.askforchat(chat_fee, chat_info, this);
    }

    /**
     * From here on, each method is a model callback that passes its argument on to the view, so
     * the screen gets the same list or bean the model delivered.
     */
    @Override
    public void showData(List<TabTypeBean.ContentBean.DataBean> bean, int selected) {
        iView.showData(bean, selected);
    }

    @Override
    public void successData(List<AnchorListBean.ContentBean.UsersBean> bean) {
        iView.successData(bean);
    }

    @Override
    public void onRecommendtopSuccess() {
        iView.onRecommendtopSuccess();
    }

    @Override
    public void showBanner(List<BannerBean.ContentBean.BannersBean> list) {
        iView.showBanner(list);
    }

    @Override
    public void onAskForChatSuccess(AskForChatBean.ContentBean bean) {
        iView.onAskForChatSuccess(bean);
    }

    @Override
    public void onLineTaskSuccess(OnLineTaskList.ContentBean.DataBean bean) {
        iView.onLineTaskSuccess(bean);
    }

    /**
     * 网络请求失败
     */
    @Override
    public void showFailData(String msg) {
        iView.showFailData(msg);
    }

    @Override
    public void onSubscribe() {
        iView.onSubscribe();
    }

    @Override
    public void onComplete() {
        iView.onComplete();
    }
}
