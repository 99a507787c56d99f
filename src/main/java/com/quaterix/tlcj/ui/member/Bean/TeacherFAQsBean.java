/*
 * Read-only holder for a reply envelope (code, msg) that wraps a list of entries, each with its
 * own nested teacher record holding a nickname and an image. The class has getters only, so
 * nothing in it sets a field. Any value that is never filled stays at its Java default: 0 for
 * numbers, and null for strings, the list and the nested record.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class TeacherFAQsBean {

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

        private int id;
        private String title;
        private long createtime;
        private int pay;
        private String fee;
        /**
         * Stays null on an entry whose teacher record was never filled, so check getGet_teacher()
         * before reading nickname or teaimage.
         */
        private GetTeacherBean get_teacher;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getPay() {
            return pay;
        }

        public String getFee() {
            return fee;
        }

        public GetTeacherBean getGet_teacher() {
            return get_teacher;
        }

        public static class GetTeacherBean {

            private String nickname;
            private String teaimage;

            public String getNickname() {
                return nickname;
            }

            public String getTeaimage() {
                return teaimage;
            }
        }
    }
}
