package com.quaterix.tlcj.ui.emoji;

/**
 * The custom emotions page of the comment keyboard: the set named by the "type" argument.
 */
public class EGTFragment extends EmotionBaseFragment {
}
