/*
 * Holds a reply whose data is a list of teachers with id, nickname, image and a long endtime.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class PrivilegeBean {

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

        private String id;
        private String nickname;
        private String teaimage;
        /**
         * endtime is a long, and an absent key reads as 0, which a date formatter would treat as
         * the epoch.
         */
        private long endtime;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeaimage() {
            return teaimage;
        }

        public long getEndtime() {
            return endtime;
        }
    }
}
