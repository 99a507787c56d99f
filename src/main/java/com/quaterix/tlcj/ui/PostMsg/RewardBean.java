package com.quaterix.tlcj.ui.PostMsg;

/**
 * Reply of api/search/rewardDetails; nothing reads it beyond the envelope.
 */
public class RewardBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
