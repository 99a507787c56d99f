package com.quaterix.tlcj.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.bean.BaseBean;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The add-comment box as a screen of its own: an input bar at the bottom, the rest closes it.
 * Callers keep an instance and call showCommentAddDialog, which starts this screen with the
 * extras "id" (the content commented on), "parentId" ("0" for a comment on the content itself),
 * "replyName" and "type". Sending posts the text as a comment (a reply carries its parentId); on
 * success UIHelper.isQuestion is set, so the question screen reloads its comments when it comes
 * back, and this screen closes.
 */
public class CommentAddView_two_Activity extends BaseActivity {

    @BindView(R.id.v_comment_two_blank)
    View v_blank;
    @BindView(R.id.et_comment_add)
    EditText et_comment;
    @BindView(R.id.bt_comment_add_send)
    Button bt_send;

    private String id;
    private String type;
    private String parentId;

    /**
     * Opens the comment box for content id; parentId other than "0" addresses a reply to
     * replyName.
     */
    public void showCommentAddDialog(Context context, final String id, final String parentId, String replyName, String type) {
        Intent intent = new Intent(context, this.getClass());
        intent.putExtra("id", id);
        intent.putExtra("parentId", parentId);
        intent.putExtra("replyName", replyName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_add_two;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        parentId = getIntent().getStringExtra("parentId");
        String replyName = getIntent().getStringExtra("replyName");
        if (!TextUtils.isEmpty(parentId) && !"0".equals(parentId) && !TextUtils.isEmpty(replyName)) {
            et_comment.setHint("回复 " + replyName);
        }
        v_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_comment.getText().toString().trim();
                if (content.isEmpty()) {
                    UIHelper.ToastUtil1("评论内容不能为空");
                } else {
                    addComment(content);
                }
            }
        });
    }

    private void addComment(String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("article_id", id);
        map.put("type", type);
        map.put("content", content);
        if (!TextUtils.isEmpty(parentId) && !"0".equals(parentId)) {
            map.put("parentId", parentId);
        }
        ApiManager.getService().newcomment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        UIHelper.ToastUtil(bean.getMsg());
                        if (bean.getCode() == 1) {
                            UIHelper.isQuestion = true;
                            finish();
                        }
                    }

                    @Override
                    protected void onError(ApiException.ResponseThrowable e) {
                        super.onError(e);
                        UIHelper.ToastUtil1(e.getMessage());
                    }
                });
    }
}
