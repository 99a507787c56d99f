/*
 * Read-only holder for the reply to a phone-bind request: code and msg, with the session keys
 * nested under data. There are no setters, so each field keeps its Java default until a JSON
 * binder fills it.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer to binding or changing the phone number; data carries the session keys.
 */
public class BindphoneBean {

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
         * Held as an int, so a missing key reads as 0 and not null.
         */
        private int mobile;
        private String sessionkey;
        private String thirdkey;

        public int getMobile() {
            return mobile;
        }

        public String getSessionkey() {
            return sessionkey;
        }

        public String getThirdkey() {
            return thirdkey;
        }
    }
}
