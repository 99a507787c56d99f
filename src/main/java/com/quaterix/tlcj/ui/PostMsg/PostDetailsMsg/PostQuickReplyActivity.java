/*
 * Shows a vertical list of quick replies for a post; the list is filled with four fixed "1"
 * entries before the adapter is built. Back finishes the activity.
 */
package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.adapter.PostQuickReplyListAdapter;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * fun:快速回复帖子界面
 */
public class PostQuickReplyActivity extends BaseAppcompatActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.loadinglayout)
    LoadingLayout LoadingLayout;
    PostQuickReplyListAdapter mPostQuickReplyListAdapter;

    List<String> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_quickreply;
    }

    @Override
    protected void initView() {
        // Four identical entries fill the list, so the adapter always starts with four rows.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter receives this list object directly.
        mPostQuickReplyListAdapter=new PostQuickReplyListAdapter(this,list);
        recycler.setAdapter(mPostQuickReplyListAdapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostQuickReplyActivity.this.finish();
            }
        });
    }
}
