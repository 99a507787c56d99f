/*
 * Holds a reply whose data object wraps a list of entries, each with a type code, a paytime and an
 * actual_fee kept as text.
 */
package com.quaterix.tlcj.ui.member.Bean.Bean;

import java.util.List;

public class AccountDetailsBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int type;
            private long paytime;
            /**
             * actual_fee stays a String, so a caller that sums or compares fees must parse it
             * first; a missing fee is null, not 0.
             */
            private String actual_fee;

            public int getType() {
                return type;
            }

            public long getPaytime() {
                return paytime;
            }

            public String getActual_fee() {
                return actual_fee;
            }
        }
    }
}
