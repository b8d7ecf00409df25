/*
 * Wraps one GiftBean inside a message-data record. GiftBean can be filled completely through
 * setters, but only id, name, pic, gif and fee have getters. type, isSelected, from_msg, to_msg,
 * the two nonces, rstrd, timeStamp, appVersion and the two uid and nickname pairs can be set but
 * are not read back through this class. equals and hashCode reduce gift identity to id alone.
 */
package com.altalix.live.bean;

public class SendGiftsBean {
    /**
     * msgData and gift have no setters and stay null unless filled by reflection, so
     * getMsgData().getGift() throws NullPointerException when msgData is absent.
     */
    private MsgDataBean msgData;

    public MsgDataBean getMsgData() {
        return msgData;
    }

    public static class MsgDataBean {
        private GiftBean gift;

        public GiftBean getGift() {
            return gift;
        }

        /**
         * 礼物消息里的礼物。fastjson 经 getter 写出、经 setter 读回（CustomGiftMsg），收方读 id、name、pic、gif、fee。
         */
        public static class GiftBean {
            /**
             * id is the only field that equals and hashCode read, so it must not change while the
             * gift sits in a hash-based collection, or lookups will miss it.
             */
            private int id;
            private int type;
            private String name;
            private String pic;
            private String gif;
            private int fee;
            private boolean isSelected;
            private String from_msg;
            private String to_msg;
            private String nonce;
            private String gift_nonce;
            private String rstrd;
            private String timeStamp;
            private String appVersion;
            private int uid;
            private String nickname;
            private String portrait;
            private int uid2;
            private String nickname2;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getGif() {
                return gif;
            }

            public void setGif(String gif) {
                this.gif = gif;
            }

            public int getFee() {
                return fee;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public void setFrom_msg(String from_msg) {
                this.from_msg = from_msg;
            }

            public void setTo_msg(String to_msg) {
                this.to_msg = to_msg;
            }

            public void setNonce(String nonce) {
                this.nonce = nonce;
            }

            public void setGift_nonce(String gift_nonce) {
                this.gift_nonce = gift_nonce;
            }

            public void setRstrd(String rstrd) {
                this.rstrd = rstrd;
            }

            public void setTimeStamp(String timeStamp) {
                this.timeStamp = timeStamp;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public void setUid2(int uid2) {
                this.uid2 = uid2;
            }

            public void setNickname2(String nickname2) {
                this.nickname2 = nickname2;
            }

            /**
             * Two gift messages are the same gift when they carry the same gift id, so a repeated gift
             * is counted on the entry already listed (GiftBeanxx, CustomGiftMsg).
             */
            @Override
            public boolean equals(Object obj) {
                // Because only id is compared, two gifts with id 7 but different names, fees or
                // senders are equal, and a HashSet, or remove on a list, treats them as one. A
                // null argument fails the instanceof test and returns false.
                return obj instanceof GiftBean && ((GiftBean) obj).id == id;
            }

            @Override
            public int hashCode() {
                // Returning id keeps hashCode consistent with equals: equal ids give equal hashes
                // (id 7 always hashes to 7), so duplicates land in the same bucket of a hash-based
                // collection.
                return id;
            }
        }
    }
}
