/*
 * Drives a screen where the user pays for and opens either a subscription service or a single
 * product, chosen by the "type" intent extra. On start it registers with EventBus, loads the price
 * list and the user's open and contract state, and on every resume reloads the real-name
 * certification and risk assessment labels. The pay button then walks a fixed chain: bind a phone,
 * get certified, get assessed, sign a contract, and only then pay by WeChat or Alipay. Payment
 * results come back either through the Alipay callback and handlerPay or through an AnyEventType
 * event. Both paths update the shared isPay flag, which decides whether the next tap pays or asks
 * the user to sign.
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
import com.quaterix.tlcj.ui.event.ChangeinfoEvent;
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

public class OpenServiceProductActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_usericon)
    ImageView iv_usericon;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.iv_protocol)
    ImageView iv_protocol;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.tv_teacherintroduce)
    TextView tv_teacherintroduce;
    @BindView(R.id.risk_assessment)
    LinearLayout risk_assessment;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linear_signingup)
    LinearLayout linear_signingup;
    @BindView(R.id.linear_signingoff)
    RelativeLayout linear_signingoff;
    @BindView(R.id.iv_signingoff)
    ImageView iv_signingoff;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.linear_faq)
    LinearLayout linear_faq;
    @BindView(R.id.tv_riskassessment)
    TextView tv_riskassessment;
    @BindView(R.id.linear_certification)
    LinearLayout linear_certification;
    @BindView(R.id.tv_certification)
    TextView tv_certification;
    @BindView(R.id.wechatpay)
    LinearLayout wechatpay;
    @BindView(R.id.img_wechatpay)
    ImageView img_wechatpay;
    @BindView(R.id.ali_pay)
    LinearLayout ali_pay;
    @BindView(R.id.img_ailpay)
    ImageView img_ailpay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Raw "type" extra from the launching intent; only "service" and "product" are mapped to a
     * mold value.
     */
    String type;
    AlertIosDialog alertIosDialog;
    /**
     * Selected payment method: 0 for WeChat, 1 for Alipay. As an int field it starts at 0, so
     * WeChat is used if the user never taps either option.
     */
    int paytype;
    /**
     * Message codes posted to handlerPay by the Alipay callbacks; handlerPay switches on msg.what
     * against these two values.
     */
    private static final int PAY_SUCCESS = 0;
    private static final int PAY_FAILED = 1;
    String product_id;
    OpenServiceProductRecycleViewAdapter mOpenServiceProductRecycleViewAdapter;
    /**
     * Price rows shown in the horizontal recycler. The fetch methods only ever append to this
     * list, and the adapter is given this same list instance.
     */
    List<OpenProductServicePriceBean.DataBean.ServiceBean> list = new ArrayList<>();
    String titlename;
    String titlestate;
    /**
     * Logo address from the price response. When it is empty the screen shows the sign-up area and
     * the pay button pays; when it is set the screen shows the logo area and the pay button opens
     * the signing page instead.
     */
    String bank_logo;
    /**
     * Month count sent with every payment request; it is set only by the sticky
     * OpenServiceProductEvent and stays 0 if no such event was posted.
     */
    int month;
    /**
     * Service id taken from the service price response; wxpayService and alipayService send it as
     * "product_id", so it is only filled in for mold 1.
     */
    String service_id;
    String price;
    String message, contract;
    int identity;
    /**
     * True only when the last user info response reported identity 0; it decides whether tapping
     * the certification row opens the certification page or just shows a toast.
     */
    boolean isJump;
    int assess;
    /**
     * 1 for "service", 2 for "product", 0 (the int default) for a missing or other type, in which
     * case initView sets up no pay button handler and loads no prices.
     */
    int mold;
    /**
     * When true, tapping pay shows the signing dialog instead of starting a payment. It is set
     * true when the user has neither opened nor signed, and also after a reported successful
     * payment.
     */
    boolean isPay = false;

    /**
     * Sticky, so an event posted before this screen existed is delivered as soon as initView
     * registers. That is how month and price are known before the first payment; a null price
     * leaves the previous value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void openproduct(OpenServiceProductEvent event) {
        if (event != null) {
            month = event.getMonth();

            if (event.getPrice() != null) {
                price = event.getPrice();
            }
        }

    }

    //接收用户信息变更事件，更新昵称、头像和简介
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(ChangeinfoEvent data) {
        // Updates only the parts the event carries: an empty name, a null icon or a null bio
        // leaves the current view content untouched.
        if (data != null) {
            LogUtil.i("data", "data=name=" + data.getUsername() + "icon=http://cloud.example/" + data.getUsericon());
            if (!TextUtils.isEmpty(data.getUsername())) {
                tv_username.setText(data.getUsername());
            }
            // An icon value containing "http" is loaded as is; any other value, for example a
            // relative path, is prefixed with the server base address before Glide loads it.
            if (data.getUsericon() != null) {
                //完整地址直接加载，否则拼接服务器地址
                if (data.getUsericon().contains("http")) {
                    GlideUtils.loadImage(this, data.getUsericon(), iv_usericon);
                } else {
                    GlideUtils.loadImage(this, "http://cloud.example/" + data.getUsericon(), iv_usericon);
                }
            }
            if (data.getBio() != null) {
                tv_teacherintroduce.setText(data.getBio());
            }

        }

    }

    /**
     * Not sticky, so only results posted while this screen is registered arrive here. This is the
     * only shown way a WeChat payment can change isPay, because the WeChat callbacks passed below
     * are empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {
        if (null != eventType) {
            // State 1 marks a success and makes the next pay tap show the signing dialog; state 2
            // marks a failure with a toast; any other state clears isPay silently.
            switch (eventType.getStatse()) {
                case 1:
                    isPay = true;
                    UIHelper.ToastUtil1("支付成功");
                    break;
                case 2:
                    isPay = false;
                    UIHelper.ToastUtil("支付失败");
                    break;
                default:
                    isPay = false;
                    break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_month_teacher;
    }

    @Override
    protected void onResume() {
        // Runs after initView on the first start and again whenever the user returns, for example
        // from the certification or risk assessment pages, so the status labels the pay button
        // reads are refreshed.
        super.onResume();
        getusermsg();
    }

    @Override
    protected void initView() {
        //在使用EventBus之前需要将Subscriber注册
        EventBus.getDefault().register(this);
        // Registration comes first so sticky events reach openproduct and getEvent before any
        // payment can start.
        alertIosDialog = new AlertIosDialog(this);
        //接收到数据先判断此时是哪个页面的需要
        final Intent intent = getIntent();
        // Both extras may be missing; product_id then stays null and is passed as is into the
        // product requests.
        if (intent != null) {
            type = intent.getStringExtra("type");
            product_id = intent.getStringExtra("product_id");
        }
        // An empty type skips the switch entirely, leaving mold at 0.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "service":
                    mold = 1;
                    break;
                case "product":
                    mold = 2;
                    break;

            }
        }
        // The two fetches run in parallel on the network. titlename and titlestate are still unset
        // at this point, so the lines below show whatever they hold; the price response sets the
        // same views again when it arrives.
        if (mold == 1) {
            initServiceData();
            initIsServicePrice();
            //获取底部的价格和title和选择月份按钮
            title.setText("开通服务");
            tv_title.setText(titlename);
            tv_introduce.setText(titlestate);
            // Each tap stops at the first unmet step: no bound phone opens phone binding, the
            // "未认证" label opens certification, the "未评估" label opens risk assessment, isPay shows
            // the signing dialog, and only then does an empty bank_logo pay by the chosen method
            // while a set bank_logo opens the signing page.
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // UserUtils.readMobilePhone gates every step, so a user without a bound phone
                    // never reaches certification, assessment or payment from here.
                    if (!UserUtils.readMobilePhone()) {
                        Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                        startActivity(i);
                    } else {

                        // The decision reads the label text set by getusermsg rather than a stored
                        // field, so it depends on the last user info response having reached the
                        // view.
                        if (tv_certification.getText().toString().trim().equals("未认证")) {
                            if (!UserUtils.readMobilePhone()) {
                                Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                                startActivity(i);
                            } else {
                                Intent intent = new Intent(OpenServiceProductActivity.this, DetailsActivity.class);
                                intent.putExtra("url", "http://hy.example//authent/index?key=" + UserUtils.readUserId());
                                intent.putExtra("title", "实名认证");
                                startActivity(intent);
                            }

                        } else {
                            // Reached only when the certification label is not "未认证"; any risk
                            // label other than "未评估" counts as assessed, including one getusermsg
                            // never replaced.
                            if (tv_riskassessment.getText().toString().trim().equals("未评估")) {
                                if (!UserUtils.readMobilePhone()) {
                                    Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                                    startActivity(i);
                                } else {
                                    Intent inten = new Intent(OpenServiceProductActivity.this, RiskAssassmentActivity.class);
                                    startActivity(inten);
                                }

                            } else {
                                // After a successful payment or for a user with no service and no
                                // contract, isPay is true and the tap turns into the signing
                                // prompt rather than a second payment.
                                if (isPay) {
                                    showDialog();
                                } else {

                                    // paytype 0 pays by WeChat and 1 by Alipay; any other value
                                    // would make the tap do nothing, but only the two option rows
                                    // set paytype.
                                    if (TextUtils.isEmpty(bank_logo)) {
                                        if (paytype == 0) {
                                            wxpayService();
                                        } else if (paytype == 1) {
                                            alipayService();
                                        }
                                    } else {
                                        // Same signing page as the certification one,
                                        // distinguished only by its title extra.
                                        Intent intent = new Intent(OpenServiceProductActivity.this, DetailsActivity.class);
                                        intent.putExtra("url", "http://hy.example//authent/index?key=" + UserUtils.readUserId());
                                        intent.putExtra("title", "签约");
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                    }
                }
            });
        } else if (mold == 2) {
            // Same structure as the service branch, but the price and status requests carry
            // product_id and the payment goes through the product methods.
            initProductData(product_id);
            initIsProductPrice();
            //获取底部的价格和title和选择月份按钮
            title.setText("开通产品");
            tv_title.setText(titlename);
            tv_introduce.setText(titlestate);
            // Identical step chain to the service button; only the payment calls and the signing
            // page address, which also carries product_id, differ.
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserUtils.readMobilePhone()) {
                        Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                        startActivity(i);
                    } else {

                        if (tv_certification.getText().toString().trim().equals("未认证")) {
                            if (!UserUtils.readMobilePhone()) {
                                Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                                startActivity(i);
                            } else {
                                Intent intent = new Intent(OpenServiceProductActivity.this, DetailsActivity.class);
                                intent.putExtra("url", "http://hy.example//authent/index?key=" + UserUtils.readUserId());
                                intent.putExtra("title", "实名认证");
                                startActivity(intent);
                            }

                        } else {
                            if (tv_riskassessment.getText().toString().trim().equals("未评估")) {
                                if (!UserUtils.readMobilePhone()) {
                                    Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                                    startActivity(i);
                                } else {
                                    Intent inten = new Intent(OpenServiceProductActivity.this, RiskAssassmentActivity.class);
                                    startActivity(inten);
                                }

                            } else {

                                if (isPay) {
                                    showDialog();
                                } else {

                                    if (TextUtils.isEmpty(bank_logo)) {
                                        if (paytype == 0) {
                                            wxpayProduct();
                                        } else if (paytype == 1) {
                                            alipayProduct();
                                        }
                                    } else {
                                        Intent intent = new Intent(OpenServiceProductActivity.this, DetailsActivity.class);
                                        // Appends the product id so the signing page knows which
                                        // product the contract is for.
                                        intent.putExtra("url", "http://hy.example//authent/index?key=" + UserUtils.readUserId() + "&id=" + product_id);
                                        intent.putExtra("title", "签约");
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                    }
                }
            });
        }

        //常见问题
        linear_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help page; the "type" extra tells Help_h5Activity which content it is
                // showing.
                Intent intent = new Intent(getApplicationContext(), Help_h5Activity.class);
                intent.putExtra("url", "http://cloud.example/index/baimo/show/help");
                intent.putExtra("title", "常见问题");
                intent.putExtra("type", "help");
                startActivity(intent);
            }
        });
        //服务开通协议
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.example//api/sinbad/news/serviceAgreement");
                intent.putExtra("title", "服务开通协议");
                startActivity(intent);
            }
        });
        //选择微信支付
        wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stores the choice and swaps the two radio images; nothing is sent until the
                // pay button is tapped.
                paytype = 0;
                img_ailpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_round));
                img_wechatpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_selected));
            }
        });
        //选择支付宝支付
        ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the WeChat option: sets paytype to 1 and swaps which image shows as
                // selected.
                paytype = 1;
                img_ailpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_selected));
                img_wechatpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_round));
            }
        });

        //返回按钮
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //风险评估跳转
        risk_assessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Risk assessment can also be opened from its row directly, still behind the
                // bound-phone check.
                if (!UserUtils.readMobilePhone()) {
                    Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                    startActivity(i);
                } else {
                    Intent inten = new Intent(OpenServiceProductActivity.this, RiskAssassmentActivity.class);
                    startActivity(inten);
                }
            }
        });
        //实名认证跳转
        linear_certification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isJump starts false, so before the first user info response arrives a tap shows
                // the "已认证" toast even for an uncertified user.
                if (isJump) {
                    if (!UserUtils.readMobilePhone()) {
                        Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                        startActivity(i);
                    } else {
                        Intent intent = new Intent(OpenServiceProductActivity.this, DetailsActivity.class);
                        intent.putExtra("url", "http://hy.example//authent/index?key=" + UserUtils.readUserId());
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
     * 获取用户的实名认证和风险评估状态
     */
    private void getusermsg() {
        // Without a network the call is skipped and the labels keep their previous text.
        if (NetUtil.checkNetWork()) {
            LogUtil.i("name", "sessionkey present=" + (UserUtils.readUserId() != null) + ",threekey present=" + (UserUtils.readThreeUserId() != null));
            // The session key is sent only when a user id is stored; otherwise the request goes
            // out with an empty map.
            final HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
            }
            // Runs the request on an io thread and delivers onSuccess on the main thread, which is
            // why the labels can be set directly inside it.
            ApiManager.getService().getuserinfologin(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<LoginUserInfoBean>() {
                        protected void onSuccess(LoginUserInfoBean loginUserInfoBean) {
                            super.onSuccess(loginUserInfoBean);
                            // Any code other than 1 leaves the labels and isJump untouched.
                            if (1 == loginUserInfoBean.getCode()) {
                                // These locals hide the fields of the same names, so the fields
                                // identity and assess are not updated by this response.
                                int identity = loginUserInfoBean.getData().getIdentity();
                                int assess = loginUserInfoBean.getData().getAssess();
                                //实名认证，0是未实名认证
                                if (identity == 0) {
                                    tv_certification.setText("未认证");
                                    isJump = true;
                                } else {
                                    tv_certification.setText("已认证");
                                    isJump = false;
                                }
                                // Score bands: 0 is not assessed, up to 24 conservative, 25 to 26
                                // relatively conservative, 27 to 72 balanced, 73 to 86 relatively
                                // aggressive, above 86 aggressive. For example a score of 30 fails
                                // the first two tests, passes 26 < 30 <= 72 and shows "稳健型". A
                                // negative score falls into the first band.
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


                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 判断服务是否已开通、是否已签约
     */
    private void initIsServicePrice() {
        // Sets isPay from the user's service state: only "not opened and not signed" sets it true;
        // every other combination, including an opened service, sets it false.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
            }
            // Same endpoint as the product check, but without product_id, so the response
            // describes the service.
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                int isUserProduct = userProductBean.getData().getUser_product();
                                int isContract = userProductBean.getData().getContract();
                                //判断是否开通服务
                                if (isUserProduct == 0) {
                                    //判断是否签约
                                    if (isContract == 0) {
                                        // A user without a bound phone is sent to phone binding
                                        // right away and isPay is left as it was.
                                        if (!UserUtils.readMobilePhone()) {
                                            Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                                            startActivity(i);
                                        } else {
                                            // The dialog only appears now if getusermsg has
                                            // already set both labels to certified and assessed;
                                            // otherwise it waits for the next pay tap, which
                                            // reaches it through isPay.
                                            isPay = true;
                                            if (tv_certification.getText().toString().trim().equals("已认证") && !tv_riskassessment.getText().toString().trim().equals("未评估")) {
                                                showDialog();
                                            }

                                        }
                                    } else {
                                        // A signed user who has not opened the service can pay
                                        // directly.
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
        }
    }

    /**
     * 判断产品是否已开通、是否已签约
     */
    private void initIsProductPrice() {
        // Product version of initIsServicePrice with the same isPay rules.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            // product_id is added only together with the session key, so a user with no stored id
            // sends an empty map.
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            }
            ApiManager.getService().userproductmsg(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<UserProductBean>() {
                        protected void onSuccess(UserProductBean userProductBean) {
                            super.onSuccess(userProductBean);
                            if (1 == userProductBean.getCode()) {
                                int isUserProduct = userProductBean.getData().getUser_product();
                                int isContract = userProductBean.getData().getContract();
                                //判断是否开通产品
                                if (isUserProduct == 0) {
                                    //判断是否签约
                                    if (isContract == 0) {
                                        if (!UserUtils.readMobilePhone()) {
                                            Intent i = new Intent(OpenServiceProductActivity.this, BindPhoneActivity.class);
                                            startActivity(i);
                                        } else {
                                            isPay = true;
                                            if (tv_certification.getText().toString().trim().equals("已认证") && !tv_riskassessment.getText().toString().trim().equals("未评估")) {
                                                showDialog();
                                            }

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
        }
    }

    /**
     * 获取产品开通页面的价格列表和底部数据
     */
    private void initProductData(String product_id) {
        // Loads the product's name, introduction, price rows and bank_logo, and decides the pay
        // button label and which signing area is visible.
        if (NetUtil.checkNetWork()) {
            final HashMap<String, String> map = new HashMap<>();
            // product_id is sent in both cases; the session key is added only when a user id is
            // stored.
            if (UserUtils.readUserId() == null) {
                map.put("product_id", product_id);
            } else {
                map.put("sessionkey", UserUtils.readUserId());
                map.put("product_id", product_id);
            }
            ApiManager.getService().productservicepricelist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<OpenProductServicePriceBean>() {
                        protected void onSuccess(OpenProductServicePriceBean openProductServicePriceBean) {
                            super.onSuccess(openProductServicePriceBean);
                            if (1 == openProductServicePriceBean.getCode()) {
                                OpenProductServicePriceBean.DataBean.UserProduct userProduct = openProductServicePriceBean.getData().getUser_product();
                                titlename = openProductServicePriceBean.getData().getName();
                                titlestate = openProductServicePriceBean.getData().getIntroduct();
                                tv_title.setText(titlename);
                                tv_introduce.setText(titlestate);
                                // Appends to the shared list before the adapter is created with
                                // it, so the new adapter sees these rows at once.
                                list.addAll(openProductServicePriceBean.getData().getService_date());
                                bank_logo = openProductServicePriceBean.getData().getBank_logo();
                                // A fresh horizontal layout manager and adapter are created on
                                // each successful response rather than reused.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(OpenServiceProductActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                recycler.setLayoutManager(layoutManager);
                                mOpenServiceProductRecycleViewAdapter = new OpenServiceProductRecycleViewAdapter(OpenServiceProductActivity.this, list);
                                recycler.setAdapter(mOpenServiceProductRecycleViewAdapter);
                                // No user product in the response means this is a first purchase
                                // ("立即开通"); any existing one means a renewal ("立即续费").
                                if (userProduct == null) {
                                    tv_pay.setText("立即开通");
                                } else {
                                    tv_pay.setText("立即续费");
                                }
                                // An empty bank_logo shows the sign-up area; otherwise the logo
                                // area is shown and the logo loaded into iv_signingoff.
                                if (TextUtils.isEmpty(bank_logo)) {
                                    linear_signingoff.setVisibility(View.GONE);
                                    linear_signingup.setVisibility(View.VISIBLE);
                                } else {
                                    linear_signingoff.setVisibility(View.VISIBLE);
                                    linear_signingup.setVisibility(View.GONE);
                                    Glide.with(getApplicationContext()).load(bank_logo).fitCenter().into(iv_signingoff);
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


    /**
     * 支付宝支付产品
     */
    private void alipayProduct() {
        // Builds the Alipay order request for a product; the session key is put even when no user
        // id is stored.
        final HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        map.put("pay_tool", "1");
        map.put("plat", "1");
        map.put("type", "7");
        map.put("month", String.valueOf(month));
        map.put("channel_id", String.valueOf(product_id));
        // Only a response code of 1 starts the Alipay client; any other code shows the server
        // message as a toast.
        ApiManager.getService().pay_aliallurl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PaybaseBean>() {
                    @Override
                    public void onSuccess(PaybaseBean infoBean) {
                        if (infoBean.getCode() == 1) {
                            message = infoBean.getData().getData();
                            // The Alipay callback does not touch views or isPay itself; it posts
                            // to handlerPay, which does both.
                            AliPayUtil.payWithPayment(message, OpenServiceProductActivity.this, new CallBoolean() {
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
     * 微信支付产品
     */
    private void wxpayProduct() {
        // The two branches build the same WeChat order request and differ only in whether the
        // session key is included.
        final HashMap<String, String> wxmap = new HashMap<>();
        if (UserUtils.readUserId() == null) {
            wxmap.put("pay_tool", "0");
            wxmap.put("plat", "1");
            wxmap.put("type", "7");
            wxmap.put("month", String.valueOf(month));
            wxmap.put("channel_id", product_id);
        } else {
            wxmap.put("sessionkey", UserUtils.readUserId());
            wxmap.put("pay_tool", "0");
            wxmap.put("plat", "1");
            wxmap.put("type", "7");
            wxmap.put("month", String.valueOf(month));
            wxmap.put("channel_id", product_id);
        }
        // A code of 1 hands the whole response to WXPay; any other code toasts the server message.
        ApiManager.getService().pay_wxallurl(wxmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<WXPayBean>() {
                    @Override
                    public void onSuccess(WXPayBean wxPayBean) {
                        if (wxPayBean.getCode() == 1) {
                            // The callback given here is empty, so this method itself never
                            // changes isPay.
                            WXPay.payWithPayment2(OpenServiceProductActivity.this, wxPayBean, new CallBoolean() {
                                @Override
                                public void getBoolean(Boolean params) {
                                }
                            });
                        } else {
                            UIHelper.ToastUtil(wxPayBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 微信支付服务
     */
    private void wxpayService() {
        // Service version of the WeChat order: type "11" instead of the product's "7", and the id
        // goes in "product_id" taken from service_id instead of "channel_id".
        final HashMap<String, String> wxmap = new HashMap<>();
        if (UserUtils.readUserId() == null) {
            wxmap.put("pay_tool", "0");
            wxmap.put("plat", "1");
            wxmap.put("type", "11");
            wxmap.put("month", String.valueOf(month));
            // service_id is null until initServiceData succeeds, in which case String.valueOf
            // sends the text "null".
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
                            WXPay.payWithPayment2(OpenServiceProductActivity.this, wxPayBean, new CallBoolean() {
                                @Override
                                public void getBoolean(Boolean params) {
                                }
                            });
                        } else {
                            UIHelper.ToastUtil(wxPayBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 支付宝支付服务
     */
    private void alipayService() {

        // Service version of the Alipay order; unlike the other payment requests it also puts the
        // third-party key.
        final HashMap<String, String> map = new HashMap<>();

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
                            // The order string returned by the server is kept in message and
                            // passed straight to the Alipay client.
                            message = infoBean.getData().getData();
                            AliPayUtil.payWithPayment(message, OpenServiceProductActivity.this, new CallBoolean() {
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
     * 获取服务开通页面的价格列表和底部数据
     */
    private void initServiceData() {
        // Same loading as initProductData but without product_id. It also stores the service id
        // that the service payment methods send.
        if (NetUtil.checkNetWork()) {
            final HashMap<String, String> map = new HashMap<>();
            if (UserUtils.readUserId() != null) {
                map.put("sessionkey", UserUtils.readUserId());
            }
            ApiManager.getService().productservicepricelist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<OpenProductServicePriceBean>() {
                        protected void onSuccess(OpenProductServicePriceBean openProductServicePriceBean) {
                            super.onSuccess(openProductServicePriceBean);
                            if (1 == openProductServicePriceBean.getCode()) {
                                OpenProductServicePriceBean.DataBean.UserProduct userProduct = openProductServicePriceBean.getData().getUser_product();
                                // Converts the numeric id to text once here so the payment
                                // requests can send it as a string parameter.
                                service_id = String.valueOf(openProductServicePriceBean.getData().getId());
                                titlename = openProductServicePriceBean.getData().getName();
                                titlestate = openProductServicePriceBean.getData().getIntroduct();
                                tv_title.setText(titlename);
                                tv_introduce.setText(titlestate);
                                bank_logo = openProductServicePriceBean.getData().getBank_logo();
                                // The rows are appended before the adapter is created from the
                                // same list instance.
                                list.addAll(openProductServicePriceBean.getData().getService_date());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(OpenServiceProductActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                recycler.setLayoutManager(layoutManager);
                                mOpenServiceProductRecycleViewAdapter = new OpenServiceProductRecycleViewAdapter(OpenServiceProductActivity.this, list);
                                recycler.setAdapter(mOpenServiceProductRecycleViewAdapter);
                                if (userProduct == null) {
                                    tv_pay.setText("立即开通");
                                } else {
                                    tv_pay.setText("立即续费");
                                }
                                if (TextUtils.isEmpty(bank_logo)) {
                                    linear_signingoff.setVisibility(View.GONE);
                                    linear_signingup.setVisibility(View.VISIBLE);
                                } else {
                                    linear_signingoff.setVisibility(View.VISIBLE);
                                    linear_signingup.setVisibility(View.GONE);
                                    Glide.with(getApplicationContext()).load(bank_logo).fitCenter().into(iv_signingoff);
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

    /**
     * Unregistering here pairs with the registration in initView, so no events are delivered to
     * the finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在使用结束后，解开注册的Subscriber
        EventBus.getDefault().unregister(this);
    }

    //支付宝支付结果的处理
    private Handler handlerPay = new Handler() {
        // A Handler created with no Looper argument binds to the thread that creates it, here the
        // activity's, so these toasts and isPay updates run on the main thread even when the
        // Alipay callback does not.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Success makes the next pay tap show the signing dialog; failure clears isPay so the
            // next tap pays again.
            switch (msg.what) {
                case PAY_SUCCESS:
                    UIHelper.ToastUtil1("支付成功");
                    isPay = true;
                    break;
                case PAY_FAILED:
                    UIHelper.ToastUtil1("支付失敗");
                    isPay = false;
                    break;
            }
        }
    };

    /**
     * Prompts the user to sign. Both buttons finish this screen: confirming first opens the
     * signing page, cancelling just closes.
     */
    private void showDialog() {
        alertIosDialog.builder().setTitle("提示")
                .setMsg("还没签约，请去签约")
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same signing page the pay button uses when bank_logo is set,
                        // without a product id.
                        Intent intent = new Intent(OpenServiceProductActivity.this, DetailsActivity.class);
                        intent.putExtra("url", "http://hy.example//authent/index?key=" + UserUtils.readUserId());
                        intent.putExtra("title", "签约");
                        startActivity(intent);
                        // The activity is finished before the dialog is dismissed; the signing
                        // page has already been started by then.
                        finish();
                        alertIosDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the dialog to go away with the finished activity.
                finish();
            }
        }).show();
    }
}
