/*
 * Shows the current user's replies as a RecyclerView list, one row per reply, with the reply text
 * rendered with emoji spans, its time, a link back to the original item and a nested list of
 * follow-up replies. The avatar and name are passed in once and shown on every row. During
 * binding, the link label is chosen from the entry's type and channel id. openTitleDetails repeats
 * the same checks, so tapping a label opens the matching detail page and URL. Each bound row gets
 * a new SecondCommentAdapter over that entry's comment list, and tapping the reply count opens
 * RevertDetailsActivity.
 */
package com.quaterix.tlcj.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.dynamic.bean.MyRevertBean;
import com.quaterix.tlcj.ui.emoji.utils.EmotionUtils;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.ui.home.LiveBAction_h5Activity;
import com.quaterix.tlcj.ui.home.NewsH5Activity;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回复
 */
public class RevertAdapter extends RecyclerView.Adapter<RevertAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start activities. The launches add no new-task flag, so
     * this needs to be an Activity context.
     */
    private Context context;
    /**
     * Held by reference, not copied. getItemCount and binding read it directly, so later changes
     * to it need matching notify calls.
     */
    private ArrayList<MyRevertBean.DataBean> list;
    /**
     * The teachername and icon values are the same for every row, since each reply here belongs to
     * the one user.
     */
    private String teachername;
    private String icon;

    public RevertAdapter( Context context, ArrayList<MyRevertBean.DataBean> list,String teachername,String icon) {
        this.context = context;
        this.list = list;
        this.teachername=teachername;
        this.icon=icon;
    }

    @Override
    public RevertAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root view's layout_* attributes from item_revert are not
        // applied.
        View convertView = View.inflate(context, R.layout.item_revert, null);
        ViewHolder holder = new ViewHolder(convertView);
        // The child views are found once here and cached in the holder, so binding can skip
        // findViewById.
        holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
        holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
        holder.recyclerView=(RecyclerView)convertView.findViewById(R.id.secondComment);
        return holder;
    }

    /**
     * 打开相应标题的详情
     *
     * @param position
     */
    private void openTitleDetails(int position) {
        // type picks the target page, and for type 1 the channel id string narrows it further.
        int type = list.get(position).getType();
        MyRevertBean.DataBean dataBean = list.get(position);
        // For example, type 1 with channel "53" opens LiveBAction_h5Activity on the liveshow URL
        // titled 直播详情页. Channel "54" opens the same activity and URL titled 内参详情页. Any other
        // channel under type 1 launches nothing.
        if (type == 1) {                                        //type = 1 直播间问答
            if ("53".equals(dataBean.getChannel_id())) {        //直播话术
                Intent intent = new Intent();
                intent.setClass(context, LiveBAction_h5Activity.class);
                // The article id is appended as the id query parameter and is also sent on its own
                // as the "id" string extra.
                intent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" + dataBean.getArticle_id());
                LogUtil.i("sid", dataBean.getArticle_id() + "");
                intent.putExtra("id", String.valueOf(dataBean.getArticle_id()));
                intent.putExtra("title", "直播详情页");
                context.startActivity(intent);
            }else if ("54".equals(dataBean.getChannel_id())){          //内参+
                Intent intent = new Intent(context, LiveBAction_h5Activity.class);
                intent.putExtra("url", "http://cloud.app.example/index/baimo/show/liveshow?id=" + dataBean.getArticle_id());          //跳转到内参+
                LogUtil.i("sid", dataBean.getId() + "");
                intent.putExtra("id", String.valueOf(dataBean.getArticle_id()));
                intent.putExtra("title", "内参详情页");
                context.startActivity(intent);
            }
        } else if (type == 9) {                                //type = 9 资讯问答
            // Type 9 is the only branch that uses NewsH5Activity, with the show page URL.
            Intent intent = new Intent(context, NewsH5Activity.class);
            intent.putExtra("url", "http://cloud.app.example/index/baimo/show/show?id=" + dataBean.getArticle_id());
            intent.putExtra("id", String.valueOf(dataBean.getArticle_id()));
            intent.putExtra("title", "资讯详情");
            context.startActivity(intent);
        } else if (type == 11){                                //type= 11 战果问答
            // For type 11 the zhanjidetails page is used. Any type other than 1, 9 or 11 starts no
            // activity.
            Intent intent = new Intent(context, LiveBAction_h5Activity.class);                //跳转
            intent.putExtra("url", "http://cloud.app.example/index/baimo/show/zhanjidetails?id=" + dataBean.getArticle_id());
            intent.putExtra("id", String.valueOf(dataBean.getArticle_id()));
            intent.putExtra("title", "战绩详情");
            context.startActivity(intent);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(RevertAdapter.ViewHolder holder, int position) {
        MyRevertBean.DataBean dataBean = list.get(position);
        // Only type 1 with channel 53 or 54, type 9 and type 11 set the title. Any other case
        // leaves the title empty.
        holder.title.setText("");
        // These branches mirror openTitleDetails, so a visible label always leads to a page of the
        // same kind. A row whose label stays empty still has the listener, but a tap does nothing.
        if (1 == dataBean.getType()) {            //问答类型 1直播间 9资讯  11战果
            if ("53".equals(dataBean.getChannel_id())) {
                holder.title.setText("查看原直播");
            }else if ("54".equals(dataBean.getChannel_id())){
                holder.title.setText("查看原内参");
            }
        } else if (9 == dataBean.getType()) {
            holder.title.setText("查看原资讯");
        }else if (11 == dataBean.getType()){
            holder.title.setText("查看原战绩");
        }
        // The avatar URL is the fixed host with the icon path appended, giving the same image for
        // every row.
        GlideUtils.loadImage(context, "http://cloud.app.example/"+icon, holder.iv_icon);        //头像
        holder.tv_username.setText(teachername);                        //用户
        // addtime is turned into display text by DateUtils.
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(dataBean.getAddtime()));        //时间
        // The content goes through SpanStringUtils with the classic emoji set. The target TextView
        // is passed along with the text.
        holder.comment.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE,context, holder.comment, dataBean.getContent()));  //回复内容

        // Listeners are set again on every bind, so a recycled holder opens the entry now at this
        // position. Each lambda keeps the position passed to this call.
        holder.title.setOnClickListener(v ->{openTitleDetails(position);});        //打开相应的原文详情
        holder.tv_more.setOnClickListener(v -> {                                   //打开二级回复详情
            openRevertDetails(position);
        });
        // getComment() must not return null. The shown count comes from getComments(), so for
        // example 3 gives "共3条回复>".
        if (list.get(position).getComment().size()>0) {                                //是否有二级回复
            holder.tv_more.setVisibility(View.VISIBLE);
            holder.tv_more.setText("共" + list.get(position).getComments()+"条回复>" );
        }else {
            holder.tv_more.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(context);
        // Turning off nested scrolling lets the inner list move with the outer one instead of
        // scrolling on its own. The layout manager set last is the one in use.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(layout);
        // Each bind builds a new inner adapter over this entry's comment list.
        SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(context,list.get(position).getComment());
        holder.recyclerView.setAdapter(secondCommentAdapter);
    }

    /**
     * All three extras are sent as strings. type goes through String.valueOf, and both ids are
     * concatenated onto an empty string.
     */
    private void openRevertDetails(int position) {
        Intent intent = new Intent(context, RevertDetailsActivity.class);
        intent.putExtra("type", String.valueOf(list.get(position).getType()));
        intent.putExtra("id", ""+list.get(position).getId());
        intent.putExtra("contentId",""+list.get(position).getArticle_id());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // list must be non-null, or the RecyclerView fails when it asks for the count.
        return list.size();
    }

    /**
     * The view fields are filled in by onCreateViewHolder, not by this constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_username;
        public TextView tv_time;
        public TextView title;
        public TextView comment;
        public TextView tv_more;
        public View itemView;
        public RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * 二级回复展示
     */
    class SecondCommentAdapter extends RecyclerView.Adapter<SecondCommentAdapter.SecondHolder> {
        /**
         * The context is only used here to get a LayoutInflater, and listSecond is the comment
         * list of one outer entry.
         */
        private Context context;
        private List<MyRevertBean.DataBean.CommentBean> listSecond;

        public SecondCommentAdapter(Context context, List<MyRevertBean.DataBean.CommentBean> listSecond) {
            this.context = context;
            this.listSecond = listSecond;
        }

        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // As in the outer adapter, the null parent drops the root layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.comment_dynamic_second, null);
            SecondHolder holder = new SecondHolder(view);
            holder.tv_revert_first_name = (TextView) view.findViewById(R.id.tv_revert_first_name);
            holder.tv_revert_second_name = (TextView) view.findViewById(R.id.tv_revert_second_name);
            holder.textSecondComment = (TextView) view.findViewById(R.id.textSecondComment);
            holder.text_view = (TextView) view.findViewById(R.id.text_view);
            return holder;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onBindViewHolder(SecondCommentAdapter.SecondHolder holder, int position) {
            // The prefix puts " 回复 : " after the nickname, so nickname "A" shows "A 回复 : ".
            holder.tv_revert_first_name.setText(listSecond.get(position).getNickname() + " 回复" + " : ");
            holder.text_view.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.text_view, listSecond.get(position).getContent()));

            // Setting empty text when touser is null clears an "@name" left over from a recycled
            // row. Otherwise "@" is put before the target user.
            if (listSecond.get(position).getTouser() != null) {
                holder.tv_revert_second_name.setText("@" + listSecond.get(position).getTouser());
            } else {
                holder.tv_revert_second_name.setText("");
            }
        }

        @Override
        public int getItemCount() {
            // listSecond comes straight from the outer entry's getComment() and must be non-null.
            return listSecond.size();
        }

        class SecondHolder extends RecyclerView.ViewHolder {
            public TextView textSecondComment;
            public TextView text_view;
            public TextView tv_revert_first_name;
            public TextView tv_revert_second_name;
            public SecondHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
