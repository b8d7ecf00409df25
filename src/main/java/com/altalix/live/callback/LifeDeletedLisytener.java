/*
 * Callback asking the receiver to remove an entry, given a uid and a list position.
 */
package com.altalix.live.callback;

public interface LifeDeletedLisytener {

    void removeLife(int uid, int position);
}
