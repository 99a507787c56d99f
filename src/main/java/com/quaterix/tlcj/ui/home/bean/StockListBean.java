/*
 * Holds a stock list response. Each entry has a name and code plus a nested quote object, whose
 * own data holds the price and change as doubles. Reading a price walks three levels, and each one
 * may be null.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * A stock list with each stock's latest quote.
 */
public class StockListBean {

    private int code;
    private List<DataBeanX> data;

    public int getCode() {
        return code;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * Named DataBeanX because a nested DataBean already exists under GetquoteBean.
     */
    public static class DataBeanX {

        private String name;
        /**
         * A String stock code, distinct from the outer int status code of the same name.
         */
        private String code;
        private GetquoteBean getquote;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public GetquoteBean getGetquote() {
            return getquote;
        }

        public static class GetquoteBean {

            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public static class DataBean {

                /**
                 * price and chg are doubles and default to 0.0 when absent, the same as a real
                 * zero.
                 */
                private double price;
                private double chg;

                public double getPrice() {
                    return price;
                }

                public double getChg() {
                    return chg;
                }
            }
        }
    }
}
