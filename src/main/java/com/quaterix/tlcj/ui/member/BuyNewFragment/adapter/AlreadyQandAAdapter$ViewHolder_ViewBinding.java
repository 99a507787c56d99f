/*
 * Fills the eight view fields of an AlreadyQandAAdapter.ViewHolder from its row view, and clears
 * them again on unbind. The constructor looks up each view by resource id and casts it to the
 * field's type. The quoted field name passed with each lookup is used in the error raised when a
 * required view is absent or has the wrong type.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class AlreadyQandAAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private AlreadyQandAAdapter.ViewHolder target;

    @UiThread
    public AlreadyQandAAdapter$ViewHolder_ViewBinding(AlreadyQandAAdapter.ViewHolder target, View source) {
        this.target = target;

        target.lin_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'lin_item'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
        target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
        target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_answernumber = Utils.findRequiredViewAsType(source, R.id.tv_answernumber, "field 'tv_answernumber'", TextView.class);
        target.tv_readnumber = Utils.findRequiredViewAsType(source, R.id.tv_readnumber, "field 'tv_readnumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlreadyQandAAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view reference is dropped so the holder no longer points at the row's views.
        target.lin_item = null;
        target.tv_title = null;
        target.tv_answer = null;
        target.iv_teacher = null;
        target.tv_teachername = null;
        target.tv_time = null;
        target.tv_answernumber = null;
        target.tv_readnumber = null;
    }
}
