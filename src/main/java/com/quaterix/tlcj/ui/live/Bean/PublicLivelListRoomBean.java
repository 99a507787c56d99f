package com.quaterix.tlcj.ui.live.Bean;

/**
 * Reply of /api/sinbad/live/roomVideoList; nothing reads it beyond the envelope.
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
