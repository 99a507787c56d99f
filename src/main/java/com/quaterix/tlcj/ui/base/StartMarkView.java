package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The star-mark row under an answer (where the asker rates it). The screens only place it; no
 * mark is shown or set yet.
 */
public class StartMarkView extends LinearLayout {

    public StartMarkView(Context context) {
        this(context, null);
    }

    public StartMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
