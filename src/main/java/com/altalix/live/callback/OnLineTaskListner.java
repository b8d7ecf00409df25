/*
 * Callback: onSuccess passes the OnLineBean list and a data bean, onErro passes nothing, and
 * onNotValue passes only the list.
 */
package com.altalix.live.callback;

import com.altalix.live.bean.OnLineBean;
import com.altalix.live.bean.OnLineTaskList;

import java.util.ArrayList;

public interface OnLineTaskListner {

    void onSuccess(ArrayList<OnLineBean.Bean> onLineBean, OnLineTaskList.ContentBean.DataBean dataBean);

    void onErro();

    void onNotValue(ArrayList<OnLineBean.Bean> onLineBean);
}
