/*
 * Creates Alipay orders on the app's server and passes the returned order text to the Alipay SDK.
 * Each public entry point fills a parameter map, picks a server request, and hands the resulting
 * Flowable to payOrder or paySigned; paynew subscribes inline. The request runs on the io
 * scheduler and the reply is checked on the main thread. On a good reply, payWithPayment runs
 * PayTask on a new thread and reports the outcome to the CallBoolean back on the calling thread.
 * paynew also keeps the server's order number in a static field that getorder returns.
 */
package com.quaterix.tlcj.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.pay.bean.PaybaseBean;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.PayResult;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AliPayUtil {
    /**
     * Set only by a successful paynew reply and shared by all callers, so each later paynew
     * overwrites it; it stays null, and getorder returns null, until one succeeds.
     */
    private static String order_number;

    /**
     * The type value decides which optional fields join the five common ones: type 8 adds
     * teacher_id, room_id and price, while a type outside 1 to 10 sends only the common five.
     * Arguments the chosen type does not use are ignored.
     */
    public static void paynew(String teacherId, String room_id, String contentId, String price, String num, int type, String channel_id, String month, Activity activity, CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("type", String.valueOf(type));
        map.put("pay_tool", "1");
        map.put("plat", "1");

        if (type==1) {
            map.put("content_id", contentId);
            map.put("price", price);
        }else if (type==2) {
            map.put("teacher_id", teacherId);
            map.put("month", month);
        }else if (type==3 || type==5) {
            map.put("content_id", contentId);
        }else if (type==4) {
            map.put("teacher_id", teacherId);
        }else if (type==6) {
            map.put("num", num);
        }else if (type==7) {
            map.put("channel_id", channel_id);
            map.put("month", month);
        }else if (type==8) {
            map.put("teacher_id", teacherId);
            map.put("room_id", room_id);
            map.put("price", price);
        }else if (type==9) {
            map.put("room_id", room_id);
        }else if (type==10) {
            map.put("month", month);
            map.put("room_id", room_id);
        }
        // Because onSuccess is observed on the main thread, the toast and the call to
        // payWithPayment both happen there. payWithPayment depends on this for its Handler.
        ApiManager.getService().pay_aliallurl(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<PaybaseBean>() {
            @Override
            public void onSuccess(PaybaseBean payBean) {
                // Only code 1 stores the order number and starts payment. Any other code shows the
                // server's msg and never calls call, so a caller waiting on the callback gets
                // nothing on that path.
                if (payBean.getCode()==1) {
                    order_number = payBean.getData().getOrder_num();

                    payWithPayment(payBean.getData().getData(), activity, call);
                } else {
                    UIHelper.ToastUtil(payBean.getMsg());
                }

            }
        });
    }
    public static void getorder_placeholder_unused() {
    }

    public static String getorder() {
        return order_number;
    }

    //打赏
    public static void payContent(String price, String contentId, String payTool,
                                  final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        // The pay tool is sent under the key "type", not "pay_tool" as in paynew.
        map.put("type", payTool);//paytool  type
        map.put("contentId", contentId);//内容id
        map.put("plat", "1");//  plat 平台类型1,android
        map.put("price", price);
        payOrder(ApiManager.getService().pay_alidashang(map), activity, call);
    }

    //单点付款
    public static void payContent(String price, String contentId, final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("price", price);
        paySigned(ApiManager.getService().aliOnePaySign(map), activity, call);
    }

    /**
     * Single-item payment by content id alone, for callers that know no price: the same signing
     * request as the payContent above without the price field.
     */
    public static void payContent(String contentId, final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("contentId", contentId);
        paySigned(ApiManager.getService().aliOnePaySign(map), activity, call);
    }

    /**
     * Tip with a free amount: same request as the payContent tip, with the pay tool first.
     */
    public static void payContent2(String payTool, String price, String contentId,
                                   final Activity activity, final CallBoolean call) {
        // Delegates to the four-argument tip overload with the arguments reordered, so the request
        // and result handling are the same.
        payContent(price, contentId, payTool, activity, call);
    }

    /**
     * Tip a teacher (打赏老师): the teacher-reward order is made first, then paid; keyed by
     * teacherId, like the WeChat twin WXPay.payTeacher.
     */
    public static void payTeacher(String payTool, String price, String teacherId,
                                  final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("teacherId", teacherId);
        map.put("payTool", payTool);
        // getTeacherReward replies with an InfoBean, so the order text is read from its message
        // field via paySigned.
        paySigned(ApiManager.getService().getTeacherReward(map), activity, call);
    }

    //一次性付款
    public static void payOne(final String paytype, String type, final String contentId,
                              final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("type", type);
        // The content id travels under the key "id". The pay tool uses the key "paytool", which
        // differs from the keys used in the other methods.
        map.put("id", contentId);
        map.put("paytool", paytype);
        map.put("plat", "1");//android
        payOrder(ApiManager.getService().pay_alione(map), activity, call);
    }

    /** Pays the order a PaybaseBean request returns (code 1: the order text in data.data). */
    private static void payOrder(Flowable<PaybaseBean> order, final Activity activity, final CallBoolean call) {
        order.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<PaybaseBean>() {
            @Override
            public void onSuccess(PaybaseBean payBean) {
                // A code other than 1 shows a fixed toast and skips the callback entirely, so call
                // is never told of the failure.
                if (payBean.getCode() == 1) {
                    payWithPayment(payBean.getData().getData(), activity, call);
                } else {
                    UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                }
            }
        });
    }

    /** Pays the order text a signing request returns (InfoBean error 0: the order in message). */
    private static void paySigned(Flowable<InfoBean> sign, final Activity activity, final CallBoolean call) {
        sign.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<InfoBean>() {
                    @Override
                    public void onSuccess(InfoBean infoBean) {
                        // Here error 0 marks success and the signed order string sits in message.
                        if (infoBean.getError() == 0) {
                            payWithPayment(infoBean.getMessage(), activity, call);
                        } else {
                            UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 支付宝支付：PayTask 会阻塞，放在子线程里调用，结果回到主线程。"9000" 为支付成功，其余为失败。
     */
    @SuppressLint("HandlerLeak")
    public static void payWithPayment(final String orderInfo, final Activity activity, final CallBoolean call) {
        // A Handler made without a Looper argument binds to the calling thread's looper. This
        // method must therefore run on a thread with a Looper. Every caller in this class runs it
        // from a main-thread onSuccess, so handleMessage runs on the UI thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                LogUtil.i("alipay", payResult.toString());
                if (call != null) {
                    // Only a resultStatus of exactly "9000" yields true. Any other status,
                    // including null, yields false, because TextUtils.equals accepts null.
                    call.getBoolean(TextUtils.equals(payResult.getResultStatus(), "9000"));
                }
            }
        };
        // payV2 blocks until the Alipay flow ends, so calling it on the UI thread would freeze the
        // screen. A fresh thread is started for each payment.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The SDK's result map travels in msg.obj and is cast back to Map in
                // handleMessage, which is how it crosses from this worker thread to the handler's
                // thread.
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
