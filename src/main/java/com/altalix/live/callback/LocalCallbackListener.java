/*
 * Callback reporting plain success, or failure together with a message string.
 */
package com.altalix.live.callback;

public interface LocalCallbackListener {
    void onSuccess();

    void onError(String msg);

}
