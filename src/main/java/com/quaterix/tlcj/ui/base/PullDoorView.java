package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;

/**
 * Launch cover laid over the whole home screen. The user may pull it up: past a third of its
 * height it opens, otherwise it drops back. The host fades it out and sets mCloseFlag; from then
 * on touches pass through, and when the fade has run its time the cover is gone. The listener given to
 * getLocation hears once how the cover left ("pulled" or "faded").
 */
public class PullDoorView extends RelativeLayout {

    public interface OnLocationListener {
        void onLocation(String msg);
    }

    /** Set by the host once the cover is closing; it then no longer takes touches. */
    public boolean mCloseFlag;

    private OnLocationListener listener;
    private float downY;

    public PullDoorView(Context context) {
        this(context, null);
    }

    public PullDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView door = new TextView(context);
        door.setBackgroundResource(R.drawable.base_pull_door_bg);
        door.setGravity(Gravity.CENTER);
        door.setText(R.string.app_name);
        door.setTextColor(getResources().getColor(R.color.base_door_text));
        door.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        addView(door, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void getLocation(OnLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCloseFlag) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, (int) Math.max(0, downY - event.getY()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScrollY() > getHeight() / 3) {
                    close("pulled");
                } else {
                    scrollTo(0, 0);
                }
                break;
        }
        return true;
    }

    /** The host's fade: once it has run its time, a closing cover is gone. */
    @Override
    public void startAnimation(Animation animation) {
        super.startAnimation(animation);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCloseFlag) {
                    close("faded");
                }
            }
        }, animation.getDuration());
    }

    private void close(String how) {
        if (getVisibility() == View.GONE) {
            return;
        }
        mCloseFlag = true;
        scrollTo(0, 0);
        // A parent still draws a gone child that holds an animation: drop the fade.
        clearAnimation();
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onLocation(how);
        }
    }
}
