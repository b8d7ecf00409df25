/*
 * Pairs an int position with a ReChargeListBean.ContentBean.DataBean through its only constructor;
 * neither value is checked, so a negative position or a null DataBean is stored as given.
 */
package com.altalix.live.bean;

public class ReChargeDeletedListBean {
    private int position;
    private ReChargeListBean.ContentBean.DataBean dataBean;

    public ReChargeDeletedListBean(int position, ReChargeListBean.ContentBean.DataBean dataBean) {
        this.position = position;
        this.dataBean = dataBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ReChargeListBean.ContentBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(ReChargeListBean.ContentBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
