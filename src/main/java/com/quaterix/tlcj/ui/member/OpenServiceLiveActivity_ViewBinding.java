/*
 * Binds nine views of an OpenServiceLiveActivity layout into that activity's fields and clears
 * them again, as a ButterKnife Unbinder. The constructor looks up each view by resource id under a
 * root view and casts it to its declared class. unbind is meant to run once afterwards: it drops
 * the activity reference, then nulls the same nine fields.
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

public class OpenServiceLiveActivity_ViewBinding implements Unbinder {
    private OpenServiceLiveActivity target;

    @UiThread
    public OpenServiceLiveActivity_ViewBinding(OpenServiceLiveActivity target) {
        // Uses the window's decor view, the root of the whole view tree, so the activity's content
        // view must already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenServiceLiveActivity_ViewBinding(OpenServiceLiveActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted field text is what that error names.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.wechatpay = Utils.findRequiredViewAsType(source, R.id.wechatpay, "field 'wechatpay'", LinearLayout.class);
        target.img_wechatpay = Utils.findRequiredViewAsType(source, R.id.img_wechatpay, "field 'img_wechatpay'", ImageView.class);
        target.ali_pay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'ali_pay'", LinearLayout.class);
        target.img_ailpay = Utils.findRequiredViewAsType(source, R.id.img_ailpay, "field 'img_ailpay'", ImageView.class);
        target.iv_protocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'iv_protocol'", ImageView.class);
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenServiceLiveActivity target = this.target;
        // A second call ends here, because the next line nulls target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.recycler = null;
        target.wechatpay = null;
        target.img_wechatpay = null;
        target.ali_pay = null;
        target.img_ailpay = null;
        target.iv_protocol = null;
        target.tv_protocol = null;
        target.tv_pay = null;
    }
}
