/*
 * Binds OneLiveActivity's comment view: the constructor finds conView_oneLive in the given source
 * view, or the window's decor view by default, and assigns it to commentView, failing when the
 * view is absent or of another type. unbind clears that field and drops the activity reference.
 */
package com.quaterix.tlcj.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.comment.CommentView;

public class OneLiveActivity_ViewBinding implements Unbinder {
    private OneLiveActivity target;

    @UiThread
    public OneLiveActivity_ViewBinding(OneLiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneLiveActivity_ViewBinding(OneLiveActivity target, View source) {
        this.target = target;

        target.commentView = Utils.findRequiredViewAsType(source, R.id.conView_oneLive, "field 'commentView'", CommentView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneLiveActivity target = this.target;
        // The cleared target makes a second unbind throw instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentView = null;
    }
}
