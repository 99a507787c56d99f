/*
 * Fills the four TextView fields of NewsListAdapter's row holder from the row view, looking each
 * one up by id as a required view of the stated type. ButterKnife.bind(holder, convertView) in the
 * adapter finds this class by its name, and unbind nulls the fields again.
 */
package com.quaterix.tlcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterix.tlcj.R;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsListAdapter.ViewHolder target;

    @UiThread
    public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.newsDay = Utils.findRequiredViewAsType(source, R.id.tv_newsTime, "field 'newsDay'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.tv_newsTime2, "field 'year'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.text_news_time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.text_news_content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsDay = null;
        target.year = null;
        target.time = null;
        target.content = null;
    }
}
