/*
 * Holds one page of a teacher's internal references: a status code, then a data object wrapping
 * the rows. Each row carries an id, a title, an images string, a creation time, counters for
 * collects, likes, comments and praise, and rewards as text. Only likes and praise have setters,
 * so those two counts can be changed in memory without reloading the page.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of a teacher's internal references (内参).
 */
public class TeacherHomeInternalReferenceBean {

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
         * Null when the page has no list, so check it before adding rows to a screen.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            /**
             * One string, not a list; any splitting into several pictures happens outside this
             * class.
             */
            private String images;
            private long createtime;
            private int collects;
            private int likes;
            /**
             * Text, unlike the int counters beside it.
             */
            private String rewards;
            private int comments;
            private int praise;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImages() {
                return images;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getCollects() {
                return collects;
            }

            public int getLikes() {
                return likes;
            }

            /**
             * Updates only this in-memory row; nothing is sent to the server from here.
             */
            public void setLikes(int likes) {
                this.likes = likes;
            }

            public String getRewards() {
                return rewards;
            }

            public int getComments() {
                return comments;
            }

            public int getPraise() {
                return praise;
            }

            /**
             * Same as setLikes: a local change that a reload of the page overwrites with the
             * server's value.
             */
            public void setPraise(int praise) {
                this.praise = praise;
            }
        }
    }
}
