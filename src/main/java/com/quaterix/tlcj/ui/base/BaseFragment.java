package com.quaterix.tlcj.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments that inflate and bind their own view in onCreateView. Each of them loads
 * its data in lazyLoad(), which it calls itself from onCreateView (or leaves empty when loading
 * starts elsewhere).
 */
public abstract class BaseFragment extends Fragment {

    public abstract void lazyLoad();
}
