package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/mine/privilegeMore; nothing reads it beyond the envelope.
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
