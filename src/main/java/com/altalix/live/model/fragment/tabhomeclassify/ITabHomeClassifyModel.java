/*
 * Declares the home classify tab's requests and the listener they report back to. These cover tab
 * types, banners, marking as recommended, asking for voice chat, the anchor list and the online
 * task list. Each request takes a TabHomeClassifyModel and answers through its callbacks, with
 * showFailData for any failure.
 */
package com.altalix.live.model.fragment.tabhomeclassify;

import com.altalix.live.bean.AnchorListBean;
import com.altalix.live.bean.AskForChatBean;
import com.altalix.live.bean.BannerBean;
import com.altalix.live.bean.OnLineTaskList;
import com.altalix.live.bean.TabTypeBean;

import java.util.List;

public interface ITabHomeClassifyModel {
    //加载tab类型
    void serieslist(TabHomeClassifyModel tabMeModel);
    //加载轮播图
    void banner(TabHomeClassifyModel tabHomeModel);
    //添加热门
    void recommendtop(TabHomeClassifyModel tabHomeModel);
    //在线语聊
    void askforchat(int chat_fee, String chat_info, TabHomeClassifyModel tabHomeModel);
    //加载主播列表
    void acclist(int thumb, int uid, int series_id, int pageId, int pageSize, String city_code, String lng, String lat, TabHomeClassifyModel tabHomeMode);

    void onlinetasklist(TabHomeClassifyModel tabHomeMode);

    /**
     * Listener for every request above; which callbacks fire, and whether onSubscribe and
     * onComplete fire at all, depends on the request.
     */
    interface TabHomeClassifyModel {
        void onSubscribe();

        /**
         * mode carries the server's default mode, sent along with the tab list.
         */
        void showData(List<TabTypeBean.ContentBean.DataBean> data, int mode);

        void showBanner(List<BannerBean.ContentBean.BannersBean> data);

        void successData(List<AnchorListBean.ContentBean.UsersBean> data);

        void showFailData(String msg);

        void onComplete();

        void onRecommendtopSuccess();

        void onAskForChatSuccess(AskForChatBean.ContentBean data);

        /**
         * Gets only one task entry, not the whole list.
         */
        void onLineTaskSuccess(OnLineTaskList.ContentBean.DataBean index);
    }
}
