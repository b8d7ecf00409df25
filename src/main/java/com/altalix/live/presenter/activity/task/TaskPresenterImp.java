/*
 * Connects the task screen to TaskModelImp. tasklist fetches the task list and taskreward claims
 * one task's reward, and each passes a new listener that relays the model's callbacks to the view.
 * Both requests forward the RxJava Disposable from onSubscribe, so the view holds it and can
 * dispose of it, along with errors and completion. Each request ignores the success callback that
 * belongs to the other request.
 */
package com.altalix.live.presenter.activity.task;

import com.altalix.live.bean.TaskListBean;
import com.altalix.live.model.activity.task.ITaskModel;
import com.altalix.live.model.activity.task.TaskModelImp;

import io.reactivex.disposables.Disposable;

/**
 * Describe: TaskPresenterImp
 */
public class TaskPresenterImp implements TaskIPresenter.ITaskPresenter {

    private final TaskIPresenter.ITaskView iView;
    private final TaskModelImp modelImp;

    public TaskPresenterImp(TaskIPresenter.ITaskView iView) {
        this.iView = iView;
        // The view receives this presenter before modelImp is set, so it must not call tasklist or
        // taskreward from within getPresenter.
        this.iView.getPresenter(this);
        this.modelImp = new TaskModelImp();
    }


    @Override
    public void tasklist() {
        // The reward callback is left empty, so only the list, errors, the Disposable and
        // completion reach the view.
        modelImp.tasklist(new ITaskModel.TaskModel() {

            @Override
            public void onSubscribe(Disposable d) {
                iView.onSubscribe(d);
            }

            @Override
            public void onErro(String erro) {
                iView.onErro(erro);
            }

            @Override
            public void onTaskListSuccess(TaskListBean.ContentBean dataBean) {
                iView.onTaskListSuccess(dataBean);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onTaskRewardSuccess() {

            }
        });
    }

    @Override
    public void taskreward(String date_time, int taskId) {
        // date_time and taskId go to the model unchanged. A task list delivered on this callback is
        // dropped.
        modelImp.taskreward(date_time, taskId, new ITaskModel.TaskModel() {
            @Override
            public void onTaskRewardSuccess() {
                // A reward success carries no data; the view only learns that it happened and must
                // track which taskId it claimed.
                iView.onTaskRewardSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                iView.onSubscribe(d);
            }

            @Override
            public void onErro(String erro) {
                iView.onErro(erro);
            }

            @Override
            public void onComplete() {
                iView.onComplete();
            }

            @Override
            public void onTaskListSuccess(TaskListBean.ContentBean dataBean) {

            }
        });
    }

}
