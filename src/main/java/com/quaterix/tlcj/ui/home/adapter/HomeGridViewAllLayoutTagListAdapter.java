/*
 * Shows recommended items in a RecyclerView as a tag and a title per row, one row per RecomBean.
 * The type string given at construction applies to every row and decides what a tap opens.
 * "imagetext" opens a web page screen for the item, "audio" opens the audio details screen, and
 * "video" opens the course player with the adapter's teacherId. Any other type leaves taps doing
 * nothing. Null entries in the list show blank text and take no clicks.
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
import com.quaterix.tlcj.ui.home.bean.NewestHomeAllLayoutBean;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;

import java.util.List;

public class HomeGridViewAllLayoutTagListAdapter
        extends RecyclerView.Adapter<HomeGridViewAllLayoutTagListAdapter.ViewHolder> {
    Context context;
    List<NewestHomeAllLayoutBean.DataBean.ListBeanX.RecomBean> list;
    /**
     * Both values are fixed per adapter, not per bean. teacherId is only read in the "video"
     * branch.
     */
    String type, teacherId;

    public HomeGridViewAllLayoutTagListAdapter(Context context,
                                               List<NewestHomeAllLayoutBean.DataBean.ListBeanX.RecomBean> list,
                                               String type, String teacherId) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.teacherId=teacherId;
    }

    @Override
    public HomeGridViewAllLayoutTagListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row's layout params while
        // leaving attachment to RecyclerView.
        return new HomeGridViewAllLayoutTagListAdapter.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_homegridviewtaglist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NewestHomeAllLayoutBean.DataBean.ListBeanX.RecomBean bean = list.get(position);
        // Null beans are allowed. Because holders are recycled, the else branch must blank the
        // views and drop the listener left by an earlier item.
        if (bean != null) {
            holder.tv_tag.setText(bean.getTag());
            holder.tv_titletag.setText(bean.getTitle());

            holder.linear_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type must be non-null: switching on a null String throws
                    // NullPointerException when the row is tapped.
                    switch (type) {
                        case "imagetext":
                            Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                            // The URL is a fixed path plus the id, e.g. id 42 ends in
                            // "content?id=42". The title extra is a literal meaning "image-text
                            // details".
                            intent.putExtra("url", "http://cloud.example//index/news/content?id=" + bean.getId());
                            intent.putExtra("id", String.valueOf(bean.getId()));
                            intent.putExtra("title", "图文详情");
                            context.startActivity(intent);
                            break;
                        case "audio":
                            Intent intent1 = new Intent(context, AudioDetailsActivity.class);
                            intent1.putExtra("id", String.valueOf(bean.getId()));
                            context.startActivity(intent1);
                            break;
                        case "video":
                            Intent intent3 = new Intent(context, CoursesPlayerActivity.class);
                            intent3.putExtra("contentid", String.valueOf(bean.getId()));
                            // This is the adapter's teacherId, not one from the bean. A null
                            // teacherId is sent as the text "null", since String.valueOf(Object)
                            // returns that for null.
                            intent3.putExtra("teacherId", String.valueOf(teacherId));
                            context.startActivity(intent3);
                            break;
                    }
                }
            });
        } else {
            holder.tv_tag.setText("");
            holder.tv_titletag.setText("");
            // Clearing the listener stops a recycled row from opening the previous item.
            holder.linear_tag.setOnClickListener(null);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it points at another item after inserts or removals.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds its own fields in the constructor, so every holder from onCreateViewHolder is ready
     * before onBindViewHolder runs.
     */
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
