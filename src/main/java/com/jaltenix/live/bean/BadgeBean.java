/*
 * Holds one badge's fields as a Serializable value whose fields are all read through getters.
 */
package com.jaltenix.live.bean;

import java.io.Serializable;

public class BadgeBean implements Serializable {
    private int bid;
    private String name;
    private String desc;
    private String requirement;
    private String icon;
    private String gif;
    private int state;

    public int getBid() {
        return bid;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getIcon() {
        return icon;
    }

    public String getGif() {
        return gif;
    }

    public int getState() {
        return state;
    }

    /**
     * State is the only field with a setter, so it is the one value a holder can change after the
     * bean is filled.
     */
    public void setState(int state) {
        this.state = state;
    }
}
