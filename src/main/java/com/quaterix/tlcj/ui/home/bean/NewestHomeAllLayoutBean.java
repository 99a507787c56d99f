/*
 * Holds a column's content list for the "all" tab. Each ListBeanX row reports its type through the
 * adapter library's MultiItemEntity interface, and the adapter uses that type to pick the row's
 * layout. A row can carry nested items in list and recommended headlines in recom. likes, islikes
 * and subs have setters on the row, and subs also on nested items, so those values can be updated
 * in place after a local action.
 */
package com.quaterix.tlcj.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A column's content list on the "all" tab; each row's type picks its layout.
 */
public class NewestHomeAllLayoutBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Implements MultiItemEntity so the multi-type adapter can ask each row for its item type.
         * The same object holds the fields for every content kind, and each layout reads only the
         * fields it needs.
         */
        public static class ListBeanX implements MultiItemEntity {

            private int id;
            // Content kind; also the adapter's item type (1 image-text, 5 lesson, 15 audio,
            // 16 short videos, 27 lives).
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
            /**
             * islikes is an int flag with a setter, kept apart from the likes counter. Updating
             * one does not change the other.
             */
            private int islikes;
            /**
             * subs is a plain int, so a missing key reads as 0, and callers cannot tell an absent
             * value from a real zero.
             */
            private int subs;
            private String pay;
            private String images;
            /**
             * image is a list of strings, while images is a single string. They are bound from
             * different keys and are never merged here.
             */
            private List<String> image;
            private List<RecomBean> recom;
            /**
             * Nested items under a row, typed as ListBean. They are separate from the outer
             * DataBean list despite sharing the name.
             */
            private List<ListBean> list;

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

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Returns the raw type field with no mapping. Any server value, including 0 when the
             * key is missing, goes straight to the adapter.
             */
            @Override
            public int getItemType() {
                return type;
            }

            /**
             * A nested item under a row. It has its own id, title, tag, subs and pay, and none of
             * these are inherited from the parent row.
             */
            public static class ListBean {

                private int id;
                private String teacher_id;
                private String nickname;
                private String images;
                private String tag;
                private String title;
                private int subs;
                private String pay;
                private int type;

                public int getId() {
                    return id;
                }

                public String getTeacher_id() {
                    return teacher_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getImages() {
                    return images;
                }

                public String getTag() {
                    return tag;
                }

                public String getTitle() {
                    return title;
                }

                public int getSubs() {
                    return subs;
                }

                public String getPay() {
                    return pay;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Lets a nested item's subscription count change in place, separately from the
                 * parent row's subs.
                 */
                public void setSubs(int subs) {
                    this.subs = subs;
                }
            }

            /**
             * A recommended headline attached to a row: id, tag and title only.
             */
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
    }
}
