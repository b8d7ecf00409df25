/*
 * Callback with success, error and expiry outcomes, each passing the OnLineTask.ContentBean it
 * concerns.
 */
package com.altalix.live.callback;

import com.altalix.live.bean.OnLineTask;

public interface OnLineTaskListener {

    void onSuccess(OnLineTask.ContentBean onLineBean);

    void onErro(OnLineTask.ContentBean onLineBean);

    void onExpire(OnLineTask.ContentBean onLineBean);
}
