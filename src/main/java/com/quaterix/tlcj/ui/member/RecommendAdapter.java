/*
 * Shows a list of teachers, one row each, from a list the adapter holds by reference. The caller
 * can change that list and call notifyDataSetChanged to refresh the rows. getView either inflates
 * a row and binds a ViewHolder to it, or reuses the holder stored in a recycled row's tag. It then
 * fills the image, name, certificate number and title label from the teacher at that position.
 * Tapping the icon or the name opens the teacher's home page. The open button sends users without
 * a stored phone number to phone binding, and everyone else to the monthly payment page for that
 * teacher.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.ViewPoint.PayMonthActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherBean.DataBean> listdata;

    public RecommendAdapter(Context context, List<TeacherBean.DataBean> list) {
        // The list is kept, not copied, so additions made by the caller show up after a notify.
        listdata = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The row count always follows the current size of the shared list.
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and bound
        // once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_recommend, null);
            ButterKnife.bind(viewHolder, convertView);
            // Storing the holder in the tag lets recycled rows skip inflating and binding again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TeacherBean.DataBean vipTeacher = listdata.get(position);

        // 图片加载
        GlideUtils.loadImage(context, "http://cloud.example/" + vipTeacher.getTeaimage(), viewHolder.teacherIcon);
        viewHolder.teacherName.setText(vipTeacher.getNickname());

        // The certificate number is trimmed before display, so surrounding whitespace is not
        // shown.
        viewHolder.certificate_id.setText(listdata.get(position).getCert_number().trim());
        // Only title codes 3, 7, 8 and 9 set a label; any other code clears the text.
        if ("3".equals(vipTeacher.getTitle())) {
            viewHolder.teachertype.setText("普通老师");
        } else if ("7".equals(vipTeacher.getTitle())) {
            viewHolder.teachertype.setText("认证高手");
        } else if ("8".equals(vipTeacher.getTitle())) {
            viewHolder.teachertype.setText("投资大人");
        } else if ("9".equals(vipTeacher.getTitle())) {
            viewHolder.teachertype.setText("专职顾问");
        } else {
            viewHolder.teachertype.setText("");
        }

        // Listeners are set again on every call because a recycled row still holds the listener
        // for its previous position.
        viewHolder.teacherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                // The id is read from the list when the click happens, using the captured
                // position.
                intent.putExtra("teacherId", listdata.get(position).getId());
                context.startActivity(intent);

            }
        });

        viewHolder.teacherName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TeacherHomeNewActivity.class);
                intent.putExtra("teacherId", listdata.get(position).getId());
                context.startActivity(intent);

            }
        });

//        跳转开通页面
        viewHolder.btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A false result sends the user to bind a phone first, and no payment page opens.
                if (!UserUtils.readMobilePhone()) {

                    Intent intent3 = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent3);
                } else {

                    Intent intent2 = new Intent(context, PayMonthActivity.class);
                    // The teacher id is passed twice, once in the page's query string and once as
                    // a separate extra.
                    intent2.putExtra("url", "http://cloud.example/index/baimo/show/paymonth?teacherid=" + vipTeacher.getId());
                    intent2.putExtra("title", "老师包月");
                    intent2.putExtra("teacherId", vipTeacher.getId());
                    context.startActivity(intent2);

                }
            }
        });


        return convertView;
    }

    /**
     * Holds the bound views of one row; it is filled by ButterKnife.bind and kept in the row's
     * tag.
     */
    class ViewHolder {

        @BindView(R.id.icon_teacher)
        ImageView teacherIcon;
        @BindView(R.id.teacher_begoodat_one)
        TextView teacherName;
        @BindView(R.id.teachertype)
        TextView teachertype;
        @BindView(R.id.certificate_number)
        TextView certificate_id;
        @BindView(R.id.btn_openvip)
        TextView btn_open;
    }
}
