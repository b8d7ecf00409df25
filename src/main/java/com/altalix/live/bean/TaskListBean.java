/*
 * Holds a response with a msg and a content object whose data list carries task entries; unlike
 * most response holders in this package it has no code field. All classes expose getters only, so
 * instances are read-only to the rest of the program and their fields stay null or 0 unless
 * written by reflection.
 */
package com.altalix.live.bean;

import java.util.List;

public class TaskListBean {
    private String msg;
    private ContentBean content;

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int type_id;
            private int task_type;
            private String task_name;
            private String task_icon;
            /**
             * task_progress and task_target are separate ints; a ratio built from them must guard
             * task_target == 0, since for example 3 / 0 in int arithmetic throws
             * ArithmeticException.
             */
            private int task_progress;
            private int task_target;
            private int task_reward;
            private int has_complete;
            private String date_time;

            public int getType_id() {
                return type_id;
            }

            public int getTask_type() {
                return task_type;
            }

            public String getTask_name() {
                return task_name;
            }

            public String getTask_icon() {
                return task_icon;
            }

            public int getTask_progress() {
                return task_progress;
            }

            public int getTask_target() {
                return task_target;
            }

            public int getTask_reward() {
                return task_reward;
            }

            public int getHas_complete() {
                return has_complete;
            }

            public String getDate_time() {
                return date_time;
            }
        }
    }
}
