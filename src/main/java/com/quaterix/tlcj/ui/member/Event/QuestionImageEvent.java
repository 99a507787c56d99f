package com.quaterix.tlcj.ui.member.Event;

/**
 * The uploaded image urls of a question, each followed by a comma, posted sticky before the question is sent.
 */
public class QuestionImageEvent {

    private String imageUrls;

    public QuestionImageEvent(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getAvatar() {
        return imageUrls;
    }
}
