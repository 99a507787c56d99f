package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Pull-to-refresh layout that also loads more: pulling down at the top calls the refresh listener
 * (OnRefreshListener.onRefresh()), and an upward swipe that ends with its content at the bottom
 * calls the load listener (OnLoadListener.onLoad()) once, until setLoading(false). The mode picks
 * which of the two may start; with setLoadNoFull(false) content that fits without scrolling does
 * not load more.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    /** Which gestures may start: refresh (start), load more (end), both or none. */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private Mode mode = Mode.BOTH;
    private boolean loading;
    private boolean loadNoFull = true;
    private OnLoadListener onLoadListener;
    private final int touchSlop;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The colours (resource ids) of the refresh spinner. */
    public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
        setColorSchemeResources(colorRes1, colorRes2, colorRes3, colorRes4);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        setEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
    }

    /** Whether content shorter than the layout may load more. */
    public void setLoadNoFull(boolean loadNoFull) {
        this.loadNoFull = loadNoFull;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** Ends (false) or marks (true) a load in progress. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY - ev.getY() > touchSlop) {
                    loadIfAtBottom();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void loadIfAtBottom() {
        if (onLoadListener == null || loading || isRefreshing()) return;
        if (mode != Mode.BOTH && mode != Mode.PULL_FROM_END) return;
        View target = getTarget();
        if (target == null || target.canScrollVertically(1)) return;
        if (!loadNoFull && !target.canScrollVertically(-1)) return;
        loading = true;
        onLoadListener.onLoad();
    }

    /** The content child (the other child is the spinner, an ImageView). */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ImageView)) {
                return child;
            }
        }
        return null;
    }
}
