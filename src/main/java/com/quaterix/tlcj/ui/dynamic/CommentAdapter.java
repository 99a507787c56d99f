/*
 * Backs a RecyclerView of comments, one row per MyCommentBean.DataBean in the list it is given.
 * Each row shows the item title, "@nickname", the comment text with emoticons rendered, and a
 * header built from the shared icon and name plus time and a source label. Tapping the title opens
 * a detail screen chosen by type and channel_id. Tapping the name opens the teacher's home page.
 */
package com.quaterix.tlcj.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.dynamic.bean.MyCommentBean;
import com.quaterix.tlcj.ui.emoji.utils.EmotionUtils;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.NewsH5Activity;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.LogUtil;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference as passed in; getItemCount and every bind read it directly.
     */
    private ArrayList<MyCommentBean.DataBean> list;
    /**
     * icon and teachername are the same for every row and feed each row's header.
     */
    String icon;
    String teachername;



    public CommentAdapter(Context context, ArrayList<MyCommentBean.DataBean> list,  String icon,String name) {
        this.context = context;
        this.list = list;
        this.icon = icon;
        this.teachername = name;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, and the four child views are cached in the holder for reuse.
        View convertView = View.inflate(context, R.layout.item_comment, null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.head= (UserHead) convertView.findViewById(R.id.userHead);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        return holder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Stays empty for types and channels not matched below, so the header then ends with just
        // the "来自" text.
        String sourceLabel = "";
        final MyCommentBean.DataBean bean = list.get(position);

        // Type 9 rows take their title from amartitle; every other type uses cltitle.
        if(9 == bean.getType()){
            holder.title.setText(bean.getAmartitle());
        }else{
            holder.title.setText(bean.getCltitle());
        }
        holder.tv_name.setText("@"+bean.getNickname());

        //1.直播(53:直播，54:内参)  9.资讯   11.战绩
        if (1== bean.getType()) {
            // Inside type 1, channel_id is compared as the strings "53" and "54".
            if ("53".equals(bean.getChannel_id())) {
                sourceLabel="直播";
            } else if ("54".equals(bean.getChannel_id())) {
                sourceLabel="内参";
            }
        } else if (9 == bean.getType()) {
            sourceLabel="资讯";
        }else if (11 == bean.getType()) {
            sourceLabel="战绩";
        }

        // Converts the raw content into styled text using the classic emoticon set, sized against
        // the target TextView.
        holder.comment.setText( SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.comment,bean.getContent()));
        // Example: a type 11 comment gets a header line of its formatted addtime followed by
        // "来自战绩".
        holder.head.setData(context,"http://api.sample.example/"+icon, DateUtils.FormatlongtoStringTime(bean.getAddtime())+"来自"+sourceLabel, teachername);
        // The lambda captures this bind's position and hands it to openTitleDetails.
        holder.title.setOnClickListener(v->{
            openTitleDetails(position);
        });
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teacher_id is sent as a String extra to TeacherHomeNewActivity.
                Intent intent = new Intent(context,TeacherHomeNewActivity.class);
                intent.putExtra("teacherId",String.valueOf(bean.getTeacher_id()));
                context.startActivity(intent);
            }
        });
    }

    /**打开文章详情*/
    private void openTitleDetails(int position) {

        // Type 1 with channel 53 opens LiveBAction_h5Activity and with channel 54 opens
        // NewsReaderActivity, both on the liveshow URL. Type 9 opens NewsH5Activity and type 11
        // opens the zhanjidetails page. Any other type or channel opens nothing.
        int type = list.get(position).getType();
        MyCommentBean.DataBean bean = list.get(position);
        if (type == 1) {//根据类型跳转到不同的详情页

            if ("53".equals(bean.getChannel_id())) {//直播
                Intent intent = new Intent();
                intent.setClass(context,LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://api.sample.example/index/baimo/show/liveshow?id=" + bean.getArticle_id());
                LogUtil.i("sid",""+bean.getArticle_id());
                // The detail screens get article_id as a String "id" extra alongside the URL.
                intent.putExtra("id", String.valueOf(bean.getArticle_id()));
                intent.putExtra("title", "直播详情页");
                context.startActivity(intent);
            } else if ("54".equals(bean.getChannel_id())) {//内参

                Intent intent = new Intent(context,NewsReaderActivity.class);

                //返回内参详情的页面
                intent.putExtra("url", "http://api.sample.example/index/baimo/show/liveshow?id=" +bean.getArticle_id());
                LogUtil.i("sid",""+bean.getId());
                intent.putExtra("id",String.valueOf(bean.getArticle_id()));
                intent.putExtra("title", "内参详情页");
                context.startActivity(intent);

            }
        } else if (type == 9) {//资讯
            Intent intent = new Intent(context, NewsH5Activity.class);
            intent.putExtra("url", "http://api.sample.example/index/baimo/show/show?id=" + bean.getArticle_id());
            intent.putExtra("id", String.valueOf(bean.getArticle_id()));
            intent.putExtra("title", "资讯详情");
            context.startActivity(intent);
        } else if (type == 11) {//战绩
            Intent intent = new Intent(context, LiveBAction_h5Activity.class);
            intent.putExtra("url", "http://api.sample.example/index/baimo/show/zhanjidetails?id=" +bean.getArticle_id());
            intent.putExtra("id",String.valueOf(bean.getArticle_id()));
            intent.putExtra("title", "战绩详情");
            context.startActivity(intent);
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size, so an empty list shows no rows.
        return list.size();
    }

    /**
     * The title, tv_name, comment and head fields are set by onCreateViewHolder, not by this
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView tv_name;
        public TextView comment;
        public UserHead head;

        /**
         * Declares its own field that hides the inherited itemView, and the constructor points it
         * at the same view.
         */
        public View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
