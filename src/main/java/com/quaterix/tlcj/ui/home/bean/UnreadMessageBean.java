/*
 * Holds a parsed unread-message response: an int error plus a nested RowsBean carrying three
 * per-category counts as strings and one total as an int. Only the outer class implements
 * Serializable.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.io.Serializable;

public class UnreadMessageBean implements Serializable {

    private int error;
    private RowsBean rows;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String notiNum;
        private String comNum;
        private String memNum;
        /**
         * The field name starts with a capital letter, and its accessors are getAllNum and
         * setAllNum. The setter can assign without this because its parameter differs in case.
         */
        private int AllNum;

        public String getNotiNum() {
            return notiNum;
        }

        public void setNotiNum(String notiNum) {
            this.notiNum = notiNum;
        }

        public String getComNum() {
            return comNum;
        }

        public void setComNum(String comNum) {
            this.comNum = comNum;
        }

        public String getMemNum() {
            return memNum;
        }

        public void setMemNum(String memNum) {
            this.memNum = memNum;
        }

        public int getAllNum() {
            return AllNum;
        }

        public void setAllNum(int allNum) {
            AllNum = allNum;
        }
    }
}
