package com.quaterix.tlcj.ui.player.bean;

/**
 * Reply of /api/teacher/video/details: its envelope (code, msg).
 */
public class ReviewDetailsBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
