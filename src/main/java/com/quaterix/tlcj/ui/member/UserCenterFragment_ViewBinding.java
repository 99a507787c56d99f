/*
 * Binds the views of a UserCenterFragment's layout to that fragment's fields and wires five of
 * them to its click methods. The constructor looks up each id in the inflated source view, checks
 * its type and assigns it to the matching target field. For the clickable views it also installs a
 * debouncing listener and keeps the view in a field of this class. unbind reverses all of this. It
 * clears every target field, detaches those listeners and drops the target, so a binding can be
 * constructed once and unbound once.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private UserCenterFragment target;

  /**
   * This and the next three view fields hold only the views that received listeners, so unbind can
   * remove those listeners without another lookup.
   */
  private View myPrivilegedView;

  private View imgOneIconView;

  private View imgTwoIconView;

  private View imgThreeIconView;

  private View imgMoreView;

  /**
   * Precondition: source must contain every id below with a compatible type. A missing id or a
   * wrong type makes ButterKnife throw, using the quoted field description in its message, so a
   * layout variant must keep all of these ids.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View is needed both for the cast into the target
    // field and for storing in the listener field.
    View view;
    target.mySubscribe = Utils.findRequiredViewAsType(source, R.id.my_subscribe, "field 'mySubscribe'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'userName'", MarqueeText.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", MarqueeText.class);
    target.iv_write = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'iv_write'", ImageView.class);
    // Looked up first as a plain View and cast separately, unlike the findRequiredViewAsType
    // calls, because the same view also gets a click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.my_privileged, "field 'myprivileged' and method 'privileged'");
    target.myprivileged = Utils.castView(view, R.id.my_privileged, "field 'myprivileged'", LinearLayout.class);
    myPrivilegedView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before clicks are
    // re-enabled on the main thread, so a quick double tap calls privileged() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target parameter, not this.target. The listener
        // therefore keeps the fragment reachable until unbind detaches it.
        target.privileged();
      }
    });
    target.privileged_layout = Utils.findRequiredViewAsType(source, R.id.privileged_content, "field 'privileged_layout'", LinearLayout.class);
    target.indicating_arrow = Utils.findRequiredViewAsType(source, R.id.indicating_arrow, "field 'indicating_arrow'", ImageView.class);
    target.my_vip = Utils.findRequiredViewAsType(source, R.id.my_vip, "field 'my_vip'", LinearLayout.class);
    target.myinfo = Utils.findRequiredViewAsType(source, R.id.myinfo, "field 'myinfo'", LinearLayout.class);
    // Field names do not always follow the ids: open_service fills lin_vip, my_subscription fills
    // linear_myservice and my_money fills linear_mymoney. Renaming an id in the layout means
    // changing it here, not the field.
    target.lin_vip = Utils.findRequiredViewAsType(source, R.id.open_service, "field 'lin_vip'", LinearLayout.class);
    target.linear_myservice = Utils.findRequiredViewAsType(source, R.id.my_subscription, "field 'linear_myservice'", LinearLayout.class);
    target.linear_mymoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'linear_mymoney'", LinearLayout.class);
    target.linear_mytask = Utils.findRequiredViewAsType(source, R.id.my_task, "field 'linear_mytask'", LinearLayout.class);
    target.linear_setting = Utils.findRequiredViewAsType(source, R.id.linear_setting, "field 'linear_setting'", LinearLayout.class);
    target.tv_kingwas = Utils.findRequiredViewAsType(source, R.id.tv_kingwas, "field 'tv_kingwas'", LinearLayout.class);
    // The id isVerification is bound to the field isTeacher as an ImageView.
    target.isTeacher = Utils.findRequiredViewAsType(source, R.id.isVerification, "field 'isTeacher'", ImageView.class);
    target.AboutOur = Utils.findRequiredViewAsType(source, R.id.ll_AboutOur, "field 'AboutOur'", LinearLayout.class);
    target.ll_online_service = Utils.findRequiredViewAsType(source, R.id.ll_online_service, "field 'll_online_service'", LinearLayout.class);
    // Same pattern as my_privileged: the id img_one_icon goes to the field img_caihongicon, and a
    // click calls onclickicon().
    view = Utils.findRequiredView(source, R.id.img_one_icon, "field 'img_caihongicon' and method 'onclickicon'");
    target.img_caihongicon = Utils.castView(view, R.id.img_one_icon, "field 'img_caihongicon'", ImageView.class);
    imgOneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickicon();
      }
    });
    // The id img_two_icon goes to img_twoicon, and a click calls onclickoneteacher().
    view = Utils.findRequiredView(source, R.id.img_two_icon, "field 'img_twoicon' and method 'onclickoneteacher'");
    target.img_twoicon = Utils.castView(view, R.id.img_two_icon, "field 'img_twoicon'", ImageView.class);
    imgTwoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickoneteacher();
      }
    });
    // The id img_three_icon goes to img_threeicon, and a click calls onclicktwoteacher().
    view = Utils.findRequiredView(source, R.id.img_three_icon, "field 'img_threeicon' and method 'onclicktwoteacher'");
    target.img_threeicon = Utils.castView(view, R.id.img_three_icon, "field 'img_threeicon'", ImageView.class);
    imgThreeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicktwoteacher();
      }
    });
    // A click on img_more calls more(). This is the last view with a listener; the rest of the
    // constructor only fills fields.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'more'");
    target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // The remaining lookups only fill fields. Among them, lin_oneteachericon and
    // lin_twoteachericon fill lin_one and lin_two, and my_account fills lin_my_account.
    target.lin_one = Utils.findRequiredViewAsType(source, R.id.lin_oneteachericon, "field 'lin_one'", LinearLayout.class);
    target.lin_two = Utils.findRequiredViewAsType(source, R.id.lin_twoteachericon, "field 'lin_two'", LinearLayout.class);
    target.tv_oneteachername = Utils.findRequiredViewAsType(source, R.id.tv_one_teachername, "field 'tv_oneteachername'", TextView.class);
    target.tv_twoteachername = Utils.findRequiredViewAsType(source, R.id.tv_two_teachername, "field 'tv_twoteachername'", TextView.class);
    target.lin_notlogin = Utils.findRequiredViewAsType(source, R.id.lin_notlogin, "field 'lin_notlogin'", LinearLayout.class);
    target.lin_loginning = Utils.findRequiredViewAsType(source, R.id.lin_loginning, "field 'lin_loginning'", LinearLayout.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", TextView.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", TextView.class);
    target.lin_my_account = Utils.findRequiredViewAsType(source, R.id.my_account, "field 'lin_my_account'", LinearLayout.class);
    target.lin_my_order = Utils.findRequiredViewAsType(source, R.id.my_order, "field 'lin_my_order'", LinearLayout.class);
    target.lin_myfavorite = Utils.findRequiredViewAsType(source, R.id.myfavorite, "field 'lin_myfavorite'", LinearLayout.class);
    target.lin_help_feedback = Utils.findRequiredViewAsType(source, R.id.help_feedback, "field 'lin_help_feedback'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.task_centre = Utils.findRequiredViewAsType(source, R.id.task_centre, "field 'task_centre'", LinearLayout.class);
    target.tv_fansnumber = Utils.findRequiredViewAsType(source, R.id.tv_fansnumber, "field 'tv_fansnumber'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.linear_certification = Utils.findRequiredViewAsType(source, R.id.linear_certification, "field 'linear_certification'", LinearLayout.class);
    target.tv_offcertification = Utils.findRequiredViewAsType(source, R.id.tv_offcertification, "field 'tv_offcertification'", TextView.class);
    target.tv_certification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tv_certification'", TextView.class);
    target.linear_myhome_security = Utils.findRequiredViewAsType(source, R.id.linear_myhome_security, "field 'linear_myhome_security'", LinearLayout.class);
    target.linear_myhome_service = Utils.findRequiredViewAsType(source, R.id.linear_myhome_service, "field 'linear_myhome_service'", LinearLayout.class);
    target.linear_myhome_statement = Utils.findRequiredViewAsType(source, R.id.linear_myhome_statement, "field 'linear_myhome_statement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // Read into a local first so the fields can still be cleared after this.target is set to null.
    // A second unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer refers to views of the layout that
    // was bound.
    target.mySubscribe = null;
    target.icon = null;
    target.userName = null;
    target.tv_jianjie = null;
    target.iv_write = null;
    target.myprivileged = null;
    target.privileged_layout = null;
    target.indicating_arrow = null;
    target.my_vip = null;
    target.myinfo = null;
    target.lin_vip = null;
    target.linear_myservice = null;
    target.linear_mymoney = null;
    target.linear_mytask = null;
    target.linear_setting = null;
    target.tv_kingwas = null;
    target.isTeacher = null;
    target.AboutOur = null;
    target.ll_online_service = null;
    target.img_caihongicon = null;
    target.img_twoicon = null;
    target.img_threeicon = null;
    target.img_more = null;
    target.lin_one = null;
    target.lin_two = null;
    target.tv_oneteachername = null;
    target.tv_twoteachername = null;
    target.lin_notlogin = null;
    target.lin_loginning = null;
    target.btn_login = null;
    target.btn_register = null;
    target.lin_my_account = null;
    target.lin_my_order = null;
    target.lin_myfavorite = null;
    target.lin_help_feedback = null;
    target.textView4 = null;
    target.task_centre = null;
    target.tv_fansnumber = null;
    target.tv_attention = null;
    target.iv_msg = null;
    target.linear_certification = null;
    target.tv_offcertification = null;
    target.tv_certification = null;
    target.linear_myhome_security = null;
    target.linear_myhome_service = null;
    target.linear_myhome_statement = null;

    // Each listener captured the fragment. Setting it to null breaks the view-to-fragment link,
    // and nulling the kept view breaks the binding-to-view link.
    myPrivilegedView.setOnClickListener(null);
    myPrivilegedView = null;
    imgOneIconView.setOnClickListener(null);
    imgOneIconView = null;
    imgTwoIconView.setOnClickListener(null);
    imgTwoIconView = null;
    imgThreeIconView.setOnClickListener(null);
    imgThreeIconView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
