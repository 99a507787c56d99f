/*
 * Holds a reply whose data is a list of purchase records, each with a type code, a paytool code, a
 * fee and a createtime.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class MyBuyAllMsgBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private int paytool;
        /**
         * fee is in fen (1/100 yuan).
         */
        private int fee;
        private long createtime;

        public int getType() {
            return type;
        }

        public int getPaytool() {
            return paytool;
        }

        /**
         * Returns fen as an int. For example, 1250 shows as 12.50 yuan after a decimal divide by
         * 100, while integer division 1250 / 100 alone gives 12.
         */
        public int getFee() {
            return fee;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
