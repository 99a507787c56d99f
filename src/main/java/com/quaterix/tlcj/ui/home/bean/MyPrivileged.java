package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/mine/privilege (old-style API): its envelope (error, message).
 */
public class MyPrivileged {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
