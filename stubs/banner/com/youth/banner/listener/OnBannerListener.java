/* Stand-in for Banner 1.4.x (com.youth.banner, not served by any registry): only the members this app calls. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page at this position (from 0). */
    void OnBannerClick(int position);
}
