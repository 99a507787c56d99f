/*
 * Fills the sixteen view fields of a MsgCentreActivity from its layout and clears them again on
 * unbind. The constructor does every lookup at once. It binds the five entry rows and the back
 * button, then five badge containers and five badge texts. unbind drops the activity reference
 * before clearing, so a second call throws IllegalStateException instead of clearing the fields
 * again.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class MsgCentreActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind. The null check in unbind relies on this.
   */
  private MsgCentreActivity target;

  @UiThread
  public MsgCentreActivity_ViewBinding(MsgCentreActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCentreActivity_ViewBinding(MsgCentreActivity target, View source) {
    this.target = target;

    // Each call throws an exception naming the quoted field when the id is absent under source or
    // the view is not of the given class. A layout that drops one of these ids therefore fails at
    // bind time.
    target.lin_myreply = Utils.findRequiredViewAsType(source, R.id.lin_myreply, "field 'lin_myreply'", LinearLayout.class);
    target.lin_mydetails = Utils.findRequiredViewAsType(source, R.id.lin_mydetails, "field 'lin_mydetails'", LinearLayout.class);
    target.lin_myvipremind = Utils.findRequiredViewAsType(source, R.id.lin_myvipremind, "field 'lin_myvipremind'", LinearLayout.class);
    target.lin_mysystemnotification = Utils.findRequiredViewAsType(source, R.id.lin_mysystemnotification, "field 'lin_mysystemnotification'", LinearLayout.class);
    target.lin_handask_answer = Utils.findRequiredViewAsType(source, R.id.lin_handask_answer, "field 'lin_handask_answer'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.lin_reply = Utils.findRequiredViewAsType(source, R.id.lin_reply, "field 'lin_reply'", LinearLayout.class);
    target.lin_details = Utils.findRequiredViewAsType(source, R.id.lin_details, "field 'lin_details'", LinearLayout.class);
    target.lin_vip = Utils.findRequiredViewAsType(source, R.id.lin_vip, "field 'lin_vip'", LinearLayout.class);
    target.lin_system = Utils.findRequiredViewAsType(source, R.id.lin_system, "field 'lin_system'", LinearLayout.class);
    target.lin_master = Utils.findRequiredViewAsType(source, R.id.lin_master, "field 'lin_master'", LinearLayout.class);
    target.tv_masterask = Utils.findRequiredViewAsType(source, R.id.tv_masterask, "field 'tv_masterask'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_system = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tv_system'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes any later use of these views a NullPointerException rather than
    // work on views that are no longer bound.
    target.lin_myreply = null;
    target.lin_mydetails = null;
    target.lin_myvipremind = null;
    target.lin_mysystemnotification = null;
    target.lin_handask_answer = null;
    target.back = null;
    target.lin_reply = null;
    target.lin_details = null;
    target.lin_vip = null;
    target.lin_system = null;
    target.lin_master = null;
    target.tv_masterask = null;
    target.tv_details = null;
    target.tv_reply = null;
    target.tv_vip = null;
    target.tv_system = null;
  }
}
