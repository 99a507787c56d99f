/*
 * Holds one titled group and its list of ChildDataBean entries, the top level of a three-level
 * nesting.
 */
package com.quaterix.tlcj.ui.player.bean;

import java.util.List;

public class GroupDataBean {
    private String title;
    private List<ChildDataBean> childDataList;

    /**
     * Leaves title and childDataList null until the setters are called.
     */
    public GroupDataBean() {
    }

    public GroupDataBean(String title, List<ChildDataBean> childDataList) {
        this.title = title;
        this.childDataList = childDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this bean.
     */
    public List<ChildDataBean> getChildDataList() {
        return childDataList;
    }

    public void setChildDataList(List<ChildDataBean> childDataList) {
        this.childDataList = childDataList;
    }
}
