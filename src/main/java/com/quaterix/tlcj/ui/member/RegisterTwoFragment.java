package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;

/**
 * Second registration step, an empty fragment. UserCenterActivity compares UIHelper.mFragment's
 * class with this one when stepping back through registration.
 */
public class RegisterTwoFragment extends Fragment {
}
