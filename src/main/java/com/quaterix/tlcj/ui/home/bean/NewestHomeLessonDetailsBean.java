/*
 * Holds the detail response for one content item. The payload pairs the item itself with its
 * teacher, two name-and-introduction blocks, a list of single-string lines, and the fee flags and
 * price. Every nested class is a read-only holder except the teacher's subscription flag, which
 * has a setter. Missing keys keep Java defaults: 0, false or null. Nested objects can therefore be
 * null, so each level needs a check before it is read.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Details of one content item (course, audio, short video, research pick) with its teacher.
 */
public class NewestHomeLessonDetailsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ContentBean content;
        private TeacherBean teacher;
        /**
         * teachannel and productChannel use two separate classes with identical fields, so one
         * cannot be passed where the other is expected.
         */
        private Teachannelbean teachannel;
        private ProductChannerBean productChannel;
        /**
         * A separate key from productChannel. This is a bare int, and nothing here links it to
         * that object.
         */
        private int product_channel;
        /**
         * Each entry wraps one string value. The list is null when absent.
         */
        private List<HotLinebean> hotline;
        /**
         * A boolean here, so its getter takes the is prefix and becomes isIsfee. It defaults to
         * false when absent.
         */
        private boolean isfee;
        private int fee_type;
        /**
         * Kept as text, so any arithmetic needs parsing and a null check first.
         */
        private String price;

        public ContentBean getContent() {
            return content;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public Teachannelbean getTeachannel() {
            return teachannel;
        }

        public ProductChannerBean getProductChannel() {
            return productChannel;
        }

        public int getProduct_channel() {
            return product_channel;
        }

        public List<HotLinebean> getHotline() {
            return hotline;
        }

        public boolean isIsfee() {
            return isfee;
        }

        public int getFee_type() {
            return fee_type;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Carries both general fields (url, images, hits) and stock-pick fields (stock, buy, stop
         * and sell prices, position, operation). All the price-like fields are Strings, and any of
         * them stays null when the response omits it.
         */
        public static class ContentBean {

            private int id;
            /**
             * An int code for the content kind. Its values are not interpreted anywhere in this
             * class.
             */
            private int type;
            private String url;
            private String title;
            private String introduct;
            private String images;
            private int hits;
            private long createtime;
            private String rewards;
            private String name;
            private String stock;
            /**
             * buy_price and buy_price1 are distinct keys, as are stop_price and stop_price1. No
             * relation between them is enforced here.
             */
            private String buy_price;
            private String buy_price1;
            private String stop_price;
            private String stop_price1;
            private String sell_price;
            private String position;
            private String operation;
            private String newspaper;
            private String recom_description;
            private String disclaimer;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduct() {
                return introduct;
            }

            public String getImages() {
                return images;
            }

            public int getHits() {
                return hits;
            }

            public long getCreatetime() {
                return createtime;
            }

            public String getRewards() {
                return rewards;
            }

            public String getName() {
                return name;
            }

            public String getStock() {
                return stock;
            }

            public String getBuy_price() {
                return buy_price;
            }

            public String getBuy_price1() {
                return buy_price1;
            }

            public String getStop_price() {
                return stop_price;
            }

            public String getStop_price1() {
                return stop_price1;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getPosition() {
                return position;
            }

            public String getOperation() {
                return operation;
            }

            public String getNewspaper() {
                return newspaper;
            }

            public String getRecom_description() {
                return recom_description;
            }

            public String getDisclaimer() {
                return disclaimer;
            }
        }

        /**
         * The teacher shown with the item. The subscriber count and the caller's own subscription
         * flag are plain ints.
         */
        public static class TeacherBean {

            private int id;
            private String nickname;
            private String surname;
            private String teaimage;
            private String cert_number;
            private String introduce;
            private int subs;
            private int is_subs;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSurname() {
                return surname;
            }

            public String getTeaimage() {
                return teaimage;
            }

            public String getCert_number() {
                return cert_number;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getSubs() {
                return subs;
            }

            public int getIs_subs() {
                return is_subs;
            }

            /**
             * The only setter in this response. It changes is_subs on this object alone and leaves
             * subs untouched. A count shown from getSubs therefore does not follow a subscribe or
             * unsubscribe made through it.
             */
            public void setIs_subs(int is_subs) {
                this.is_subs = is_subs;
            }
        }

        public static class Teachannelbean {

            private String name;
            private String introduct;

            public String getName() {
                return name;
            }

            public String getIntroduct() {
                return introduct;
            }
        }

        public static class ProductChannerBean {

            private String name;
            private String introduct;

            public String getName() {
                return name;
            }

            public String getIntroduct() {
                return introduct;
            }
        }

        /**
         * A wrapper around one string, as the server sends each entry as an object rather than a
         * bare string.
         */
        public static class HotLinebean {

            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
