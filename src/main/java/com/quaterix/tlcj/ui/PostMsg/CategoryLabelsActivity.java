/*
 * Shows a vertical RecyclerView that PostCategoryLabelsListAdapter fills from a list of four "1"
 * strings. The back button finishes the activity. The list and adapter are fields, so the adapter
 * holds the same list instance the activity built.
 */
package com.quaterix.tlcj.ui.PostMsg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类
 */

public class CategoryLabelsActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    List<String> list = new ArrayList<>();
    PostCategoryLabelsListAdapter mPostCategoryLabelsListAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_labels;
    }

    @Override
    protected void initView() {
        // Entries are added to the field list and do not replace it, so each call to initView adds
        // four more.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list, so any later change to list needs the adapter notified
        // before it shows.
        mPostCategoryLabelsListAdapter = new PostCategoryLabelsListAdapter(this,list);
        recycler.setAdapter(mPostCategoryLabelsListAdapter);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
