/*
 * Sends the task list and task reward requests through RetrofitUtils and turns each RxJava
 * response into TaskModel callbacks. Each method builds a request body from HttpNetUtil's base
 * parameters and subscribes. It also forwards the Disposable, so the listener can cancel. A reply
 * becomes either a success callback or onErro with the server message. onComplete follows both
 * normal completion and a transport error.
 */
package com.altalix.live.model.activity.task;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.ResposeTypeBean;
import com.altalix.live.bean.TaskListBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class TaskModelImp implements ITaskModel {


    @Override
    public void tasklist(final TaskModel taskModel) {


        RetrofitUtils.instanceApi(false, true).tasklist(HttpNetUtil.createRequestBody(HttpNetUtil.getInstance().getHttpValue())).subscribe(new Observer<TaskListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                taskModel.onSubscribe(d);                
            }

            @Override
            public void onNext(TaskListBean bean) {
                // Success depends on non-empty content, not on the response code. With blankj
                // ObjectUtils a null content also counts as empty and goes to onErro with the
                // server message.
                if (ObjectUtils.isNotEmpty(bean.getContent())) {
                    taskModel.onTaskListSuccess(bean.getContent());
                } else {
                    taskModel.onErro(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                taskModel.onErro(e.getMessage());
                // In RxJava, onError and onComplete are exclusive terminal events, so calling
                // onComplete here gives the listener one completion signal on either path.
                taskModel.onComplete();
            }

            @Override
            public void onComplete() {
                taskModel.onComplete();
            }
        });
    }

    @Override
    public void taskreward(String date_time, int task_id, final TaskModel taskModel) {
        // The reward request body is HttpNetUtil's base parameters plus date_time and task_id.
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("date_time", date_time);
        map.put("task_id", task_id);
        RetrofitUtils.instanceApi(false, true).taskreward(HttpNetUtil.createRequestBody(map)).subscribe(new Observer<ResposeTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                taskModel.onSubscribe(d);    
            }

            @Override
            public void onNext(ResposeTypeBean bean) {
                // Only the string code "0" counts as success here; any other code passes the
                // server message to onErro.
                if (bean.getCode().equals("0")) {
                    taskModel.onTaskRewardSuccess();
                } else {
                    taskModel.onErro(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                taskModel.onErro(e.getMessage());
                taskModel.onComplete();
            }

            @Override
            public void onComplete() {
                taskModel.onComplete();
            }
        });
    }
}
