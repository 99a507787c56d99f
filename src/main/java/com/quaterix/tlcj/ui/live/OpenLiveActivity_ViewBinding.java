/*
 * Connects OpenLiveActivity's view fields to views in its layout. The one-argument constructor
 * passes the window's decor view as the search root to the two-argument one. That constructor
 * looks up each id and casts it to the field's type, and ButterKnife's findRequiredViewAsType
 * throws if the view is missing or of another class. unbind nulls the same fields so the activity
 * stops holding its views, and it may run only once per binding. The fields form a room-password
 * group and a group for the player, teacher details and tabs.
 */
package com.quaterix.tlcj.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.live.view.CustomLiveVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class OpenLiveActivity_ViewBinding implements Unbinder {
  private OpenLiveActivity target;

  @UiThread
  public OpenLiveActivity_ViewBinding(OpenLiveActivity target) {
    // The decor view is the root of the whole window, so every id in the content view is reachable
    // from it; this must run after setContentView, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLiveActivity_ViewBinding(OpenLiveActivity target, View source) {
    this.target = target;

    // Room-password group: its container, a background text, the password input and the go button.
    target.linear_roompsd = Utils.findRequiredViewAsType(source, R.id.linear_roompsd, "field 'linear_roompsd'", RelativeLayout.class);
    target.view_bg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'view_bg'", TextView.class);
    target.et_psd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'et_psd'", EditText.class);
    target.iv_go = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'iv_go'", ImageView.class);

    // Player, teacher-info and tab group; the ids here match those bound for PrivateLiveActivity,
    // apart from the field that takes loadinglayout.
    target.linear_playout = Utils.findRequiredViewAsType(source, R.id.linear_playout, "field 'linear_playout'", LinearLayout.class);
    target.tv_livetype = Utils.findRequiredViewAsType(source, R.id.tv_livetype, "field 'tv_livetype'", TextView.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    target.linear_teacher = Utils.findRequiredViewAsType(source, R.id.linear_teacher, "field 'linear_teacher'", LinearLayout.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The id video_player is stored in the field videoPlayer; the quoted string only names the
    // field in the error message when the lookup fails.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomLiveVideoPlayer.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.lin_above = Utils.findRequiredViewAsType(source, R.id.lin_above, "field 'lin_above'", LinearLayout.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.tv_practicenumber = Utils.findRequiredViewAsType(source, R.id.tv_practicenumber, "field 'tv_practicenumber'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_watch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tv_watch'", TextView.class);
    target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
    // The capitalised id ViewPager feeds mViewPager, so renaming either the layout id or the field
    // needs the matching change in this line.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'mViewPager'", ViewPager.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLiveActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than null the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields are nulled here as were bound above; a field added to the constructor needs
    // its own null here, or the activity keeps a reference to that view.
    target.linear_roompsd = null;
    target.view_bg = null;
    target.et_psd = null;
    target.iv_go = null;

    target.linear_playout = null;
    target.tv_livetype = null;
    target.loadinglayout = null;
    target.linear_teacher = null;
    target.tv_attention = null;
    target.tv_tag = null;
    target.iv_back = null;
    target.videoPlayer = null;
    target.lin_top = null;
    target.lin_above = null;
    target.iv_teacher = null;
    target.tv_teachername = null;
    target.tv_practicenumber = null;
    target.tv_introduce = null;
    target.tv_watch = null;
    target.slidingtabLayout = null;
    target.mViewPager = null;
  }
}
