/*
 * Binds a caller-owned list of course beans to ListView rows, reusing rows through a ViewHolder
 * kept in each row's tag. Each getView call rewrites all four text fields, so a recycled row never
 * shows the previous item's values. Changes to the list show only after the caller notifies the
 * adapter.
 */
package com.quaterix.tlcj.ui.live.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * Rows of a teacher's class schedule (ClassScheduleFragment): title, time, teacher and how many
 * watched. The list is kept by reference; the fragment refills it in place.
 */
public class LiveClassScheduleListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ResourcesListBean.DataBean.ListBean> list;

    public LiveClassScheduleListAdapter(Activity activity, List<ResourcesListBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ResourcesListBean.DataBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets its layout params
            // from the list while the ListView adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_live_classschedule, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_hits = (TextView) convertView.findViewById(R.id.tv_hits);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResourcesListBean.DataBean.ListBean bean = getItem(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        holder.tv_name.setText(bean.getNickname());
        // Hits are shown as a count followed by the label, e.g. 120 becomes "120人观看".
        holder.tv_hits.setText(bean.getHits() + "人观看");
        return convertView;
    }

    static class ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_name;
        TextView tv_hits;
    }
}
