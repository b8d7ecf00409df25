/*
 * Contract with one method, httpDispose, which the base implementation forwards to its model.
 */
package com.altalix.live.presenter;

public interface BaseInterfacePresenter {
    void httpDispose();

}
