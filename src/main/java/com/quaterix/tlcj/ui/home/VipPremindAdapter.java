/*
 * Turns each reminder in the given list into a reused row. The first inflation binds a ViewHolder
 * with ButterKnife and stores it as the view's tag, and later calls reuse that holder. Every call
 * rewrites all four texts, so a reused row shows only the reminder at its current position. The
 * name given at construction is shared by all rows.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.ReminderBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * Rows of "VIP温馨提醒" (VipPremindActivity): each reminder is addressed to the signed-in user by
 * the nickname the screen passes in, followed by its title, text and time.
 */
public class VipPremindAdapter extends BaseAdapter {
    List<ReminderBean.DataBean.ListBean> list;
    Context context;
    String name;

    /**
     * The list is kept by reference, so the screen can add to it and then call
     * notifyDataSetChanged; name may be null or empty.
     */
    public VipPremindAdapter(List<ReminderBean.DataBean.ListBean> list, Context context, String name) {
        this.list = list;
        this.context = context;
        this.name = name;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_vip_premind, null);
            // Binding fills the @BindView fields of the holder from the views of the inflated row.
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReminderBean.DataBean.ListBean bean = list.get(position);
        // An empty or null name falls back to "会员"; for example, name "abc" gives "尊敬的abc：".
        holder.tv_name.setText("尊敬的" + (TextUtils.isEmpty(name) ? "会员" : name) + "：");
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
    }
}
