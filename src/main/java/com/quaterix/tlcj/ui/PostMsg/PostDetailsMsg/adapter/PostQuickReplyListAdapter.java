package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.adapter;

import android.content.Context;

import com.quaterix.tlcj.ui.PostMsg.PostCategoryLabelsListAdapter;

import java.util.List;

/**
 * Rows of the quick-reply list: one reply text per entry, as the category list's rows.
 */
public class PostQuickReplyListAdapter extends PostCategoryLabelsListAdapter {

    public PostQuickReplyListAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
