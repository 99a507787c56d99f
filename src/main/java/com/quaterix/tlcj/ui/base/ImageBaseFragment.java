package com.quaterix.tlcj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class ImageBaseFragment extends Fragment {

    /**
     * Subclasses supply the loading; the third parameter is an Activity, not a view.
     */
    public abstract void loadImage(Context context, String imagePath, Activity imageView);
}
