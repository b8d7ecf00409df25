/*
 * Holds an int count and an isBrocast flag; the no-arg constructor leaves them at 0 and false, and
 * the two-argument constructor sets both at once.
 */
package com.altalix.live.bean;

public class MessageCountBean {
    private int count;

    public MessageCountBean() {

    }

    public MessageCountBean(int count, boolean isBrocast) {
        this.count = count;
        this.isBrocast = isBrocast;
    }

    private boolean isBrocast;

    public boolean isBrocast() {
        return isBrocast;
    }

    public void setBrocast(boolean brocast) {
        isBrocast = brocast;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
