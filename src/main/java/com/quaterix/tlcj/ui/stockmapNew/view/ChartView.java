/*
 * Base View for the intraday and K-line charts. The constructor sets up the shared paints from a
 * 10sp text size and creates a gesture detector. In each onDraw, the subclasses call computeRects
 * to place the main and sub areas, then use drawGrid and valueToY to draw into them. Touch events
 * go only to the detector, which claims every down, so a double tap can be recognised and
 * forwarded to the listener.
 */
package com.quaterix.tlcj.ui.stockmapNew.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图表基类：上方主图、下方副图两块区域（高度约 3:1），网格、文字画笔，以及双击回调。
 */
public abstract class ChartView extends View implements ChartConstant {

    /**
     * 双击图表（例如切换到横屏图）
     */
    public interface OnDoubleTapListener {
        void onDoubleTap();
    }

    private OnDoubleTapListener onDoubleTapListener;
    private final GestureDetector gestureDetector;

    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 主图、副图区域，每次绘制前按当前尺寸计算
     */
    protected final RectF mainRect = new RectF();
    protected final RectF subRect = new RectF();
    protected float textSize;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size in pixels. computeRects uses it to size the time-axis row, and
        // textBaselineBelow uses it to place labels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1));
        fillPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(COLOR_GRID);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);
        dashPaint.setColor(COLOR_TEXT);
        // Dashes and gaps of 4dp each, used for the dashed center lines that subclasses draw.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{dp(4), dp(4)}, 0));
        textPaint.setTextSize(textSize);
        textPaint.setColor(COLOR_TEXT);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // This true becomes onTouchEvent's return value for ACTION_DOWN. Without it the
                // view would receive no later events of the gesture, and no double tap could be
                // detected.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The listener is optional. A double tap with no listener set is still consumed.
                if (onDoubleTapListener != null) {
                    onDoubleTapListener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        this.onDoubleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 主图占上方约四分之三，副图在下方，两者之间留出一行时间文字
     */
    protected void computeRects() {
        // The 1px inset keeps the 1px grid border, which is stroked on the rect edge, inside the
        // view.
        float left = getPaddingLeft() + 1;
        float right = getWidth() - getPaddingRight() - 1;
        float top = getPaddingTop() + 1;
        float bottom = getHeight() - getPaddingBottom() - 1;
        // Example: with a 30px text size the time row is 48px. A 600px-tall view with no padding
        // then gets a main area from 1 to 397 and a sub area from 445 to 599.
        float textRow = textSize * 1.6f;
        float usable = bottom - top - textRow;
        float mainHeight = usable * 0.72f;
        mainRect.set(left, top, right, top + mainHeight);
        subRect.set(left, top + mainHeight + textRow, right, bottom);
    }

    /**
     * 区域边框加中间横线
     */
    protected void drawGrid(Canvas canvas, RectF rect, int rows) {
        canvas.drawRect(rect, gridPaint);
        for (int i = 1; i < rows; i++) {
            // Rows split the height evenly. rows=4 adds lines at 1/4, 1/2 and 3/4 of the height,
            // and rows of 1 or less draw only the border.
            float y = rect.top + rect.height() * i / rows;
            canvas.drawLine(rect.left, y, rect.right, y, gridPaint);
        }
    }

    /**
     * 价格映射到区域内的纵坐标
     */
    protected float valueToY(double value, double max, double min, RectF rect) {
        // An equal or inverted range would divide by zero or flip the axis, so every value is
        // placed at the vertical center instead.
        if (max <= min) {
            return rect.centerY();
        }
        // Linear map with min at the bottom and max at the top. Example: 10.5 in the range 10 to
        // 11, over a rect from 100 to 300, gives 300 - 0.5 * 200 = 200.
        return (float) (rect.bottom - (value - min) / (max - min) * rect.height());
    }

    /**
     * A baseline one text size below y, so the text hangs under y. It is used for labels just
     * inside a rect's top edge and for the time row under the main area.
     */
    protected float textBaselineBelow(float y) {
        return y + textSize;
    }
}
