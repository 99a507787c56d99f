package com.quaterix.tlcj.ui.player.bean;

/**
 * Reply of /api/teacher/video/comment: its envelope (code, msg).
 */
public class PlayerCommentBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
