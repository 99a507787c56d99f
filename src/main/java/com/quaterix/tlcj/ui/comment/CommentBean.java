package com.quaterix.tlcj.ui.comment;

import java.util.List;
import java.util.Map;

/**
 * Reply of api/comment/query (error, message, rows) and one comment row of it: who wrote it
 * (nickname, avatar path), when (createtime, epoch milliseconds), the text (may hold emotion
 * codes), its pictures, its likes (zan 1 = liked by the user) and the replies under it (comment).
 */
public class CommentBean {

    private int error;
    private String message;
    private List<CommentBean> rows;

    private String nickname;
    private String avatar;
    private long createtime;
    private String content;
    private List<Map<String, String>> images;
    private int likes;
    private int zan;
    private int comments;
    private List<CommentBean> comment;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentBean> getRows() {
        return rows;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public List<Map<String, String>> getImages() {
        return images;
    }

    public int getLikes() {
        return likes;
    }

    public int getZan() {
        return zan;
    }

    public int getComments() {
        return comments;
    }

    public List<CommentBean> getComment() {
        return comment;
    }
}
