package com.quaterix.tlcj.ui.base;

/**
 * Reply of api/update/getCurrentVersion: its envelope (error, message).
 */
public class UpdateBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
