package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of index.php?c=videoApi&a=index (old-style API): its envelope (error, message).
 */
public class LiveVideoBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
