package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/message/change and api/message/notify (old-style API, like UnreadMessageBean): its
 * envelope (error, message).
 */
public class SystemNotificationBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
