/*
 * Posts a paged live-record request and turns the RxJava response stream into LiveRecordModel
 * callbacks. A body with code "0" delivers its content, and any other code delivers the server
 * message as a failure.
 */
package com.altalix.live.model.activity.liveroom;

import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.LiveRecordBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiveRecordModelImp implements ILiveRecordModel {


    @Override
    public void getLiveRecordList(int pageId, int pageSize, LiveRecordModel liveRecordModel) {
        // The request parameters start from the shared map returned by HttpNetUtil, and the paging
        // values are added to it.
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("pageId", pageId);
        map.put("pageSize", pageSize);
        RetrofitUtils.instanceApi(false,true).getLiveRecord(HttpNetUtil.createRequestBody(map))
                .subscribe(new Observer<BaseBean<LiveRecordBean>>() {
                    // Left empty, so the caller gets no start signal from this request, unlike the
                    // live-room requests.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<LiveRecordBean> bean) {
                        if(bean.getCode().equals("0")){
                            liveRecordModel.onLiveRecordList(bean.getContent());
                        }else{
                            liveRecordModel.onFail(bean.getMsg());
                        }
                    }




                    @Override
                    public void onError(Throwable e) {
                        // Errors report a fixed message rather than the exception text. RxJava
                        // ends a stream with either onError or onComplete, never both, so the
                        // caller gets no onComplete after this.
                        liveRecordModel.onFail("没有更多了");
                    }

                    @Override
                    public void onComplete() {
                        liveRecordModel.onComplete();
                    }
                });
    }
}
