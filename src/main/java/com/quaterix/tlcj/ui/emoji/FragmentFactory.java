package com.quaterix.tlcj.ui.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Makes the emotion pages.
 */
public class FragmentFactory {

    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    /** A new page showing the emotion set emotionType (see EmotionUtils). */
    public Fragment getFragment(int emotionType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", emotionType);
        return EmotionBaseFragment.newInstance(EmojiFragmentother.class, bundle);
    }
}
