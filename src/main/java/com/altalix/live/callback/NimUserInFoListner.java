/*
 * Callback that delivers an IMUserInfoBean through its single success method.
 */
package com.altalix.live.callback;

import com.altalix.live.bean.IMUserInfoBean;

public interface NimUserInFoListner {
    void onSuccess(IMUserInfoBean imUserInfoBean);
}
