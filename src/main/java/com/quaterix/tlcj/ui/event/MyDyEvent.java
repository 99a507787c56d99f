package com.quaterix.tlcj.ui.event;

/**
 * Changed profile fields (nickname, avatar, bio) for the screens showing the user's own posts; null means unchanged.
 */
public class MyDyEvent {

    private String nickname;
    private String avatar;
    private String bio;

    public MyDyEvent(String nickname, String avatar, String bio) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.bio = bio;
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
}
