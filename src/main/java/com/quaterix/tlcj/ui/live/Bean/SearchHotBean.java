package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of api/search/index: its envelope (error, message).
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
