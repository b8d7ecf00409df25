/*
 * Defines the contract between the home classify screen and its presenter:
 * ITabHomeClassifyPresenter lists the requests the screen can start, and ITabHomeClassifyView
 * lists the callbacks that deliver each request's result, a failure message, and the start and end
 * of a network request back to the screen.
 */
package com.altalix.live.presenter.fragment.tabhomeclassify;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.BannerBean;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.TabTypeBean;

import java.util.List;

/**
 * The outer interface has no members of its own; it only groups the presenter and view contracts
 * so both are referred to through one name.
 */
public interface TabHomeClassifyPresenter {
    interface ITabHomeClassifyPresenter{
        void serieslist();//分类标签列表
        void acclist(int thumb,int uid,int series_id,int pageId,int pageSize,String city_code,String lng,String lat);//获取当页分类主播
        void banner();//获取首页头部广告
        void onlinetasklist();//在线任务列表
        void recommendtop(); //有推荐栏列表的页面，请求这个接口
        /**
         * 向服务器发送发送者的相关信息
         */
        void askforchat(int chat_fee, String chat_info);
    }

    /**
     * T is handed straight to BaseView; this interface adds one result callback per presenter
     * request plus the shared failure and progress callbacks.
     */
    interface ITabHomeClassifyView<T> extends BaseView<T> {
        void showData(List<TabTypeBean.ContentBean.DataBean> bean, int selected);

        void successData(List<AnchorListBean.ContentBean.UsersBean> bean);// 列表请求成功

        void onRecommendtopSuccess(); // 有推荐列表条的栏

        void showBanner(List<BannerBean.ContentBean.BannersBean> list);//给首页头部banner赋值

        void onAskForChatSuccess(AskForChatBean.ContentBean bean);//向服务器发送发送者的信息的请求

        void onLineTaskSuccess(OnLineTaskList.ContentBean.DataBean bean);//在线任务列表请求

        void showFailData(String msg);//显示网络请求失败相关信息

        void onSubscribe();//网络请求正在进行时显示

        void onComplete();//网络请求结束时显示
    }
}
