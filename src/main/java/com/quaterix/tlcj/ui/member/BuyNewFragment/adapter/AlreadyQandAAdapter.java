/*
 * Lists purchased question-and-answer entries in a RecyclerView, one row per list element, and
 * opens the detail screen when a row is tapped. onCreateViewHolder inflates the row layout, and
 * the ViewHolder's ButterKnife binding fills its view fields. onBindViewHolder then copies fields
 * from the element at that position: the title, content rendered as HTML, teacher image and name,
 * formatted creation time and read count. The constructor stores the caller's list reference, so
 * changes the caller makes to that list appear after a notify call.
 */
package com.quaterix.tlcj.ui.member.BuyNewFragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.answer.AnswerDetilsActivity;
import com.quaterix.tlcj.ui.member.Bean.NewMyBuylistBean;
import com.quaterix.tlcj.utils.DateUtils;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.List;

public class AlreadyQandAAdapter extends RecyclerView.Adapter<AlreadyQandAAdapter.ViewHolder> {
    Activity context;
    List<NewMyBuylistBean.DataBean.ListBean> list;

    public AlreadyQandAAdapter(Activity context, List<NewMyBuylistBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alreadyqanda, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NewMyBuylistBean.DataBean.ListBean bean = list.get(position);
        holder.tv_title.setText(bean.getContent_list().getTitle());
        if (bean.getContent_list().getContent() != null) {
            // Content is parsed as HTML so its markup is rendered instead of shown as text. Null
            // content clears the field so that a recycled row does not keep the previous entry's
            // answer.
            holder.tv_answer.setText(Html.fromHtml(bean.getContent_list().getContent()));
        } else {
            holder.tv_answer.setText("");
        }
        // The teacher's image path is appended to a fixed base address before the image is loaded
        // into the row.
        GlideUtils.loadImage(context, "http://cloud.media.example/" + bean.getTeacher().getTeaimage(), holder.iv_teacher);
        holder.tv_teachername.setText(bean.getTeacher().getNickname());
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getContent_list().getCreatetime()));
        //回答的个数
        holder.tv_answernumber.setText("回答 " + 1);
        //阅读的个数
        holder.tv_readnumber.setText("阅读 " + bean.getContent_list().getHits());

        holder.lin_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到对应的答案详情
                Intent intent = new Intent(context, AnswerDetilsActivity.class);
                // The detail screen receives the content id as a string extra under the key id.
                intent.putExtra("id", String.valueOf(bean.getContent_list().getId()));
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Each item id is simply its row position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout lin_item;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_answer)
        TextView tv_answer;

        @BindView(R.id.iv_teacher)
        ImageView iv_teacher;

        @BindView(R.id.tv_teachername)
        TextView tv_teachername;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_answernumber)
        TextView tv_answernumber;

        @BindView(R.id.tv_readnumber)
        TextView tv_readnumber;

        /**
         * The ButterKnife.bind call creates the matching ViewBinding, which fills the annotated
         * fields from itemView.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
