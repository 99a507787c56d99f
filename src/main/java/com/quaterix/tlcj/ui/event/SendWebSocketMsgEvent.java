/*
 * Wraps one String message and can be serialized.
 */
package com.quaterix.tlcj.ui.event;

import java.io.Serializable;

public class SendWebSocketMsgEvent implements Serializable {

    private String msg;

    public SendWebSocketMsgEvent(String msg) {
        this.msg = msg;
    }

    /**
     * The accessors for msg are named getSendWebSocketMsg and setSendWebSocketMsg rather than
     * after the field.
     */
    public String getSendWebSocketMsg() {
        return msg;
    }

    public void setSendWebSocketMsg(String msg) {
        this.msg = msg;
    }
}
