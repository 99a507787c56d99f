/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The refresh layout as handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends a running refresh; does nothing when no refresh is running. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a running load-more; does nothing when no load-more is running. */
    RefreshLayout finishLoadmore(boolean success);

    /** Starts a refresh on the next main-loop turn, so a listener set right after this call is the one called. */
    boolean autoRefresh();

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout setEnableAutoLoadmore(boolean enable);

    RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable);

    RefreshLayout setEnableNestedScroll(boolean enable);

    RefreshLayout setHeaderTriggerRate(float rate);
}
