/*
 * Holds a reply envelope of code and msg plus a data object whose only field is the coin value,
 * kept as a String.
 */
package com.quaterix.tlcj.ui.member.Bean;

public class AccountBalanceBean {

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

        private String coin;

        public String getCoin() {
            return coin;
        }
    }
}
