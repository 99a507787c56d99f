package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/virtual/virtual; nothing reads it beyond the envelope.
 */
public class VirtualpayBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
