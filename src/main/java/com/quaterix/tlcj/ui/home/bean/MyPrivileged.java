package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/mine/privilege (old-style API). No caller reads it, so only the envelope is kept.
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
