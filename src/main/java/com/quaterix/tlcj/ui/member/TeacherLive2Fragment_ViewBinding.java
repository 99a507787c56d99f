/*
 * Finds the five views of TeacherLive2Fragment by id in a given root view, stores them in the
 * fragment's fields and nulls them again on unbind. There is only the two-argument constructor, so
 * the caller passes the fragment's inflated view.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.comment.CommentView;

public class TeacherLive2Fragment_ViewBinding implements Unbinder {
  private TeacherLive2Fragment target;

  @UiThread
  public TeacherLive2Fragment_ViewBinding(TeacherLive2Fragment target, View source) {
    this.target = target;

    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
    target.hidelayout = Utils.findRequiredViewAsType(source, R.id.hidelayout, "field 'hidelayout'", TextView.class);
    target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", ListView.class);
    // The id is relative but the field is relativeLayout, so a rename needs both sides changed.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLive2Fragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentView = null;
    target.hidelayout = null;
    target.listview_top = null;
    target.relativeLayout = null;
    target.tv_title = null;
  }
}
