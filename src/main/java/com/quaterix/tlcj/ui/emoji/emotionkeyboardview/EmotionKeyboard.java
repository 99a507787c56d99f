/*
 * Swaps the emotion panel and the soft keyboard. On a button tap or an EditText touch it first
 * pins the content view's current height, then toggles the panel and the keyboard. After a delay
 * it restores the content's saved height and weight. mLocked and the saved values are shared
 * between lock and unlock, so a lock made while already locked is skipped and keeps the first
 * values. The panel, EditText and content must all be bound before any tap, because the listeners
 * use them directly.
 */
package com.quaterix.tlcj.ui.emoji.emotionkeyboardview;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Lets the soft keyboard and the emotion panel take turns under the content: the emotion button
 * shows the panel in place of the keyboard, or the keyboard in place of the panel; touching the
 * EditText while the panel shows hides the panel and brings the keyboard. While they swap, the
 * content view keeps its height so it does not jump.
 * Use: with(activity).setEmotionView(panel).bindToContent(content).bindToEditText(edit)
 * .bindToEmotionButton(button).build().
 */
public class EmotionKeyboard {

    /**
     * The content keeps its pinned height for this long after each swap, which covers the window
     * resize that the keyboard or panel causes.
     */
    private static final long UNLOCK_DELAY_MS = 200L;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private View mContentView;
    private EditText mEditText;
    /**
     * The height and weight the content had before locking, which the unlock puts back.
     */
    private int mLockedFromHeight;
    private float mLockedFromWeight;
    private boolean mLocked;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    /** The emotion panel. */
    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    /** The view above the keyboard / panel. */
    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        // Gives the EditText focus at once. The keyboard stays hidden because build sets
        // STATE_ALWAYS_HIDDEN and hides it.
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP while the panel is visible. Returning false lets the
                // EditText still handle the touch, for example placing the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock runs before the toggle so that the height captured is the one on screen
                // before the space changes.
                lockContentHeight();
                if (mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                } else {
                    showEmotionLayout();
                }
                unlockContentHeightDelayed();
            }
        });
        return this;
    }

    /** Starts with the keyboard and the panel hidden. */
    public EmotionKeyboard build() {
        // ADJUST_RESIZE makes the window shrink for the keyboard, which is the resize the height
        // lock hides. ALWAYS_HIDDEN stops the keyboard from opening when the screen appears.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    private void showEmotionLayout() {
        // The keyboard is hidden first, so the panel replaces it rather than stacking with it.
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            showSoftInput();
        }
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        // Does nothing until bindToEditText has run, so build can still be called without an
        // EditText.
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void lockContentHeight() {
        // Skipped when no content is bound, when a lock is already held (keeping the first saved
        // values), or when the content is not in a LinearLayout, since only LinearLayout params
        // have a weight.
        if (mContentView == null || mLocked || !(mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        mLockedFromHeight = params.height;
        mLockedFromWeight = params.weight;
        // For example, content with height 0 and weight 1 that shows at 900 px becomes a fixed 900
        // px until the unlock.
        params.height = mContentView.getHeight();
        params.weight = 0f;
        mContentView.setLayoutParams(params);
        mLocked = true;
    }

    private void unlockContentHeightDelayed() {
        // Nothing is posted when the lock was skipped.
        if (!mLocked) {
            return;
        }
        // Posted on the EditText's handler, so an EditText must be bound.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
                // The params are checked again because they may have been replaced during the
                // delay. mLocked is cleared either way so the next swap can lock again.
                if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                    params.height = mLockedFromHeight;
                    params.weight = mLockedFromWeight;
                    mContentView.setLayoutParams(params);
                }
                mLocked = false;
            }
        }, UNLOCK_DELAY_MS);
    }
}
