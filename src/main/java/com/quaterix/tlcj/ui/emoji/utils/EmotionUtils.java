package com.quaterix.tlcj.ui.emoji.utils;

import com.quaterix.tlcj.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emotion sets: each maps a name as it is written in the text (e.g. "[微笑]") to its image.
 * Type 1 is the classic set, type 2 the custom set.
 */
public class EmotionUtils {

    public static final int EMOTION_CLASSIC_TYPE = 1;
    public static final int EMOTION_CUSTOM_TYPE = 2;

    private static final Map<String, Integer> CLASSIC_MAP = new LinkedHashMap<>();
    private static final Map<String, Integer> CUSTOM_MAP = new LinkedHashMap<>();

    static {
        CLASSIC_MAP.put("[微笑]", R.drawable.emotion_classic_01);
        CLASSIC_MAP.put("[呲牙]", R.drawable.emotion_classic_02);
        CLASSIC_MAP.put("[得意]", R.drawable.emotion_classic_03);
        CLASSIC_MAP.put("[调皮]", R.drawable.emotion_classic_04);
        CLASSIC_MAP.put("[害羞]", R.drawable.emotion_classic_05);
        CLASSIC_MAP.put("[色]", R.drawable.emotion_classic_06);
        CLASSIC_MAP.put("[发呆]", R.drawable.emotion_classic_07);
        CLASSIC_MAP.put("[惊讶]", R.drawable.emotion_classic_08);
        CLASSIC_MAP.put("[闭嘴]", R.drawable.emotion_classic_09);
        CLASSIC_MAP.put("[睡]", R.drawable.emotion_classic_10);
        CLASSIC_MAP.put("[尴尬]", R.drawable.emotion_classic_11);
        CLASSIC_MAP.put("[撇嘴]", R.drawable.emotion_classic_12);
        CLASSIC_MAP.put("[难过]", R.drawable.emotion_classic_13);
        CLASSIC_MAP.put("[流泪]", R.drawable.emotion_classic_14);
        CLASSIC_MAP.put("[大哭]", R.drawable.emotion_classic_15);
        CLASSIC_MAP.put("[发怒]", R.drawable.emotion_classic_16);

        CUSTOM_MAP.put("[牛]", R.drawable.emotion_custom_01);
        CUSTOM_MAP.put("[赞]", R.drawable.emotion_custom_02);
        CUSTOM_MAP.put("[加油]", R.drawable.emotion_custom_03);
        CUSTOM_MAP.put("[鼓掌]", R.drawable.emotion_custom_04);
        CUSTOM_MAP.put("[握手]", R.drawable.emotion_custom_05);
        CUSTOM_MAP.put("[抱拳]", R.drawable.emotion_custom_06);
        CUSTOM_MAP.put("[爱心]", R.drawable.emotion_custom_07);
        CUSTOM_MAP.put("[胜利]", R.drawable.emotion_custom_08);
    }

    /** The set of the given type (the classic set for an unknown type). */
    public static Map<String, Integer> getEmojiMap(int emotionType) {
        return emotionType == EMOTION_CUSTOM_TYPE ? CUSTOM_MAP : CLASSIC_MAP;
    }

    /** The image of name in the set of the given type, or 0 when the set has no such name. */
    public static int getImgByName(int emotionType, String name) {
        Integer res = getEmojiMap(emotionType).get(name);
        return res == null ? 0 : res;
    }
}
