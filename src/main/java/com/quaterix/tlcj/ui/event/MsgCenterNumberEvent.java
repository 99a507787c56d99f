/*
 * Holds six unread or message counts for a message center, set together by the constructor and
 * replaceable one by one. Nothing is derived here.
 */
package com.quaterix.tlcj.ui.event;

public class MsgCenterNumberEvent {
    private int notiNum,contentNum,commentNum,questionNum,allNum,vipNum;

    /**
     * allNum is taken as given, not computed from the other five counts, so nothing keeps it equal
     * to their sum. Six int parameters in a row mean a misordered call still compiles.
     */
    public MsgCenterNumberEvent(int notiNum, int contentNum, int commentNum, int questionNum, int allNum, int vipNum) {
        this.notiNum = notiNum;
        this.contentNum = contentNum;
        this.commentNum = commentNum;
        this.questionNum = questionNum;
        this.allNum = allNum;
        this.vipNum=vipNum;
    }

    public int getNotiNum() {
        return notiNum;
    }

    public void setNotiNum(int notiNum) {
        this.notiNum = notiNum;
    }

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getVipNum() {
        return vipNum;
    }

    public void setVipNum(int vipNum) {
        this.vipNum = vipNum;
    }
}
