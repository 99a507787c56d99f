/*
 * Fills the nine view fields of a SimulationStockMainActivity from its layout and clears them on
 * unbind, in the same Butter Knife pattern as the other binding classes. The one-argument
 * constructor searches the window decor view; the two-argument constructor looks up each id and
 * checks its type, throwing if either check fails. The ViewPager field mViewPager is bound from
 * the id viewpager, so the field name and the id differ. unbind releases the activity, nulls every
 * field and throws if it is called a second time.
 */
package com.quaterix.tlcj.ui.SimulationStock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quaterix.tlcj.R;

public class SimulationStockMainActivity_ViewBinding implements Unbinder {
    private SimulationStockMainActivity target;

    @UiThread
    public SimulationStockMainActivity_ViewBinding(SimulationStockMainActivity target) {
        // The lookups need the content view in place, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimulationStockMainActivity_ViewBinding(SimulationStockMainActivity target, View source) {
        this.target = target;

        target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.image_teacher_icons = Utils.findRequiredViewAsType(source, R.id.image_teacher_icons, "field 'image_teacher_icons'", ImageView.class);
        target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
        target.tv_teachercode = Utils.findRequiredViewAsType(source, R.id.tv_teachercode, "field 'tv_teachercode'", TextView.class);
        target.iv_arrowd = Utils.findRequiredViewAsType(source, R.id.iv_arrowd, "field 'iv_arrowd'", ImageView.class);
        target.linear_details = Utils.findRequiredViewAsType(source, R.id.linear_details, "field 'linear_details'", LinearLayout.class);
        target.slidingtabLayout = Utils.findRequiredViewAsType(source, R.id.slidingtabLayout, "field 'slidingtabLayout'", SlidingTabLayout.class);
        // The id and the field name differ here; the message names the field, while the lookup
        // uses R.id.viewpager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimulationStockMainActivity target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same nine fields the constructor set; adding a binding means adding a line
        // here too.
        target.tv_attention = null;
        target.iv_back = null;
        target.image_teacher_icons = null;
        target.tv_teachername = null;
        target.tv_teachercode = null;
        target.iv_arrowd = null;
        target.linear_details = null;
        target.slidingtabLayout = null;
        target.mViewPager = null;
    }
}
