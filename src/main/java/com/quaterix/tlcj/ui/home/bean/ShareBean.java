/*
 * Holds a share-content response: a status code, a message and a payload with an id, title, two
 * text fields and two image strings.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * What to share for an item: title, text and picture.
 */
public class ShareBean {

    private int code;
    /**
     * This response carries a msg alongside code, unlike most beans in this package.
     */
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String introduct;
        /**
         * introduct and description are distinct keys. Either may be null.
         */
        private String description;
        private String images;
        /**
         * images and teaimage are separate strings; neither is chosen over the other here.
         */
        private String teaimage;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduct() {
            return introduct;
        }

        public String getDescription() {
            return description;
        }

        public String getImages() {
            return images;
        }

        public String getTeaimage() {
            return teaimage;
        }
    }
}
