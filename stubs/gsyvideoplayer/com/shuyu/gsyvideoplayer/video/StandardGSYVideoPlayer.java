/* Stand-in for GSYVideoPlayer 6.x (not served by any registry): only the members this app calls. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The standard player: a black FrameLayout with the cover (thumb) view, a top bar with a back
 * button and the title, a centred start/pause button, a bottom bar with the play time and the
 * full-screen button, and a lock button shown in full screen; all built in code. The start button
 * carries the library's id for it, "start" (declared in the app's ids.xml). A subclass may
 * return a layout from getLayoutId(): it is inflated over these views in init(Context), so the
 * subclass finds its own extra views there after calling super.init(context).
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected View mSurfaceView;
    protected FrameLayout mThumbImageViewLayout;
    protected LinearLayout mTopContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mStartButton;
    protected LinearLayout mBottomContainer;
    protected TextView mCurrentTimeTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected int mEnlargeImageRes;
    /** Whether the bars are shown while playing (a blank click toggles them). */
    protected boolean mControlsShown;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mControlsShown = true;
        setBackgroundColor(Color.BLACK);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;

        // In this stub the video area is an empty View, so no picture is ever drawn there; in the
        // library this area holds the render surface that the decoder draws frames into.
        mSurfaceView = new View(context);
        mSurfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickBlank()) {
                    mControlsShown = !mControlsShown;
                    setStateAndUi(mCurrentState);
                }
            }
        });
        addView(mSurfaceView, new LayoutParams(match, match));

        mThumbImageViewLayout = new FrameLayout(context);
        mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickThumb();
            }
        });
        addView(mThumbImageViewLayout, new LayoutParams(match, match));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTopContainer.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageDrawable(new LineIcon(new float[]{15, 5, 8, 12, 8, 12, 15, 19}));
        mBackButton.setPadding(dp(12), dp(12), dp(12), dp(12));
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFullscreenLayout();
            }
        });
        mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(mTopContainer, new LayoutParams(match, dp(48), Gravity.TOP));

        mStartButton = new TextView(context);
        mStartButton.setGravity(Gravity.CENTER);
        mStartButton.setTextColor(Color.WHITE);
        mStartButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0x88000000);
        mStartButton.setBackground(round);
        mStartButton.setId(getResources().getIdentifier("start", "id", context.getPackageName()));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        // The bottom bar here holds only a time text and the full-screen button; unlike the
        // library's standard player, there is no seek bar to drag and no separate total-time view,
        // so the position cannot be changed from the controls.
        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setBackgroundColor(0x66000000);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mCurrentTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCurrentTimeTextView.setPadding(dp(12), 0, 0, 0);
        mBottomContainer.addView(mCurrentTimeTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(mBottomContainer, new LayoutParams(match, dp(40), Gravity.BOTTOM));

        mLockScreen = new ImageView(context);
        mLockScreen.setPadding(dp(10), dp(10), dp(10), dp(10));
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLock(v);
            }
        });
        LayoutParams lockParams = new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL);
        lockParams.leftMargin = dp(16);
        addView(mLockScreen, lockParams);

        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        setStateAndUi(mCurrentState);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        mTitleTextView.setText(title);
        mCurrentTimeTextView.setText(formatTime(0));
        return set;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mStartButton == null) return;
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR;
        mThumbImageViewLayout.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        if (showThumb) mControlsShown = true;
        boolean controls = mControlsShown && !mLockCurScreen;
        mStartButton.setText(state == CURRENT_STATE_ERROR ? "\u21bb" : playing ? "\u275a\u275a" : "\u25b6");
        mStartButton.setVisibility(controls && state != CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
        mTopContainer.setVisibility(controls ? VISIBLE : INVISIBLE);
        mBottomContainer.setVisibility(controls && !showThumb ? VISIBLE : INVISIBLE);
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && (mControlsShown || mLockCurScreen) ? VISIBLE : GONE);
        mLockScreen.setImageDrawable(mLockCurScreen
                ? new LineIcon(new float[]{6, 11, 18, 11, 18, 11, 18, 20, 18, 20, 6, 20, 6, 20, 6, 11, 8, 11, 8, 6, 8, 6, 16, 6, 16, 6, 16, 11})
                : new LineIcon(new float[]{6, 11, 18, 11, 18, 11, 18, 20, 18, 20, 6, 20, 6, 20, 6, 11, 8, 11, 8, 6, 8, 6, 16, 6}));
        if (mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageDrawable(new LineIcon(new float[]{9, 4, 9, 9, 9, 9, 4, 9, 15, 4, 15, 9, 15, 9, 20, 9,
                    9, 20, 9, 15, 9, 15, 4, 15, 15, 20, 15, 15, 15, 15, 20, 15}));
        } else if (mEnlargeImageRes != 0) {
            mFullscreenButton.setImageResource(mEnlargeImageRes);
        } else {
            mFullscreenButton.setImageDrawable(new LineIcon(new float[]{4, 9, 4, 4, 4, 4, 9, 4, 20, 9, 20, 4, 20, 4, 15, 4,
                    4, 15, 4, 20, 4, 20, 9, 20, 20, 15, 20, 20, 20, 20, 15, 20}));
        }
    }

    @Override
    protected void onProgressChanged(long position) {
        // The duration in this stub stays 0, so only the position is shown, for example 65000 ms
        // gives "01:05"; the library instead updates a seek bar and writes the current and total
        // times into two separate views.
        mCurrentTimeTextView.setText(mDuration > 0 ? formatTime(position) + " / " + formatTime(mDuration) : formatTime(position));
    }

    private static String formatTime(long ms) {
        long s = ms / 1000;
        long h = s / 3600;
        return h > 0 ? String.format("%d:%02d:%02d", h, (s / 60) % 60, s % 60) : String.format("%02d:%02d", s / 60, s % 60);
    }

    /** Puts a view (usually an ImageView with the cover) in the cover area. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The image the full-screen button shows while not in full screen. */
    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        setStateAndUi(mCurrentState);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** White line icon on a 24 x 24 grid: pairs of points (x1, y1, x2, y2) per line. */
    private static class LineIcon extends Drawable {

        private final float[] mLines;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineIcon(float[] lines) {
            mLines = lines;
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float sx = getBounds().width() / 24f;
            float sy = getBounds().height() / 24f;
            mPaint.setStrokeWidth(2f * Math.min(sx, sy));
            float[] pts = new float[mLines.length];
            for (int i = 0; i < pts.length; i += 2) {
                pts[i] = getBounds().left + mLines[i] * sx;
                pts[i + 1] = getBounds().top + mLines[i + 1] * sy;
            }
            canvas.drawLines(pts, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
