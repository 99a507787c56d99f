package com.quaterix.tlcj.ui.dynamic;

/**
 * Reply of api/mine/huifu: its envelope (error, message).
 */
public class RevertBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
