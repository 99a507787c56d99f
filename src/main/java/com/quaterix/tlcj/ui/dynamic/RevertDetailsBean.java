package com.quaterix.tlcj.ui.dynamic;

/**
 * Reply of api/mine/details and api/mine/detailsShow: its envelope (error, message).
 */
public class RevertDetailsBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
