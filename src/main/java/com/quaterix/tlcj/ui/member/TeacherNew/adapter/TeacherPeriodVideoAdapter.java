/*
 * Lists a teacher's past videos as RecyclerView rows, each showing a title, play count, creation
 * time, cover and a free or paid badge. Tapping a row starts the course player with that video's
 * id and the teacher id given at construction. The list is kept by reference, so a caller that
 * changes it must then notify the adapter.
 */
package com.quaterix.tlcj.ui.member.TeacherNew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.ArrayList;

/**
 * "往期" tab of a teacher's home: the teacher's past videos; a tap opens the course player.
 */
public class TeacherPeriodVideoAdapter extends RecyclerView.Adapter<TeacherPeriodVideoAdapter.ViewHolder> {

    private final Activity mContext;
    private final ArrayList<ResourcesListBean.DataBean.ListBean> mData;
    /**
     * The same teacher id goes to the player as its "teacherId" extra for every row.
     */
    private final String teacherid;

    public TeacherPeriodVideoAdapter(Activity context, ArrayList<ResourcesListBean.DataBean.ListBean> list, String teacherid) {
        this.mContext = context;
        this.mData = list;
        this.teacherid = teacherid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_teacher_periodvideo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ResourcesListBean.DataBean.ListBean item = mData.get(position);
        holder.tv_title.setText(item.getTitle());
        // The hit count is shown with "次播放" after it, so 12 shows as "12次播放".
        holder.tv_plays.setText(item.getHits() + "次播放");
        holder.tv_createtime.setText(DateUtils.FormatlongtoStringTime(item.getCreatetime()));
        // The stored cover path is appended to a fixed host prefix, and the image is cropped to
        // fill the view.
        Glide.with(mContext).load("http://content.example/" + item.getImages()).centerCrop().into(holder.iv_img);
        // Pay "0" shows the free badge and "1" the paid badge; an empty value or any other code
        // leaves the badge image as it is.
        if (!TextUtils.isEmpty(item.getPay())) {
            switch (item.getPay()) {
                case "0":
                    holder.iv_type.setImageResource(R.drawable.ico_home_free);
                    break;
                case "1":
                    holder.iv_type.setImageResource(R.drawable.ico_home_pay);
                    break;
            }
        }
        // A new listener is set on each bind and captures this row's item, so a recycled holder
        // opens the video it currently shows.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CoursesPlayerActivity.class);
                // The video id is sent as a string extra named "contentid".
                intent.putExtra("contentid", String.valueOf(item.getId()));
                intent.putExtra("teacherId", teacherid);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear_item;
        ImageView iv_img, iv_type;
        TextView tv_title, tv_plays, tv_createtime;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder rather than on every bind.
            linear_item = (LinearLayout) itemView.findViewById(R.id.linear_item);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_plays = (TextView) itemView.findViewById(R.id.tv_plays);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
        }
    }
}
