/*
 * Holds one page of reminder rows, each with a title, content text and a raw long createtime.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of a product's reminders (VIP 提醒).
 */
public class ReminderBean {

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
         * Null when absent, which differs from an empty page; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String content;
            private long createtime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreatetime() {
                return createtime;
            }
        }
    }
}
