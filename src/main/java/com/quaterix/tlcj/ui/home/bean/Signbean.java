package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/cloud/sign: its envelope (code, msg).
 */
public class Signbean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
