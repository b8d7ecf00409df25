/*
 * Response envelope whose content carries three int amounts (live, share, remain) and five
 * strings: tips, ali_tips, mobile, binding_alipay and bank_card.
 */
package com.altalix.live.bean;

public class MoneyTotleBean {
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

    public static class ContentBean {
        private int live;
        private int share;
        /**
         * remain is a field of its own, not computed here from live and share, so any relation
         * among the three comes from whatever filled the bean.
         */
        private int remain;
        private String tips;
        private String ali_tips;
        private String mobile;
        /**
         * binding_alipay is a String, not a boolean, so it must be tested by its text.
         */
        private String binding_alipay;
        private String bank_card;

        public int getLive() {
            return live;
        }

        public int getShare() {
            return share;
        }

        public int getRemain() {
            return remain;
        }

        public String getTips() {
            return tips;
        }

        public String getAli_tips() {
            return ali_tips;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBinding_alipay() {
            return binding_alipay;
        }

        public String getBank_card() {
            return bank_card;
        }
    }
}
