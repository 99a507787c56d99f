package com.quaterix.tlcj.ui.player.bean;

/**
 * Reply of /api/teacher/video/comment; nothing reads it beyond the envelope.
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
