package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of /api/zhibo: its envelope (code, msg).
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
