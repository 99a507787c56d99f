/*
 * Feeds announcement rows to a RecyclerView; each row shows an entry's title, and a tap is routed
 * first by login state and then by entry type. A user with neither id stored goes to the user
 * center, and one with only the third-party id goes to phone binding. A user with a regular id
 * opens the article, video or audio screen that matches the entry's type. The list is held by
 * reference, so changes to it appear only after an adapter notify call.
 */
package com.quaterix.tlcj.ui.member.View;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.AudioDetailsActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.bean.ResourcesListBean;
import com.quaterix.tlcj.ui.member.UserCenterActivity;
import com.quaterix.tlcj.ui.player.CoursesPlayerActivity;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

/**
 * 滚动公告的适配器
 */
public class TeacherHomeLoopPagerAdapter extends
        RecyclerView.Adapter<TeacherHomeLoopPagerAdapter.SimpleViewHolder> {
    private final Context mContext;
    private final List<ResourcesListBean.DataBean.ListBean> selectlist;
    private final RecyclerView mRecyclerView;

    /**
     * Caches the row's views: tv_content receives the announcement title, and linear_item is the
     * tappable area.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView tv_content;
        public final LinearLayout linear_item;
        public SimpleViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_select);
            linear_item = (LinearLayout) view.findViewById(R.id.linear_item);
        }
    }

    public TeacherHomeLoopPagerAdapter(Context context, RecyclerView recyclerView,
                             List<ResourcesListBean.DataBean.ListBean> list) {
        mContext = context;
        mRecyclerView = recyclerView;
        selectlist=list;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_announcement, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // bean and notictype are captured for the click handler, so a tap acts on the entry bound
        // at this point.
        final ResourcesListBean.DataBean.ListBean bean =selectlist.get(position);
        holder.tv_content.setText(bean.getTitle());
        final int notictype=bean.getType();
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read at tap time rather than bind time, so a user who logs in
                // later gets the content route without a rebind.
                if (UserUtils.readUserId() == null && UserUtils.readThreeUserId() == null) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets these two screens start when mContext is not an
                    // Activity. The user center receives type 1 as an extra.
                    intent.putExtra("type", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                else if(UserUtils.readUserId() == null && UserUtils.readThreeUserId() != null)
                {
                    Intent intent = new Intent(mContext,BindPhoneActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Types other than 1, 5 and 15 fall through with no action. For a type-5 entry
                    // with id 42 and teacher 7, the player receives contentid "42" and teacherId
                    // "7".
                    switch (notictype) {
                        case 1: //文章（图文类公告）
                            Intent intent1=new Intent(mContext, LiveBAction_h5Activity.class);
                            // The id goes both into the page address and into a separate string
                            // extra.
                            intent1.putExtra("url", "http://content.example//index/news/content?id=" + bean.getId());
                            intent1.putExtra ("id",String.valueOf(bean.getId()));
                            intent1.putExtra("title", "图文详情");
                            mContext.startActivity(intent1);
                            break;
                        case 5: //视频直播（视频类公告）
                            Intent intent2=new Intent(mContext, CoursesPlayerActivity.class);
                            intent2.putExtra("contentid", String.valueOf(bean.getId()));
                            intent2.putExtra("teacherId", String.valueOf(bean.getTeacher_id()));
                            mContext.startActivity(intent2);
                            break;
                        case 15: //音频课程（音频类公告）
                            Intent intent3=new Intent(mContext, AudioDetailsActivity.class);
                            intent3.putExtra("id", String.valueOf(bean.getId()));
                            mContext.startActivity(intent3);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read from the shared list on every call, so it reflects whatever the list
        // holds at that moment.
        return selectlist.size();
    }

}
