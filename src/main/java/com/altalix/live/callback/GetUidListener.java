/*
 * Callback with a single success method that receives one int uid.
 */
package com.altalix.live.callback;

public interface GetUidListener {

    void onSuccess(int uid);
}
