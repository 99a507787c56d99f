package com.quaterix.tlcj.ui.home.Utils;

/**
 * Helper for paging a RecyclerView one screen at a time. The home page keeps one instance as a
 * field; nothing in the app attaches it to a list.
 */
public class PagingScrollHelper {

    public PagingScrollHelper() {
    }
}
