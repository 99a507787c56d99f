package com.quaterix.tlcj.ui.home.bean;

/**
 * Plain new-style answer: code 1 is success, msg the text to show. data comes back as a string
 * (for the collect toggle it is the new state, "0" or "1").
 */
public class BaseBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
