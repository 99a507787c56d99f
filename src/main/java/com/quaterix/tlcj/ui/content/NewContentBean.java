package com.quaterix.tlcj.ui.content;

import com.quaterix.tlcj.ui.home.bean.LivelistBean;

import java.util.List;

public class NewContentBean {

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

    @Override
    public String toString() {
        return "NewContentBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * One content row: the same fields as a LivelistBean item, so rows are shown as list cards.
     */
    public static class RowsBean extends LivelistBean.DataBean {

        /**
         * One reply shown under a content row.
         */
        public static class Contentmsg {

            private String nickName;
            private String content;

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
