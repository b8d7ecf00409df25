/*
 * Gift message of type GIFT_MSG whose payload is one gift object under the "gift" key of msgData.
 * equals and hashCode both depend only on that gift, so two messages with equal gifts compare
 * equal and hash alike.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;
import com.altalix.live.bean.SendGiftsBean;

import java.io.Serializable;

/**
 * 自定义消息-礼物消息
 */
public class CustomGiftMsg extends CustomAttachment implements Serializable {


    private SendGiftsBean.MsgDataBean.GiftBean gift;

    public CustomGiftMsg() {
        super(CustomAttachmentType.GIFT_MSG);
    }

    public CustomGiftMsg(SendGiftsBean.MsgDataBean.GiftBean gift) {
        this();
        // A null gift leaves the field null, the same result as the no-argument constructor.
        if (gift != null) {
            this.gift = gift;
        }
    }

    @Override
    protected void parseData(JSONObject data) {
        gift = data.getObject("gift", SendGiftsBean.MsgDataBean.GiftBean.class);
    }



    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("gift", gift);
        return data;
    }

    public SendGiftsBean.MsgDataBean.GiftBean getGift() {
        return gift;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the gift alone. An argument without a gift is equal only to itself.
        if (!(obj instanceof CustomGiftMsg))
            return false;
        CustomGiftMsg msg = (CustomGiftMsg) obj;
        if (msg.getGift() == null)
            return msg == this;
        return msg.getGift().equals(this.getGift());
    }

    @Override
    public int hashCode() {
        // Without a gift, the identity hash is used. This matches equals, which treats such a
        // message as equal only to itself.
        if (this.getGift() == null)
            return super.hashCode();
        return this.getGift().hashCode();
    }
}
