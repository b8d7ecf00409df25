/*
 * Holds a class_id, a url and a list of classes, each an id and name pair; getClasses returns the
 * list reference itself, which is null if never assigned.
 */
package com.altalix.live.bean;

import java.util.List;

public class LiveRoomTypeBean {
    private int class_id;
    private String url;
    private List<ClassesBean> classes;

    public int getClass_id() {
        return class_id;
    }

    public String getUrl() {
        return url;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public static class ClassesBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
