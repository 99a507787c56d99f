/*
 * Holds a payment order response: an int code, a msg text, and data with the order number and the
 * order string. Every field has a getter and none has a setter.
 */
package com.quaterix.tlcj.ui.pay.bean;

public class PaybaseBean {

    private int code;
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

        private String order_num;
        /**
         * Signed Alipay order string.
         */
        private String data;

        public String getOrder_num() {
            return order_num;
        }

        public String getData() {
            return data;
        }
    }
}
