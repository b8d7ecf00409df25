/*
 * Mutable holder that pairs a count with a month and a day. All three are set in the constructor
 * and can be changed later through setters.
 */
package com.altalix.live.bean;

public class YesterdayCount {
    private int count;
    private int month;
    private int day;

    /**
     * Stores the values as given, with no range check on month or day.
     */
    public YesterdayCount(int count, int month, int day) {
        this.count = count;
        this.month = month;
        this.day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
