/*
 * Holds the home-page plan list response. Each plan row carries a position string, the teacher id,
 * a nested teacher block (image, certificate number, nickname) and two channel blocks holding just
 * a name. The classes are read-only holders; a missing key leaves a field null. So each nested
 * block needs a null check before its name or nickname is read.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Stock plans (股票计划) listed on the home page.
 */
public class NewestHomePlanBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the response omits it; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Kept as text with no numeric parsing here.
             */
            private String position;
            private String teacher_id;
            /**
             * Named after its key, so its getter reads getGet_teacher. It is null when the row has
             * no teacher object.
             */
            private GetTeacherBean get_teacher;
            /**
             * teachannel and parent_teachannel are two separate levels of channel, each holding
             * only a name. They use separate classes, so neither can stand in for the other.
             */
            private TeachannelBean teachannel;
            private ParentTeachannelBean parent_teachannel;

            public String getPosition() {
                return position;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public GetTeacherBean getGet_teacher() {
                return get_teacher;
            }

            public TeachannelBean getTeachannel() {
                return teachannel;
            }

            public ParentTeachannelBean getParent_teachannel() {
                return parent_teachannel;
            }

            /**
             * A subset of the teacher fields. It has no id, so the row's teacher_id is the only
             * link back to a teacher.
             */
            public static class GetTeacherBean {

                private String teaimage;
                private String cert_number;
                private String nickname;

                public String getTeaimage() {
                    return teaimage;
                }

                public String getCert_number() {
                    return cert_number;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            public static class TeachannelBean {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Same shape as TeachannelBean but a distinct type.
             */
            public static class ParentTeachannelBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
