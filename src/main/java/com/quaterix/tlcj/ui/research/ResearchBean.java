/*
 * Parsed reply of a research list: an error code, a message and rows, each a content text with its
 * time string.
 */
package com.quaterix.tlcj.ui.research;

import java.util.List;

public class ResearchBean {

    private int error;
    private String message;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String content;
        /**
         * Text starting with yyyy-MM-dd.
         */
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
