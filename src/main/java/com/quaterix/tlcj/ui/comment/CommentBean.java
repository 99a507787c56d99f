package com.quaterix.tlcj.ui.comment;

/**
 * Reply of api/comment/query and one comment row of it; nothing reads a member beyond the envelope.
 */
public class CommentBean {

    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
