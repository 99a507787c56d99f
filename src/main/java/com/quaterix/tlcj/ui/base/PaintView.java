/*
 * Draws a stroke live from the path while the finger is down, copies it onto the cache bitmap on
 * lift, and onDraw shows the bitmap with any live stroke on top. setSize must run before drawing,
 * or lifted strokes are lost since there is no cache canvas to keep them.
 */
package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: finger strokes are drawn in black on a white cache bitmap of the size given to
 * setSize, which getCacheBitmap hands out for upload. isDraw tells whether anything was drawn
 * since the last clear.
 */
public class PaintView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    /**
     * Becomes true only when a stroke is lifted; setSize and clear set it back to false.
     */
    private boolean isDraw;
    /**
     * The previous touch point, which serves as the control point of the next curve segment.
     */
    private float lastX, lastY;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Makes a fresh white canvas of width x height pixels. */
    public void setSize(int width, int height) {
        // Bitmap.createBitmap throws if width or height is zero or less, and each call replaces
        // the bitmap getCacheBitmap returns.
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(Color.WHITE);
        isDraw = false;
        invalidate();
    }

    /** Wipes the canvas back to white. */
    public void clear() {
        // Resetting the path also drops a stroke still in progress.
        path.reset();
        if (cacheCanvas != null) {
            cacheCanvas.drawColor(Color.WHITE);
        }
        isDraw = false;
        invalidate();
    }

    public boolean isDraw() {
        return isDraw;
    }

    public Bitmap getCacheBitmap() {
        return cacheBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            // Drawn unscaled at the top left, so any part of the view outside the bitmap shows
            // only the view's own background.
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the last and current points, using the last point as
                // control; e.g. last (0,0), now (10,4) gives a curve ending at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                // Closes the gap between the last midpoint and where the finger lifted.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                isDraw = true;
                break;
            default:
                break;
        }
        // Updated after every event, including DOWN, so the first MOVE curves from the touch-down
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
}
