/*
 * Holds the home-page live response: a status code and a payload with two room objects, public and
 * private. Both rooms use one set of fields through inheritance. Each field is read through a
 * getter and stays at its default (0 or null) when missing.
 */
package com.quaterix.tlcj.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The home page's current public and private live rooms.
 */
public class NewestHomeLiveBean {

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
         * public and private are Java keywords, so the fields carry an X suffix. Gson's
         * SerializedName maps the JSON keys onto them.
         */
        @SerializedName("public")
        private PublicBean publicX;
        @SerializedName("private")
        private PrivateBean privateX;

        public PublicBean getPublicX() {
            return publicX;
        }

        /**
         * The returned PrivateBean exposes every PublicBean getter. Gson fills inherited fields
         * too, so the private object's keys land in the superclass fields.
         */
        public PrivateBean getPrivateX() {
            return privateX;
        }

        public static class PublicBean {

            /**
             * room_id is an int while teacher_id is a String, so they are not directly comparable.
             */
            private int room_id;
            private String room_name;
            private String teacher_id;
            private String nickname;
            private String title;
            private String images;
            /**
             * A raw long with no unit conversion here.
             */
            private long starttime;
            private String types;

            public int getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTitle() {
                return title;
            }

            public String getImages() {
                return images;
            }

            public long getStarttime() {
                return starttime;
            }

            public String getTypes() {
                return types;
            }
        }

        /** The private room carries the same fields as the public one. */
        public static class PrivateBean extends PublicBean {
        }
    }
}
