package com.quaterix.tlcj.ui.home.bean;

/**
 * Plain new-style answer: code 1 is success, msg the text to show. data comes back as a string
 * (for the collect toggle: "0" now collected, "1" taken out).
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
