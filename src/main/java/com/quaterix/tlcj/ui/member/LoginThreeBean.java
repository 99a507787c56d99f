package com.quaterix.tlcj.ui.member;

/**
 * Reply of /api/user/loginThree: its envelope (error, message).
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
