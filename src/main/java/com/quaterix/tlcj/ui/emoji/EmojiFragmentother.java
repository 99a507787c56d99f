package com.quaterix.tlcj.ui.emoji;

/**
 * The classic emotions page, made by FragmentFactory: the set named by the "type" argument.
 */
public class EmojiFragmentother extends EmotionBaseFragment {
}
