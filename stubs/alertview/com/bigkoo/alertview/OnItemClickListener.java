/* Stand-in for AlertView 1.0.x (com.bigkoo.alertview, not served by any registry): only the members this app calls. */
package com.bigkoo.alertview;

/** A button of the AlertView o was tapped: its position, or AlertView.CANCELPOSITION for cancel. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
