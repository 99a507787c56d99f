/*
 * Holder that binds no child views and only wraps the row's view.
 */
package com.quaterix.tlcj.ui.base;

import android.view.View;

class EmptyHolder extends ViewHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
