package com.quaterix.tlcj.ui.home.adapter;

/**
 * Type of HomeFragmentNewest's unused "mHorizontalPageAdapter" field. Nothing creates or calls it.
 */
public class HorizontalPageAdapter {
}
