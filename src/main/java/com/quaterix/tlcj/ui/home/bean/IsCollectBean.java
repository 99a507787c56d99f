package com.quaterix.tlcj.ui.home.bean;

/**
 * Whether the user has collected an item: data.iscollect 1 yes, 0 no.
 */
public class IsCollectBean {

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

        private int iscollect;

        public int getIscollect() {
            return iscollect;
        }
    }
}
