package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer to signing in with account and password.
 */
public class loginBean {

    private int code;
    private String msg;
    /**
     * Stays null when the answer carries only code and msg, so check it before reading the keys.
     */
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
         * mobile, isVip and assess are ints whose meanings the server defines. An absent field
         * reads 0, the same as a sent 0.
         */
        private int mobile;
        private String sessionkey;
        private String thirdkey;
        private String nickname;
        private String avatar;
        private String phone;
        private String bio;
        private int isVip;
        private int assess;

        public int getMobile() {
            return mobile;
        }

        public String getSessionkey() {
            return sessionkey;
        }

        public String getThirdkey() {
            return thirdkey;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getBio() {
            return bio;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getAssess() {
            return assess;
        }
    }
}
