/*
 * One instance per process. The emotion grids get click listeners from getOnItemClickListener, and
 * every click edits whichever EditText mEditText holds at that moment. attachToEditText sets that
 * target and adds an attach-state listener. The listener clears the target when the view leaves
 * the window, and takes a view back when it reattaches while no target is set. Insert and delete
 * both work at the selection start. Inserted names get an image span, and delete removes a whole
 * name only when one span covers exactly that name.
 */
package com.quaterix.tlcj.ui.emoji.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quaterix.tlcj.ui.emoji.adapter.EmotionGridViewAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Connects the emotion grids to the one EditText attached last: a tap on an emotion inserts its
 * name at the cursor, shown as its image; a tap on the delete cell deletes the emotion (or the
 * character) before the cursor.
 */
public class GlobalOnItemClickManagerUtils {

    /**
     * Matches a bracketed name ending at the cursor; inner brackets are excluded, so only the last
     * name matches. For example, "ab[微笑]" with the cursor at 6 matches 2 to 6.
     */
    private static final Pattern LAST_EMOTION_NAME = Pattern.compile("\\[[^\\[\\]]+\\]$");

    private static GlobalOnItemClickManagerUtils instance;
    private Context mContext;
    private EditText mEditText;
    private final android.view.View.OnAttachStateChangeListener mDetachListener =
            new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(android.view.View v) {
                    if (mEditText == null) {
                        mEditText = (EditText) v;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(android.view.View v) {
                    if (mEditText == v) {
                        mEditText = null;
                    }
                }
            };

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        // Replaced with the application context on every call, so the singleton holds no Activity.
        // It is used only to load span drawables.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    public void attachToEditText(EditText editText) {
        // The old target loses the listener so it can no longer change the field. Removing before
        // adding on the new target keeps a repeated attach from registering the listener twice.
        if (mEditText != null) {
            mEditText.removeOnAttachStateChangeListener(mDetachListener);
        }
        mEditText = editText;
        if (editText != null) {
            editText.removeOnAttachStateChangeListener(mDetachListener);
            editText.addOnAttachStateChangeListener(mDetachListener);
        }
    }

    /** The click listener of a grid showing the emotion set emotionType. */
    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotionType) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // With no target, or a target that has detached, taps are dropped.
                if (mEditText == null) {
                    return;
                }
                Object adapter = parent.getAdapter();
                // Only an EmotionGridViewAdapter can tell a delete cell from an emotion, so other
                // grids are ignored.
                if (!(adapter instanceof EmotionGridViewAdapter)) {
                    return;
                }
                EmotionGridViewAdapter emotionAdapter = (EmotionGridViewAdapter) adapter;
                if (emotionAdapter.isDeleteCell(position)) {
                    deleteBeforeCursor();
                } else {
                    insertEmotion(emotionType, emotionAdapter.getItem(position));
                }
            }
        };
    }

    private void insertEmotion(int emotionType, String name) {
        int imgRes = EmotionUtils.getImgByName(emotionType, name);
        // A name unknown to this set leaves the text unchanged.
        if (imgRes == 0) {
            return;
        }
        Editable editable = mEditText.getText();
        // getSelectionStart is -1 when there is no selection, so it is clamped to insert at 0.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        editable.insert(start, name);
        // The cast applies before the multiply: a text size of 40.5 px gives 40 * 13 / 10 = 52 px.
        int size = (int) mEditText.getTextSize() * 13 / 10;
        // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the name out of the span.
        editable.setSpan(SpanStringUtils.imageSpan(mContext, imgRes, size), start, start + name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText.setSelection(start + name.length());
    }

    private void deleteBeforeCursor() {
        Editable editable = mEditText.getText();
        int end = mEditText.getSelectionStart();
        // Returns when there is nothing before the cursor, or when there is no selection (-1).
        if (end <= 0) {
            return;
        }
        Matcher matcher = LAST_EMOTION_NAME.matcher(editable.subSequence(0, end));
        // A match counts as an emotion only if a ReplacementSpan (ImageSpan is one) covers exactly
        // that range. With the cursor at 6 after an emotion at 2 to 6, this deletes 2 to 6; for
        // typed "[abc]" it deletes only 5 to 6.
        int start = matcher.find() && isEmotionSpan(editable, matcher.start(), end) ? matcher.start() : end - 1;
        editable.delete(start, end);
    }

    private static boolean isEmotionSpan(Editable editable, int start, int end) {
        // getSpans also returns spans that only overlap the range, and the bounds check rejects
        // those.
        for (ReplacementSpan span : editable.getSpans(start, end, ReplacementSpan.class)) {
            if (editable.getSpanStart(span) == start && editable.getSpanEnd(span) == end) {
                return true;
            }
        }
        return false;
    }
}
