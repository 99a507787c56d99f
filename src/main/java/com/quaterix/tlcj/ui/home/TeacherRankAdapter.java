/*
 * RecyclerView adapter that shows each teacher in the given list as one UserHead row. A row holds
 * an avatar address built from a fixed base URL plus the teacher's image path, the nickname, and
 * the follow count with its label. Tapping the head opens TeacherHomeNewActivity with that
 * teacher's id. The list is held by reference, so after changing it the caller has to call a
 * notify method.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;

import java.util.List;

public class TeacherRankAdapter extends RecyclerView.Adapter<TeacherRankAdapter.ViewHolder> {

    private String[] mTitles;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it each time, so it
     * must not be null.
     */
    private List<TeacherBean.DataBean> lists=null;

    public TeacherRankAdapter(Context context, List<TeacherBean.DataBean> lists) {
        this.lists = lists;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public TeacherRankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeacherRankAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.list_index_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(TeacherRankAdapter.ViewHolder holder, int position) {
        TeacherBean.DataBean bean = lists.get(position);
        // getSubs is turned into text as the count shown after the fixed follow label.
        holder.userHead.setData(mContext, "http://cloud.app.example/" + bean.getTeaimage(), bean.getNickname(),"关注：", String.valueOf(bean.getSubs()));
        // The listener is replaced on every bind, so a recycled holder opens the teacher it was
        // last bound to.
        holder.userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teacherCenter(bean, position);
            }
        });
    }
    /**
     * Starts the profile screen from the adapter's context and passes only the teacher id, under
     * the extra key teacherId.
     */
    private void teacherCenter(TeacherBean.DataBean bean, int position) {
        Intent intent = new Intent();
        intent.setClass(mContext, TeacherHomeNewActivity.class);
        intent.putExtra("teacherId", bean.getId());
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userHead)
        UserHead userHead;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills userHead through the generated TeacherRankAdapter$ViewHolder_ViewBinding, so
            // the row layout must contain that id.
            ButterKnife.bind(this, itemView);
        }
    }

}
