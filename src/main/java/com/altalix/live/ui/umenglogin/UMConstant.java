package com.altalix.live.ui.umenglogin;

/**
 * Constants of the carrier one-key login page.
 */
public class UMConstant {

    /**
     * Layout of the authorisation page: FULL_PORT is full screen, portrait.
     */
    public enum UI_TYPE {
        FULL_PORT
    }
}
