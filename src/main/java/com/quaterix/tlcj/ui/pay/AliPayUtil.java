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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AliPayUtil {
    /**
     * Static, so it is shared by every call. Each successful order response overwrites it with the
     * newest order number.
     */
    private static String order_number;

    public static void paynew(String teacherId, String room_id, String contentId, String price, String num, int type, String channel_id, String month, Activity activity, CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("type", String.valueOf(type));
        map.put("pay_tool", "1");
        map.put("plat", "1");

        // type decides which optional fields are sent. A type outside 1 to 10 sends only the five
        // base fields above.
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
        // The request runs on an IO thread, but results arrive on the main thread, so the toast
        // and payment hand-off run there.
        ApiManager.getService().pay_aliallurl(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<PaybaseBean>() {
            @Override
            public void onSuccess(PaybaseBean infoBean) {
                // Only code 1 starts a payment. Any other code shows the server message and never
                // invokes call.
                if (infoBean.getCode()==1) {
                    // Saved before the payment is handed off.
                    order_number = infoBean.getData().getOrder_num();

                    payWithPayment(infoBean.getData().getData(), activity, call);
                } else {
                    UIHelper.ToastUtil(infoBean.getMsg());
                }

            }
        });
    }
    public static void getorder_placeholder_unused() {
    }
}
