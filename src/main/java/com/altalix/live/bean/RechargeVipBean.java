/*
 * Carries a code, a message and a content record with two lists, VIP options and VIP rights. Each
 * option has an id, title, description, a fee string, a state, its own list of payment choices and
 * a local select flag; each right has a title, desc, icon and pic. Only select can change, through
 * setSelect; every other value is read-only and keeps its Java default unless filled by
 * reflection.
 */
package com.altalix.live.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeVipBean {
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
        private List<VipListBean> vip_list;
        private List<VipRightsListBean> vip_rights_list;

        public List<VipListBean> getVip_list() {
            return vip_list;
        }

        public List<VipRightsListBean> getVip_rights_list() {
            return vip_rights_list;
        }

        public static class VipListBean {
            private int id;
            private String title;
            private String description;
            private String fee;
            private int state;
            private List<PayListBean> pay_list;
            /**
             * select starts false and belongs to each option object on its own, so marking one
             * option does not clear another; a caller that wants a single choice has to reset the
             * others itself.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getFee() {
                return fee;
            }

            public int getState() {
                return state;
            }

            public List<PayListBean> getPay_list() {
                return pay_list;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * Only PayListBean implements Serializable, so one payment choice can be serialized on
             * its own, while VipListBean, which holds a list of them, cannot.
             */
            public static class PayListBean implements Serializable {
                private String title;
                private String icon0;
                private String type;
                private int pay_id;
                private String ptn_type;

                public String getTitle() {
                    return title;
                }

                public String getIcon0() {
                    return icon0;
                }

                public String getType() {
                    return type;
                }

                public int getPay_id() {
                    return pay_id;
                }

                public String getPtn_type() {
                    return ptn_type;
                }
            }
        }

        /**
         * A right is display data only: four read-only strings.
         */
        public static class VipRightsListBean {
            private String title;
            private String desc;
            private String icon;
            private String pic;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
