/*
 * Carries one outgoing chat line: the caller sets the command, session and user ids, room, sender
 * name and avatar, message kind and content, then hands the object to fastjson. fastjson names
 * each key after its getter, so getSession_key() writes "session_key", and renaming a getter
 * renames the key the server receives.
 */
package com.quaterix.tlcj.ui.member.Bean.Bean;

/**
 * A chat message the app sends on the room socket (serialized with fastjson).
 */
public class WSSendTextBean {

    /**
     * Command, "appsay" for a chat line.
     */
    private String type;
    private String session_key;
    private String user_id;
    /**
     * rooms is one string, not a list; whatever the caller puts here is sent as it is.
     */
    private String rooms;
    private String nickname;
    private String avatar;
    /**
     * Kind of message, "text" for a typed line.
     */
    private String msg_type;
    private String content;
    /**
     * url has no default, so for a typed line it can stay null, and fastjson by default leaves
     * null fields out of the frame.
     */
    private String url;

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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
