/*
 * Carries a selected teacher's nickname and a tolistId, and can be serialized.
 */
package com.quaterix.tlcj.ui.event;

import java.io.Serializable;

public class RealTimeTeacherSelectEvent implements Serializable {
    private String nickname,tolistId;

    /**
     * Both parameters are Strings, so passing the id first and the nickname second still compiles
     * but swaps the values.
     */
    public RealTimeTeacherSelectEvent(String nickname, String tolistId) {
        this.nickname = nickname;
        this.tolistId = tolistId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTolistId() {
        return tolistId;
    }

    public void setTolistId(String tolistId) {
        this.tolistId = tolistId;
    }
}
