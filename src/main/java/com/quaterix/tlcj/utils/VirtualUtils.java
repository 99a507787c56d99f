package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.content.Intent;

import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.member.Bean.VirtualpayBean;
import com.quaterix.tlcj.ui.member.PurseAccountActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Payments in the app's coins (金币).
 */
public class VirtualUtils {

    /**
     * Buys content id for coin coins (type is the purchase kind, "buyContent"). Once bought, an
     * AnyEventType "wxPay" tells the reader to reload the now open content.
     */
    public static void virtualbuyContent(String coin, String type, Activity activity, String id) {
        pay(ApiManager.getService().getvirtualpayOnebuy(coin, type, id), activity, "购买成功",
                new AnyEventType().setResult("wxPay"));
    }

    /**
     * Tips teacherId coin coins (type "reward").
     */
    public static void virtualTeacherall(String coin, String type, Activity activity, String teacherId) {
        pay(ApiManager.getService().getvirtualpaydsteacher(coin, type, teacherId), activity, "打赏成功", null);
    }

    /**
     * Sends a coin payment. Error 0: paid, toasts done and posts paidEvent (if one is given);
     * error 2: not enough coins, the purse screen opens to recharge; other errors show the
     * server's message.
     */
    static void pay(Flowable<VirtualpayBean> request, final Activity activity, final String done, final Object paidEvent) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<VirtualpayBean>() {
                    @Override
                    protected void onSuccess(VirtualpayBean virtualpayBean) {
                        super.onSuccess(virtualpayBean);
                        if (virtualpayBean.getError() == 0) {
                            UIHelper.ToastUtil1(done);
                            if (paidEvent != null) {
                                EventBus.getDefault().post(paidEvent);
                            }
                        } else if (virtualpayBean.getError() == 2) {
                            UIHelper.ToastUtil1("你的余额不足，请先充值");
                            activity.startActivity(new Intent(activity, PurseAccountActivity.class));
                        } else {
                            UIHelper.ToastUtil1(virtualpayBean.getMessage());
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
