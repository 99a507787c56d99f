package com.quaterix.tlcj.ui.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;

/**
 * 任务中心。应用里没有任务的数据来源（服务器接口、调用方传入的数据都没有），页面只有标题栏和空状态。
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
                finish();
            }
        });
    }
}
