package com.quaterix.tlcj.ui.player.bean;

/**
 * Third level of the VIP video tree: one video with its title and time, under a ChildDataBean.
 */
public class ThirdDataBean {
    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
