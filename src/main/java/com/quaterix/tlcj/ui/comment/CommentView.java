package com.quaterix.tlcj.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The comment list view of a content item. Its rows ask their host to open the add-comment box
 * through showCommentDialogInterface.
 */
public class CommentView extends LinearLayout {

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Open the add-comment box for row position: user, the first-level comment id, the reply name. */
    public interface showCommentDialogInterface {
        void showCommentDialog(int position, String user, String firstCommentID, String replyName);
    }
}
