/*
 * Screen for buying a service for a live room. It loads price options for roomId into a horizontal
 * list, lets the user choose a payment method, and pays through WXPay or AliPayUtil with the
 * chosen month count. month arrives through OpenServiceLiveEvent on EventBus, and a sticky
 * AnyEventType with status 1 closes the screen. initView registers with EventBus and onDestroy
 * unregisters. A user without a bound phone number is sent to BindPhoneActivity instead of paying.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.ViewPoint.NewsReaderActivity;
import com.quaterix.tlcj.ui.base.AnyEventType;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.event.OpenServiceLiveEvent;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.home.adapter.OpenServiceLiveRecycleViewAdapter;
import com.quaterix.tlcj.ui.home.bean.OpenliveServicePriceBean;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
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

public class OpenServiceLiveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.wechatpay)
    LinearLayout wechatpay;

    @BindView(R.id.img_wechatpay)
    ImageView img_wechatpay;

    @BindView(R.id.ali_pay)
    LinearLayout ali_pay;
    @BindView(R.id.img_ailpay)
    ImageView img_ailpay;

    @BindView(R.id.iv_protocol)
    ImageView iv_protocol;

    @BindView(R.id.tv_protocol)
    TextView tv_protocol;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    String message;
    //0微信，1 支付宝
    int paytype;

    OpenServiceLiveRecycleViewAdapter mOpenServiceLiveRecycleViewAdapter;
    /**
     * Price options shown by the adapter; filled only by a successful initData response.
     */
    List<OpenliveServicePriceBean.DataBean> list = new ArrayList<>();

    /**
     * Stays 0 until an OpenServiceLiveEvent arrives, so paying before then sends the string 0.
     */
    int month;
    String roomId;

    /**
     * Because this is sticky, an AnyEventType with status 1 that EventBus still holds is delivered
     * as soon as initView registers, and the activity finishes at once. Other status values are
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setStatus(AnyEventType eventType) {
        if (eventType != null) {
            switch (eventType.getStatse()) {
                case 1:
                    finish();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openproduct(OpenServiceLiveEvent event) {
        if (event != null) {
            month = event.getMonth();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_openservicelive;
    }

    @Override
    protected void initView() {
        // Registered first, so that sticky events and month updates can arrive.
        EventBus.getDefault().register(this);
        
        Intent intent = getIntent();
        if (intent != null) {
            // roomId may be null, and it is passed as-is to the price request and to both payment
            // calls.
            roomId = intent.getStringExtra("roomId");
        }
        initData();

        // These four listeners are replaced by the anonymous listeners set below for the same
        // views, so taps on these views reach those handlers and not onClick.
        back.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        wechatpay.setOnClickListener(this);
        ali_pay.setOnClickListener(this);

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound phone number the user is sent to BindPhoneActivity and no
                // payment starts.
                if (!UserUtils.readMobilePhone()){//是否绑定手机号
                    Intent intent = new Intent(OpenServiceLiveActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                    return;
                }
                if (paytype == 0) {
                    // The callback body is empty, so this screen takes no action on the WXPay
                    // result.
                    WXPay.paynew(null, roomId, null, null, null, 10, null, String.valueOf(month), OpenServiceLiveActivity.this, (success) -> {

                    });
                } else if (paytype == 1) {
                    // AliPayUtil's result goes to handleAliPayResult, which closes the screen on
                    // success.
                    AliPayUtil.paynew(null, roomId, null, null, null, 10, null, String.valueOf(month), OpenServiceLiveActivity.this, (success) -> {
                        handleAliPayResult(success);
                    });
                }
            }
        });

        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service agreement in NewsReaderActivity, passing a fixed address and
                // title.
                Intent intent = new Intent(getApplicationContext(), NewsReaderActivity.class);
                intent.putExtra("url", "http://cloud.service.example//api/sinbad/news/serviceAgreement");
                intent.putExtra("title", "服务开通协议");
                startActivity(intent);
            }
        });

        wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the first payment method and swaps the selected and unselected icons.
                paytype = 0;
                img_ailpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_round));
                img_wechatpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_selected));
            }
        });
        ali_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the second payment method, mirroring the handler above.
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

    }

    private void initData() {
        // With no network, no request is made and the list stays empty.
        if (NetUtil.checkNetWork()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("roomId",roomId);
            LogUtil.i("roomid", "roomid=" + roomId);
            ApiManager.getService().liveservicepricelist(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetSubscriber<OpenliveServicePriceBean>() {
                        @Override
                        protected void onSuccess(OpenliveServicePriceBean openliveServicePriceBean) {
                            super.onSuccess(openliveServicePriceBean);
                            // Here a code of 1 means success; on any other code nothing is shown.
                            if (1 == openliveServicePriceBean.getCode()) {
                                // Appends rather than replaces, so the list grows with each
                                // successful call; initView calls this only once.
                                list.addAll(openliveServicePriceBean.getData());
                                // The layout manager and adapter are created only after a
                                // successful response.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(OpenServiceLiveActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                recycler.setLayoutManager(layoutManager);
                                mOpenServiceLiveRecycleViewAdapter = new OpenServiceLiveRecycleViewAdapter(OpenServiceLiveActivity.this, list);
                                recycler.setAdapter(mOpenServiceLiveRecycleViewAdapter);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    final void handleAliPayResult(boolean success) {
        // On success a toast is shown and the screen closes; on failure a toast is shown and the
        // screen stays open so the user can try again.
        if (success) {
            UIHelper.ToastUtil1("支付成功");
            finish();
        } else {
            UIHelper.ToastUtil1("支付失败请稍后重试");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered on destroy to match the registration in initView, so events stop reaching
        // this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wechatpay:
                paytype = 0;
                img_ailpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_round));
                img_wechatpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_selected));
                break;

            case R.id.ali_pay:
                paytype = 1;
                img_ailpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_selected));
                img_wechatpay.setBackground(getResources().getDrawable(R.drawable.ico_openservice_round));
                break;
            // This case takes no action; payment is started by the tv_pay listener set in
            // initView.
            case R.id.tv_pay:
                if (paytype == 0) {
                } else if (paytype == 1) {
                }
                break;
        }
    }
}
