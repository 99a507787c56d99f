package com.quaterix.tlcj.ui.member.BuyNewFragment.bean;

/**
 * Child row of an AlreadyCourseVideoGroupDataBean: one video, shown by its title.
 */
public class AlreadyCourseVideoChildDataBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
