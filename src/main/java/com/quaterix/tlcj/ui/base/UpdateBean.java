package com.quaterix.tlcj.ui.base;

/**
 * Reply of api/update/getCurrentVersion; nothing reads it beyond the envelope.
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
