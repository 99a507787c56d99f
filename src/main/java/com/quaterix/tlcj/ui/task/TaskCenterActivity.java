/*
 * Screen showing the activity_task_center layout; its only behavior is closing itself when the
 * bound back bar is tapped.
 */
package com.quaterix.tlcj.ui.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;

/**
 * 任务中心：只有标题栏（返回按钮关闭页面）和空状态。
 */
public class TaskCenterActivity extends BaseActivity {
    @BindView(R.id.linear_back)
    LinearLayout linear_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity without setting a result or saving anything.
                finish();
            }
        });
    }
}
