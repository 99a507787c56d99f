/*
 * Fills list rows from lesson beans using the item_home_cvfree layout, showing cover, title,
 * introduction, teacher nickname, tag, view count and formatted creation time. Recycled rows reuse
 * the ViewHolder kept in the view tag, so ButterKnife lookups run only on first inflation. A tap
 * on the teacher name opens the teacher page. A tap on the row, title or introduction first posts
 * a LivelistEvent on the default EventBus carrying "free" and the lesson id, then opens the course
 * player. The list is the caller's own reference, read on every call.
 */
package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.event.LivelistEvent;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.home.bean.NewestHomeLessonBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeCVFreeAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with the caller and not copied. Count, item lookup and binding all read it directly.
     */
    List<NewestHomeLessonBean.DataBean.ListBean> list;

    public HomeCVFreeAdapter(Context context, List<NewestHomeLessonBean.DataBean.ListBean> list) {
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
        // The position doubles as the id, so ids shift whenever the list changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and binding happen only when no recycled row is offered. Otherwise the holder
        // comes back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the root layout_* attributes of item_home_cvfree are ignored.
            convertView = View.inflate(context, R.layout.item_home_cvfree, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewestHomeLessonBean.DataBean.ListBean bean = list.get(position);
        // The bean's image path follows a fixed host prefix. A failed load shows ico_home_tu01
        // instead, cropped to fill the view.
        Glide.with(context).load("http://cloud.example/" + bean.getImages()).error(R.drawable.ico_home_tu01).centerCrop().into(holder.iv_img);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getIntroduct());
        holder.tv_teachername.setText(bean.getNickname());
        holder.tv_tag.setText(bean.getTag());
        // Hit count plus a suffix meaning "people watched", e.g. 3 hits gives "3人观看".
        holder.tv_viewsnumber.setText(bean.getHits() + "人观看");
        holder.tv_time.setText(DateUtils.FormatlongtoStringmdhmTime(bean.getCreatetime()));
        // The listeners are replaced on every bind, so a recycled row never opens the lesson it
        // showed before. Each handler captures this position's bean.
        holder.tv_teachername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                context.startActivity(intent);
            }
        });
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before the activity starts, so subscribers running on the posting thread
                // see the lesson id before the player is launched. The event holds an empty
                // string, null, "free" and the id as a string.
                EventBus.getDefault().post(
                        new LivelistEvent("", null, "free", String.valueOf(bean.getId())));
                Intent intent = new Intent(context, CoursesPlayerActivity.class);
                intent.putExtra("contentid", String.valueOf(bean.getId()));
                intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                context.startActivity(intent);
            }
        });
        // The title repeats the row handler exactly, including the event post, so any of the three
        // taps has the same effect.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(
                        new LivelistEvent("", null, "free", String.valueOf(bean.getId())));
                Intent intent = new Intent(context, CoursesPlayerActivity.class);
                intent.putExtra("contentid", String.valueOf(bean.getId()));
                intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                context.startActivity(intent);
            }
        });
        // The introduction tap also posts the event and opens the player. Both the EventBus post
        // and the Intent extras must stay in step with the two handlers above.
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(
                        new LivelistEvent("", null, "free", String.valueOf(bean.getId())));
                Intent intent = new Intent(context, CoursesPlayerActivity.class);
                intent.putExtra("contentid", String.valueOf(bean.getId()));
                intent.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind assigns these package-visible fields. linear_teachername is bound here even
     * though getView sets nothing on it.
     */
    class ViewHolder {
        @BindView(R.id.linear_item)
        RelativeLayout linear_item;
        @BindView(R.id.linear_teachername)
        LinearLayout linear_teachername;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        MarqueeText tv_title;
        @BindView(R.id.tv_content)
        MarqueeText tv_content;
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.tv_tag)
        MarqueeText tv_tag;
        @BindView(R.id.tv_viewsnumber)
        TextView tv_viewsnumber;
        @BindView(R.id.tv_time)
        TextView tv_time;
    }
}
