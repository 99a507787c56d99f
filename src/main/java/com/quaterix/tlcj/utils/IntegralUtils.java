/*
 * Decides whether to open content directly or require payment first. The author, free content and
 * any isSubscribe value other than the string "null" open at once. Otherwise a logged-in user is
 * shown a confirmation dialog that starts payment. The payment result arrives as a message to a
 * shared handler, which runs the stored OpenIntent on success or shows a failure toast.
 */
package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.quaterix.tlcj.ui.pay.AliPayUtil;

public class IntegralUtils {
    /**
     * Held statically so the handler can reach it after payment; each openContent call replaces
     * it.
     */
    public static OpenIntent openIntent;

    public static void openContent(Context act, String AuthorId, String price, String isSubscribe, OpenIntent open, String id) {
        openIntent = open;
        if (AuthorId.equals(UserUtils.readUserId())) {
            open.openIntent();
        } else {
            // A null, empty or "0" price counts as free.
            if (price != null && !price.isEmpty() && !price.equals("0")) {
                // The literal string "null" marks content the user has not subscribed to.
                if ("null".equals(isSubscribe)) {
                    if (UserUtils.readUserId() == null) {
                        UIHelper.ToastUtil("请登录");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(act);
                        builder.setTitle("订阅").setMessage("本内容为收费内容，继续查看需要" + price + "元\n是否继续查看？").setPositiveButton("确认", (dialogInterface, i) -> AliPayUtil.payContent(price, id, (Activity) act, b -> {
                            if (b) {
                                // Message 0 opens the content and message 1 reports failure; see
                                // the handler below.
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        })).setNegativeButton("取消", (dialogInterface, i) -> {

                        }).show();
                    }
                } else {
                    open.openIntent();
                }
            } else {
                open.openIntent();
            }
        }
    }

    /**
     * Runs whichever OpenIntent the most recent openContent call stored, not necessarily the one
     * whose payment finished.
     */
    protected static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    openIntent.openIntent();
                    break;
                case 1:
                    UIHelper.ToastMyUtil("支付失败请稍后重试");
                    break;
            }
        }
    };

    public static abstract class OpenIntent {
        public abstract void openIntent();
    }
}
