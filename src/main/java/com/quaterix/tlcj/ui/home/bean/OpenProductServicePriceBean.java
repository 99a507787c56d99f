/*
 * Holds one product's purchase response: its id, name, introduction and logo, a list of dated
 * service plans, and a user_product object. Plans carry a String price, an int month count and
 * long start and end times. Every field is read through a getter and keeps its Java default when
 * absent.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * A product's service plans and prices; user_product is null when the user has not bought it.
 */
public class OpenProductServicePriceBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String introduct;
        /**
         * A string as sent; it is not loaded or checked here.
         */
        private String bank_logo;
        /**
         * Despite the key's name, this holds the list of plan objects rather than dates. It is
         * null when absent.
         */
        private List<ServiceBean> service_date;
        private UserProduct user_product;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduct() {
            return introduct;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public List<ServiceBean> getService_date() {
            return service_date;
        }

        public UserProduct getUser_product() {
            return user_product;
        }

        /**
         * One purchasable plan. price is a String while month is an int, so a per-month figure
         * needs parsing first, and it must guard against month being 0.
         */
        public static class ServiceBean {

            private String name;
            private String price;
            private int month;
            /**
             * starttime and endtime are raw longs with no unit or ordering check.
             */
            private long starttime;
            private long endtime;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getMonth() {
                return month;
            }

            public long getStarttime() {
                return starttime;
            }

            public long getEndtime() {
                return endtime;
            }
        }

        /**
         * Has no fields; only whether it is null matters.
         */
        public static class UserProduct {
        }
    }
}
