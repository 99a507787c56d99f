/*
 * Shows one live item's comment thread: reads the "id" extra, asks CommentView to show that item,
 * and refreshes its second-level comments on every resume, including the first one after creation.
 */
package com.quaterix.tlcj.ui.live;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.comment.CommentView;

public class OneLiveActivity extends BaseSwipeActivity{
    @BindView(R.id.conView_oneLive)
    CommentView commentView;
    private String id = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_live;
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        // Only an empty id skips loading; a missing extra gives null, which still reaches
        // showOneComment.
        if (!"".equals(id)) {
            initDataWithId();
        }
    }

    private void initDataWithId() {
        commentView.showOneComment(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        commentView.notifySecondCommentDataSetChanged();
    }
}
