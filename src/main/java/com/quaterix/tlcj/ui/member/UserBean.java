/*
 * Holds a reply's error code and message, plus a rows object carrying only a user name. Both
 * classes expose getters only.
 */
package com.quaterix.tlcj.ui.member;

public class UserBean {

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

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
