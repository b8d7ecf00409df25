package com.altalix.live.presenter.activity.task;

import com.altalix.live.base.BaseView;
import com.altalix.live.bean.TaskListBean;

import io.reactivex.disposables.Disposable;

/**
 * Describe: TaskIPresenter
 */
public interface TaskIPresenter {
    interface ITaskPresenter {
        void tasklist();

        /**
         * date_time is a String and is handed to the model as given.
         */
        void taskreward(String date_time, int taskId);
    }

    interface ITaskView<T> extends BaseView<TaskIPresenter.ITaskPresenter> {
        void onErro(String erro);

        /**
         * The view receives each request's Disposable and is the one that can cancel it.
         */
        void onSubscribe(Disposable disposable);

        void onComplete();

        void onTaskListSuccess(TaskListBean.ContentBean dataBean);
        void onTaskRewardSuccess();
    }
}
