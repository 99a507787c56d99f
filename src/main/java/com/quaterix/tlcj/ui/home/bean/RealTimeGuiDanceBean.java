/*
 * Holds a list of teacher rows for selection. Each row carries ids, names, image, introduction,
 * certificate number, an online flag and a subscription flag. Only the subscription flag can
 * change after parsing. The list is null when the response omits it.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Teachers that can be picked for real-time guidance (实时指导).
 */
public class RealTimeGuiDanceBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TeacherListBean> teacherList;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public static class TeacherListBean {

            private int id;
            /**
             * user_id is a String separate from the int id, so the two may identify different
             * records.
             */
            private String user_id;
            private String nickname;
            private String surname;
            private String teaimage;
            private String introduce;
            private String cert_number;
            /**
             * An int flag; its values are not interpreted here.
             */
            private int online;
            private int issubs;

            public int getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSurname() {
                return surname;
            }

            public String getTeaimage() {
                return teaimage;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getCert_number() {
                return cert_number;
            }

            public int getOnline() {
                return online;
            }

            public int getIssubs() {
                return issubs;
            }

            /**
             * The only setter in this class. It changes the flag on this row object alone.
             */
            public void setIssubs(int issubs) {
                this.issubs = issubs;
            }
        }
    }
}
