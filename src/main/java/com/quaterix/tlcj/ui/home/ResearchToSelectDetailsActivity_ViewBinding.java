/*
 * Connects sixteen views of a details activity's layout to that activity's fields, and releases
 * those references again in unbind. Each field is looked up by its view id under a root view, and
 * Butter Knife's findRequiredViewAsType throws if no view has that id or the view has a different
 * type. The constructor and unbind work as a pair: the constructor stores the target, and unbind
 * clears it together with every field it set.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class ResearchToSelectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled, and is null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private ResearchToSelectDetailsActivity target;

  @UiThread
  public ResearchToSelectDetailsActivity_ViewBinding(ResearchToSelectDetailsActivity target) {
    // Uses the window's decor view as the search root, so all views in the activity's content can
    // be found; the window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResearchToSelectDetailsActivity_ViewBinding(ResearchToSelectDetailsActivity target,
      View source) {
    // The target is stored before the lookups, so unbind has it to clear later.
    this.target = target;

    // The string names the field in the exception message when the id is missing or the view has
    // the wrong class; for example, a tv_time that is not a TextView fails here instead of on
    // first use.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tv_codename = Utils.findRequiredViewAsType(source, R.id.tv_codename, "field 'tv_codename'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_codenumber = Utils.findRequiredViewAsType(source, R.id.tv_codenumber, "field 'tv_codenumber'", TextView.class);
    target.tv_buyprice = Utils.findRequiredViewAsType(source, R.id.tv_buyprice, "field 'tv_buyprice'", TextView.class);
    target.tv_sellprice = Utils.findRequiredViewAsType(source, R.id.tv_sellprice, "field 'tv_sellprice'", TextView.class);
    target.tv_stoploss = Utils.findRequiredViewAsType(source, R.id.tv_stoploss, "field 'tv_stoploss'", TextView.class);
    target.tv_positions = Utils.findRequiredViewAsType(source, R.id.tv_positions, "field 'tv_positions'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_teachernumber = Utils.findRequiredViewAsType(source, R.id.tv_teachernumber, "field 'tv_teachernumber'", TextView.class);
    target.tv_researchreport = Utils.findRequiredViewAsType(source, R.id.tv_researchreport, "field 'tv_researchreport'", TextView.class);
    target.tv_handout = Utils.findRequiredViewAsType(source, R.id.tv_handout, "field 'tv_handout'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    target.tv_servicetel = Utils.findRequiredViewAsType(source, R.id.tv_servicetel, "field 'tv_servicetel'", TextView.class);
    target.tv_complaintstel = Utils.findRequiredViewAsType(source, R.id.tv_complaintstel, "field 'tv_complaintstel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchToSelectDetailsActivity target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes the check above fail on any later call.
    this.target = null;

    // Nulling each field lets the views be released while the activity object may still be
    // referenced.
    target.back = null;
    target.tv_codename = null;
    target.tv_time = null;
    target.tv_codenumber = null;
    target.tv_buyprice = null;
    target.tv_sellprice = null;
    target.tv_stoploss = null;
    target.tv_positions = null;
    target.tv_type = null;
    target.tv_teachername = null;
    target.tv_teachernumber = null;
    target.tv_researchreport = null;
    target.tv_handout = null;
    target.tv_disclaimer = null;
    target.tv_servicetel = null;
    target.tv_complaintstel = null;
  }
}
