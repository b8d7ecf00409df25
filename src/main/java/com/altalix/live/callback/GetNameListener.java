/*
 * Callback receiving a name together with its int uid on success.
 */
package com.altalix.live.callback;

public interface GetNameListener {

    void onSuccess(String name,int uid);
}
