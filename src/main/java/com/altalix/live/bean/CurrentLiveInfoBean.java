/*
 * Holds live_count, user_count, income, begin_time and end_time as plain int fields with matching
 * accessors, all defaulting to 0.
 */
package com.altalix.live.bean;

public class CurrentLiveInfoBean {

    /**
     * live_count : 5
     * income : 530
     * user_count : 4
     * begin_time : 1546230674
     * end_time : 1546230761
     */

    private int live_count;
    private int income;
    private int user_count;
    /**
     * Times are kept as int, like the sample values in the field comment. The class does no
     * conversion and no ordering check between begin_time and end_time.
     */
    private int begin_time;
    private int end_time;

    public int getLive_count() {
        return live_count;
    }

    public void setLive_count(int live_count) {
        this.live_count = live_count;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
}
