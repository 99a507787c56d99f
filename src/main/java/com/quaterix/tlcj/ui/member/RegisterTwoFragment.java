package com.quaterix.tlcj.ui.member;

import android.support.v4.app.Fragment;

/**
 * Second registration step. UserCenterActivity only compares UIHelper.mFragment's class with this
 * one when stepping back through registration; nothing in the app shows it.
 */
public class RegisterTwoFragment extends Fragment {
}
