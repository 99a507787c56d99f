package com.quaterix.tlcj.ui.home.Utils;

import android.content.Context;
import android.view.View;

import com.quaterix.tlcj.R;

/**
 * Result of booking a live room: builder() starts with both panels hidden, then setShowSuccess(true)
 * or setShowerr(true) shows the matching one; one confirm button.
 */
public class HomeLiveResultDialog extends HomeDialog {

    public HomeLiveResultDialog(Context context) {
        super(context, R.layout.dialog_homeliveresult, R.id.tv_confirm);
    }

    @Override
    public HomeLiveResultDialog builder() {
        super.builder();
        return setShowSuccess(false).setShowerr(false);
    }

    public HomeLiveResultDialog setShowSuccess(boolean show) {
        view.findViewById(R.id.linear_success).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public HomeLiveResultDialog setShowerr(boolean show) {
        view.findViewById(R.id.linear_err).setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }
}
