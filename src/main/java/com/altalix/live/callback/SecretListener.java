/*
 * Callback whose single success method receives an int open value.
 */
package com.altalix.live.callback;

public interface SecretListener {
    void onSuccess(int open);

}
