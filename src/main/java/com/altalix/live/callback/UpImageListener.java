/*
 * Callback with one success notification that carries no arguments.
 */
package com.altalix.live.callback;

public interface UpImageListener {
    void onSuccess();

}
