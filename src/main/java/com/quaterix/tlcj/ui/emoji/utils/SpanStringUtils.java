package com.quaterix.tlcj.ui.emoji.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows emotion names in a text as their images.
 */
public class SpanStringUtils {

    private static final Pattern EMOTION_NAME = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * source with every name of the emotion set emotionType (e.g. "[微笑]") replaced by its image,
     * a little larger than tv's text. Names the set does not know stay as text; null gives "".
     */
    public static SpannableString getEmotionContent(int emotionType, Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source == null ? "" : source);
        Matcher matcher = EMOTION_NAME.matcher(spannableString);
        int size = (int) tv.getTextSize() * 13 / 10;
        while (matcher.find()) {
            int imgRes = EmotionUtils.getImgByName(emotionType, matcher.group());
            if (imgRes != 0) {
                spannableString.setSpan(imageSpan(context, imgRes, size), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /** The image of one emotion, size pixels square, as a span. */
    static ImageSpan imageSpan(Context context, int imgRes, int size) {
        Drawable drawable = ContextCompat.getDrawable(context, imgRes);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable);
    }
}
