package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of api/stock/addOptionalStock and removeOptionalStock: its envelope (error, message).
 */
public class Addoptionalstock {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
