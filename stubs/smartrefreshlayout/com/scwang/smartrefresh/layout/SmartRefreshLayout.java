/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * A layout wrapping one content view. Pulling the content down past the header's trigger distance
 * starts a refresh (the refresh listener is called); pulling it up at the end of the content starts
 * a load-more. Each stays running, with its header or footer shown, until finishRefresh /
 * finishLoadmore. XML children: a ClassicsHeader (optional), the content, and an optional footer
 * view; a header and a footer are made in code when not given.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Finger distance to content displacement. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 250;

    private View mContent;
    private ClassicsHeader mHeader;
    private View mFooter;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = true;
    private boolean mEnableNestedScroll = false;
    private float mHeaderTriggerRate = 1f;

    private int mState = STATE_NONE;
    /** Content displacement in px: positive shows the header, negative the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    private int mDragStartSpinner;
    private boolean mTouchDragging;
    private boolean mNestedDragging;
    private final int[] mParentOffset = new int[2];
    private final int[] mParentConsumed = new int[2];

    private boolean mTargetCouldScrollDown;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadmore();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ RefreshLayout

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /** Ends a running refresh; does nothing when no refresh is running. */
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            if (mHeader != null) {
                mHeader.onFinish(success);
            }
            // The header springs back as soon as a refresh ends in this stub, unlike
            // SmartRefreshLayout, which first leaves it open, showing its finish text, for the
            // delay that the header's onFinish returns.
            animateSpinner(0);
        }
        return this;
    }

    /** Ends a running load-more; does nothing when no load-more is running. */
    public RefreshLayout finishLoadmore(boolean success) {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            if (mFooter instanceof FooterView) {
                ((FooterView) mFooter).onFinish(success);
            }
            // The footer closes as soon as a load-more ends in this stub, unlike
            // SmartRefreshLayout, which first waits for the delay that the footer's onFinish
            // returns.
            animateSpinner(0);
        }
        return this;
    }

    /** Whether a refresh is running (started and not yet finished). */
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /** Starts a refresh on the next main-loop turn, so a listener set right after this call is the one called. */
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE && mEnableRefresh) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    public RefreshLayout setEnableNestedScroll(boolean enable) {
        mEnableNestedScroll = enable;
        // Lets this layout pass the nested scrolls of its content on to its own parents.
        setNestedScrollingEnabled(enable);
        return this;
    }

    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    // ------------------------------------------------------------------ refresh / load-more

    private void startRefresh() {
        cancelAnimation();
        mState = STATE_REFRESHING;
        if (mHeader != null) {
            mHeader.onRefreshing();
        }
        animateSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(true);
        }
    }

    private void startLoadmore() {
        cancelAnimation();
        mState = STATE_LOADING;
        if (mFooter instanceof FooterView) {
            ((FooterView) mFooter).onLoading();
        }
        animateSpinner(-footerHeight());
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore(true);
        }
    }

    /** The finger (or the nested scroll) let go of a pull. */
    private void release() {
        if (mState == STATE_PULL_DOWN) {
            if (mSpinner > 0 && mSpinner >= headerHeight() * mHeaderTriggerRate) {
                startRefresh();
            } else {
                mState = STATE_NONE;
                animateSpinner(0);
            }
        } else if (mState == STATE_PULL_UP) {
            if (mSpinner < 0 && -mSpinner >= footerHeight()) {
                startLoadmore();
            } else {
                mState = STATE_NONE;
                animateSpinner(0);
            }
        }
    }

    private boolean canPullDown() {
        return mEnableRefresh && isEnabled() && mState == STATE_NONE && mContent != null
                && !canTargetScroll(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadmore && isEnabled() && mState == STATE_NONE && mContent != null
                && !canTargetScroll(1)
                && (mEnableLoadmoreWhenContentNotFull || canTargetScroll(-1));
    }

    /** Auto load-more: starts a load-more when the content scrolls onto its last line. */
    private void checkAutoLoadmore() {
        if (mContent == null) {
            return;
        }
        boolean canScrollDown = canTargetScroll(1);
        boolean reachedEnd = mTargetCouldScrollDown && !canScrollDown;
        mTargetCouldScrollDown = canScrollDown;
        if (reachedEnd && mEnableAutoLoadmore && mEnableLoadmore && mState == STATE_NONE
                && !mTouchDragging && mLoadmoreListener != null) {
            startLoadmore();
        }
    }

    private boolean canTargetScroll(int direction) {
        return findScrollTarget().canScrollVertically(direction);
    }

    /**
     * The first shown scrolling view inside the content (the content itself when there is none);
     * one that takes no room is not shown.
     */
    private View findScrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() != VISIBLE || v != mContent && v.getHeight() == 0) {
                continue;
            }
            if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView
                    || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return mContent;
    }

    private int headerHeight() {
        int h = mHeader == null ? 0 : mHeader.getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int footerHeight() {
        int h = mFooter == null ? 0 : mFooter.getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    // ------------------------------------------------------------------ spinner

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        float y = spinner;
        if (mContent != null) {
            mContent.setTranslationY(y);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(y);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(y);
        }
        if (mState == STATE_PULL_DOWN && mHeader != null) {
            mHeader.onPulling(spinner >= headerHeight() * mHeaderTriggerRate);
        } else if (mState == STATE_PULL_UP && mFooter instanceof FooterView) {
            ((FooterView) mFooter).onPulling(-spinner >= footerHeight());
        }
    }

    private void animateSpinner(int target) {
        cancelAnimation();
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator a = mAnimator;
            mAnimator = null;
            a.cancel();
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mTouchDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchDragging) {
                    startTouchDrag(ev.getY());
                }
                return mTouchDragging;
            default:
                return mTouchDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mTouchDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchDragging) {
                    startTouchDrag(ev.getY());
                    if (!mTouchDragging) {
                        return true;
                    }
                }
                // The content moves by a straight half of the finger's travel, with no upper
                // bound, in this stub, unlike SmartRefreshLayout, which damps the pull more and
                // more as it grows and stops it at a multiple of the header height.
                int spinner = mDragStartSpinner + Math.round((ev.getY() - mDragStartY) * DRAG_RATE);
                moveSpinner(mState == STATE_PULL_DOWN ? Math.max(0, spinner) : Math.min(0, spinner));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchDragging) {
                    mTouchDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouchDrag(float y) {
        float dy = y - mDownY;
        int state;
        if (dy > mTouchSlop && canPullDown()) {
            state = STATE_PULL_DOWN;
        } else if (dy < -mTouchSlop && canPullUp()) {
            state = STATE_PULL_UP;
        } else {
            return;
        }
        cancelAnimation();
        mState = state;
        mTouchDragging = true;
        mDragStartY = y;
        // A pull that catches the content while it springs back goes on from where it is.
        boolean sameSide = state == STATE_PULL_DOWN ? mSpinner > 0 : mSpinner < 0;
        mDragStartSpinner = sameSide ? mSpinner : 0;
    }

    // ------------------------------------------------------------------ nested scrolling

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return mEnableNestedScroll && isEnabled() && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(axes & SCROLL_AXIS_VERTICAL);
        mNestedDragging = false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int used = 0;
        if (mNestedDragging) {
            // Scrolling back first closes the header (or footer) this nested scroll opened.
            if (mState == STATE_PULL_DOWN && dy > 0 && mSpinner > 0) {
                used = Math.min(dy, (int) Math.ceil(mSpinner / DRAG_RATE));
                moveSpinner(Math.max(0, mSpinner - Math.round(used * DRAG_RATE)));
            } else if (mState == STATE_PULL_UP && dy < 0 && mSpinner < 0) {
                used = Math.max(dy, (int) Math.floor(mSpinner / DRAG_RATE));
                moveSpinner(Math.min(0, mSpinner - Math.round(used * DRAG_RATE)));
            }
        }
        mParentConsumed[0] = 0;
        mParentConsumed[1] = 0;
        if (dispatchNestedPreScroll(dx, dy - used, mParentConsumed, null)) {
            consumed[0] = mParentConsumed[0];
            used += mParentConsumed[1];
        }
        consumed[1] = used;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        mParentOffset[0] = 0;
        mParentOffset[1] = 0;
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, mParentOffset);
        int dy = dyUnconsumed + mParentOffset[1];
        if (dy < 0 && (mNestedDragging ? mState == STATE_PULL_DOWN : canPullDown())) {
            if (!mNestedDragging) {
                cancelAnimation();
                mState = STATE_PULL_DOWN;
                mNestedDragging = true;
            }
            moveSpinner(mSpinner + Math.round(-dy * DRAG_RATE));
        } else if (dy > 0 && (mNestedDragging ? mState == STATE_PULL_UP : canPullUp())) {
            if (!mNestedDragging) {
                cancelAnimation();
                mState = STATE_PULL_UP;
                mNestedDragging = true;
            }
            moveSpinner(mSpinner - Math.round(dy * DRAG_RATE));
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (mNestedDragging) {
            mNestedDragging = false;
            release();
        }
    }

    // ------------------------------------------------------------------ children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupParts();
    }

    /** Picks header, content and footer among the children; adds a header and a footer when missing. */
    private void setupParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == mHeader || v == mContent || v == mFooter) {
                continue;
            }
            if (v instanceof ClassicsHeader && mHeader == null) {
                mHeader = (ClassicsHeader) v;
            } else if (mContent == null) {
                mContent = v;
            } else if (mFooter == null) {
                mFooter = v;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = new FooterView(getContext());
            addView(mFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null) {
            setupParts();
        }
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View edge : new View[]{mHeader, mFooter}) {
            if (edge != null && edge.getVisibility() != GONE) {
                measureChildWithMargins(edge, widthMeasureSpec, 0, unspecified, 0);
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            int hl = left + ((MarginLayoutParams) mHeader.getLayoutParams()).leftMargin;
            mHeader.layout(hl, top - mHeader.getMeasuredHeight(), hl + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            int fl = left + ((MarginLayoutParams) mFooter.getLayoutParams()).leftMargin;
            mFooter.layout(fl, bottom, fl + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
        moveSpinner(mSpinner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** The pull-up footer made when the XML gives none. */
    private static class FooterView extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mTitle;

        FooterView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = Math.round(18 * density);
            setPadding(0, pad, 0, pad);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LayoutParams plp = new LayoutParams(Math.round(20 * density), Math.round(20 * density));
            plp.rightMargin = Math.round(10 * density);
            mProgress.setVisibility(GONE);
            addView(mProgress, plp);
            mTitle = new TextView(context);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTitle.setTextColor(Color.parseColor("#666666"));
            mTitle.setText("上拉加载更多");
            addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void onPulling(boolean overTrigger) {
            mProgress.setVisibility(GONE);
            mTitle.setText(overTrigger ? "释放立即加载" : "上拉加载更多");
        }

        void onLoading() {
            mProgress.setVisibility(VISIBLE);
            mTitle.setText("正在加载...");
        }

        void onFinish(boolean success) {
            mProgress.setVisibility(GONE);
            mTitle.setText(success ? "加载完成" : "加载失败");
        }
    }
}
