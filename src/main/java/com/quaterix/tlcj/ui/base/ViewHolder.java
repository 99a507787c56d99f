package com.quaterix.tlcj.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the row holders of this package's lists (comment, operation and empty rows).
 */
class ViewHolder extends RecyclerView.ViewHolder {

    ViewHolder(View itemView) {
        super(itemView);
    }
}
