/*
 * Feeds a sticky-header list from one flat list of bought items. getView draws each item's row and
 * opens the course player on a tap. getHeaderView and getHeaderId tell the list where each header
 * starts. The sticky list starts a new header whenever getHeaderId changes from one position to
 * the next. Items sharing a proj_id therefore share one header only if they sit next to each
 * other. The list is stored, not copied, so the order the caller gives decides the grouping.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Bought course videos under sticky date headers. The header text is the item's project_title and
 * items with the same proj_id share one header (both set by AlreadyCourseVideoFragment).
 */
public class AlreadyCourseVideoNewGroupAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Context context;
    private final List<NewMyBuylistBean.DataBean.ListBean> list;

    public AlreadyCourseVideoNewGroupAdapter(Context context, List<NewMyBuylistBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and found once, then kept in a ViewHolder set as the view's
        // tag. A recycled view takes them back from that tag instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alreadycoursevideo, parent, false);
            holder = new ViewHolder();
            holder.linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_teachername = (TextView) convertView.findViewById(R.id.tv_teachername);
            holder.tv_hits = (TextView) convertView.findViewById(R.id.tv_hits);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewMyBuylistBean.DataBean.ListBean bean = list.get(position);
        // Both branches set the title, the count and the image, so a recycled row never shows the
        // previous item's values.
        if (bean.getContent_list() != null) {
            holder.tv_title.setText(bean.getContent_list().getTitle());
            holder.tv_hits.setText(bean.getContent_list().getHits() + "次播放");
            // The image path is appended to a fixed host, and error() falls back to the built-in
            // picture if the load fails.
            Glide.with(context).load("http://media-host.example/" + bean.getContent_list().getImages())
                    .error(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_img);
        } else {
            holder.tv_title.setText(bean.getTitle());
            holder.tv_hits.setText("");
            Glide.with(context).load(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_img);
        }
        // Set on every bind, with an empty string when there is no teacher, for the same recycling
        // reason.
        holder.tv_teachername.setText(bean.getTeacher() != null ? bean.getTeacher().getNickname() : "");
        // The listener goes on linear_item, not the row root. A new listener replaces the old one
        // on each bind, so a recycled row opens the item it currently shows.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoursesPlayerActivity.class);
                // contentid is always sent as a String. teacherId is sent only when a teacher is
                // present.
                intent.putExtra("contentid", String.valueOf(bean.getContent_id()));
                if (bean.getTeacher() != null) {
                    intent.putExtra("teacherId", String.valueOf(bean.getTeacher().getId()));
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alreadycoursevideo_header, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_header)).setText(list.get(position).getProject_title());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // proj_id decides the grouping. For example, proj_ids 5, 5, 7 give two headers with the
        // first over rows 0 and 1, while 5, 7, 5 give three headers.
        return list.get(position).getProj_id();
    }

    static class ViewHolder {
        LinearLayout linear_item;
        ImageView iv_img;
        TextView tv_title, tv_teachername, tv_hits;
    }
}
