package com.quaterix.tlcj.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroll view around a note (a post and its replies); screens listen to its scrolling through
 * NestedScrollView.setOnScrollChangeListener.
 */
public class MyNoteScrollView extends NestedScrollView {

    public MyNoteScrollView(Context context) {
        super(context);
    }

    public MyNoteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
