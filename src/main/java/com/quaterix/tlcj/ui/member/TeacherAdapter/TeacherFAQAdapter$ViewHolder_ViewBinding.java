/*
 * Looks up the five views of one FAQ row by id and stores them in the fields of a
 * TeacherFAQAdapter.ViewHolder, then sets those fields to null again when unbind is called.
 */
package com.quaterix.tlcj.ui.member.TeacherAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.UserHead;

public class TeacherFAQAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between binding and unbinding; unbind sets it to null, which is how a
     * second unbind call is detected and rejected.
     */
    private TeacherFAQAdapter.ViewHolder target;

    @UiThread
    public TeacherFAQAdapter$ViewHolder_ViewBinding(TeacherFAQAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the row layout lacks the id or the
        // view has another type, so a bound holder never holds a missing view.
        target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_answer_state = Utils.findRequiredViewAsType(source, R.id.tv_answer_state, "field 'tv_answer_state'", TextView.class);
        target.userHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", UserHead.class);
        target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherFAQAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.tv_question = null;
            target.tv_time = null;
            target.tv_answer_state = null;
            target.userHead = null;
            target.tv_answer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
