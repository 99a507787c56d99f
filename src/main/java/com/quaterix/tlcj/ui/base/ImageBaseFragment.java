/*
 * Fragment base class whose subclasses each decide how to load an image path for the given context
 * and activity.
 */
package com.quaterix.tlcj.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class ImageBaseFragment extends Fragment {

    /**
     * Subclasses supply the loading.
     */
    public abstract void loadImage(Context context, String imagePath, Activity activity);
}
