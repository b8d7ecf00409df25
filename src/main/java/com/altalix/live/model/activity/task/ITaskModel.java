/*
 * Declares two asynchronous requests, one for the task list and one for a task reward, both
 * reporting through one TaskModel listener.
 */
package com.altalix.live.model.activity.task;

import com.altalix.live.bean.TaskListBean;

import io.reactivex.disposables.Disposable;

public interface ITaskModel {

    void tasklist(TaskModel listen);

    void taskreward(String dateTime, int task_id, TaskModel listen);

    interface TaskModel {

        /**
         * Receives the request's Disposable, which the caller can dispose to cancel.
         */
        void onSubscribe(Disposable d);

        void onTaskRewardSuccess();

        void onTaskListSuccess(TaskListBean.ContentBean taskBean);

        void onErro(String errotMsg);


        void onComplete();
    }
}
