package com.quaterix.tlcj.ui.home.bean;

/**
 * Whether the chat room is muted: gagtype "open" means muted.
 */
public class ChatRoomMuteBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String gagtype;

        public String getGagtype() {
            return gagtype;
        }
    }
}
