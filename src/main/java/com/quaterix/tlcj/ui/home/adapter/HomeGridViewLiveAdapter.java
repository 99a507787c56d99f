/*
 * Serves the grid from the given list by position, inflating each cell once and caching its
 * ButterKnife-bound holder in the view's tag. On every call it loads the cover through Glide from
 * the media host prefix plus the item's image path, sets the texts and replaces the click
 * listener. A reused cell therefore acts for the item it now shows. A tap starts the live room
 * screen with the item id under "roomId".
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.live.OpenLiveActivity;

import java.util.List;

/**
 * Grid cells of a live channel: cover, title and teacher. A tap enters the live room whose id is
 * the item's id.
 */
public class HomeGridViewLiveAdapter extends BaseAdapter {
    Context context;
    List<NewestHomeColumnDetailsBean.DataBean.ListBean> list;

    public HomeGridViewLiveAdapter(Context context, List<NewestHomeColumnDetailsBean.DataBean.ListBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the grid assigns the cell's layout params itself.
            convertView = View.inflate(context, R.layout.item_homegridview_live, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewestHomeColumnDetailsBean.DataBean.ListBean bean = list.get(position);
        if (bean != null) {
            Glide.with(context).load("http://media.example/" + bean.getImages())
                    .error(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_img);
            holder.tv_title.setText(bean.getTitle());
            holder.tv_teachername.setText(bean.getNickname());
            holder.linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OpenLiveActivity.class);
                    // The id is sent as a string, so id 57 becomes roomId "57".
                    intent.putExtra("roomId", String.valueOf(bean.getId()));
                    // No new-task flag is set, so the context should be an Activity.
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
    }
}
