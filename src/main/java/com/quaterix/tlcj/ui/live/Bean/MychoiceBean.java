package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of api/stock/getOptionalStock: its envelope (error, message) and its row type (RowsBean).
 */
public class MychoiceBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public static class RowsBean {
    }
}
