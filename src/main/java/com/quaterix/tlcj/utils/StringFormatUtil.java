package com.quaterix.tlcj.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text with one part coloured.
 */
public class StringFormatUtil {

    /**
     * wholeStr with the first occurrence of highlightStr in the given colour (e.g. the name in
     * "name:comment"); wholeStr unchanged when highlightStr is not in it.
     */
    public static CharSequence StringFormatUtil(Context context, String wholeStr, String highlightStr, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeStr);
        int start = highlightStr == null ? -1 : wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + highlightStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
