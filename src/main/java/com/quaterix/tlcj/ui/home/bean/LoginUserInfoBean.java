/*
 * Holds the signed-in user's reply. code sits at the top, and data carries the profile fields with
 * the session key. There are no setters, so the values stay as bound until a new reply is parsed.
 * Flags such as identity, isvip and assess are ints, and a missing key reads as 0.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * The signed-in user's profile and session.
 */
public class LoginUserInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String sessionkey;
        /**
         * mobile is an int while phone is a String. They are separate keys, and neither is derived
         * from the other here.
         */
        private int mobile;
        private String phone;
        private String teacher_id;
        private String cert_number;
        private String nickname;
        private String avatar;
        private String bio;
        private String username;
        /**
         * identity, isvip and assess are plain ints that are returned unchanged. No mapping or
         * range check happens in this class.
         */
        private int identity;
        private int isvip;
        private int assess;

        public int getId() {
            return id;
        }

        public String getSessionkey() {
            return sessionkey;
        }

        public int getMobile() {
            return mobile;
        }

        public String getPhone() {
            return phone;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getCert_number() {
            return cert_number;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBio() {
            return bio;
        }

        public String getUsername() {
            return username;
        }

        public int getIdentity() {
            return identity;
        }

        public int getIsvip() {
            return isvip;
        }

        public int getAssess() {
            return assess;
        }
    }
}
