/*
 * Holds a photo list response: code, msg and a content object whose photos list carries PhotosBean
 * entries. PhotosBean is mutable and Serializable and can also be built directly through its
 * constructors, with any field not passed in left at 0, false or null.
 */
package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class UserHomeImage {
    private String code;
    private String msg;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * ContentBean is not Serializable even though PhotosBean is, so a PhotosBean or a serializable
     * list of them can be serialized but a ContentBean cannot.
     */
    public static class ContentBean {
        private List<PhotosBean> photos;

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public static class PhotosBean implements Serializable {
            private int photo_id;
            private String photo_path;
            private String video_path;
            private int in_check;
            private int is_lock;
            private int has_unlock;
            private int fee;
            private int editType;
            private boolean select;
            private boolean userd;

            /**
             * Declaring the other constructors removes Java's implicit default one, so this
             * explicit no-arg constructor is what allows new PhotosBean(), leaving every field at
             * its default.
             */
            public PhotosBean() {
            }

            /**
             * The two three-argument overloads differ only in the third parameter type: new
             * PhotosBean(5, "a.jpg", 2) picks the editType form, while a String or a null third
             * argument picks this video_path form and leaves editType at 0.
             */
            public PhotosBean(int photo_id, String photo_path, String video_path) {
                this.photo_id = photo_id;
                this.photo_path = photo_path;
                this.video_path = video_path;
            }

            /**
             * This form leaves video_path null and in_check, is_lock, has_unlock, fee, select and
             * userd at 0 or false.
             */
            public PhotosBean(int photo_id, String photo_path, int editType) {
                this.photo_id = photo_id;
                this.photo_path = photo_path;
                this.editType = editType;
            }

            public int getPhoto_id() {
                return photo_id;
            }

            public void setPhoto_id(int photo_id) {
                this.photo_id = photo_id;
            }

            public String getPhoto_path() {
                return photo_path;
            }

            public void setPhoto_path(String photo_path) {
                this.photo_path = photo_path;
            }

            public int getIn_check() {
                return in_check;
            }

            public int getIs_lock() {
                return is_lock;
            }

            public void setIs_lock(int is_lock) {
                this.is_lock = is_lock;
            }

            public int getHas_unlock() {
                return has_unlock;
            }

            public void setHas_unlock(int has_unlock) {
                this.has_unlock = has_unlock;
            }

            public int getFee() {
                return fee;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }

            public int getEditType() {
                return editType;
            }

            public void setEditType(int editType) {
                this.editType = editType;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isUserd() {
                return userd;
            }

            public void setUserd(boolean userd) {
                this.userd = userd;
            }
        }
    }
}
