/*
 * Holds a teacher's profile and one lesson's details together: text fields plus two int counters,
 * subs and hits. Every value is set through the constructor and may be replaced later through its
 * setter. Unlike several sibling event classes, it does not implement Serializable. The time value
 * is kept as a String with no parsing or format check.
 */
package com.quaterix.tlcj.ui.event;

public class HomePlayerTeacherMSGEvent {


    private String nickname;
    private String cert_number;
    private String introduce;
    private int subs;
    private String surname;
    private String teaimage;
    private String lessonintroduce;
    private String title;
    private int hits;
    private String time;

    /**
     * Title comes seventh and lessonintroduce eighth, the reverse of the field order. Both are
     * Strings, so swapping them compiles and quietly shows the lesson text as the title. Subs and
     * hits are ints and are not checked for sign.
     */
    public HomePlayerTeacherMSGEvent(String nickname, String cert_number, String introduce, int subs, String surname, String teaimage, String title, String lessonintroduce, int hits, String time) {
        this.nickname = nickname;
        this.cert_number = cert_number;
        this.introduce = introduce;
        this.subs = subs;
        this.surname = surname;
        this.teaimage = teaimage;
        this.title = title;
        this.lessonintroduce = lessonintroduce;
        this.hits = hits;
        this.time = time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCert_number() {
        return cert_number;
    }

    public void setCert_number(String cert_number) {
        this.cert_number = cert_number;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getSubs() {
        return subs;
    }

    public void setSubs(int subs) {
        this.subs = subs;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTeaimage() {
        return teaimage;
    }

    public void setTeaimage(String teaimage) {
        this.teaimage = teaimage;
    }

    public String getLessonintroduce() {
        return lessonintroduce;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLessonintroduce(String lessonintroduce) {
        this.lessonintroduce = lessonintroduce;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
