/* Stand-in for XTabLayout 1.1.x (com.androidkun.xtablayout, not served by any registry): only the members this app calls. */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of tabs with an indicator line. Adding the first tab selects it; tapping a tab
 * selects it and tells the listeners. setupWithViewPager replaces the tabs with one per page,
 * titled by the adapter's page titles, and keeps tab and page in step.
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#E53935");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final TabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelectedTab;
    private int mDisplayNum;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < mTabs.size()) {
                selectTab(mTabs.get(position));
            }
        }
    };

    public XTabLayout(Context context, AttributeSet attrs) {
        // This stub reads none of XTabLayout's own XML attributes, unlike XTabLayout, which styles
        // itself from them. Its colours, text size and indicator are fixed, and the display number
        // can only be set in code.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = dp(12);
        view.setPadding(pad, 0, pad, 0);
        view.setText(tab.mText);
        final Tab clicked = tab;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null && mViewPager.getCurrentItem() != clicked.mPosition) {
                    mViewPager.setCurrentItem(clicked.mPosition);
                }
                selectTab(clicked);
            }
        });
        tab.mView = view;
        mTabStrip.addView(view, tabLayoutParams());
        if (mTabs.size() == 1) {
            selectTab(tab);
        } else {
            updateTabViews();
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Shows this many tabs across the width; the others are reached by scrolling. */
    public void setxTabDisplayNum(int num) {
        mDisplayNum = num;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tab tab = newTab();
                tab.mText = adapter.getPageTitle(i);
                addTab(tab);
            }
            int current = viewPager.getCurrentItem();
            if (current < mTabs.size()) {
                selectTab(mTabs.get(current));
            }
        }
        viewPager.addOnPageChangeListener(mPageListener);
    }

    private void selectTab(Tab tab) {
        Tab previous = mSelectedTab;
        if (previous == tab) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        updateTabViews();
        if (previous != null) {
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onTabUnselected(previous);
            }
        }
        for (int i = mListeners.size() - 1; i >= 0; i--) {
            mListeners.get(i).onTabSelected(tab);
        }
    }

    private void updateTabViews() {
        for (Tab t : mTabs) {
            boolean selected = t == mSelectedTab;
            t.mView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            t.mView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        mTabStrip.setIndicator(mSelectedTab == null ? -1 : mSelectedTab.mPosition);
        post(new Runnable() {
            @Override
            public void run() {
                if (mSelectedTab != null) {
                    View v = mSelectedTab.mView;
                    smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
                }
            }
        });
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mDisplayNum > 0 && getWidth() > 0) {
            return new LinearLayout.LayoutParams(getWidth() / mDisplayNum, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mDisplayNum > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setxTabDisplayNum(mDisplayNum);
                }
            });
        }
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static class Tab {
        private CharSequence mText;
        private int mPosition = -1;
        private TextView mView;

        /**
         * This stub drops the tag and has no getter, unlike XTabLayout, whose Tab keeps the tag so
         * that it can be read back later.
         */
        public Tab setTag(Object tag) {
            return this;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** The row of tabs; draws the indicator line under the selected one. */
    private static class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();
        private int mIndicator = -1;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mPaint.setColor(COLOR_SELECTED);
        }

        void setIndicator(int position) {
            mIndicator = position;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = mIndicator < 0 ? null : getChildAt(mIndicator);
            if (tab != null) {
                float h = 2 * getResources().getDisplayMetrics().density;
                float inset = tab.getWidth() / 4f;
                canvas.drawRect(tab.getLeft() + inset, getHeight() - h, tab.getRight() - inset, getHeight(), mPaint);
            }
        }
    }
}
