/*
 * Holds one titled entry whose children are ThirdDataBean items; GroupDataBean holds lists of
 * these, forming a group, child, third-level nesting.
 */
package com.quaterix.tlcj.ui.player.bean;

import java.util.List;

public class ChildDataBean {
    private String title;
    private List<ThirdDataBean> thirdDataList;

    public ChildDataBean() {
    }

    /**
     * thirdDataList stays null with this constructor and the no-argument one, so callers of
     * getThirdDataList must handle null.
     */
    public ChildDataBean(String title) {
        this.title = title;
    }

    public ChildDataBean(String title, List<ThirdDataBean> thirdDataList) {
        this.title = title;
        this.thirdDataList = thirdDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ThirdDataBean> getThirdDataList() {
        return thirdDataList;
    }

    public void setThirdDataList(List<ThirdDataBean> thirdDataList) {
        this.thirdDataList = thirdDataList;
    }
}
