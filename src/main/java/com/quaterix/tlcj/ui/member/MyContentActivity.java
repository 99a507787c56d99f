/*
 * Hosts one content screen chosen by the "type" intent extra, setting the toolbar title to match.
 * For the question and online service types it also adds a fragment into the container with a
 * "flag" argument of "subscriber". Swiping back is enabled from anywhere on the screen.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseSwipeActivity;
import com.quaterix.tlcj.ui.base.ToolBarView;
import com.quaterix.tlcj.ui.question.QuestionFragment;

public class MyContentActivity extends BaseSwipeActivity {
    @BindView(R.id.toolbarView)
    ToolBarView toolBar;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_content;
    }

    @Override
    protected void initView() {
        setSwipeAnyWhere(true);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        intent.getStringExtra("subscribe");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("flag","subscriber");
        // A switch on a null String throws NullPointerException, so the "type" extra must be
        // present. An unlisted type sets no title and adds no fragment, but the empty transaction
        // is still committed.
        switch (type){
            case "question" :
                toolBar.setTitle("我的问答");
                fragment = new QuestionFragment();
                break;
            case "onlineService":
                toolBar.setTitle("在线客服");
                fragment = new OnlineServerFragment();
                break;
            case "aboutUs" :
                toolBar.setTitle("关于我们");
                break;
        }
        // "aboutUs" has no content fragment
        if (fragment != null) {
            fragment.setArguments(bundle);
            transaction.add(R.id.container , fragment);
        }
        transaction.commit();
    }

    /**
     * Exposes the swipe setting under this public name and passes the value straight through.
     */
    public void setSwipeAnywhere(boolean swipe) {
        setSwipeAnyWhere(swipe);
    }
}
