package com.quaterix.tlcj.ui.member.Event;

/**
 * The uploaded image urls of a question, each followed by a comma, posted sticky before the question is sent.
 */
public class QuestionImageEvent {

    private String avatar;

    public QuestionImageEvent(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
