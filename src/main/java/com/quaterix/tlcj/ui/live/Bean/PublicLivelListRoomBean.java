package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of /api/sinbad/live/roomVideoList: its envelope (code, msg).
 */
public class PublicLivelListRoomBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
