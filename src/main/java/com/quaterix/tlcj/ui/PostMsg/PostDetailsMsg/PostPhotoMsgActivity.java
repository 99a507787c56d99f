/*
 * Shows a post's photos in a four-column grid built from the "list" extra. Back closes the screen,
 * the post button shows a toast, and the risk-warning row opens AddRiskWarningActivity.
 */
package com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.PostMsg.AddRiskWarningActivity;
import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;
import com.quaterix.tlcj.ui.PostMsg.Post.utils.FullyGridLayoutManager;
import com.quaterix.tlcj.ui.PostMsg.PostDetailsMsg.adapter.PostMsgGridImageAdapter;
import com.quaterix.tlcj.ui.base.BaseAppcompatActivity;
import com.quaterix.tlcj.utils.UIHelper;

import java.util.List;

/**
 * fun:帖子图片URL或者图片列表
 */
public class PostPhotoMsgActivity extends BaseAppcompatActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.linear_post)
    LinearLayout linear_post;
    @BindView(R.id.linear_riskwarning)
    LinearLayout linear_riskwarning;

    private List<PhotoItem> list;

    private PostMsgGridImageAdapter mPostMsgGridImageAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_postdetails_photo;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        if (intent!=null){
            // The extra is cast unchecked to a PhotoItem list and handed to the adapter as is.
            list= (List<PhotoItem>) intent.getSerializableExtra("list");
            mPostMsgGridImageAdapter = new PostMsgGridImageAdapter(this);
            mPostMsgGridImageAdapter.setList(list);
            // FullyGridLayoutManager with four columns, laid out vertically and not reversed.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                    4,GridLayout.VERTICAL, false);
            recycler.setLayoutManager(manager);
            recycler.setAdapter(mPostMsgGridImageAdapter);
        }
        // These listeners are wired even when there is no intent, while the adapter is built only
        // inside the branch above.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostPhotoMsgActivity.this.finish();
            }
        });
        linear_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appends the string form of the adapter's list after the label.
                UIHelper.ToastUtil1("图片个数："+mPostMsgGridImageAdapter.getList());
            }
        });
        linear_riskwarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(PostPhotoMsgActivity.this,
                        AddRiskWarningActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
