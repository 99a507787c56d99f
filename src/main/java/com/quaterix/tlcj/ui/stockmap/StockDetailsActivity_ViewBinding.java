/*
 * Wires the views of StockDetailsActivity's layout to its fields and releases them again, in the
 * Butter Knife style. The constructor looks up each id under a root view and assigns the result to
 * the matching activity field; unbind clears the same fields. It must be built after the
 * activity's content view is set, and unbind may run only once per instance.
 */
package com.quaterix.tlcj.ui.stockmap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.stockmap.utils.chart.NotSlideViewPage;

public class StockDetailsActivity_ViewBinding implements Unbinder {
  private StockDetailsActivity target;

  @UiThread
  public StockDetailsActivity_ViewBinding(StockDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailsActivity_ViewBinding(StockDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws when the id is absent or the view has another
    // type, and the quoted field description names the failing field in that error.
    target.rl_seacher = Utils.findRequiredViewAsType(source, R.id.rl_seacher, "field 'rl_seacher'", RelativeLayout.class);
    target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_stockname = Utils.findRequiredViewAsType(source, R.id.tv_stockname, "field 'tv_stockname'", TextView.class);
    target.tv_stockcode = Utils.findRequiredViewAsType(source, R.id.tv_stockcode, "field 'tv_stockcode'", TextView.class);
    target.tv_newprice = Utils.findRequiredViewAsType(source, R.id.tv_newprice, "field 'tv_newprice'", TextView.class);
    // These price and volume views are bound as MarqueeText, so the layout must declare
    // MarqueeText at each of these ids, not a plain TextView.
    target.tv_addprice = Utils.findRequiredViewAsType(source, R.id.tv_addprice, "field 'tv_addprice'", MarqueeText.class);
    target.tv_zhangfu = Utils.findRequiredViewAsType(source, R.id.tv_zhangfu, "field 'tv_zhangfu'", MarqueeText.class);
    target.tv_jinopen = Utils.findRequiredViewAsType(source, R.id.tv_jinopen, "field 'tv_jinopen'", MarqueeText.class);
    target.tv_zs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tv_zs'", MarqueeText.class);
    target.tv_low = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tv_low'", MarqueeText.class);
    target.tv_zg = Utils.findRequiredViewAsType(source, R.id.tv_zg, "field 'tv_zg'", MarqueeText.class);
    target.tv_cje = Utils.findRequiredViewAsType(source, R.id.tv_cje, "field 'tv_cje'", MarqueeText.class);
    target.tv_hsl = Utils.findRequiredViewAsType(source, R.id.tv_hsl, "field 'tv_hsl'", MarqueeText.class);
    // The id name slidingtabLayout differs from the field name, so renaming either side means
    // editing this line by hand.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NotSlideViewPage.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.linear_autostock = Utils.findRequiredViewAsType(source, R.id.linear_autostock, "field 'linear_autostock'", LinearLayout.class);
    target.tv_auto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tv_auto'", TextView.class);
    target.tv_zs_price = Utils.findRequiredViewAsType(source, R.id.tv_zs_price, "field 'tv_zs_price'", TextView.class);
    target.tv_zs_name = Utils.findRequiredViewAsType(source, R.id.tv_zs_name, "field 'tv_zs_name'", TextView.class);
    target.tv_zs_limit = Utils.findRequiredViewAsType(source, R.id.tv_zs_limit, "field 'tv_zs_limit'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so these fields still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so any later call sees null and
    // fails fast.
    StockDetailsActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity is null, so code that runs after unbind must
    // not touch these views.
    target.rl_seacher = null;
    target.linear_item = null;
    target.rl_back = null;
    target.tv_stockname = null;
    target.tv_stockcode = null;
    target.tv_newprice = null;
    target.tv_addprice = null;
    target.tv_zhangfu = null;
    target.tv_jinopen = null;
    target.tv_zs = null;
    target.tv_low = null;
    target.tv_zg = null;
    target.tv_cje = null;
    target.tv_hsl = null;
    target.mSlidingTabLayout = null;
    target.viewpager = null;
    target.tv_more = null;
    target.linear_autostock = null;
    target.tv_auto = null;
    target.tv_zs_price = null;
    target.tv_zs_name = null;
    target.tv_zs_limit = null;
  }
}
