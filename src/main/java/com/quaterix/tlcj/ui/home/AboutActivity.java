package com.quaterix.tlcj.ui.home;

import android.view.View;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;

/**
 * 关于我们: a static page under a title bar. The back arrow and the title both close it, through
 * finish(View) and finish2(View).
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
    }

    public void finish(View view) {
        finish();
    }

    public void finish2(View view) {
        finish();
    }
}
