/*
 * A ViewPager whose swipe paging can be turned off. While isCanScroll is false, both touch
 * callbacks return false without calling the pager's own handling, so touches go to the child
 * views.
 */
package com.quaterix.tlcj.ui.stockmap.utils.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的ViewPager：setScanScroll(false) 后只能通过 setCurrentItem（如点击标签）切换页面，
 * 页面里的图表可以自由处理触摸。
 */
public class NotSlideViewPage extends ViewPager {

    private boolean isCanScroll = true;

    public NotSlideViewPage(Context context) {
        super(context);
    }

    public NotSlideViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, the pager never intercepts, so charts inside a page keep receiving their
        // drag gestures.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so a disabled pager never pages on a swipe.
        return isCanScroll && super.onTouchEvent(ev);
    }
}
