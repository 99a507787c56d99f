package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/mine/push; nothing reads it beyond the envelope.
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
