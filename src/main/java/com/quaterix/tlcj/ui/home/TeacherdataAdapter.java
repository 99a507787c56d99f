/*
 * Adapter that shows one page slice of a shared teacher list. Page mIndex, of mPargerSize items,
 * covers list indices from mIndex*mPargerSize up to the start of the next page. getCount, getItem
 * and getItemId all turn a local position into that list index. Each row shows a UserHead, and a
 * tap opens TeacherHomeNewActivity with the teacher's id.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.UserHead;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;

import java.util.List;

public class TeacherdataAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherBean.DataBean> lists=null;
    private int mIndex;
    private int mPargerSize;
    private final LayoutInflater mLayoutInflater;

    public TeacherdataAdapter(Context context, List<TeacherBean.DataBean> lists, int mIndex, int mPargerSize, LayoutInflater mLayoutInflater) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
        this.mLayoutInflater = mLayoutInflater;
    }

    @Override
    public int getCount() {
        // Full pages return mPargerSize and the last page returns what is left. Example: 23
        // teachers and page size 8 give 8, 8 and then 23-16=7. mIndex must stay within the pages
        // the list fills.
        return lists.size()> (mIndex+1)*mPargerSize ? mPargerSize : lists.size()- mIndex * mPargerSize;
    }

    @Override
    public TeacherBean.DataBean getItem(int position) {
        // Example: position 2 on page 1 with page size 8 reads list index 10.
        return  lists.get(mIndex*mPargerSize+position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, so ids stay distinct across page adapters built
        // on the same list.
        return mIndex*mPargerSize+position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view=mLayoutInflater.inflate(R.layout.list_index_teacher, null);
        ViewHolder holder = new ViewHolder(view);
        final TeacherBean.DataBean bean=getItem(position);
        int pos = position + mIndex * mPargerSize;
        if(view != null){
            holder.userHead.setData(context,  "http://cloud.app.example/" + bean.getTeaimage(), bean.getNickname(),"关注：", String.valueOf(bean.getSubs()));
            // The lambda captures this row's bean, so a tap opens the teacher drawn in this row.
            holder.userHead.setOnClickListener(v -> teacherCenter(bean, position));
        }
        return view;
    }
    private void teacherCenter(TeacherBean.DataBean bean, int position) {
        Intent intent = new Intent();
        intent.setClass(context, TeacherHomeNewActivity.class);
        intent.putExtra("teacherId", bean.getId());
        context.startActivity(intent);
    }


    /**
     * A new holder is made for each row and gets userHead through the generated
     * TeacherdataAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.userHead)
        UserHead userHead;
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
