package com.quaterix.tlcj.ui.member.Bean;

/**
 * Reply of api/virtual/recharge: its envelope (error, message).
 */
public class PurseAccountWXpayBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
