package com.quaterix.tlcj.ui.answer;

import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseActivity;
import com.quaterix.tlcj.ui.base.ImageTextView;
import com.quaterix.tlcj.ui.base.ToolBarView;

public class AnswerActivity extends BaseActivity {

    @BindView(R.id.toolbarView)
    ToolBarView mToolBarView;
    @BindView(R.id.imageText)
    ImageTextView imageText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView() {
        mToolBarView.setOnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
