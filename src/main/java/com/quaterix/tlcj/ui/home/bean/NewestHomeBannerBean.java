/*
 * Holds the home page head as three lists under data: banner images, column entries and
 * recommended headlines. A column entry can carry a list of type ids and one nested room. Every
 * list and the room may be null when their key is missing. There are no setters, so the values
 * stay as bound.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Home page head: banners, column entries and recommended headlines.
 */
public class NewestHomeBannerBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannerBean> banner;
        private List<ChannelBean> channel;
        private List<RecomBean> recom;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ChannelBean> getChannel() {
            return channel;
        }

        public List<RecomBean> getRecom() {
            return recom;
        }

        public static class BannerBean {

            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class ChannelBean {

            private int id;
            private String name;
            private String image;
            /**
             * Kept as a String, not a number or flag. Callers compare it as text.
             */
            private String charge_status;
            private String teachannel;
            /**
             * A list of objects that each carry only an id. It can be null or empty.
             */
            private List<TypeBean> type;
            /**
             * A single nested object, not a list. It stays null when the entry has no room key.
             */
            private RoomBean room;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getCharge_status() {
                return charge_status;
            }

            public String getTeachannel() {
                return teachannel;
            }

            public List<TypeBean> getType() {
                return type;
            }

            public RoomBean getRoom() {
                return room;
            }

            public static class TypeBean {

                private int id;

                public int getId() {
                    return id;
                }
            }

            public static class RoomBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * A separate type from the RecomBean inside NewestHomeAllLayoutBean, with no tag field.
         */
        public static class RecomBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
