/*
 * Binds public live rooms into cards for a RecyclerView whose data arrives later through setList;
 * until then the adapter holds an empty list and reports no items. Each bind resolves the cover
 * address, picks the status icon from the types string, fills the texts and replaces the click
 * listener. The listener reads types again when tapped, so the status as bound decides where the
 * tap goes. Views are bound with ButterKnife in the holder's constructor.
 */
package com.quaterix.tlcj.ui.home.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.HomeLiveFreeOrVipBean;
import com.quaterix.tlcj.ui.live.OpenLiveActivity;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of public live rooms (HomeLiveFreeOrVIPListActivity). A card shows the room
 * cover, status, title, room name, teacher and start time. Tapping a room that is live ("ing")
 * opens it; a room that has not started ("free") opens with livetype "free", as the home page's
 * public card does; other states do nothing.
 */
public class HomePointOpenLiveAdapter extends RecyclerView.Adapter<HomePointOpenLiveAdapter.ViewHolder> {
    private Activity context;
    /**
     * Starts empty, so getItemCount returns 0 before the first setList call.
     */
    private List<HomeLiveFreeOrVipBean.DataBean.PublicBean> list = new ArrayList<>();

    public HomePointOpenLiveAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the list reference; the caller calls notifyDataSetChanged afterwards.
     */
    public void setList(List<HomeLiveFreeOrVipBean.DataBean.PublicBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepointopenlive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeLiveFreeOrVipBean.DataBean.PublicBean bean = list.get(position);
        String images = bean.getImages();
        if (!TextUtils.isEmpty(images) && !images.contains("http")) {
            images = "http://media.example/" + images;
        }
        Glide.with(context).load(images).error(R.drawable.ico_home_zhiboimg_1).centerCrop().into(holder.iv_img);
        // The string comparisons are case-sensitive and null-safe: only "ing" and "free" match,
        // and a null types falls to the last branch.
        if ("ing".equals(bean.getTypes())) {
            holder.iv_type.setImageResource(R.drawable.ico_homeliveing);
        } else if ("free".equals(bean.getTypes())) {
            holder.iv_type.setImageResource(R.drawable.ico_homelivetime);
        } else {
            // Clearing the icon for any other status keeps a reused card from showing the icon of
            // the room it held before.
            holder.iv_type.setImageDrawable(null);
        }
        holder.tv_title.setText(bean.getTitle());
        holder.tv_roomname.setText(bean.getRoom_name());
        holder.tv_name.setText(bean.getNickname());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getStarttime()));
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send room_id, not the item id, as the roomId string.
                if ("ing".equals(bean.getTypes())) {
                    Intent intent = new Intent(context, OpenLiveActivity.class);
                    intent.putExtra("roomId", String.valueOf(bean.getRoom_id()));
                    // The context is an Activity, so no new-task flag is needed to start the
                    // screen.
                    context.startActivity(intent);
                } else if ("free".equals(bean.getTypes())) {
                    Intent intent = new Intent(context, OpenLiveActivity.class);
                    intent.putExtra("roomId", String.valueOf(bean.getRoom_id()));
                    intent.putExtra("livetype", "free");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linear_item;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.iv_type)
        ImageView iv_type;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_roomname)
        TextView tv_roomname;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields of this holder from the card's views; this runs once per
            // holder, not on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
