/*
 * Switches one screen between modes by changing view visibility instead of opening new screens.
 * The add button sets the title, shows the finish bar and the editor, and hides the bottom bar and
 * the list. The manage button sets the title and hides only the bottom bar. Back finishes the
 * activity. initView needs the bound fields to be set before it runs.
 */
package com.quaterix.tlcj.ui.PostMsg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;

/**
 * 风险提示页面
 */

public class AddRiskWarningActivity extends BaseActivity {

    @BindView(R.id.linear_add)
    LinearLayout linear_add;
    @BindView(R.id.linear_manage)
    LinearLayout linear_manage;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.edit_layout)
    EditText edit_layout;
    @BindView(R.id.relative_finish)
    RelativeLayout relative_finish;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linear_bottomlayout)
    LinearLayout linear_bottomlayout;
    @BindView(R.id.back)
    RelativeLayout back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_risk_warning;
    }

    @Override
    protected void initView() {
        // Add mode: the editor takes the list's place, and the finish bar is shown.
        linear_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_title.setText("新建风险提示");
                relative_finish.setVisibility(View.VISIBLE);
                linear_bottomlayout.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
            }
        });
        // Manage mode leaves the list and editor as they were and only hides the bottom bar.
        linear_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_title.setText("管理风险提示");
                // Nothing in this class shows linear_bottomlayout again, so after either button it
                // stays hidden for the life of the activity.
                linear_bottomlayout.setVisibility(View.GONE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
