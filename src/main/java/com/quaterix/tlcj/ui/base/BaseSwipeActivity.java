package com.quaterix.tlcj.ui.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * An AppCompat screen that closes when the user swipes right starting from the left edge (the
 * first tenth of the width), on top of the BaseAppcompatActivity contract.
 */
public abstract class BaseSwipeActivity extends BaseAppcompatActivity {

    private GestureDetector swipeDetector;
    /**
     * When true the closing swipe may start anywhere on the screen, not only at the left edge.
     */
    private boolean swipeAnyWhere;

    public void setSwipeAnyWhere(boolean swipeAnyWhere) {
        this.swipeAnyWhere = swipeAnyWhere;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                int width = getWindow().getDecorView().getWidth();
                if ((swipeAnyWhere || e1.getX() < width / 10f) && dx > width / 4f && Math.abs(dx) > 2 * Math.abs(dy)) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
