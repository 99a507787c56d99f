package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of api/stock/getOptionalStock: its envelope (error, message).
 */
public class OptionalmsgBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
