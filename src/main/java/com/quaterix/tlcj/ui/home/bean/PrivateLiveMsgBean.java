/*
 * Holds a private room's fee data: an int fee flag, VIP and normal prices as Strings, and a free
 * count.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * Fee terms of a private live room: isfee 1 means it must be paid for.
 */
public class PrivateLiveMsgBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isfee;
        private String vip_price;
        /**
         * An int that defaults to 0 when absent, the same value an explicit zero gives.
         */
        private int free_num;
        private String price;

        public int getIsfee() {
            return isfee;
        }

        public String getVip_price() {
            return vip_price;
        }

        public int getFree_num() {
            return free_num;
        }

        public String getPrice() {
            return price;
        }
    }
}
