/* Stand-in for the GSYRecordWave "waveview" module (not served by any registry): only the members this app calls. */
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.BaseRecorder;

import java.util.ArrayList;

/**
 * Draws a sound wave: one vertical line per sample of its list (getRecList, filled by a recorder or
 * player), offset pixels apart, around a middle base line. While started and not paused it redraws
 * every 50 ms. With change colours and a recorder set, the line colour follows the recorder's
 * volume (low, middle, high).
 */
public class AudioWaveView extends View {

    private static final long REFRESH_MS = 50;

    private final ArrayList<Short> mRecDataList = new ArrayList<>();
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mOffset = 1;
    private boolean mDrawBase = true;
    private boolean mPause;
    private boolean mRunning;
    private int mColorLow, mColorMiddle, mColorHigh;
    private boolean mChangeColor;
    private BaseRecorder mBaseRecorder;

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (mRunning && !mPause) postDelayed(this, REFRESH_MS);
        }
    };

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mLinePaint.setColor(Color.rgb(0xFF, 0x57, 0x22));
        mLinePaint.setStrokeWidth(2f);
        mBasePaint.setColor(Color.LTGRAY);
        mBasePaint.setStrokeWidth(1f);
    }

    /** The samples drawn; recorders and players add to it. */
    public ArrayList<Short> getRecList() {
        return mRecDataList;
    }

    public void setLinePaint(Paint paint) {
        mLinePaint = paint;
        invalidate();
    }

    /** Pixels between two samples. */
    public void setOffset(int offset) {
        mOffset = offset;
        invalidate();
    }

    public void setDrawBase(boolean drawBase) {
        mDrawBase = drawBase;
        invalidate();
    }

    public void setPause(boolean pause) {
        boolean resumed = mPause && !pause;
        mPause = pause;
        if (resumed && mRunning) {
            removeCallbacks(mRefresh);
            post(mRefresh);
        }
    }

    public void startView() {
        mRunning = true;
        removeCallbacks(mRefresh);
        post(mRefresh);
    }

    public void stopView() {
        mRunning = false;
        removeCallbacks(mRefresh);
        invalidate();
    }

    /** Line colours for low, middle and high volume of the recorder set with setBaseRecorder. */
    public void setChangeColor(int low, int middle, int high) {
        mColorLow = low;
        mColorMiddle = middle;
        mColorHigh = high;
        mChangeColor = true;
    }

    public void setBaseRecorder(BaseRecorder baseRecorder) {
        mBaseRecorder = baseRecorder;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRefresh);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        if (mDrawBase) canvas.drawLine(0, mid, getWidth(), mid, mBasePaint);
        if (mChangeColor && mBaseRecorder != null) {
            int volume = mBaseRecorder.getRealVolume();
            mLinePaint.setColor(volume < 1000 ? mColorLow : volume < 4000 ? mColorMiddle : mColorHigh);
        }
        Short[] data;
        synchronized (mRecDataList) {
            data = mRecDataList.toArray(new Short[0]);
        }
        float step = Math.max(1, mOffset);
        for (int i = 0; i < data.length; i++) {
            float x = i * step;
            if (x > getWidth()) break;
            float half = Math.abs(data[i] == null ? 0 : data[i]) / 32768f * mid;
            if (half == 0f) continue;
            canvas.drawLine(x, mid - half, x, mid + half, mLinePaint);
        }
    }
}
