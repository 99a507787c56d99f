/*
 * Builds a full-width popup from the popwindow_curriculavariable layout, and all of its clickable
 * areas report to one listener that the caller supplies. The constructor inflates the layout and
 * looks up the content area, two course-label text views and their two containers. It attaches the
 * caller's listener to the three containers, then sets the window to full width and content
 * height, non-focusable and not closed by outside touches, over a translucent black background.
 * The two getters hand out the label views so the caller can change them after construction.
 */
package com.quaterix.tlcj.ui.player.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.adapter.HomeCVFreeAdapter;

import java.util.ArrayList;
import java.util.List;

public class Playerkeyboardpopwindow extends PopupWindow implements View.OnClickListener {
    private LinearLayout linear_content;
    private String nickname;
    private EditText editText;
    private Activity activity;
    private View mMenuView;
    private ListView listview;

    TextView tv_confirm;

    List<String> list = new ArrayList<>();

    HomeCVFreeAdapter mCVFreeAdapter;

    TextView tv_latestcourses;
    TextView tv_hottestcourses;
    LinearLayout linear_latestcourses;
    LinearLayout linear_hottestcourses;


    public Playerkeyboardpopwindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        // 填充视图
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_curriculavariable, null);

        //初始化View
        linear_content = (LinearLayout) mMenuView.findViewById(R.id.linear_content);
        tv_latestcourses=(TextView)mMenuView.findViewById(R.id.tv_latestcourses);
        tv_hottestcourses=(TextView)mMenuView.findViewById(R.id.tv_hottestcourses);
        linear_latestcourses=(LinearLayout)mMenuView.findViewById(R.id.linear_latestcourses);
        linear_hottestcourses=(LinearLayout)mMenuView.findViewById(R.id.linear_hottestcourses);


        // One listener serves all three areas, so it has to switch on v.getId() to tell them
        // apart.
        linear_content.setOnClickListener(itemsOnClick);
        linear_latestcourses.setOnClickListener(itemsOnClick);
        linear_hottestcourses.setOnClickListener(itemsOnClick);

        // 导入布局
        setContentView(mMenuView);
        // ADJUST_RESIZE makes the window resize rather than pan when a soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置窗口每部分的尺寸
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否可获得焦点
        setFocusable(false);
        setOutsideTouchable(false);
        // 主体背景图
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹窗背景色
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Exposed so the caller can restyle or relabel this view after the popup is built.
     */
    public TextView getTv_latestcourses() {
        return tv_latestcourses;
    }

    public TextView getTv_hottestcourses() {
        return tv_hottestcourses;
    }
}
