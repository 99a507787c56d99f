/*
 * Feeds a grid with one text cell per teacher column of a bought product, each showing that
 * column's name. The list is kept by reference, so a caller that changes it must then call
 * notifyDataSetChanged.
 */
package com.quaterix.tlcj.ui.member.MyService.adapter.gridviewAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.MyNewServiceBean;

import java.util.List;

/**
 * Grid cells under a bought product: the names of the teacher columns the product includes.
 */
public class GridViewColumnsAdapter extends BaseAdapter {
    private final Activity context;
    private final List<MyNewServiceBean.DataBean.ProductBean.TeacherChannelBean> list;

    public GridViewColumnsAdapter(Activity context, List<MyNewServiceBean.DataBean.ProductBean.TeacherChannelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return list == null ? 0 : list.size();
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
        if (convertView == null) {
            // A recycled cell is reused as it is and only a new cell is inflated; parent is passed
            // for layout params, but the view is not attached to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_columns, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_columnname)).setText(list.get(position).getName());
        return convertView;
    }
}
