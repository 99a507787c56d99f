/* Stand-in for ExoPlayer 2.8.x ui/util (not served by any registry at a support-library version): only the members this app calls. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A horizontal bar: the unplayed track, the buffered part, the played part and a round scrubber at
 * the position. Touching and dragging it (while the duration is known) reports the touched
 * position to the OnScrubListeners; while scrubbing the bar shows the scrub position.
 */
public class DefaultTimeBar extends View implements TimeBar {

    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int scrubberRadius;
    private final int touchHeight;
    private long position;
    private long bufferedPosition;
    private long duration;
    private boolean scrubbing;
    private long scrubPosition;

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        // The attributes go only to View, so the time bar's own XML attributes are ignored.
        // ExoPlayer's DefaultTimeBar reads them for its colours and sizes; here the colours in
        // onDraw and the sizes below are fixed.
        super(context, attrs);
        barHeight = dp(4);
        scrubberRadius = dp(6);
        touchHeight = dp(26);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (scrubbing && duration <= 0) stopScrubbing(true);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : heightMode == MeasureSpec.AT_MOST ? Math.min(touchHeight, MeasureSpec.getSize(heightMeasureSpec)) : touchHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private float left() {
        return getPaddingLeft() + scrubberRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - scrubberRadius;
    }

    private float xOf(long time) {
        if (duration <= 0) return left();
        float f = Math.max(0f, Math.min(1f, (float) time / duration));
        return left() + f * (right() - left());
    }

    private long timeAt(float x) {
        float width = right() - left();
        if (width <= 0 || duration <= 0) return 0;
        float f = Math.max(0f, Math.min(1f, (x - left()) / width));
        return (long) (f * duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float top = cy - barHeight / 2f;
        float bottom = cy + barHeight / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(left(), top, right(), bottom, paint);
        if (duration <= 0) return;
        long shown = scrubbing ? scrubPosition : position;
        paint.setColor(0xFFAAAAAA);
        canvas.drawRect(left(), top, xOf(Math.max(bufferedPosition, shown)), bottom, paint);
        paint.setColor(Color.rgb(0xFF, 0x80, 0x00));
        canvas.drawRect(left(), top, xOf(shown), bottom, paint);
        canvas.drawCircle(xOf(shown), cy, scrubbing ? scrubberRadius * 1.3f : scrubberRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) return false;
        switch (event.getActionMasked()) {
            // A touch anywhere on the view starts scrubbing here. ExoPlayer's bar starts only on a
            // touch inside its seek area.
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scrubbing = true;
                scrubPosition = timeAt(event.getX());
                for (OnScrubListener l : listeners) l.onScrubStart(this, scrubPosition);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrubbing) return false;
                scrubPosition = timeAt(event.getX());
                for (OnScrubListener l : listeners) l.onScrubMove(this, scrubPosition);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!scrubbing) return false;
                scrubPosition = timeAt(event.getX());
                stopScrubbing(false);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) stopScrubbing(true);
                return true;
            default:
                return scrubbing;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        if (!canceled) position = scrubPosition;
        for (OnScrubListener l : listeners) l.onScrubStop(this, scrubPosition, canceled);
        invalidate();
    }
}
