/*
 * Holds a reply whose data is a list of teacher profiles with id, nickname, image, cert number,
 * introduction, a title code, a subs count and issubs and isVip flags. Only issubs has a setter,
 * so it can be changed on a parsed item in place. Every other field keeps its parsed value.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class TeacherBean {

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
        return "TeacherBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String id;
        private String nickname;
        private String teaimage;
        private String cert_number;
        private String introduce;
        /**
         * title is the teacher's level code: "3", "7", "8" or "9".
         */
        private String title;
        /**
         * subs is the int count from the reply, and setIssubs does not change it, so a caller
         * flipping issubs must adjust any shown count itself.
         */
        private int subs;
        private int issubs;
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

        public String getCert_number() {
            return cert_number;
        }

        public String getIntroduce() {
            return introduce;
        }

        /**
         * Returns the code as a String, so "07" and "7" are different values; a missing title is
         * null.
         */
        public String getTitle() {
            return title;
        }

        public int getSubs() {
            return subs;
        }

        public int getIssubs() {
            return issubs;
        }

        public void setIssubs(int issubs) {
            this.issubs = issubs;
        }

        public int getIsVip() {
            return isVip;
        }

        @Override
        public String toString() {
            // Unlike OpenVipBean's items, each teacher prints its own fields, so logging the reply
            // lists every profile.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", teaimage='" + teaimage + '\'' +
                    ", cert_number='" + cert_number + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", title='" + title + '\'' +
                    ", subs=" + subs +
                    ", issubs=" + issubs +
                    ", isVip=" + isVip +
                    '}';
        }
    }
}
