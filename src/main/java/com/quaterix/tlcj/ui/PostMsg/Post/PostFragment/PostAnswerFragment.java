package com.quaterix.tlcj.ui.PostMsg.Post.PostFragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.baimoapp.BaseFragment;
import com.weavey.loading.lib.LoadingLayout;

/**
 * @function    发帖消息问答
 * The Q&A tab of the post screen. Nothing can be picked here yet: it shows the empty state.
 */
public class PostAnswerFragment extends BaseFragment {

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_postanswer;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        loadinglayout.setEmptyText("暂无可发布的问答");
        loadinglayout.setStatus(LoadingLayout.Empty);
    }
}
