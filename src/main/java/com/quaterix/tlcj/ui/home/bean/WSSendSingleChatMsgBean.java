/*
 * One chat message with sender id, recipient list, nickname, avatar, content and two type strings.
 * A message to send is built through the setters. message_id and datetime have only getters, so
 * only a parser writing fields directly fills them; on a message built with setters they stay
 * null.
 */
package com.quaterix.tlcj.ui.home.bean;

/**
 * A one-to-one chat message: sent over the websocket (fastjson writes it through the getters)
 * and read back in the chat history.
 */
public class WSSendSingleChatMsgBean {

    private String message_id;
    private String datetime;
    /**
     * msg_type and type are separate strings that this class never links, so a sender must set
     * each one.
     */
    private String msg_type;
    private String user_id;
    /**
     * tolist is a single string; how several recipients would be packed into it is not decided
     * here.
     */
    private String tolist;
    private String nickname;
    private String avatar;
    private String content;
    private String type;

    public String getMessage_id() {
        return message_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTolist() {
        return tolist;
    }

    public void setTolist(String tolist) {
        this.tolist = tolist;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
