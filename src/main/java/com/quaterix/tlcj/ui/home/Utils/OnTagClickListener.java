package com.quaterix.tlcj.ui.home.Utils;

import android.view.View;

/** Called when one tag of a {@link FlowTagLayout} is tapped; position indexes the layout's adapter. */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
