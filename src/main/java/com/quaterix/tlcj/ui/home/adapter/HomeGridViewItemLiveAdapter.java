/*
 * Creates each card once per view holder and fixes its width at that point, then binds cover,
 * title and teacher each time the holder is reused. The cover path is always joined to the media
 * host prefix, and Glide shows a fallback drawable when the load fails. The click listener is
 * rebuilt on every bind, so it opens the room of the bound item.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.home.bean.NewestHomeAllLayoutBean;
import com.quaterix.tlcj.ui.live.OpenLiveActivity;

import java.util.List;

/**
 * Horizontal strip of live rooms inside a row of a mixed channel list: cover, title and teacher,
 * each card half the screen wide. A tap enters the live room whose id is the item's id.
 */
public class HomeGridViewItemLiveAdapter extends RecyclerView.Adapter<HomeGridViewItemLiveAdapter.ViewHolder> {

    Context context;
    List<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean> list;

    public HomeGridViewItemLiveAdapter(Context context, List<NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the root LayoutParams from the
        // RecyclerView, so getLayoutParams below is not null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homegridview_itemlive, parent, false);
        ViewHolder holder = new ViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Two cards fill one screen width: a 1080 px screen gives 540 px cards, and a 1081 px
        // screen also gives 540 because of integer division. Setting this only at creation is
        // enough, since the width does not depend on the item.
        layoutParams.width = ScreenUtils.getScreenWidth(context) / 2;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewestHomeAllLayoutBean.DataBean.ListBeanX.ListBean bean = list.get(position);
        // centerCrop fills the image view and crops the overflow, so covers of any aspect ratio
        // fit the card.
        Glide.with(context).load("http://media.example/" + bean.getImages())
                .error(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_img);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_teachername.setText(bean.getNickname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OpenLiveActivity.class);
                intent.putExtra("roomId", String.valueOf(bean.getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_teachername;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_teachername = itemView.findViewById(R.id.tv_teachername);
        }
    }
}
