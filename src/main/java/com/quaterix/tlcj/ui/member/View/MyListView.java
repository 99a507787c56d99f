package com.quaterix.tlcj.ui.member.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The chat room's outer list (TeacherChatRoomFragment): a caption row between the history header
 * and the live-message footer, each header/footer holding a RecyclerView with nested scrolling off,
 * so this list does all the scrolling. It adds nothing to ListView.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
