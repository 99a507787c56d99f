/*
 * Drives a screen where a signed-in user pays for a subscription service through WeChat Pay or
 * Alipay. On start it registers with EventBus and asks the server for the product-and-contract
 * status and the price list, and on every resume it reloads the user's profile. The pay button
 * reads the certification and risk labels that the profile request writes into the views, and the
 * flags bank_logo and isPay decide whether it pays, prompts for signing, or opens the signing
 * page. The selected month and price come from OpenServiceProductEvent posts, and payment results
 * come back through EventBus or handlerPay.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.ApiException;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.ViewPoint.RiskAssassmentActivity;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.OpenServiceProductEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.adapter.OpenServiceProductRecycleViewAdapter;
import com.quaterix.tlcj.ui.home.bean.LoginUserInfoBean;
import com.quaterix.tlcj.ui.home.bean.OpenProductServicePriceBean;
import com.quaterix.tlcj.ui.home.bean.UserProductBean;
import com.quaterix.tlcj.ui.home.h5.DetailsActivity;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.pay.bean.PaybaseBean;
import com.quaterix.tlcj.ui.pay.bean.WXPayBean;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.GlideUtils;
import com.quaterix.tlcj.utils.LogUtil;
import com.quaterix.tlcj.utils.NetUtil;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenServiceActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.img_ailpay)
    ImageView img_ailpay;
    @BindView(R.id.img_wechatpay)
    ImageView img_wechatpay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_certification)
    TextView tv_certification;
    @BindView(R.id.tv_riskassessment)
    TextView tv_riskassessment;
    @BindView(R.id.linear_signingup)
    LinearLayout linear_signingup;
    @BindView(R.id.wechatpay)
    LinearLayout wechatpay;
    @BindView(R.id.ali_pay)
    LinearLayout ali_pay;
    @BindView(R.id.risk_assessment)
    LinearLayout risk_assessment;
    @BindView(R.id.linear_certification)
    LinearLayout linear_certification;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_teacherintroduce)
    TextView tv_teacherintroduce;
    @BindView(R.id.iv_usericon)
    ImageView iv_usericon;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.linear_faq)
    LinearLayout linear_faq;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.iv_signingoff)
    ImageView iv_signingoff;
    @BindView(R.id.linear_signingoff)
    RelativeLayout linear_signingoff;
    @BindView(R.id.iv_protocol)
    ImageView iv_protocol;

    /**
     * Built only after the price list arrives, so it is null until then.
     */
    OpenServiceProductRecycleViewAdapter mOpenServiceProductRecycleViewAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Re-created on each showDialog call; the button lambdas dismiss whichever instance the field
     * holds at that moment.
     */
    AlertIosDialog alertIosDialog;

    int mold;
    /**
     * Selects the payment channel: 0 for WeChat and 1 for Alipay. It starts at 0, so WeChat is
     * used until the Alipay row is tapped.
     */
    int paytype;
    String product_id;
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_FAILED = 1;
    /**
     * Set only by openproduct; if no event has arrived, both pay requests send "0".
     */
    int month;
    String titlename;
    String titlestate;
    int identity;
    int assess;
    int isUserProduct;
    int isContract;
    /**
     * Filled from the price list. When non-empty, the pay button opens the signing page instead of
     * paying, and the signed-off row shows this image.
     */
    String bank_logo;
    String contract;
    /**
     * True only when the last profile load reported identity 0, so tapping the certification row
     * opens the certification page only while uncertified.
     */
    boolean isJump;
    String type;
    /**
     * Updated by openproduct but not read by any method shown here.
     */
    String price;
    /**
     * Product id sent with both pay requests. Until the price list loads it is null, and
     * String.valueOf then sends the text "null".
     */
    String service_id;
    String message;
    /**
     * Appended to on each price-list success and handed to the adapter, so the adapter and this
     * activity share one list.
     */
    List<OpenProductServicePriceBean.DataBean.ServiceBean> list = new ArrayList<>();

    /**
     * Receives the option picked in the product list; month is always overwritten, but a null
     * price keeps the previous one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openproduct(OpenServiceProductEvent event) {
        if (event != null) {
            month = event.getMonth();
            if (event.getPrice() != null) {
                price = event.getPrice();
            }
        }
    }

    /**
     * Maps a payment result posted on EventBus: 1 marks success, -2 marks failure with a toast,
     * and any other value clears isPay silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {

        if (eventType != null) {
            switch (eventType.getStatse()) {
                case 1:
                    isPay = true;
                    UIHelper.ToastUtil1("支付成功");
                    break;
                case -2:
                    isPay = false;
                    UIHelper.ToastUtil("支付失败");
                    break;
                default:
                    isPay = false;

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_month_teacher;
    }

    /**
     * Reloads the profile on every return, so labels change after the user comes back from
     * certification or risk assessment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getuserlogin();

    }

    /**
     * When true, the pay button shows the signing prompt instead of paying. It is set by the
     * contract check in initServiceData and by the payment-result handlers.
     */
    boolean isPay = false;

    @Override
    protected void initView() {

        // Registration must come before any event is posted to this screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Starts both server requests. titlename and titlestate are still null here, so the two
        // setText calls below show empty text until the price list fills them.
        initServiceData();

        title.setText("开通服务");
        tv_title.setText(titlename);

        tv_introduce.setText(titlestate);


        // Checks run in a fixed order: phone binding, then certification, then risk assessment,
        // then isPay, and only then payment or signing. The second and third checks compare the
        // label text that getuserlogin wrote, so they depend on that text matching exactly.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtils.readMobilePhone()) {//未绑定手机号
                    Intent intent = new Intent(OpenServiceActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                } else if (tv_certification.getText().toString().trim().equals("未认证")) {
                    UIHelper.ToastUtil1("请先去实名认证");
                } else if (tv_riskassessment.getText().toString().trim().equals("未评估")) {
                    UIHelper.ToastUtil1("请先去风险评估");
                } else if (isPay) {
                    showDialog();
                } else {
                    // An empty bank_logo means the user pays here; otherwise the user is sent to
                    // the signing web page with the user id as key.
                    if (TextUtils.isEmpty(bank_logo)) {
                        if (paytype == 0) {
                            wxpayService();
                        } else if (paytype == 1) {
                            alipayService();
                        }

                    } else {
                        Intent intent = new Intent(OpenServiceActivity.this, DetailsActivity.class);
                        intent.putExtra("url", "https://hy.service.example//authent/index?key=" + UserUtils.readUserId());
                        intent.putExtra("title", "签约");
                        startActivity(intent);
                    }
                }


            }
        });

        linear_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Help_h5Activity.class);
                intent.putExtra("url", "http://cloud.service.example/index/baimo/show/help");
                intent.putExtra("title", "常见问题");
                intent.putExtra("type", "help");
                startActivity(intent);
            }
        });
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.service.example//api/sinbad/news/serviceAgreement");
                intent.putExtra("title", "服务开通协议");
                startActivity(intent);

            }
        });
        // Choosing WeChat sets paytype 0 and swaps the two radio images. The Alipay handler below
        // does the mirror image.
        wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytype = 0;
                img_ailpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_round));
                img_wechatpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_selected));
            }
        });
        ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytype = 1;
                img_ailpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_selected));
                img_wechatpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_round));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        risk_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtils.readMobilePhone()) {//未绑定手机号
                    Intent intent3 = new Intent(OpenServiceActivity.this, BindPhoneActivity.class);
                    startActivity(intent3);
                } else {
                    Intent inten = new Intent(OpenServiceActivity.this, RiskAssassmentActivity.class);
                    startActivity(inten);
                }


            }
        });
        // isJump guards the tap, so certified users only get a toast.
        linear_certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJump) {
                    if (!UserUtils.readMobilePhone()) {//未绑定手机号
                        Intent intent3 = new Intent(OpenServiceActivity.this, BindPhoneActivity.class);
                        startActivity(intent3);
                    } else {
                        Intent intent = new Intent(OpenServiceActivity.this, DetailsActivity.class);
                        intent.putExtra("url", "https://hy.service.example//authent/index?key=" + UserUtils.readUserId());
                        intent.putExtra("title", "实名认证");
                        startActivity(intent);
                    }
                } else {
                    UIHelper.ToastUtil1("已认证");
                }
            }
        });

    }

    /**
     * Requests the profile and fills the name, avatar, bio, certification label and risk label. It
     * does nothing without a network, and it sends no sessionkey when no user id is stored.
     */
    private void getuserlogin() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
            }
            ApiManager.getService().getuserinfologin(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LoginUserInfoBean>() {
                        @Override
                        protected void onSuccess(LoginUserInfoBean loginUserInfoBean) {
                            super.onSuccess(loginUserInfoBean);
                            // Views change only when the response code is 1; other codes and
                            // errors leave the previous labels in place.
                            if (1 == loginUserInfoBean.getCode()) {
                                LoginUserInfoBean.DataBean mData = loginUserInfoBean.getData();
                                if (mData != null) {
                                    if (!TextUtils.isEmpty(mData.getNickname())) {
                                        tv_username.setText(mData.getNickname());
                                    }
                                    if (mData.getAvatar() != null) {
                                        // An avatar value containing "http" is loaded as given;
                                        // any other value is treated as a path on the service
                                        // host.
                                        if (mData.getAvatar().contains("http")) {
                                            GlideUtils.loadImage(OpenServiceActivity.this, mData.getAvatar(), iv_usericon);
                                        } else {
                                            GlideUtils.loadImage(OpenServiceActivity.this, "http://cloud.service.example/" + mData.getAvatar(), iv_usericon);
                                        }
                                    }

                                    if (mData.getBio() != null) {
                                        tv_teacherintroduce.setText(mData.getBio());
                                    }

                                    // These locals hide the fields of the same names, so the
                                    // fields identity and assess keep their defaults.
                                    int identity = mData.getIdentity();
                                    int assess = mData.getAssess();
                                    if (identity == 0) {
                                        tv_certification.setText("未认证");
                                        isJump = true;
                                    } else {
                                        tv_certification.setText("已认证");
                                        isJump = false;
                                    }
                                    // Maps the assessment score to one of five risk types, with 0
                                    // meaning not assessed. For example, 25 falls in 24 < x ≤ 26
                                    // and is labeled relatively conservative, 80 is relatively
                                    // aggressive, and any negative score lands in the conservative
                                    // bucket.
                                    if (assess == 0) {
                                        tv_riskassessment.setText("未评估");
                                    } else if (assess <= 24) {
                                        tv_riskassessment.setText("保守型");
                                    } else if (assess > 24 && assess <= 26) {
                                        tv_riskassessment.setText("相对保守型");
                                    } else if (assess > 26 && assess <= 72) {
                                        tv_riskassessment.setText("稳健型");
                                    } else if (assess > 72 && assess <= 86) {
                                        tv_riskassessment.setText("相对积极型");
                                    } else if (assess > 86) {
                                        tv_riskassessment.setText("积极型");
                                    }
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });
        }

    }


    private void initIsServicePrice() {
        if (NetUtil.checkNetWork()) {
        }
    }

    /**
     * Asks the server for a WeChat order, with pay_tool "0", using month and service_id, then
     * hands the result to WXPay. The result reaches this screen through setStatus, not through the
     * empty callback.
     */
    private void wxpayService() {
        HashMap<String, String> wxmap = new HashMap<>();
        // The two branches differ only in whether sessionkey is included.
        if (UserUtils.readUserId() == null) {
            wxmap.put("pay_tool", "0");
            wxmap.put("plat", "1");
            wxmap.put("type", "11");
            wxmap.put("month", String.valueOf(month));
            wxmap.put("product_id", String.valueOf(service_id));
        } else {
            wxmap.put("sessionkey", UserUtils.readUserId());
            wxmap.put("pay_tool", "0");
            wxmap.put("plat", "1");
            wxmap.put("type", "11");
            wxmap.put("month", String.valueOf(month));
            wxmap.put("product_id", String.valueOf(service_id));
        }


        ApiManager.getService().pay_wxallurl(wxmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        if (wxPayBean.getCode() == 1) {
                            WXPay.payWithPayment2(OpenServiceActivity.this, wxPayBean, params -> {

                            });


                        } else {
                            UIHelper.ToastUtil(wxPayBean.getMsg());
                        }

                    }
                });


    }


    /**
     * Created during field initialization on the main thread, so messages sent from the Alipay
     * callback are handled on the main thread.
     */
    private Handler handlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Sets isPay from the Alipay outcome and shows a toast.
            switch (msg.what) {
                case PAY_SUCCESS:
                    UIHelper.ToastUtil1("支付成功");
                    isPay = true;
                    break;
                case PAY_FAILED:
                    UIHelper.ToastUtil1("支付失敗");
                    isPay = false;
                default:
                    break;
            }
        }
    };

    /**
     * *****************************支付宝支付*************************************************
     */

    private void alipayService() {
        // Unlike the WeChat request, thirdkey and sessionkey are always put, even when the stored
        // values are null.
        HashMap<String, String> map = new HashMap<>();
        map.put("thirdkey", UserUtils.readThreeUserId());
        map.put("sessionkey", UserUtils.readUserId());
        map.put("pay_tool", "1");
        map.put("plat", "1");
        map.put("type", "11");
        map.put("month", String.valueOf(month));
        map.put("product_id", String.valueOf(service_id));
        ApiManager.getService().pay_aliallurl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PaybaseBean>() {
                    @Override
                    public void onSuccess(PaybaseBean infoBean) {
                        if (infoBean.getCode() == 1) {
                            // Keeps the payment string returned by the server and passes it
                            // straight to the Alipay SDK wrapper.
                            message = infoBean.getData().getData();
                            // The callback turns the boolean result into a handler message, so the
                            // UI is updated on the main thread.
                            AliPayUtil.payWithPayment(message, OpenServiceActivity.this, new CallBoolean() {
                                @Override
                                public void getBoolean(Boolean params) {
                                    if (!params) {
                                        handlerPay.sendEmptyMessage(PAY_FAILED);

                                    } else {
                                        handlerPay.sendEmptyMessage(PAY_SUCCESS);
                                    }
                                }
                            });
                        } else {
                            UIHelper.ToastUtil(infoBean.getMsg());

                        }

                    }
                });
    }

    /**
     * Both buttons dismiss the dialog and then finish this activity. The positive button first
     * opens the signing web page.
     */
    private void showDialog() {
        alertIosDialog = new AlertIosDialog(this);
        alertIosDialog.builder().setTitle("提示").setMsg("还没签约，请去签约").setCancelable(true).setPositiveButton("确定", (v) -> {
            Intent intent = new Intent(OpenServiceActivity.this, DetailsActivity.class);
            intent.putExtra("url", "https://hy.service.example//authent/index?key=" + UserUtils.readUserId());
            intent.putExtra("title", "签约");
            startActivity(intent);
            alertIosDialog.dismiss();
            finish();
        }).setNegativeButton("取消", (v) -> {
            alertIosDialog.dismiss();
            finish();
        }).show();
    }

    /**
     * Sends two independent requests whose replies may arrive in either order. The first checks
     * whether the user holds the product and a contract, and the second loads the price list,
     * title, introduction and bank logo.
     */
    private void initServiceData() {
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
            }
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        @Override
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                int isUserProduct = userProductBean.getData().getUser_product();
                                int isContract = userProductBean.getData().getContract();
                                // Only the case with no product and no contract prompts for
                                // signing, or for phone binding first when no phone is bound.
                                // Every other combination clears isPay.
                                if (isUserProduct == 0) {
                                    if (isContract == 0) {
                                        if (!UserUtils.readMobilePhone()) {//未绑定手机号
                                            Intent intent3 = new Intent(OpenServiceActivity.this, BindPhoneActivity.class);
                                            startActivity(intent3);
                                        } else {
                                            isPay = true;
                                            showDialog();
                                        }
                                    } else {
                                        isPay = false;
                                    }

                                } else {
                                    isPay = false;
                                }
                            }
                        }

                        @Override
                        protected void onError(ApiException.ResponseThrowable e) {
                            super.onError(e);

                        }
                    });

            HashMap<String, String> map1 = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map1.put("sessionkey", UserUtils.readUserId());
            }
            // Fills service_id, bank_logo and the horizontal list of price options. The pay button
            // needs all of these before it can act correctly.
            ApiManager.getService().productservicepricelist(map1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber< OpenProductServicePriceBean >() {
                        @Override
                        protected void onSuccess(OpenProductServicePriceBean openProductServicePriceBean) {
                            super.onSuccess(openProductServicePriceBean);

                            if (1 == openProductServicePriceBean.getCode()) {
                                service_id =String.valueOf(openProductServicePriceBean.getData().getId());
                                titlename = openProductServicePriceBean.getData().getName();
                                titlestate = openProductServicePriceBean.getData().getIntroduct();
                                tv_title.setText(titlename);
                                tv_introduce.setText(titlestate);

                                bank_logo = openProductServicePriceBean.getData().getBank_logo();
                                // Uses addAll rather than replacing the list, so a second success
                                // would append duplicate options.
                                list.addAll(openProductServicePriceBean.getData().getService_date());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(OpenServiceActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                recycler.setLayoutManager(layoutManager);
                                mOpenServiceProductRecycleViewAdapter = new OpenServiceProductRecycleViewAdapter(OpenServiceActivity.this, list);
                                recycler.setAdapter(mOpenServiceProductRecycleViewAdapter);
                                mOpenServiceProductRecycleViewAdapter.notifyDataSetChanged();

                                // Shows either the sign-up block or the signed-off block with the
                                // bank logo, matching the pay button's branch on bank_logo.
                                if (TextUtils.isEmpty(bank_logo)) {
                                    linear_signingoff.setVisibility(View.GONE);
                                    linear_signingup.setVisibility(View.VISIBLE);
                                } else {
                                    linear_signingoff.setVisibility(View.VISIBLE);
                                    linear_signingup.setVisibility(View.GONE);
                                    Glide.with(OpenServiceActivity.this).load(bank_logo).into(iv_signingoff);
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.i("error", e.getMessage());
                        }
                    });

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);

    }


}
