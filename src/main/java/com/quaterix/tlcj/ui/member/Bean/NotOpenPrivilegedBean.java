package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/mine/privilegeMore: its envelope (error, message).
 */
public class NotOpenPrivilegedBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
