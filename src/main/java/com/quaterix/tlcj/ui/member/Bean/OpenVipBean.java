/*
 * Holds a reply whose data is a list of teachers with id, nickname, image, level, introduce text
 * and a monthprice; every item field is a String.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class OpenVipBean {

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

    @Override
    public String toString() {
        // The list prints through List.toString(), and DataBean has no toString of its own, so
        // each item shows only as its class name and hash code. A null msg prints as msg='null'.
        return "OpenVipBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String id;
        private String nickname;
        private String teaimage;
        private String level;
        private String introduce;
        private String monthprice;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeaimage() {
            return teaimage;
        }

        public String getLevel() {
            return level;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMonthprice() {
            return monthprice;
        }
    }
}
