/*
 * Callback through which an activity hands a fragment an int type code.
 */
package com.altalix.live.callback;

public interface ActivityToFragmentListner {

    void onActivityToFragment(int type);


}
