package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of /api/zhibo. No caller reads it, so only the envelope is kept.
 */
public class HomeLiveVideoListBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
