/*
 * Adapter over a list that it holds by reference and reads on every getCount and getView call. The
 * owner changes the list and then calls notifyDataSetChanged. Rows are inflated once, bound by
 * ButterKnife into a ViewHolder stored as the row's tag, and refilled from the bean at each
 * position.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.bean.MsgListBean;
import com.quaterix.tlcj.utils.DateUtils;

import java.util.List;

/**
 * Rows of "大师问答" (MasterAskAnswerActivity): the teacher who answered, the question (title), the
 * answer (content) and the time. The list is the screen's own list, read live.
 */
public class MasterAskAnswerAdapter extends BaseAdapter {
    Context context;
    List<MsgListBean.Data.DataBean> list;

    public MasterAskAnswerAdapter(Context context, List<MsgListBean.Data.DataBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. A recycled row takes its holder back from the tag
        // and skips the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_master_ask_answer, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgListBean.Data.DataBean bean = list.get(position);
        // With no teacher object the row shows a generic line instead of reading a nickname from
        // null.
        if (bean.getTeacher() != null) {
            holder.tv_teachername.setText(bean.getTeacher().getNickname() + " 回答了您的提问");
        } else {
            holder.tv_teachername.setText("老师回答了您的提问");
        }
        // A null title or content prints as "null" after the prefix, because of string
        // concatenation.
        holder.tv_question.setText("问：" + bean.getTitle());
        holder.tv_answer.setText("答：" + bean.getContent());
        // createtime is passed to DateUtils unchanged, and DateUtils decides its unit and format.
        holder.tv_time.setText(DateUtils.FormatlongtoStringTime(bean.getCreatetime()));
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind from the ids in their annotations.
     */
    class ViewHolder {
        @BindView(R.id.tv_teachername)
        TextView tv_teachername;
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        @BindView(R.id.tv_time)
        TextView tv_time;
    }
}
