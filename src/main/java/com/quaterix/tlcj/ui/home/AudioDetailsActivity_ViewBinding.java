/*
 * Looks up each of the seventeen views that AudioDetailsActivity uses, by resource id, and stores
 * them in the activity's fields. unbind sets those fields back to null. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root
 * view. unbind may be called only once; a second call throws.
 */
package com.quaterix.tlcj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.Utils.AudioPlayerSeekBar;
import com.weavey.loading.lib.LoadingLayout;

public class AudioDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private AudioDetailsActivity target;

  @UiThread
  public AudioDetailsActivity_ViewBinding(AudioDetailsActivity target) {
    // The decor view is used as the search root, so the activity's content layout must already be
    // set. Otherwise each required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioDetailsActivity_ViewBinding(AudioDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes Utils throw, and the
    // quoted field name appears in that error. Lookups run in order, so a failure leaves the
    // fields assigned before it in place.
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.linear_back = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'linear_back'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.image_play = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'image_play'", ImageView.class);
    target.progressbar_playstyle = Utils.findRequiredViewAsType(source, R.id.progressbar_playstyle, "field 'progressbar_playstyle'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.tv_fansnumber = Utils.findRequiredViewAsType(source, R.id.tv_fansnumber, "field 'tv_fansnumber'", TextView.class);
    target.tv_dashangnumber = Utils.findRequiredViewAsType(source, R.id.tv_dashangnumber, "field 'tv_dashangnumber'", TextView.class);
    target.play_seek = Utils.findRequiredViewAsType(source, R.id.play_seek, "field 'play_seek'", AudioPlayerSeekBar.class);
    // The field name and the id differ here: mTimePlayed is bound to music_duration_played, so
    // renaming either side must keep this pairing.
    target.mTimePlayed = Utils.findRequiredViewAsType(source, R.id.music_duration_played, "field 'mTimePlayed'", TextView.class);
    target.music_duration = Utils.findRequiredViewAsType(source, R.id.music_duration, "field 'music_duration'", TextView.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // mViewPager is bound to the id viewpager, not to an id with the same name as the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an unbind call that reaches this point is never
    // repeated.
    this.target = null;

    // After unbind the activity no longer holds these views, and any later read of these fields
    // yields null.
    target.loadinglayout = null;
    target.linear_back = null;
    target.iv_share = null;
    target.image_bg = null;
    target.image_play = null;
    target.progressbar_playstyle = null;
    target.tv_title = null;
    target.tv_teachername = null;
    target.iv_attention = null;
    target.tv_fansnumber = null;
    target.tv_dashangnumber = null;
    target.play_seek = null;
    target.mTimePlayed = null;
    target.music_duration = null;
    target.slidingtabLayout = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
