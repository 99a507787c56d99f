package com.quaterix.tlcj.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaterix.tlcj.R;

/**
 * The star-mark row under an answer (where the asker rates it): five outlined stars, 16dp each;
 * no mark is set on it, so none is filled.
 */
public class StartMarkView extends View {

    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float size;

    public StartMarkView(Context context) {
        this(context, null);
    }

    public StartMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 16);
        paint.setColor(ContextCompat.getColor(context, R.color.orange));
        // one star in a size x size square: ten corners, outer and inner in turn from the top
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float radius = i % 2 == 0 ? size * 0.45f : size * 0.18f;
            float x = size / 2 + radius * (float) Math.cos(angle);
            float y = size / 2 + radius * (float) Math.sin(angle);
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (size * STARS), widthMeasureSpec), resolveSize((int) size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            canvas.save();
            canvas.translate(i * size, 0);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }
}
