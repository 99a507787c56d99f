package com.quaterix.tlcj.ui.PostMsg;

/**
 * Reply of api/search/rewardDetails: its envelope (error, message).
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
