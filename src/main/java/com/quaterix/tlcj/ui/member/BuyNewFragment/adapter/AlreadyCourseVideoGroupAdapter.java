package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

/**
 * Grouped (expandable) list of bought videos. AlreadyCourseVideoFragment only declares a field of
 * this type and shows its list with AlreadyCourseVideoNewGroupAdapter instead, so nothing here is
 * called.
 */
public class AlreadyCourseVideoGroupAdapter {
}
