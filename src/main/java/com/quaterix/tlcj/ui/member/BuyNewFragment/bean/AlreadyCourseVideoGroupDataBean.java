/*
 * Holds one top-level node of a two-level course video listing: a title and the list of child
 * entries beneath it. Both fields can be set through the constructor or the setters, and the
 * getter returns the stored list itself.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.bean;

import java.util.List;

public class AlreadyCourseVideoGroupDataBean {


    /**
     * title 一级节点
     */
    private String title;
    /**
     * 二级节点
     */
    private List<AlreadyCourseVideoChildDataBean> childDataList;

    public AlreadyCourseVideoGroupDataBean() {

    }

    public AlreadyCourseVideoGroupDataBean(String title, List<AlreadyCourseVideoChildDataBean> childDataList) {
        this.title = title;
        this.childDataList = childDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AlreadyCourseVideoChildDataBean> getChildDataList() {
        return childDataList;
    }

    public void setChildDataList(List<AlreadyCourseVideoChildDataBean> childDataList) {
        this.childDataList = childDataList;
    }
}
