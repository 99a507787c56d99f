package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of /api/baimo/user/get_files: its envelope (code, msg).
 */
public class MyUpdataOneImageBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
