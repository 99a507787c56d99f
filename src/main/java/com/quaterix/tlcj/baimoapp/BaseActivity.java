package com.quaterix.tlcj.baimoapp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the screens that only name their layout, the activity side of baimoapp.BaseFragment:
 * onCreate sets getLayoutId() as the content, binds the @BindView fields, then calls initView()
 * with bound views.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
