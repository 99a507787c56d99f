/*
 * Answer saying whether the user owns a product and has signed its contract, plus a description
 * image and button text as strings.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * Whether the user owns a product (user_product 1) and has signed its contract (contract 1).
 */
public class UserProductBean {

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
         * Both flags are ints, not booleans. Per the class comment only 1 means yes, so callers
         * compare to 1; an absent field reads 0.
         */
        private int user_product;
        private int contract;
        private String descript_image;
        private String btn;

        public int getUser_product() {
            return user_product;
        }

        public int getContract() {
            return contract;
        }

        public String getDescript_image() {
            return descript_image;
        }

        public String getBtn() {
            return btn;
        }
    }
}
