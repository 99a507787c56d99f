package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of api/stock/addOptionalStock and removeOptionalStock; nothing reads it beyond the
 * envelope.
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
