/*
 * Each call builds the view, wires the send button, then creates and shows a new dialog. A send
 * that is not empty builds the request map, posts it, and handles the reply on the main thread.
 * The send callback works through the dialog field, so the box closes on a success reply.
 */
package com.quaterix.tlcj.ui.comment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.utils.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The add-comment box: a dialog at the bottom of the screen with a text field and "发送".
 * parentId "0" (or none) comments on the content contentId; any other parentId replies to that
 * comment, addressed to replyName. The text goes to api/comment/add; the box closes on success.
 */
public class CommentAddView {

    /**
     * Assigned on every showCommentAddDialog call and read by the send callback to close the box.
     */
    private Dialog dialog;

    public void showCommentAddDialog(Context context, final String contentId, final String parentId, String replyName) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_add, null);
        final EditText etComment = view.findViewById(R.id.et_comment_add);
        Button btSend = view.findViewById(R.id.bt_comment_add_send);
        // A null, empty or "0" parentId means a comment on the content, while any other value,
        // e.g. "15", means a reply.
        final boolean reply = !TextUtils.isEmpty(parentId) && !"0".equals(parentId);
        // With no reply name, the layout's own hint is kept.
        if (reply && !TextUtils.isEmpty(replyName)) {
            etComment.setHint("回复 " + replyName);
        }
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and nothing is
                // sent.
                String content = etComment.getText().toString().trim();
                if (content.isEmpty()) {
                    UIHelper.ToastUtil1("评论内容不能为空");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                // The map carries either parentId or contentId, never both, and it always includes
                // content.
                if (reply) {
                    map.put("parentId", parentId);
                } else {
                    map.put("contentId", contentId);
                }
                map.put("content", content);
                // The request runs on an IO thread and the reply is handled on the main thread, so
                // the toasts and dismiss run on the UI thread.
                ApiManager.getService()
                        .addComment(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetSubscriber<InfoBean>() {
                            @Override
                            protected void onSuccess(InfoBean infoBean) {
                                // An error of 0 means success, while any other value shows the
                                // server's message and leaves the box open with its text.
                                if (infoBean.getError() == 0) {
                                    UIHelper.ToastUtil1("评论成功");
                                    dialog.dismiss();
                                } else {
                                    UIHelper.ToastUtil1(infoBean.getMessage());
                                }
                            }
                        });
            }
        });
        // The dialog is created after the click listener, but before show, so the field is already
        // set by the time any send can happen.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The box spans the full width at the bottom and is only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
