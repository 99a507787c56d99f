package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of api/search/index; nothing reads it beyond the envelope.
 */
public class SearchHotBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
