/*
 * Holds the reply to a WeChat pay order request in three nested levels: code and msg at the top,
 * then data with order_num, then its own data with the fields the pay request needs. Each level
 * has read-only getters and a toString. Each toString prints its nested part through string
 * concatenation, so one call on the top object shows the whole tree.
 */
package com.quaterix.tlcj.ui.pay.bean;

import com.google.gson.annotations.SerializedName;

public class WXPayBean {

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

    @Override
    public String toString() {
        // A null data prints as "null" instead of throwing, because string concatenation converts
        // null references.
        return "WXPayBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String order_num;
        private DateBean data;

        public String getOrder_num() {
            return order_num;
        }

        public DateBean getData() {
            return data;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "order_num='" + order_num + '\'' +
                    ", data=" + data +
                    '}';
        }

        /**
         * WeChat pay request fields.
         */
        public static class DateBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * Gson maps the JSON key "package", a reserved word in Java, onto packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }

            @Override
            public String toString() {
                // All seven fields, sign included, appear in this string, each in quotes.
                return "DateBean{" +
                        "appid='" + appid + '\'' +
                        ", partnerid='" + partnerid + '\'' +
                        ", prepayid='" + prepayid + '\'' +
                        ", noncestr='" + noncestr + '\'' +
                        ", timestamp='" + timestamp + '\'' +
                        ", packageX='" + packageX + '\'' +
                        ", sign='" + sign + '\'' +
                        '}';
            }
        }
    }
}
