/*
 * Binds and releases the views of one MyServiceProductAdapter.ViewHolder. The constructor looks up
 * each required view by id inside the row's root view and stores it in the holder's field of the
 * same name. unbind later clears all of those fields. The holder's fields are usable only after
 * construction, and each binding can be unbound only once.
 */
package com.quaterix.tlcj.ui.member.MyService.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class MyServiceProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs. It is then set to null, and that null is how a second
     * unbind call is detected.
     */
    private MyServiceProductAdapter.ViewHolder target;

    @UiThread
    public MyServiceProductAdapter$ViewHolder_ViewBinding(MyServiceProductAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type. The quoted field name is used in that error message.
        target.linear_item = Utils.findRequiredViewAsType(source, R.id.linear_item, "field 'linear_item'", LinearLayout.class);
        target.tv_compositecolumns = Utils.findRequiredViewAsType(source, R.id.tv_compositecolumns, "field 'tv_compositecolumns'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.gridview_compositecolumns = Utils.findRequiredViewAsType(source, R.id.gridview_compositecolumns, "field 'gridview_compositecolumns'", GridView.class);
        target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
        target.tv_serviceindate = Utils.findRequiredViewAsType(source, R.id.tv_serviceindate, "field 'tv_serviceindate'", TextView.class);
        target.tv_validtime = Utils.findRequiredViewAsType(source, R.id.tv_validtime, "field 'tv_validtime'", TextView.class);
        target.iv_pay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'iv_pay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyServiceProductAdapter.ViewHolder target = this.target;
        // A repeated call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, so they are no
        // longer reachable through this holder.
        target.linear_item = null;
        target.tv_compositecolumns = null;
        target.iv_icon = null;
        target.tv_msg = null;
        target.gridview_compositecolumns = null;
        target.tv_ordernumber = null;
        target.tv_serviceindate = null;
        target.tv_validtime = null;
        target.iv_pay = null;
    }
}
