/*
 * Overlay that draws a full-width and a full-height line through the touch point while a finger is
 * down. Each touch event is first passed to the sibling just below this view in the parent, so the
 * chart underneath still gets taps and double taps. The touch state is then stored and the view
 * redrawn.
 */
package com.quaterix.tlcj.ui.stockmapNew.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 叠放在分时图/K线图上的十字线层：手指按下时在触点画一横一竖两条线，随手指移动，抬起后消失。
 * 触摸照常交给下面的图表（双击由图表处理）。
 */
public class CrossView extends View implements ChartConstant {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean touching;
    private float touchX;
    private float touchY;

    public CrossView(Context context) {
        this(context, null);
    }

    public CrossView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrossView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(1);
        paint.setColor(COLOR_TEXT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 同一位置、同样大小的下一层是图表
        ViewGroup parent = (ViewGroup) getParent();
        parent.getChildAt(parent.indexOfChild(this) - 1).dispatchTouchEvent(event);
        int action = event.getActionMasked();
        // Down and move keep the lines visible; up or cancel hides them on the next draw.
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view, which relays each
        // event to the chart.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touching) {
            canvas.drawLine(touchX, 0, touchX, getHeight(), paint);
            canvas.drawLine(0, touchY, getWidth(), touchY, paint);
        }
    }
}
