/*
 * Holds one page of a column's contents plus its service hotlines, both as lists under data. Each
 * ListBean entry mixes the fields of every content kind. These are post fields such as title,
 * counters and images, and stock fields such as name, stock, interval, sell_price and operation.
 * Each entry fills only the keys the server sends, and the rest stay null or 0. likes, islikes and
 * subs have setters, so they can be updated in place.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of a column's (product's) contents, with its service hotlines.
 */
public class NewestHomeColumnDetailsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * The hotlines are a list of single-value wrappers. It stays null if the key is missing.
         */
        private List<HotLinebean> hotline;

        public List<ListBean> getList() {
            return list;
        }

        public List<HotLinebean> getHotline() {
            return hotline;
        }

        /**
         * One entry that covers all content kinds. Post fields and stock-plan fields sit side by
         * side, and a field whose key is absent stays at its default.
         */
        public static class ListBean {

            private int id;
            /**
             * type is a plain int with no link to an adapter interface in this class, and a
             * missing key reads as 0.
             */
            private int type;
            private String teacher_id;
            private String nickname;
            private String teaimage;
            private String title;
            private String tag;
            private String introduct;
            private long createtime;
            private int hits;
            private int likes;
            private String rewards;
            private int comments;
            private int islikes;
            private int subs;
            private String pay;
            private String images;
            private List<String> image;
            /**
             * Recommended headlines for the entry, typed as this class's own RecomBean.
             */
            private List<RecomBean> recom;
            /**
             * name, stock, interval and operation repeat the shape of
             * KingWasStockOwnershipUpdateBean's list entries, but they are bound here as separate
             * fields.
             */
            private String name;
            private String stock;
            private String interval;
            /**
             * Kept as a String, so no number parsing or rounding happens in this class.
             */
            private String sell_price;
            private String operation;
            /**
             * newspaper and disclaimer are plain strings that are returned unchanged.
             */
            private String newspaper;
            private String disclaimer;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTeaimage() {
                return teaimage;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public String getIntroduct() {
                return introduct;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getHits() {
                return hits;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public String getRewards() {
                return rewards;
            }

            public int getComments() {
                return comments;
            }

            public int getIslikes() {
                return islikes;
            }

            public void setIslikes(int islikes) {
                this.islikes = islikes;
            }

            public int getSubs() {
                return subs;
            }

            public void setSubs(int subs) {
                this.subs = subs;
            }

            public String getPay() {
                return pay;
            }

            public String getImages() {
                return images;
            }

            public List<String> getImage() {
                return image;
            }

            public List<RecomBean> getRecom() {
                return recom;
            }

            public String getName() {
                return name;
            }

            public String getStock() {
                return stock;
            }

            public String getInterval() {
                return interval;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getOperation() {
                return operation;
            }

            public String getNewspaper() {
                return newspaper;
            }

            public String getDisclaimer() {
                return disclaimer;
            }

            public static class RecomBean {

                private int id;
                private String tag;
                private String title;

                public int getId() {
                    return id;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        /**
         * A hotline wrapper that holds one string value. It is null when the key is missing.
         */
        public static class HotLinebean {

            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
