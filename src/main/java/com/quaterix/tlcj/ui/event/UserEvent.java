/*
 * Carries the signed-in user's id, profile fields and two session keys. All values are set once in
 * the constructor and only read through getters afterwards, so a changed profile needs a new
 * instance.
 */
package com.quaterix.tlcj.ui.event;

/**
 * The signed-in user's profile, posted sticky after login and after each profile load; all null after logout.
 */
public class UserEvent {

    /**
     * Any field may be null, and each getter returns it exactly as passed in.
     */
    private String user_id;
    private String nickname;
    private String avatar;
    private String bio;
    private String sessionkey;
    private String thirdkey;

    public UserEvent(String user_id, String nickname, String avatar, String bio, String sessionkey, String thirdkey) {
        this.user_id = user_id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.bio = bio;
        this.sessionkey = sessionkey;
        this.thirdkey = thirdkey;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public String getThirdkey() {
        return thirdkey;
    }
}
