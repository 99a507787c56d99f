/*
 * Connects the home fragment's view fields to the views of an inflated layout, and later detaches
 * them. The constructor looks up each view in the source hierarchy by its resource id and checks
 * its class. It then writes the view straight into a field of the HomeFragmentNewest target.
 * Unbind reverses this by setting each of those fields back to null. The binder's only state is
 * the target, so the expected order is one constructor call, then use of the fields, then a single
 * unbind.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.youth.banner.Banner;

/**
 * Implements Butter Knife's Unbinder so the owner can release every bound view through one unbind
 * call. The class keeps no view references of its own, only the target whose fields it fills.
 */
public class HomeFragmentNewest_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind treats a null value here as proof that the
   * bindings were already cleared.
   */
  private HomeFragmentNewest target;

  /**
   * UiThread marks that the constructor must run on the main thread, since it reads views and
   * stores them. The source must be the root, or an ancestor, of every id looked up below.
   */
  @UiThread
  public HomeFragmentNewest_ViewBinding(HomeFragmentNewest target, View source) {
    // Kept so that unbind can later reach the same fields and clear them.
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the given class.
    // If the id is absent, or the view has another class, Butter Knife throws
    // IllegalStateException and uses the quoted text to name the field. Fields are filled in this
    // order, so a failure partway leaves the earlier fields set and the later ones untouched.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.et_edittext = Utils.findRequiredViewAsType(source, R.id.tv_editetext, "field 'et_edittext'", TextView.class);
    target.image_user = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'image_user'", ImageView.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    // Banner, RecyclerView and SimpleMarqueeView are library classes. The layout must declare a
    // view of a matching class at each of these ids, or the cast check fails when the fragment is
    // bound.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_kingwasall = Utils.findRequiredViewAsType(source, R.id.tv_kingwasall, "field 'tv_kingwasall'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.simplemarqueeview = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simplemarqueeview'", SimpleMarqueeView.class);
    // Free slots 01 to 03 each bind an image, a title, a duration, a teacher name and a teacher
    // title. The duration view is a TextView in slot 01 but MarqueeText in slots 02 and 03, so
    // each slot's layout element must match the class given here.
    target.iv_free01 = Utils.findRequiredViewAsType(source, R.id.iv_free01, "field 'iv_free01'", ImageView.class);
    // Titles are bound as MarqueeText rather than a plain TextView. The fragment field and the
    // layout element both have to be of that class for the lookup to pass.
    target.tv_freetitle01 = Utils.findRequiredViewAsType(source, R.id.tv_freetitle01, "field 'tv_freetitle01'", MarqueeText.class);
    target.tv_freevideo01time = Utils.findRequiredViewAsType(source, R.id.tv_freevideo01time, "field 'tv_freevideo01time'", TextView.class);
    target.tv_freeteachername01 = Utils.findRequiredViewAsType(source, R.id.tv_freeteachername01, "field 'tv_freeteachername01'", TextView.class);
    target.tv_freeteachertitle01 = Utils.findRequiredViewAsType(source, R.id.tv_freeteachertitle01, "field 'tv_freeteachertitle01'", TextView.class);
    target.iv_free02 = Utils.findRequiredViewAsType(source, R.id.iv_free02, "field 'iv_free02'", ImageView.class);
    target.tv_freetitle02 = Utils.findRequiredViewAsType(source, R.id.tv_freetitle02, "field 'tv_freetitle02'", MarqueeText.class);
    target.tv_freevideo02time = Utils.findRequiredViewAsType(source, R.id.tv_freevideo02time, "field 'tv_freevideo02time'", MarqueeText.class);
    target.tv_freeteachername02 = Utils.findRequiredViewAsType(source, R.id.tv_freeteachername02, "field 'tv_freeteachername02'", TextView.class);
    target.tv_freeteachertitle02 = Utils.findRequiredViewAsType(source, R.id.tv_freeteachertitle02, "field 'tv_freeteachertitle02'", TextView.class);
    target.iv_free03 = Utils.findRequiredViewAsType(source, R.id.iv_free03, "field 'iv_free03'", ImageView.class);
    target.tv_freetitle03 = Utils.findRequiredViewAsType(source, R.id.tv_freetitle03, "field 'tv_freetitle03'", MarqueeText.class);
    target.tv_freevideo03time = Utils.findRequiredViewAsType(source, R.id.tv_freevideo03time, "field 'tv_freevideo03time'", MarqueeText.class);
    target.tv_freeteachername03 = Utils.findRequiredViewAsType(source, R.id.tv_freeteachername03, "field 'tv_freeteachername03'", TextView.class);
    target.tv_freeteachertitle03 = Utils.findRequiredViewAsType(source, R.id.tv_freeteachertitle03, "field 'tv_freeteachertitle03'", TextView.class);
    // Pay slots 01 to 03 follow the same pattern as the free slots. Here the title and duration
    // views are MarqueeText in all three slots, and both teacher views are TextView.
    target.iv_pay01 = Utils.findRequiredViewAsType(source, R.id.iv_pay01, "field 'iv_pay01'", ImageView.class);
    target.tv_paytitle01 = Utils.findRequiredViewAsType(source, R.id.tv_paytitle01, "field 'tv_paytitle01'", MarqueeText.class);
    target.tv_payvideo01time = Utils.findRequiredViewAsType(source, R.id.tv_payvideo01time, "field 'tv_payvideo01time'", MarqueeText.class);
    target.tv_payteachername01 = Utils.findRequiredViewAsType(source, R.id.tv_payteachername01, "field 'tv_payteachername01'", TextView.class);
    target.tv_payteachertitle01 = Utils.findRequiredViewAsType(source, R.id.tv_payteachertitle01, "field 'tv_payteachertitle01'", TextView.class);
    target.iv_pay02 = Utils.findRequiredViewAsType(source, R.id.iv_pay02, "field 'iv_pay02'", ImageView.class);
    target.tv_paytitle02 = Utils.findRequiredViewAsType(source, R.id.tv_paytitle02, "field 'tv_paytitle02'", MarqueeText.class);
    target.tv_payvideo02time = Utils.findRequiredViewAsType(source, R.id.tv_payvideo02time, "field 'tv_payvideo02time'", MarqueeText.class);
    target.tv_payteachername02 = Utils.findRequiredViewAsType(source, R.id.tv_payteachername02, "field 'tv_payteachername02'", TextView.class);
    target.tv_payteachertitle02 = Utils.findRequiredViewAsType(source, R.id.tv_payteachertitle02, "field 'tv_payteachertitle02'", TextView.class);
    target.iv_pay03 = Utils.findRequiredViewAsType(source, R.id.iv_pay03, "field 'iv_pay03'", ImageView.class);
    target.tv_paytitle03 = Utils.findRequiredViewAsType(source, R.id.tv_paytitle03, "field 'tv_paytitle03'", MarqueeText.class);
    target.tv_payvideo03time = Utils.findRequiredViewAsType(source, R.id.tv_payvideo03time, "field 'tv_payvideo03time'", MarqueeText.class);
    target.tv_payteachername03 = Utils.findRequiredViewAsType(source, R.id.tv_payteachername03, "field 'tv_payteachername03'", TextView.class);
    target.tv_payteachertitle03 = Utils.findRequiredViewAsType(source, R.id.tv_payteachertitle03, "field 'tv_payteachertitle03'", TextView.class);
    // These views are bound only as plain TextView references. This binder attaches no click
    // listeners to them or to any other view it binds.
    target.tv_liveall = Utils.findRequiredViewAsType(source, R.id.tv_liveall, "field 'tv_liveall'", TextView.class);
    target.tv_freeclassesall = Utils.findRequiredViewAsType(source, R.id.tv_freeclassesall, "field 'tv_freeclassesall'", TextView.class);
    target.tv_vipclassesall = Utils.findRequiredViewAsType(source, R.id.tv_vipclassesall, "field 'tv_vipclassesall'", TextView.class);
    // Free live block: a container, a cover image, a type icon, a view count, a name row, and then
    // the name, title, tag and time texts.
    target.linear_freelive = Utils.findRequiredViewAsType(source, R.id.linear_freelive, "field 'linear_freelive'", LinearLayout.class);
    target.iv_freelive = Utils.findRequiredViewAsType(source, R.id.iv_freelive, "field 'iv_freelive'", ImageView.class);
    target.iv_freelivetype = Utils.findRequiredViewAsType(source, R.id.iv_freelivetype, "field 'iv_freelivetype'", ImageView.class);
    target.tv_freeliveviews = Utils.findRequiredViewAsType(source, R.id.tv_freeliveviews, "field 'tv_freeliveviews'", TextView.class);
    target.linear_freelivename = Utils.findRequiredViewAsType(source, R.id.linear_freelivename, "field 'linear_freelivename'", LinearLayout.class);
    target.tv_freelivename = Utils.findRequiredViewAsType(source, R.id.tv_freelivename, "field 'tv_freelivename'", TextView.class);
    target.tv_freelivetitle = Utils.findRequiredViewAsType(source, R.id.tv_freelivetitle, "field 'tv_freelivetitle'", TextView.class);
    target.tv_freelivetag = Utils.findRequiredViewAsType(source, R.id.tv_freelivetag, "field 'tv_freelivetag'", TextView.class);
    target.tv_freelivetime = Utils.findRequiredViewAsType(source, R.id.tv_freelivetime, "field 'tv_freelivetime'", TextView.class);
    // Celebrity class block, bound in the same shape as the free live block above. It also has its
    // own time text and its own container.
    target.tv_celebritytime = Utils.findRequiredViewAsType(source, R.id.tv_celebritytime, "field 'tv_celebritytime'", TextView.class);
    target.linear_celebrityclass = Utils.findRequiredViewAsType(source, R.id.linear_celebrityclass, "field 'linear_celebrityclass'", LinearLayout.class);
    target.iv_celebritylivetype = Utils.findRequiredViewAsType(source, R.id.iv_celebritylivetype, "field 'iv_celebritylivetype'", ImageView.class);
    target.tv_celebrityviews = Utils.findRequiredViewAsType(source, R.id.tv_celebrityviews, "field 'tv_celebrityviews'", TextView.class);
    target.iv_celebrityclasslive = Utils.findRequiredViewAsType(source, R.id.iv_celebrityclasslive, "field 'iv_celebrityclasslive'", ImageView.class);
    target.linear_celebrityclasslivename = Utils.findRequiredViewAsType(source, R.id.linear_celebrityclasslivename, "field 'linear_celebrityclasslivename'", LinearLayout.class);
    target.tv_celebrityclasslivename = Utils.findRequiredViewAsType(source, R.id.tv_celebrityclasslivename, "field 'tv_celebrityclasslivename'", TextView.class);
    target.tv_celebrityclasslivetitle = Utils.findRequiredViewAsType(source, R.id.tv_celebrityclasslivetitle, "field 'tv_celebrityclasslivetitle'", TextView.class);
    target.tv_celebrityclasslivetag = Utils.findRequiredViewAsType(source, R.id.tv_celebrityclasslivetag, "field 'tv_celebrityclasslivetag'", TextView.class);
    // The container for free slot 01 is a LinearLayout, while the containers for slots 02 and 03
    // are RelativeLayout. Changing any of these layout roots means changing both the class here
    // and the field's declared type.
    target.linear_freevideo01 = Utils.findRequiredViewAsType(source, R.id.linear_freevideo01, "field 'linear_freevideo01'", LinearLayout.class);
    target.linear_freevideo02 = Utils.findRequiredViewAsType(source, R.id.linear_freevideo02, "field 'linear_freevideo02'", RelativeLayout.class);
    target.linear_freevideo03 = Utils.findRequiredViewAsType(source, R.id.linear_freevideo03, "field 'linear_freevideo03'", RelativeLayout.class);
    target.linear_freename01 = Utils.findRequiredViewAsType(source, R.id.linear_freename01, "field 'linear_freename01'", LinearLayout.class);
    target.linear_freename02 = Utils.findRequiredViewAsType(source, R.id.linear_freename02, "field 'linear_freename02'", LinearLayout.class);
    target.linear_freename03 = Utils.findRequiredViewAsType(source, R.id.linear_freename03, "field 'linear_freename03'", LinearLayout.class);
    // All three VIP containers are RelativeLayout. Their name rows, bound just below, are
    // LinearLayout.
    target.linear_vipvideo01 = Utils.findRequiredViewAsType(source, R.id.linear_vipvideo01, "field 'linear_vipvideo01'", RelativeLayout.class);
    target.linear_vipvideo02 = Utils.findRequiredViewAsType(source, R.id.linear_vipvideo02, "field 'linear_vipvideo02'", RelativeLayout.class);
    target.linear_vipvideo03 = Utils.findRequiredViewAsType(source, R.id.linear_vipvideo03, "field 'linear_vipvideo03'", RelativeLayout.class);
    target.linear_payname01 = Utils.findRequiredViewAsType(source, R.id.linear_payname01, "field 'linear_payname01'", LinearLayout.class);
    target.linear_payname02 = Utils.findRequiredViewAsType(source, R.id.linear_payname02, "field 'linear_payname02'", LinearLayout.class);
    target.linear_payname03 = Utils.findRequiredViewAsType(source, R.id.linear_payname03, "field 'linear_payname03'", LinearLayout.class);
    // Section headers and one container near the end of the layout. They are bound like the rest,
    // and a missing id fails the whole binding.
    target.tv_auditorium = Utils.findRequiredViewAsType(source, R.id.tv_auditorium, "field 'tv_auditorium'", TextView.class);
    target.tv_celebrityclass = Utils.findRequiredViewAsType(source, R.id.tv_celebrityclass, "field 'tv_celebrityclass'", TextView.class);
    target.linear_auditorium = Utils.findRequiredViewAsType(source, R.id.linear_auditorium, "field 'linear_auditorium'", LinearLayout.class);
    // This is the last lookup. Once it returns, every field set in this constructor is non-null,
    // because each required lookup either succeeds or throws.
    target.tv_recommendations = Utils.findRequiredViewAsType(source, R.id.tv_recommendations, "field 'tv_recommendations'", TextView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method. Without that call, the target is
   * not cleared and its fields keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after the member itself is set to null.
    HomeFragmentNewest target = this.target;
    // A repeated unbind finds null here and throws, so each binder may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call fails at the check above. It also drops
    // the binder's own reference to the fragment.
    this.target = null;

    // Nulling each field lets the fragment object outlive its view hierarchy without keeping those
    // views reachable. Any code that reads these fields after unbind gets null.
    target.refreshLayout = null;
    target.appbarlayout = null;
    target.linear = null;
    target.et_edittext = null;
    target.image_user = null;
    target.linear_search = null;
    target.iv_search = null;
    target.iv_msg = null;
    target.banner = null;
    target.recyclerview = null;
    target.tv_kingwasall = null;
    target.gridview = null;
    target.simplemarqueeview = null;
    // Resets follow the binding order. A field added to the constructor needs a matching line
    // here, or it keeps its view after unbind.
    target.iv_free01 = null;
    target.tv_freetitle01 = null;
    target.tv_freevideo01time = null;
    target.tv_freeteachername01 = null;
    target.tv_freeteachertitle01 = null;
    target.iv_free02 = null;
    target.tv_freetitle02 = null;
    target.tv_freevideo02time = null;
    target.tv_freeteachername02 = null;
    target.tv_freeteachertitle02 = null;
    target.iv_free03 = null;
    target.tv_freetitle03 = null;
    target.tv_freevideo03time = null;
    target.tv_freeteachername03 = null;
    target.tv_freeteachertitle03 = null;
    target.iv_pay01 = null;
    target.tv_paytitle01 = null;
    target.tv_payvideo01time = null;
    target.tv_payteachername01 = null;
    target.tv_payteachertitle01 = null;
    target.iv_pay02 = null;
    target.tv_paytitle02 = null;
    target.tv_payvideo02time = null;
    target.tv_payteachername02 = null;
    target.tv_payteachertitle02 = null;
    target.iv_pay03 = null;
    target.tv_paytitle03 = null;
    target.tv_payvideo03time = null;
    target.tv_payteachername03 = null;
    target.tv_payteachertitle03 = null;
    // Header and section texts are cleared in the same way as the slot views.
    target.tv_liveall = null;
    target.tv_freeclassesall = null;
    target.tv_vipclassesall = null;
    target.linear_freelive = null;
    target.iv_freelive = null;
    target.iv_freelivetype = null;
    target.tv_freeliveviews = null;
    target.linear_freelivename = null;
    target.tv_freelivename = null;
    target.tv_freelivetitle = null;
    target.tv_freelivetag = null;
    target.tv_freelivetime = null;
    target.tv_celebritytime = null;
    target.linear_celebrityclass = null;
    target.iv_celebritylivetype = null;
    target.tv_celebrityviews = null;
    target.iv_celebrityclasslive = null;
    target.linear_celebrityclasslivename = null;
    target.tv_celebrityclasslivename = null;
    target.tv_celebrityclasslivetitle = null;
    target.tv_celebrityclasslivetag = null;
    // The slot containers and name rows are cleared last among the slot views, matching their late
    // place in the constructor.
    target.linear_freevideo01 = null;
    target.linear_freevideo02 = null;
    target.linear_freevideo03 = null;
    target.linear_freename01 = null;
    target.linear_freename02 = null;
    target.linear_freename03 = null;
    target.linear_vipvideo01 = null;
    target.linear_vipvideo02 = null;
    target.linear_vipvideo03 = null;
    target.linear_payname01 = null;
    target.linear_payname02 = null;
    target.linear_payname03 = null;
    target.tv_auditorium = null;
    target.tv_celebrityclass = null;
    target.linear_auditorium = null;
    // Final reset. After this the fragment holds none of the bound views, and rebinding needs a
    // new binder built from a new source view.
    target.tv_recommendations = null;
  }
}
