/*
 * Backs a list with one inflated row per notice and reuses the rows the list hands back: a new row
 * is inflated and bound once with its holder kept in the view's tag, and every call then refills
 * the three text fields from the bean at that position.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * Rows of "系统通知" (SystemNotificationActivity): title, text and time of each notice. The list is
 * the screen's own list, read live.
 */
public class SystemNotificationAdapter extends BaseAdapter {
    Context context;
    List<MsgListBean.Data.DataBean> list;

    public SystemNotificationAdapter(Context context, List<MsgListBean.Data.DataBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so ids follow positions and change when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; a recycled row already carries
        // the holder stored in its tag below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_system_notification, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgListBean.Data.DataBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind from the row layout's ids, one holder per inflated
     * row.
     */
    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
    }
}
