/*
 * Holds a reply whose envelope uses error and message instead of code and msg, plus a rows object.
 * In rows, id and coin are Strings while num is an int, so the balance must be parsed before it is
 * used as a number.
 */
package com.quaterix.tlcj.ui.member.Bean;

public class VirtualpayAskBean {

    private int error;
    private String message;
    private RowsBean rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public RowsBean getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        /**
         * free questions left this month.
         */
        private int num;
        /**
         * coin balance after the purchase.
         */
        private String coin;

        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public String getCoin() {
            return coin;
        }
    }
}
