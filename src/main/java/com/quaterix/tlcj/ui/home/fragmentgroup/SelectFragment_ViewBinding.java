/*
 * Butter Knife view binding for SelectFragment. The constructor looks up the image and the marquee
 * title by id in the source view and stores them in the fragment's fields. unbind nulls those
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package com.quaterix.tlcj.ui.home.fragmentgroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;

public class SelectFragment_ViewBinding implements Unbinder {
    private SelectFragment target;

    @UiThread
    public SelectFragment_ViewBinding(SelectFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the quoted field name goes into that
        // error message.
        target.img_title = Utils.findRequiredViewAsType(source, R.id.img_zhanji, "field 'img_title'", ImageView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", MarqueeText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at the check above.
        this.target = null;

        target.img_title = null;
        target.tv_select = null;
    }
}
