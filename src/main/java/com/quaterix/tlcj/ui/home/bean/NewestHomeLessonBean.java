/*
 * Holds one parsed course-list response: an int status code and a payload with a list of course
 * rows plus a single recommendation string. The classes have only private fields and getters, with
 * no setters or constructors, so they can only be filled reflectively, for instance by a JSON
 * mapper. Any key the response lacks keeps the Java default: 0 for numbers and null for strings
 * and lists.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of courses (free or paid) and the recommendation line.
 */
public class NewestHomeLessonBean {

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
         * Stays null unless the response supplies it, so check it before iterating.
         */
        private List<ListBean> list;
        private String recom;

        public List<ListBean> getList() {
            return list;
        }

        public String getRecom() {
            return recom;
        }

        public static class ListBean {

            private int id;
            /**
             * The teacher's id is a String while the row's own id is an int, so comparing the two
             * needs a conversion.
             */
            private String teacher_id;
            private String images;
            private String title;
            private String introduct;
            private String nickname;
            private String tag;
            private int hits;
            /**
             * Kept as a raw long; no unit or conversion is applied here.
             */
            private long createtime;

            public int getId() {
                return id;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getImages() {
                return images;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduct() {
                return introduct;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTag() {
                return tag;
            }

            public int getHits() {
                return hits;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
