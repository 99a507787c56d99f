/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** The lock button was clicked; lock is the new state. */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
