/*
 * Adapter for one page of a paged grid of teachers. Each instance gets the whole teacher list plus
 * a page index and a page size, and exposes only that page's slice. Positions become list indexes
 * by adding mIndex * mPargerSize. Each cell shows a shortened nickname and an image, sizes the
 * name by UserUtils.getTag, and opens the teacher's home screen when tapped.
 */
package com.quaterix.tlcj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.View.MarqueeText;
import com.quaterix.tlcj.ui.member.Bean.TeacherBean;
import com.quaterix.tlcj.ui.member.TeacherHomeNewActivity;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.UserUtils;

import java.util.List;

public class MyGridViewAdpter extends BaseAdapter {

	private Context context;

	/**
	 * Holder of the view bound most recently in getView. It is kept as a field so getText can
	 * reach its name view.
	 */
	ViewHolder holder = null;
	private List<TeacherBean.DataBean> lists;
	private int mIndex;
	private int mPargerSize;

	public MyGridViewAdpter(Context context, List<TeacherBean.DataBean> lists, int mIndex, int mPargerSize) {
		this.context = context;
		this.lists = lists;
		this.mIndex = mIndex;
		this.mPargerSize = mPargerSize;
	}


	/**
	 * 先判断数据集的大小是否足够显示满本页？ 如果够，说明还有下一页，每页显示pagerSize个数量 ,如果不够，说明只需显示剩余的数据即可
	 */
	@Override
	public int getCount() {
		// Example with 10 teachers and a page size of 8: page 0 has 10 > 8, so it shows 8 cells;
		// page 1 has 10 > 16 false, so it shows 10 - 8 = 2 cells.
		return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize
				: lists.size() - mIndex * mPargerSize;
	}

	@Override
	public TeacherBean.DataBean getItem(int position) {
		return lists.get(mIndex * mPargerSize + position);
	}

	@Override
	public long getItemId(int position) {
		return mIndex * mPargerSize + position;
	}

	private ImageView medal;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.list_data_teacher, null);
			// 初始化组件
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.tv_name = (MarqueeText) convertView.findViewById(R.id.text);
			medal = (ImageView) convertView.findViewById(R.id.medal);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Index into the full list. The click listener captures it so a tap opens this cell's
		// teacher.
		final int pos = position + mIndex * mPargerSize;

		String str = lists.get(pos).getNickname();
		if(str != null && str.length() > 0){
			// Names longer than four characters are cut to their first four. A null or empty name
			// skips setText.
			if(str.length() > 4){
				str = str.substring(0,4);
			}
			holder.tv_name.setText(str);
		}
		GlideUtils.loadImage(context,"http://cloud.app.example/" + lists.get(pos).getTeaimage(),  holder.imageView);

		// Tags 1, 2 and 3 set the name to 10, 12 and 14 sp; any other tag keeps the current size.
		switch (UserUtils.getTag()) {
			case 1:
				holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				break;
			case 2:
				holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				break;
			case 3:
				holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				break;
			default:
				break;
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(context, TeacherHomeNewActivity.class);
				intent.putExtra("teacherId",  lists.get(pos).getId());
				context.startActivity(intent);
			}
		});

		return convertView;

	}
	public TextView getText(){
		// Returns the name view of the last holder bound, not that of any particular cell.
		return holder.tv_name;
	}

	static class ViewHolder {
		private ImageView imageView;
		private MarqueeText tv_name;
	}
}
