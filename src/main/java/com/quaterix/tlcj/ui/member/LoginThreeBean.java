package com.quaterix.tlcj.ui.member;

/**
 * Reply of /api/user/loginThree; nothing reads it beyond the envelope.
 */
public class LoginThreeBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
