/*
 * Holds a single pk_nonce string, the same field name LivePKInfoBean carries.
 */
package com.altalix.live.bean;

public class StartLivePKBean {
    private String pk_nonce;

    public String getPk_nonce() {
        return pk_nonce;
    }

    public void setPk_nonce(String pk_nonce) {
        this.pk_nonce = pk_nonce;
    }
}
