package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/mine/push: its envelope (error, message).
 */
public class PushTypeBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
