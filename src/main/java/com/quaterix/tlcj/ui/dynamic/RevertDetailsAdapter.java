/*
 * Turns each comment in the list it is given into a row with a reply prefix and the target's name,
 * the emoji-rendered text, and an author header with avatar, time and nickname. The list is kept
 * by reference, so the item count follows the caller's list, and the caller must notify the
 * adapter when it changes.
 */
package com.quaterix.tlcj.ui.dynamic;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.dynamic.bean.MyRevertDetailsBean;
import com.quaterix.tlcj.ui.emoji.utils.EmotionUtils;
import com.quaterix.tlcj.ui.emoji.utils.SpanStringUtils;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.ArrayList;

public class RevertDetailsAdapter extends RecyclerView.Adapter<RevertDetailsAdapter.ViewHolder>  {

    private Context context;
    /**
     * The caller's list itself, not a copy; appends made by the caller show up here.
     */
    private ArrayList<MyRevertDetailsBean.DataBean.CommentBean> list;

    public RevertDetailsAdapter(Context context, ArrayList<MyRevertDetailsBean.DataBean.CommentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout parameters from the XML are not
        // applied.
        View convertView = View.inflate(context, R.layout.item_revert_details, null);
        ViewHolder holder = new ViewHolder(convertView);
        // Child views are looked up once when the holder is created, so binding only sets their
        // contents.
        holder.head = (UserHead) convertView.findViewById(R.id.userHead);
        holder.iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
        holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        holder.iv_like.setOnClickListener(v -> like());

        return holder;
    }

    private void like() {
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Positions come from the RecyclerView and are always less than getItemCount, so get stays
        // in range while the list does not shrink without a notify.
        MyRevertDetailsBean.DataBean.CommentBean bean = list.get(position);

        // For example, a toname of "Li" shows as "回复:@Li".
        holder.tv_name.setText("回复:@" + bean.getToname());
        holder.tv_content.setText(SpanStringUtils.getEmotionContent(EmotionUtils.EMOTION_CLASSIC_TYPE, context, holder.tv_content, bean.getContent()));

        // The avatar uses the same fixed host prefix as the details screen header.
        holder.head.setData("http://cloud.app.example/" + bean.getAvatar(), DateUtils.FormatlongtoStringTime(bean.getAddtime()), bean.getNickname());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tv_name;
        public TextView tv_content;
        public UserHead head;
        public ImageView iv_like;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }


}
