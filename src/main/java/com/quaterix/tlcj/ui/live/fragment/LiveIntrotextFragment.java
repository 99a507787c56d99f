/*
 * Shows the text passed in the fragment's "introduce" argument, or a placeholder when none was
 * given.
 */
package com.quaterix.tlcj.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;

/**
 * The "简介" tab of a live room: the room's introduction from the "introduce" argument.
 */
public class LiveIntrotextFragment extends BaseFragment {

    @BindView(R.id.tv_liveintroduce)
    TextView tv_liveintroduce;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liveintrotext;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        String introduce = null;
        if (getArguments() != null) {
            introduce = getArguments().getString("introduce");
        }
        // TextUtils.isEmpty covers every case that reaches here: a missing arguments bundle or key
        // (null) and an empty string. All of them show "暂无简介".
        if (TextUtils.isEmpty(introduce)) {
            tv_liveintroduce.setText("暂无简介");
        } else {
            tv_liveintroduce.setText(introduce);
        }
    }
}
