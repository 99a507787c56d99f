/*
 * Binds a caller-owned list of video beans to RecyclerView rows. Each row loads its cover through
 * Glide from imageHost plus the bean's image path and fills the text fields. On tap it calls open,
 * which starts the player with the bean's id and teacher id. A subclass can replace the image
 * prefix through the protected constructor and override open. The list is read directly on every
 * bind and count, so the caller must notify the adapter after changing it.
 */
package com.quaterix.tlcj.ui.live.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * The "列表" tab of a live room: the teacher's videos (cover, title, introduction, views, time).
 * A tap opens the video in CoursesPlayerActivity. The list is kept by reference.
 */
public class LivelistAdapter extends RecyclerView.Adapter<LivelistAdapter.ViewHolder> {
    private final Activity activity;
    private final List<ResourcesListBean.DataBean.ListBean> list;
    /**
     * Prefix joined directly to each bean's images value with no separator added, e.g. a path
     * "a.jpg" becomes imageHost + "a.jpg", so the prefix itself carries the trailing slash, as the
     * default does.
     */
    private final String imageHost;

    public LivelistAdapter(Activity activity, List<ResourcesListBean.DataBean.ListBean> list) {
        this(activity, list, "http://cdn.example/");
    }

    protected LivelistAdapter(Activity activity, List<ResourcesListBean.DataBean.ListBean> list, String imageHost) {
        this.activity = activity;
        this.list = list;
        this.imageHost = imageHost;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_livelist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ResourcesListBean.DataBean.ListBean bean = list.get(position);
        // When the load fails the row shows ico_livelist_img_bg instead of the cover.
        Glide.with(activity).load(imageHost + bean.getImages())
                .error(R.drawable.ico_livelist_img_bg).centerCrop().into(holder.iv_img);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getIntroduct());
        holder.tv_viewsnumber.setText(bean.getHits() + "人观看");
        holder.tv_time.setText(DateUtils.FormatlongtoStringmdhmTime(bean.getCreatetime()));
        // The listener is set again on every bind because holders are recycled; the final bean
        // captured here ties the tap to this position's item.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(bean);
            }
        });
    }

    protected void open(ResourcesListBean.DataBean.ListBean bean) {
        Intent intent = new Intent(activity, CoursesPlayerActivity.class);
        // The id goes as a String under contentid, while teacherId is put with whatever type
        // getTeacher_id returns.
        intent.putExtra("contentid", String.valueOf(bean.getId()));
        intent.putExtra("teacherId", bean.getTeacher_id());
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_viewsnumber)
        TextView tv_viewsnumber;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
