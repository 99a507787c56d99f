/* Stand-in for MarqueeView 1.1.x (com.gongwen.marqueen, not served by any registry): only the members this app calls. */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

/**
 * A vertical text marquee: shows the factory's items one at a time, each sliding up and out as the
 * next slides in, every three seconds while flipping.
 */
public class SimpleMarqueeView<E> extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIMATION_MS = 500;

    private MarqueeFactory<TextView, E> mFactory;
    private OnItemClickListener<TextView, E> mOnItemClickListener;

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIMATION_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIMATION_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setMarqueeFactory(MarqueeFactory<TextView, E> factory) {
        mFactory = factory;
        factory.attach(this);
        refreshViews();
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> listener) {
        mOnItemClickListener = listener;
    }

    /** Puts the factory's current views in and starts flipping when there is more than one. */
    void refreshViews() {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < mFactory.mViews.size(); i++) {
            final TextView view = mFactory.mViews.get(i);
            final int position = i;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(view, mFactory.mDatas.get(position), position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mFactory.mViews.size() > 1) {
            startFlipping();
        }
    }

    /** Flipping an empty marquee (started before any data came) shows nothing. */
    @Override
    public void showNext() {
        if (getChildCount() > 0) {
            super.showNext();
        }
    }
}
