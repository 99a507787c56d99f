package com.quaterix.tlcj.ui.dynamic;

/**
 * Reply of api/mine/comment: its envelope (error, message).
 */
public class MineCommentBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
