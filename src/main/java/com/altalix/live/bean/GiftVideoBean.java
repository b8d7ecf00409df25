package com.altalix.live.bean;

import java.util.List;

/**
 * Maps a gift list whose items carry id, name, pic, gif, fee, is_vip, num and selected. num and
 * selected are the only item fields with setters, so they are the only ones a caller can change
 * after an item is filled.
 */
public class GiftVideoBean {
    private String code;
    private ContentBean content;

    public String getCode() {
        return code;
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
            private int id;
            private String name;
            private String pic;
            private String gif;
            private int fee;
            /**
             * is_vip is an int flag rather than a boolean; it reads 0 unless written.
             */
            private int is_vip;
            private int num;
            /**
             * A boolean, so its getter is isSelected, not getSelected; it starts false.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getGif() {
                return gif;
            }

            public int getFee() {
                return fee;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
