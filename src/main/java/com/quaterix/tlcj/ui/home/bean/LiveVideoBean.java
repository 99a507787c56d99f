package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of index.php?c=videoApi&a=index (old-style API). No caller reads it, so only the
 * envelope is kept.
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
