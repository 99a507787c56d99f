package com.quaterix.tlcj.ui.emoji;

/**
 * The third page of the comment keyboard: the emotion set named by the "other" argument.
 */
public class OtherFragment extends EmotionBaseFragment {

    @Override
    protected String getTypeKey() {
        return "other";
    }
}
