/*
 * Server reply with a code, a message and a data object carrying the room's pass value; every
 * field is only read through getters.
 */
package com.quaterix.tlcj.ui.live.Bean;

public class PublicLivePassBean {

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

        /**
         * 0 when the room has no password.
         */
        private int pass;

        public int getPass() {
            return pass;
        }
    }
}
