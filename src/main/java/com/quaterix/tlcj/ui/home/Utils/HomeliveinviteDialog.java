package com.quaterix.tlcj.ui.home.Utils;

import android.content.Context;

import com.quaterix.tlcj.R;

/**
 * Tells the user that the invite code typed for a private live room was not accepted; one confirm
 * button.
 */
public class HomeliveinviteDialog extends HomeDialog {

    public HomeliveinviteDialog(Context context) {
        super(context, R.layout.dialog_homeliveinvite, R.id.tv_confirm);
    }
}
