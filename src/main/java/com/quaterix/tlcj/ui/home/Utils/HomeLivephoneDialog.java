package com.quaterix.tlcj.ui.home.Utils;

import android.content.Context;
import android.widget.EditText;

import com.quaterix.tlcj.R;

/**
 * Asks a user without a bound phone number for a name and a phone number before a live room is
 * booked. The submit button's listener (setNegativeButton) checks getEtName()/getEtPhone() and
 * dismisses.
 */
public class HomeLivephoneDialog extends HomeDialog {

    public HomeLivephoneDialog(Context context) {
        super(context, R.layout.dialog_homelivephone, R.id.tv_submit);
    }

    /** The name typed, trimmed. */
    public String getEtName() {
        return ((EditText) view.findViewById(R.id.et_name)).getText().toString().trim();
    }

    /** The phone number typed, trimmed. */
    public String getEtPhone() {
        return ((EditText) view.findViewById(R.id.et_phone)).getText().toString().trim();
    }
}
