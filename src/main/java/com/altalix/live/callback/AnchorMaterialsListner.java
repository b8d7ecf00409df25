/*
 * Callback reporting success, an error message, or the RxJava Disposable on subscription.
 */
package com.altalix.live.callback;

import io.reactivex.disposables.Disposable;

public interface AnchorMaterialsListner {

    void onSuccess();

    void onErro(String msg);

    void onSubscribe(Disposable d);

}
