package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/mine/mybuy; nothing reads it beyond the envelope.
 */
public class MyBuyMsgBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
