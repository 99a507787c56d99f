package com.quaterix.tlcj.ui.member.BuyNewFragment.bean;

/**
 * Child row of an AlreadyCourseVideoGroupDataBean. The screens in the build only keep it as a
 * type (a field and the group's list element); nothing reads or writes its content.
 */
public class AlreadyCourseVideoChildDataBean {
}
