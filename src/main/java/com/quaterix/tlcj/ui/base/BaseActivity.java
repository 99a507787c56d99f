package com.quaterix.tlcj.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the plain (non-AppCompat) screens. onCreate sets the layout from getLayoutId(), binds
 * the @BindView fields and @OnClick methods, then calls initView(), so initView sees bound views.
 * Nothing is unbound: several screens still use their bound views after super.onDestroy().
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
