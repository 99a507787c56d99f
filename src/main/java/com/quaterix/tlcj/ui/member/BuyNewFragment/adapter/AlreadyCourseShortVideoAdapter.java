/*
 * Binds a list of bought items into cells and turns a tap on any cell into a launch of the
 * short-video player. For each position it reads the item's content_list. When content_list is
 * present, the cell shows that content's title, play count and remote image. When it is absent,
 * the cell falls back to the item's own title, an empty count and a built-in picture. The list is
 * stored as passed, not copied, so changes to it show only after the caller notifies the adapter.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.ui.shortvideo.ShortVideoPlayerActivity;

import java.util.List;

/**
 * Two-column grid of bought short videos; a tap opens the short-video player.
 */
public class AlreadyCourseShortVideoAdapter extends RecyclerView.Adapter<AlreadyCourseShortVideoAdapter.ViewHolder> {
    private final Activity context;
    private final List<NewMyBuylistBean.DataBean.ListBean> list;

    public AlreadyCourseShortVideoAdapter(Activity context, List<NewMyBuylistBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing true would also
        // attach the row to parent here.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alreadycourseshortvideo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewMyBuylistBean.DataBean.ListBean bean = list.get(position);
        // Both branches set the title, the count and the image, so a recycled cell never keeps
        // text or a picture from the item it showed before.
        if (bean.getContent_list() != null) {
            holder.tv_title.setText(bean.getContent_list().getTitle());
            holder.tv_hits.setText(bean.getContent_list().getHits() + "次播放");
            // The image path from content_list is appended to a fixed host. If that load fails,
            // error() puts the built-in picture in its place.
            Glide.with(context).load("http://media-host.example/" + bean.getContent_list().getImages())
                    .error(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_img);
        } else {
            holder.tv_title.setText(bean.getTitle());
            holder.tv_hits.setText("");
            // Loading the drawable through Glide, rather than setting it on the view directly,
            // also replaces any remote load still pending for this recycled view.
            Glide.with(context).load(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_img);
        }
        // A new listener is set on every bind, so a tap on a recycled cell uses this position's
        // bean; the bean is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShortVideoPlayerActivity.class);
                // Both ids are sent as Strings. When the item has no teacher, the teacherId extra
                // is simply absent from the intent.
                intent.putExtra("contentid", String.valueOf(bean.getContent_id()));
                if (bean.getTeacher() != null) {
                    intent.putExtra("teacherId", String.valueOf(bean.getTeacher().getId()));
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title, tv_hits;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_hits = (TextView) itemView.findViewById(R.id.tv_hits);
        }
    }
}
