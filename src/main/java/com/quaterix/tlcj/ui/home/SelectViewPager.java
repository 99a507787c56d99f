package com.quaterix.tlcj.ui.home;

/**
 * Type of HomeFragmentBase3's unused "selectadapter" field (the pager meant for its SelectFragment
 * pages). Nothing creates or calls it.
 */
public class SelectViewPager {
}
