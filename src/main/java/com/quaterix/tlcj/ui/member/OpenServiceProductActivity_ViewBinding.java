/*
 * Binds twenty-three views of an OpenServiceProductActivity layout into that activity's fields and
 * releases them again, as a ButterKnife Unbinder. The constructor resolves each id under a root
 * view and casts it to the class passed alongside it. unbind nulls the activity reference first
 * and then the same twenty-three fields. Several ids and field names, such as back, recycler, the
 * two pay rows and tv_pay, match those bound for OpenServiceLiveActivity.
 */
package com.quaterix.tlcj.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class OpenServiceProductActivity_ViewBinding implements Unbinder {
    private OpenServiceProductActivity target;

    @UiThread
    public OpenServiceProductActivity_ViewBinding(OpenServiceProductActivity target) {
        // The decor view is the root of the activity's whole window, so this form works only after
        // the content view has been set; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenServiceProductActivity_ViewBinding(OpenServiceProductActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is absent under source or the found view is not of
        // the requested class, and the quoted field text is what that error message names. No
        // field is left null after a successful constructor.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
        target.iv_usericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'iv_usericon'", ImageView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_teacherintroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacherintroduce, "field 'tv_teacherintroduce'", TextView.class);
        target.linear_faq = Utils.findRequiredViewAsType(source, R.id.linear_faq, "field 'linear_faq'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.wechatpay = Utils.findRequiredViewAsType(source, R.id.wechatpay, "field 'wechatpay'", LinearLayout.class);
        target.img_wechatpay = Utils.findRequiredViewAsType(source, R.id.img_wechatpay, "field 'img_wechatpay'", ImageView.class);
        target.ali_pay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'ali_pay'", LinearLayout.class);
        target.img_ailpay = Utils.findRequiredViewAsType(source, R.id.img_ailpay, "field 'img_ailpay'", ImageView.class);
        target.iv_protocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'iv_protocol'", ImageView.class);
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        // The risk assessment and certification rows are bound as containers with a separate text
        // view each, so the activity can react to taps on the row and change its label separately.
        target.risk_assessment = Utils.findRequiredViewAsType(source, R.id.risk_assessment, "field 'risk_assessment'", LinearLayout.class);
        target.tv_riskassessment = Utils.findRequiredViewAsType(source, R.id.tv_riskassessment, "field 'tv_riskassessment'", TextView.class);
        target.linear_certification = Utils.findRequiredViewAsType(source, R.id.linear_certification, "field 'linear_certification'", LinearLayout.class);
        target.tv_certification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tv_certification'", TextView.class);
        target.linear_signingup = Utils.findRequiredViewAsType(source, R.id.linear_signingup, "field 'linear_signingup'", LinearLayout.class);
        // The stored type comes from the class argument, not the field name, so linear_signingoff
        // is held as a RelativeLayout while linear_signingup is a LinearLayout.
        target.linear_signingoff = Utils.findRequiredViewAsType(source, R.id.linear_signingoff, "field 'linear_signingoff'", RelativeLayout.class);
        target.iv_signingoff = Utils.findRequiredViewAsType(source, R.id.iv_signingoff, "field 'iv_signingoff'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenServiceProductActivity target = this.target;
        // Reached on a second unbind, because target is cleared on the first call; the exception
        // makes repeated unbinding fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here match the constructor's assignments one for one, so a view added
        // to the constructor needs a matching line here or the activity keeps holding it.
        target.back = null;
        target.title = null;
        target.tv_title = null;
        target.tv_introduce = null;
        target.iv_usericon = null;
        target.tv_username = null;
        target.tv_teacherintroduce = null;
        target.linear_faq = null;
        target.recycler = null;
        target.wechatpay = null;
        target.img_wechatpay = null;
        target.ali_pay = null;
        target.img_ailpay = null;
        target.iv_protocol = null;
        target.tv_protocol = null;
        target.tv_pay = null;
        target.risk_assessment = null;
        target.tv_riskassessment = null;
        target.linear_certification = null;
        target.tv_certification = null;
        target.linear_signingup = null;
        target.linear_signingoff = null;
        target.iv_signingoff = null;
    }
}
