/*
 * Feeds a RecyclerView with one cell per followed teacher. Each cell is inflated at a fifth of the
 * screen width and shows the teacher's image loaded by Glide, an icon chosen by VIP status and the
 * nickname. Tapping a cell opens that teacher's home activity. The caller's list is stored by
 * reference, so the item count and content follow it at each bind.
 */
package com.quaterix.tlcj.ui.member.PersonalCenterAdapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.emoji.utils.ScreenUtils;
import com.quaterix.tlcj.ui.home.bean.TeacherSubsBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 个人中心页面---我的关注 -- RecyclerView适配器
 */
public class PersonalCenterMyattentionAdapter extends RecyclerView.Adapter<PersonalCenterMyattentionAdapter.ViewHolder>{
    /**
     * Backing data, read by position in onBindViewHolder and sized in getItemCount; it must not be
     * null.
     */
    List<TeacherSubsBean.DataBean> list;
    Activity context;
    String teacherId;
    List<Integer> heights = new ArrayList<>();

    public PersonalCenterMyattentionAdapter(Activity context, List<TeacherSubsBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public PersonalCenterMyattentionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_pc_myattention, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // 每个条目占屏幕宽度的五分之一
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Width is set on the inflated params so five cells fill one screen width. For example, a
        // 1080-pixel screen gives 216-pixel cells, and integer division drops any remainder.
        lp.width = ScreenUtils.getScreenWidth(context) / 5;
        holder.itemView.setLayoutParams(lp);
        return holder;
    }


    HashMap<String,String> map = new HashMap<>();
    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        final TeacherSubsBean.DataBean bean = list.get(position);

        // The stored image path is appended to a fixed base address before it is loaded into the
        // icon view.
        GlideUtils.loadImage(context,"http://cloud.example/"+bean.getTeaimage(),holder.img_icon);

        // Only an isVip value of 1 selects the certification icon; any other value sets the other
        // drawable. Because both branches set an icon, a recycled cell never keeps the previous
        // row's icon.
        if(1==bean.getIsVip()){//是否是老司机，1 :VIP 教师 0：普通教师
            holder.iv_righticon.setImageResource(R.drawable.ico_audiodetails_certification);
        }else{
            holder.iv_righticon.setImageResource(R.drawable.ico_pc_tab_cast);
        }

        holder.tv_teacher.setText(bean.getNickname());

        //布局点击事件监听
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  i =new Intent(context,TeacherHomeNewActivity.class);
                // The id is passed as a string under the key teacherId for the opened activity to
                // read.
                i.putExtra("teacherId",String.valueOf(bean.getId()));
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.linear_item)
        LinearLayout linear_item;// 布局
        @BindView(R.id.img_icon)
        ImageView img_icon;// 老师图片
        @BindView(R.id.iv_righticon)
        ImageView iv_righticon;// 旁边高级专家图标,老司机图标
        @BindView(R.id.tv_teacher)
        TextView tv_teacher;// 老师昵称

        /**
         * 一个viewholder的布局视图
         * @param itemView 一个条目的布局实例化视图
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the four fields above, so they are ready before onBindViewHolder
            // uses them.
            ButterKnife.bind(this,itemView);
        }
    }

}
