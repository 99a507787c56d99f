package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Live-room rows of HomeFragmentNew's list: one row per entry of the caller's list, showing its
 * text. The list is kept by reference, so the caller's changes show after notifyDataSetChanged.
 */
public class HomegsliveAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public HomegsliveAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homegslive, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_title.setText(getItem(position));
        return convertView;
    }
}
