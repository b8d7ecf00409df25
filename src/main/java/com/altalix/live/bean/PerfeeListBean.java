/*
 * Carries a code, a message and a content record with three price ranges, one each for video,
 * audio and messages, all sharing the PriceBean shape. The nested types implement Serializable, so
 * content can be passed on as a serialized object, while the outer class cannot.
 */
package com.altalix.live.bean;

import java.io.Serializable;

public class PerfeeListBean {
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

    public static class ContentBean implements Serializable {
        private PriceBean videoPrice;
        private PriceBean audioPrice;
        private PriceBean messagePrice;

        public PriceBean getVideoPrice() {
            return videoPrice;
        }

        public PriceBean getAudioPrice() {
            return audioPrice;
        }

        public PriceBean getMessagePrice() {
            return messagePrice;
        }

        /**
         * PriceBean must stay Serializable: ContentBean's three fields are of this type, so
         * serializing content would otherwise fail with NotSerializableException. Its four int
         * settings are min, max, section and vip, each 0 until filled.
         */
        public static class PriceBean implements Serializable {
            private int min;
            private int max;
            private int section;
            private int vip;

            public int getMin() {
                return min;
            }

            public int getMax() {
                return max;
            }

            public int getSection() {
                return section;
            }

            public int getVip() {
                return vip;
            }
        }
    }
}
