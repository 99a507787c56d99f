package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/virtual/virtual: its envelope (error, message).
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
