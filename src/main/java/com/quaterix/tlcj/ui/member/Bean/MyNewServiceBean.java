/*
 * Holds a reply listing services a user holds. Each entry links a teacher id and begin and end
 * times to a span breakdown, an order number, a product with its channels, a service description
 * and the teacher's profile. Nested objects come straight from the reply, so spantime, order,
 * product, service or teacher is null when its key is absent. Each must be checked before its
 * getters are called.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class MyNewServiceBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String teacher_id;
        /**
         * begintime and endtime are ints, unlike the long times in other replies here, so they
         * hold values only up to 2147483647.
         */
        private int begintime;
        private int endtime;
        private SpantimeBean spantime;
        private OrderBean order;
        private ProductBean product;
        private ServiceBean service;
        private TeacherBean teacher;

        public String getTeacher_id() {
            return teacher_id;
        }

        public int getBegintime() {
            return begintime;
        }

        public int getEndtime() {
            return endtime;
        }

        public SpantimeBean getSpantime() {
            return spantime;
        }

        public OrderBean getOrder() {
            return order;
        }

        public ProductBean getProduct() {
            return product;
        }

        public ServiceBean getService() {
            return service;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        /**
         * Breaks a span into years, months, weeks and days as separate counts, and nothing here
         * combines them. A caller formatting the span reads each one, e.g. years 1 and months 2
         * with weeks and days 0.
         */
        public static class SpantimeBean {

            private int years;
            private int months;
            private int weeks;
            private int days;

            public int getYears() {
                return years;
            }

            public int getMonths() {
                return months;
            }

            public int getWeeks() {
                return weeks;
            }

            public int getDays() {
                return days;
            }
        }

        /**
         * Keeps just the out_trade_no string; a missing order object makes getOrder() null, so
         * reaching the number needs two checks.
         */
        public static class OrderBean {

            private String out_trade_no;

            public String getOut_trade_no() {
                return out_trade_no;
            }
        }

        public static class ProductBean {

            private int id;
            private String name;
            private String image;
            private int buy_count;
            /**
             * tea_channel is null when absent; otherwise it holds one entry per channel, each with
             * only a name.
             */
            private List<TeacherChannelBean> tea_channel;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            /**
             * buy_count reads 0 both when the count is zero and when the key is absent.
             */
            public int getBuy_count() {
                return buy_count;
            }

            public List<TeacherChannelBean> getTea_channel() {
                return tea_channel;
            }

            /**
             * One channel of a product; its fields are read by the grid adapter that shows it.
             */
            public static class TeacherChannelBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class ServiceBean {

            private String produceName;
            private String introduct;
            private String images;

            public String getProduceName() {
                return produceName;
            }

            public String getIntroduct() {
                return introduct;
            }

            public String getImages() {
                return images;
            }
        }

        /**
         * Nested here and a separate type from the TeacherBean in NewMyBuylistBean and the
         * top-level TeacherBean, despite sharing the name.
         */
        public static class TeacherBean {

            private String nickname;
            private String teaimage;
            private String cert_number;
            private String introduce;

            public String getNickname() {
                return nickname;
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
        }
    }
}
