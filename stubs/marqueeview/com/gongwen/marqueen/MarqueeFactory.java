/* Stand-in for MarqueeView 1.1.x (com.gongwen.marqueen, not served by any registry): only the members this app calls. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one item view per data element for a marquee view; setting new data rebuilds the views and
 * refreshes the marquee view it is set on.
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    List<E> mDatas = new ArrayList<>();
    final List<T> mViews = new ArrayList<>();
    private SimpleMarqueeView<?> mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDatas = datas;
        mViews.clear();
        for (E data : datas) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (mMarqueeView != null) {
            mMarqueeView.refreshViews();
        }
    }

    void attach(SimpleMarqueeView<?> marqueeView) {
        mMarqueeView = marqueeView;
    }
}
