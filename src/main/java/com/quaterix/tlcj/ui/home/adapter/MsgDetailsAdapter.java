/*
 * Fills a ListView of notices from the caller's list, which getCount, getItem and getView all read
 * directly, so the caller's edits show after notifyDataSetChanged. Each row view is inflated once
 * and keeps a ButterKnife-bound ViewHolder in its tag. getView rewrites every field of that holder
 * on each call, because a recycled view still carries the previous row's name, avatar, labels and
 * dot.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * Rows of the pushed-content notices (MsgDetailsActivity): the teacher who published, a kind label
 * taken from the content type, title, summary, time, and a red dot while the notice is unread
 * (read == 1; the screen sets it to 0 when the row is opened).
 */
public class MsgDetailsAdapter extends BaseAdapter {
    Context context;
    List<MsgListBean.Data.DataBean> list;

    public MsgDetailsAdapter(Context context, List<MsgListBean.Data.DataBean> list) {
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
        // The position doubles as the id, so an id names a slot in the list rather than a notice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with no parent happens only for a new row; the holder is bound and stored
            // in the tag once, so reused rows skip both steps.
            convertView = View.inflate(context, R.layout.item_msgdetails, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgListBean.Data.DataBean bean = list.get(position);
        if (bean.getTeacher() != null) {
            holder.tv_name.setText(bean.getTeacher().getNickname());
            String icon = bean.getTeacher().getTeaimage();
            // A value without "http" anywhere in it is taken as a path on the media host and gets
            // the host prefix, so "avatar/7.png" becomes the host address followed by
            // "avatar/7.png". A value that already holds a full address is loaded as it is, and
            // the error drawable covers a failed load.
            if (icon != null && !icon.contains("http")) {
                icon = "http://cloud.example/" + icon;
            }
            Glide.with(context).load(icon).error(R.drawable.ico_home_userdown).into(holder.iv_icon);
        } else {
            holder.tv_name.setText("");
            holder.iv_icon.setImageResource(R.drawable.ico_home_userdown);
        }
        holder.tv_type.setText(typeName(bean.getType()));
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        // GONE rather than INVISIBLE lets the row give up the dot's space once the notice is read.
        holder.iv_read.setVisibility(bean.getRead() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Content types requested by MsgDetailsActivity ("1,5,15,16,17").
     */
    private String typeName(String type) {
        // Comparing with the constant on the left keeps a null type from throwing. Any code
        // outside the five listed, including null, gives an empty label.
        if ("1".equals(type)) {
            return "图文";
        } else if ("5".equals(type)) {
            return "课程";
        } else if ("15".equals(type)) {
            return "音频";
        } else if ("16".equals(type)) {
            return "短视频";
        } else if ("17".equals(type)) {
            return "话题";
        }
        return "";
    }

    class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_read)
        ImageView iv_read;
    }
}
