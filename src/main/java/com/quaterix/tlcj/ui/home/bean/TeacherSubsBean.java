/*
 * Lists the teachers the user follows: a status code, a message and rows. Each row has an id, a
 * nickname, an image, an introduction, and the subs and isVip ints.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Teachers the user follows.
 */
public class TeacherSubsBean {

    private int code;
    private String msg;
    /**
     * Null when the answer carries only code and msg.
     */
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

        private String id;
        private String nickname;
        private String teaimage;
        private String introduce;
        /**
         * subs and isVip are ints while id is a string. An absent field reads 0, which cannot be
         * told apart from a sent 0.
         */
        private int subs;
        private int isVip;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeaimage() {
            return teaimage;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getSubs() {
            return subs;
        }

        public int getIsVip() {
            return isVip;
        }
    }
}
