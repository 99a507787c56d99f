package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of /api/baimo/user/get_files; nothing reads it beyond the envelope.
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
