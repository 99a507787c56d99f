package com.quaterix.tlcj.ui.home.adapter;

/**
 * Type of HomeFragmentNewest's unused "mHomegsliveAdapter" field. Nothing creates or calls it.
 */
public class HomegsliveAdapter {
}
