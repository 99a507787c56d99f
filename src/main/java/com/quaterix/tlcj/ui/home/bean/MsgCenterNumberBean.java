/*
 * Holds unread message counts under data: a total plus one int per kind (system, content, comment,
 * qa, service).
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * Unread message counts per kind, and their total.
 */
public class MsgCenterNumberBean {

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
         * total comes from the server as its own field. Nothing here sums the per-kind counts, so
         * it can differ from their sum.
         */
        private int total;
        private int system;
        private int content;
        private int comment;
        private int qa;
        private int service;

        public int getTotal() {
            return total;
        }

        public int getSystem() {
            return system;
        }

        public int getContent() {
            return content;
        }

        public int getComment() {
            return comment;
        }

        public int getQa() {
            return qa;
        }

        public int getService() {
            return service;
        }
    }
}
