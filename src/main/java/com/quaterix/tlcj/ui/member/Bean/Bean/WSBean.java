/*
 * Holds five string fields, three of which have accessors. It does not implement Serializable, so
 * unlike the beans beside it, it cannot pass through Java serialization.
 */
package com.quaterix.tlcj.ui.member.Bean.Bean;

public class WSBean {

    private String type;
    private String session_key;
    private String rooms;
    private String nickname;
    private String avatar;

    @Override
    public String toString() {
        // Prints only type, session_key and rooms. nickname and avatar never appear in this
        // output.
        return "WSBean{" +
                "type='" + type + '\'' +
                ", session_key='" + session_key + '\'' +
                ", rooms='" + rooms + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }
}
