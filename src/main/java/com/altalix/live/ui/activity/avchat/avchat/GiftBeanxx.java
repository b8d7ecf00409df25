/*
 * Pairs a sent gift with a count. Equality and hashing depend only on the gift, so two entries
 * with the same gift and different counts act as one element in hash-based sets or as one map key.
 */
package com.altalix.live.ui.activity.avchat.avchat;

import com.altalix.live.bean.SendGiftsBean;

/**
 * ================================================
 * 礼物实体类
 * ================================================
 */
public class GiftBeanxx {
    private SendGiftsBean.MsgDataBean.GiftBean gift;
    private int count;

    public GiftBeanxx(SendGiftsBean.MsgDataBean.GiftBean gift, int count) {
        this.gift = gift;
        this.count = count;
    }

    public SendGiftsBean.MsgDataBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(SendGiftsBean.MsgDataBean.GiftBean gift) {
        this.gift = gift;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a GiftBeanxx, including null, is unequal.
        if (!(obj instanceof GiftBeanxx)) {
            return false;
        }
        GiftBeanxx giftB = (GiftBeanxx) obj;
        SendGiftsBean.MsgDataBean.GiftBean selfGiftClass = giftB.getGift();
        // An entry whose gift is null never equals another. Otherwise the result is this gift's
        // own equals, and count is ignored.
        if (selfGiftClass == null) {
            return false;
        }
        return gift.equals(selfGiftClass);
    }

    @Override
    public int hashCode() {
        // A null gift hashes to 0. Otherwise the gift's hash is used, which keeps hashing
        // consistent with equals, since both ignore count.
        return gift == null ? 0 : gift.hashCode();
    }
}
