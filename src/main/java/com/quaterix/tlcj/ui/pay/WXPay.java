/*
 * Starts WeChat payments for several purchase kinds. Each public pay method builds a parameter
 * map, or passes only an id, and calls its own ApiManager endpoint. The request runs on the io
 * scheduler and the result is handled on the Android main thread. A response with code 1 carries
 * signed order fields, which payWithPayment or payWithPayment2 copy into a PayReq and hand to
 * send. Any other code only shows an error toast. The one piece of shared state is the static
 * order_number: only paynew writes it and only getorder reads it.
 */
package com.quaterix.tlcj.ui.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.InfoBean;
import com.quaterix.tlcj.ui.pay.bean.WXPayBean;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;
import com.quaterix.tlcj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Every member is static, so callers never create an instance, and any order number saved here is
 * shared by all screens in the process.
 */
public class WXPay {

    /**
     * Holds the order number from the latest successful paynew response. It is null until one
     * succeeds, and each later success overwrites it.
     */
    private static String order_number;

    /**
     * Only some arguments are sent, chosen by type; the rest are ignored. A type outside 1 to 10
     * sends only the four common keys, sessionkey, type, pay_tool and plat.
     */
    public static void paynew(String teacherId, String room_id, String contentId, String price,
                              String num, int type, String channel_id, final String month,
                              final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("type", String.valueOf(type));
        map.put("pay_tool", "0");//wxpay
        map.put("plat", "1");//android

        // Each type adds its own keys. For example, type 2 adds teacher_id and month, and type 8
        // adds teacher_id, room_id and price. Arguments not used by the chosen branch never reach
        // the server, so null is harmless there.
        if (type == 1) {
            map.put("content_id", contentId);
            map.put("price", price);
        } else if (type == 2) {
            map.put("teacher_id", teacherId);
            map.put("month", month);
        } else if (type == 3) {
            map.put("content_id", contentId);
        } else if (type == 4) {
            map.put("teacher_id", teacherId);
        } else if (type == 5) {
            map.put("content_id", contentId);
        } else if (type == 6) {
            map.put("num", num);
        } else if (type == 7) {
            map.put("channel_id", channel_id);
            map.put("month", month);
        } else if (type == 8) {
            map.put("teacher_id", teacherId);
            map.put("room_id", room_id);
            map.put("price", price);

        } else if (type == 9) {
            map.put("room_id", room_id);
        } else if (type == 10) {
            map.put("month", month);
            map.put("room_id", room_id);
        }

        // The subscribeOn and observeOn pair keeps the network call off the UI thread but runs
        // onSuccess on the main thread. That is where the toast and the WeChat SDK calls happen.
        ApiManager.getService().pay_wxallurl(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                // A code of 1 is the only success case. The order number is saved before WeChat is
                // launched, so getorder already returns this order while the payment is in
                // progress.
                if (wxPayBean.getCode() == 1) {
                    order_number = wxPayBean.getData().getOrder_num();
                    payWithPayment2(activity, wxPayBean, call);

                } else {
                    // On failure the user sees a toast, and neither the order number nor the
                    // CallBoolean is touched.
                    UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                }
            }

            @Override
            public void onError(Throwable e) {
                // This adds nothing beyond NetSubscriber's own error handling. It only makes the
                // override visible here.
                super.onError(e);
            }
        });
    }


    /**
     * Returns null if no paynew call has succeeded yet. After two paynew calls it returns the
     * later one's order number, whichever order the user actually paid.
     */
    public static String getorder() {
        return order_number;
    }

    //打赏
    public static void paydashang(final String price, String contentId, String payTool,
                                  final Activity activity, final CallBoolean call) {
        // The payment tool is sent under the key "type" here, unlike paynew, where "type" means
        // the purchase kind. This request also sends thirdkey alongside sessionkey.
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("type", payTool);//paytool  type
        map.put("contentId", contentId);//内容id
        map.put("plat", "1");//  plat 平台类型1,android
        map.put("price", price);
        // The order number is not recorded on this path, so getorder keeps whatever paynew last
        // stored.
        ApiManager.getService().pay_wxdashang(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                if (wxPayBean.getCode() == 1) {
                    payWithPayment(activity, wxPayBean, call);

                } else {
                    UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                }
            }
        });
    }

    //一次性付款
    public static void payOneContent(final String paytype, String type, final String contentId
            , final Activity activity, final CallBoolean call) {
        // The keys differ from paydashang: the content id goes under "id", and the tool goes under
        // "paytool" while the type argument has its own "type" key.
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("type", type);
        map.put("id", contentId);
        map.put("paytool", paytype);
        map.put("plat", "1");//android
        ApiManager.getService().pay_wxone(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                if (wxPayBean.getCode() == 1) {
                    payWithPayment(activity, wxPayBean, call);

                } else {
                    UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                }
            }
        });
    }

    /**
     * Sends the teacher id under the lowercase key "teacherid", and the price and month exactly as
     * the caller formatted them.
     */
    public static void payMonth(String type, String teacherId, String month, String price,
                                final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("type", type);//paytool  type
        map.put("teacherid", teacherId);//老师id
        map.put("price", price);//月金额
        map.put("month", month);//月
        map.put("plat", "1");//android
        ApiManager.getService().pay_wxmonth(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                if (wxPayBean.getCode() == 1) {
                    payWithPayment(activity, wxPayBean, call);

                } else {
                    UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                }
            }
        });
    }

    //提问
    public static void payQuestion(String images, String content, String type, String teacherid, Activity act, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("teacherid", teacherid);
        map.put("plat", "1");//  plat 平台类型1,android
        map.put("type", type);
        map.put("content", content);//提问内容
        // TextUtils.isEmpty treats null and "" alike, so in both cases the fixed text "image[]" is
        // sent. The images key is therefore always present in the request.
        if (TextUtils.isEmpty(images))
            map.put("images", "image[]");
        else
            map.put("images", images);//图文提问的图片
        ApiManager.getService().pay_wxquestion(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                if (wxPayBean.getCode() == 1) {
                    payWithPayment(act, wxPayBean, call);
                } else {
                    UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                }
            }
        });
    }


    //单点付款
    public static void payContent(String contentId, final Activity activity, final CallBoolean call) {
        // Only the content id is passed to the endpoint; no session keys are added by this method.
        // It reports failure with ToastUtil rather than ToastUtil1.
        ApiManager.getService().wxOnePay(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        if (wxPayBean.getCode() == 1) {
                            payWithPayment(activity, wxPayBean, call);

                        } else {
                            UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }

    /**
     * This overload takes a tool and a price and uses camelCase keys (price, contentId, payTool),
     * unlike the snake_case and lowercase keys used above. subscribeWith returns the subscriber,
     * but the result is not kept.
     */
    public static void payContent(String contentId,
                                  String payTool, String price,
                                  final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("contentId", contentId);
        map.put("payTool", payTool);
        ApiManager.getService().wxOnePayReward(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        // The whole response is logged through toString before the code is
                        // checked, so failed responses are logged too.
                        LogUtil.i("wxPayBean", wxPayBean.toString());
                        if (wxPayBean.getCode() == 1) {
                            payWithPayment(activity, wxPayBean, call);

                        } else {
                            UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }

    /**
     * This mirrors the three-argument payContent, but sends teacherId and calls the teacher reward
     * endpoint.
     */
    public static void payTeacher(String teacherId,
                                  String payTool, String price,
                                  final Activity activity, final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("teacherId", teacherId);
        map.put("payTool", payTool);
        ApiManager.getService().wxTeacherPayReward(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        LogUtil.i("wxPayBean", wxPayBean.toString());
                        if (wxPayBean.getCode() == 1) {
                            payWithPayment(activity, wxPayBean, call);
                        } else {
                            UIHelper.ToastUtil("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }

    /**
     * The tool is fixed to "wxPay" whatever the caller wants. The month count becomes text by
     * string concatenation, so 3 is sent as "3".
     */
    public static void payMonthlyTeacher(final Activity activity, String teahcerId,
                                         int monthNumber, final String price,
                                         final CallBoolean call) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", teahcerId);
        map.put("month", monthNumber + "");
        map.put("payTool", "wxPay");
        map.put("price", price);
        ApiManager.getService().getAliPayInfoWx(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        LogUtil.i("wxPayBeanMonth", wxPayBean.toString());
                        if (wxPayBean.getCode() == 1) {
                            payWithPayment(activity, wxPayBean, call);

                        } else {
                            UIHelper.ToastUtil1("订单信息生成出错，请稍后再试");
                        }
                    }
                });
    }


    /**
     * 微信支付操作，注册微信appId
     */
    public static void payWithPayment(Activity act, WXPayBean wxPayBean, final CallBoolean callBoolean) {
        // The API object is created with no app id and then registered with the appid from the
        // response. A response without inner data throws before anything reaches WeChat.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(act, null);
        WXPayBean.DataBean.DateBean messageBean = wxPayBean.getData().getData();
        iwxapi.registerApp(messageBean.getAppid());  //将该app注册到微信
        if (null != iwxapi) {
            PayReq payReq = new PayReq();
            payReq.appId = messageBean.getAppid();
            // If a getter throws, the stack trace is printed and the request is still sent,
            // carrying only the fields assigned before the failure.
            try {
                payReq.partnerId = messageBean.getPartnerid();
                payReq.prepayId = messageBean.getPrepayid();
                payReq.nonceStr = messageBean.getNoncestr();
                payReq.timeStamp = messageBean.getTimestamp();
                payReq.packageValue = messageBean.getPackageX();
                payReq.sign = messageBean.getSign();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The payment request goes through send in every case, so a WeChat app that cannot be
            // reached is reported the same way as a real reply.
            send(iwxapi, payReq);
        }
    }

    /**
     * This follows the same steps as payWithPayment, but reads the signed fields from InfoBean's
     * WeChat message through camelCase getters. Nothing in this class calls it.
     */
    public static void payWithPayment1(Activity act, InfoBean infoBean, final CallBoolean callBoolean) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(act, null);
        InfoBean.MessageBean messageBean = infoBean.getWxMessage();
        iwxapi.registerApp(messageBean.getAppId());  //将该app注册到微信
        if (null != iwxapi) {
            PayReq payReq = new PayReq();
            payReq.appId = messageBean.getAppId();
            try {
                payReq.partnerId = messageBean.getPartnerId();
                payReq.prepayId = messageBean.getPrepayId();
                payReq.nonceStr = messageBean.getNonceStr();
                payReq.timeStamp = messageBean.getTimeStamp();
                payReq.packageValue = messageBean.getPackageValue();
                payReq.sign = messageBean.getSign();
            } catch (Exception e) {
                e.printStackTrace();
            }
            send(iwxapi, payReq);
        }
    }


    /**
     * 微信支付操作，注册微信appId
     */
    public static void payWithPayment2(Activity act, WXPayBean wxPayBean, final CallBoolean callBoolean) {
        // The steps match payWithPayment exactly. Within this class only paynew uses this variant.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(act, null);
        WXPayBean.DataBean.DateBean messageBean = wxPayBean.getData().getData();
        iwxapi.registerApp(messageBean.getAppid());  //将该app注册到微信
        if (null != iwxapi) {
            PayReq payReq = new PayReq();
            payReq.appId = messageBean.getAppid();
            try {
                payReq.partnerId = messageBean.getPartnerid();
                payReq.prepayId = messageBean.getPrepayid();
                payReq.nonceStr = messageBean.getNoncestr();
                payReq.timeStamp = messageBean.getTimestamp();
                payReq.packageValue = messageBean.getPackageX();
                payReq.sign = messageBean.getSign();
            } catch (Exception e) {
                e.printStackTrace();
            }
            send(iwxapi, payReq);
        }
    }

    /**
     * Hands the payment to WeChat; when WeChat can't take it (not installed) that is its answer.
     */
    private static void send(IWXAPI iwxapi, PayReq payReq) {
        // sendReq returning true means WeChat accepted the request, and the real result arrives
        // later from WeChat. On false, a PayResp is built whose only set field is errCode
        // ERR_SENT_FAILED, and it is passed to WXPayEntryActivity.report so the usual result
        // handling runs.
        if (!iwxapi.sendReq(payReq)) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            WXPayEntryActivity.report(resp);
        }
    }
}
