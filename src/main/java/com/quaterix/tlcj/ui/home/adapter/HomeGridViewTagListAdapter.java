/*
 * Lists recommended items for one column as tag-and-title rows and opens a detail screen when a
 * row is tapped. The list, the content type and the teacher id are fixed at construction and
 * shared by every row. The type string picks the destination: "video" opens the course player with
 * the teacher id, "audio" opens audio details, and "imagetext" opens a web page built from the
 * item id. Null entries render as empty rows with no click handler.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.NewestHomeColumnDetailsBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;

import java.util.List;

public class HomeGridViewTagListAdapter extends RecyclerView.Adapter<HomeGridViewTagListAdapter.ViewHolder> {

    Context context;
    /**
     * Read by reference on every bind and count; the adapter never copies or changes it.
     */
    List<NewestHomeColumnDetailsBean.DataBean.ListBean.RecomBean> list;

    /**
     * Applies to every row; the click switch compares it against exact lowercase strings.
     */
    String type;
    /**
     * Used only by the "video" destination.
     */
    String teacherId;

    public HomeGridViewTagListAdapter(Context context, List<NewestHomeColumnDetailsBean.DataBean.ListBean.RecomBean> list, String type, String teacherId) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.teacherId = teacherId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homegridviewtaglist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewestHomeColumnDetailsBean.DataBean.ListBean.RecomBean bean = list.get(position);
        if (bean != null) {
            holder.tv_tag.setText(bean.getTag());
            holder.tv_titletag.setText(bean.getTitle());
            holder.linear_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // A type other than the three cases leaves the tap with no effect.
                    switch (type) {
                        case "video":
                            intent = new Intent(context, CoursesPlayerActivity.class);
                            intent.putExtra("contentid", String.valueOf(bean.getId()));
                            intent.putExtra("teacherId", String.valueOf(teacherId));
                            context.startActivity(intent);
                            break;
                        case "audio":
                            intent = new Intent(context, AudioDetailsActivity.class);
                            intent.putExtra("id", String.valueOf(bean.getId()));
                            context.startActivity(intent);
                            break;
                        case "imagetext":
                            intent = new Intent(context, LiveBAction_h5Activity.class);
                            // The page address is the host path plus the item id, e.g. id 42 gives
                            // "...content?id=42".
                            intent.putExtra("url", "http://media.example//index/news/content?id=" + bean.getId());
                            intent.putExtra("id", String.valueOf(bean.getId()));
                            intent.putExtra("title", "图文详情");
                            context.startActivity(intent);
                            break;

                    }
                }
            });
        } else {
            // Clearing both texts and the listener keeps a recycled row from showing or opening a
            // previous item.
            holder.tv_tag.setText("");
            holder.tv_titletag.setText("");
            holder.linear_tag.setOnClickListener(null);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Every entry, null ones included, gets a row.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_tag)
        LinearLayout linear_tag;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_titletag)
        TextView tv_titletag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
