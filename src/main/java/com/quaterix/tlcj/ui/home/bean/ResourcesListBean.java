/*
 * Holds one page of content rows for a recycler list. Each row implements the adapter library's
 * MultiItemEntity, so its type field drives which layout is used. Rows carry teacher details,
 * text, media and counts. likes and praise have setters and can change after parsing; all other
 * fields are fixed once filled.
 */
package com.quaterix.tlcj.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One page of a teacher's or user's contents; each row's type picks its layout.
 */
public class ResourcesListBean {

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

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Implementing MultiItemEntity lets a multi-type adapter from the chad library take these
         * rows directly.
         */
        public static class ListBean implements MultiItemEntity {

            private int id;
            // Content kind; also the adapters' item type (0 plan, 1 image-text, 5 video, 15 audio,
            // 17 topic).
            private int type;
            private String teacher_id;
            private String nickname;
            private String teaimage;
            private String title;
            private String introduce;
            /**
             * introduce and introduct are two distinct keys. Each is read through its own getter.
             */
            private String introduct;
            private String tag;
            private String images;
            private String url;
            private int hits;
            private long createtime;
            /**
             * pay is kept as a String and is not parsed here.
             */
            private String pay;
            /**
             * An int count with a setter. Changing it does not touch comments, which has no
             * setter.
             */
            private int likes;
            private String rewards;
            private int comments;
            /**
             * A String rather than a boolean or int, so it is compared as text.
             */
            private String praise;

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

            public String getIntroduce() {
                return introduce;
            }

            public String getIntroduct() {
                return introduct;
            }

            public String getTag() {
                return tag;
            }

            public String getImages() {
                return images;
            }

            public String getUrl() {
                return url;
            }

            public int getHits() {
                return hits;
            }

            public long getCreatetime() {
                return createtime;
            }

            public String getPay() {
                return pay;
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

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            /**
             * Returns type unchanged. Editing type, or receiving a new value from the server,
             * directly changes the layout an adapter picks.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
