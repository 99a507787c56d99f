/*
 * Carries a push-setting result: an integer error code, a message text, and live, point and hot
 * values kept as strings. The values are set and read through plain accessors, and toString lists
 * all five fields for logs.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.io.Serializable;

public class PushSettingBean implements Serializable{

    /**
     * Reads 0 until set, and nothing in this class gives meaning to other values.
     */
    private int error;
    private String message;
    /**
     * No parsing happens, so strings such as "1" or "on" are returned exactly as stored.
     */
    private String live;
    private String point;
    private String hot;

    @Override
    public String toString() {
        return "PushSettingBean{" +
                "error=" + error +
                ", message='" + message + '\'' +
                ", live='" + live + '\'' +
                ", point='" + point + '\'' +
                ", hot='" + hot + '\'' +
                '}';
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }
}
