/*
 * A wallet screen shows the user's coin balance, lets them choose a top-up amount from fixed
 * buttons or a typed entry, and starts a WeChat or Alipay payment for it. The String field
 * paymoney carries the amount: the amount buttons, the custom-entry dialogs and the payment
 * request all read or write it. onResume fetches the balance from the server each time the screen
 * comes back. The pay button checks that a phone number is bound, then opens PurseAccountPayView
 * with itemsOnClick. That listener requests an order for the chosen pay type and hands it to the
 * payment utility, and Alipay results come back through handlerPay.
 */
package com.quaterix.tlcj.ui.member;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quaterix.tlcj.R;
import com.quaterix.tlcj.callBack.CallBoolean;
import com.quaterix.tlcj.callBack.NetSubscriber;
import com.quaterix.tlcj.manage.ApiManager;
import com.quaterix.tlcj.ui.base.BaseActivity;
import com.quaterix.tlcj.ui.home.BindPhoneActivity;
import com.quaterix.tlcj.ui.member.Bean.AccountBalanceBean;
import com.quaterix.tlcj.ui.member.Bean.PurseAccountWXpayBean;
import com.quaterix.tlcj.ui.member.View.LinearLayoutForListView;
import com.quaterix.tlcj.ui.member.View.PurseAccountPayView;
import com.quaterix.tlcj.ui.member.accountpurseAdapter.AccountPurseItemAdapter;
import com.quaterix.tlcj.ui.pay.AliPayUtil;
import com.quaterix.tlcj.ui.pay.WXPay;
import com.quaterix.tlcj.ui.pay.bean.PaybaseBean;
import com.quaterix.tlcj.ui.pay.bean.WXPayBean;
import com.quaterix.tlcj.utils.AlertIosDialog;
import com.quaterix.tlcj.utils.UIHelper;
import com.quaterix.tlcj.utils.UserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ Describe 钱包账户
 */

public class PurseAccountActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {
    /**
     * Set up in initDate over a list of four identical strings and attached to listview, so the
     * list shows four rows.
     */
    AccountPurseItemAdapter mAccountPurseItemAdapter;
    @BindView(R.id.listview)
    LinearLayoutForListView listview;
    @BindView(R.id.rmb0)
    TextView rmb0;
    @BindView(R.id.rmb20)
    TextView rmb20;
    @BindView(R.id.rmb100)
    TextView rmb100;
    @BindView(R.id.rmb200)
    TextView rmb200;
    @BindView(R.id.rmb1000)
    TextView rmb1000;
    @BindView(R.id.rmb2000)
    TextView rmb2000;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.select)
    TextView tv_select;

    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Holds decimal integer text, because tv_pay runs it through Integer.parseInt. "0" means
     * nothing is chosen, and pay then shows a toast instead of the popup. It starts at "20", so
     * pay works without tapping an amount.
     */
    String paymoney = "20"; //充值的金币数量
    /**
     * The Alipay order string from the last successful order response; it is passed straight to
     * AliPayUtil.payWithPayment.
     */
    String message;
    /**
     * Message codes posted to handlerPay by the Alipay callback; handleMessage switches on them.
     */
    private static final int PAY_SUCCESS = 0x0;
    private static final int PAY_FAILED = 0x1;
    PurseAccountWXpayBean wxpayBean;
    @BindView(R.id.tv_number)
    TextView tv_number; //金币数量
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.lin_exchangecenter)
    LinearLayout lin_exchangecenter; //兑换中心
    /**
     * A new instance is created on each valid pay tap. itemsOnClick reads its selected pay type
     * and dismisses it once an order is obtained.
     */
    PurseAccountPayView mPurseAccountPayView;
    /**
     * The field is static because the static showSoftInputFromWindow reads it. It is assigned in
     * initView and again on each valid pay tap.
     */
    private static InputMethodManager imm; //软键盘管理类
    /**
     * Built once in initView and reused by ShowCustomerDiaLog every time the custom amount is
     * chosen.
     */
    AlertIosDialog alertIosDialog;
    @BindView(R.id.textView10)
    TextView textView10;
    /**
     * 自定义输入框
     */
    AlertView mAlertViewExt;//窗口拓展例子
    EditText et_rmb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purse_account;
    }

    @Override
    protected void initView() {
        // Runs first so listview has its adapter before anything else on the screen is set up.
        initDate();
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        alertIosDialog = new AlertIosDialog(this);
        // The activity is passed both as the context and as the OnItemClickListener, so button
        // presses in this dialog arrive at onItemClick.
        mAlertViewExt = new AlertView(null, "请输入购买金币数量", "取消", null, new String[]{"完成"}, this, AlertView.Style.Alert, this);
        // The form is inflated without a parent and then attached to the alert as an extra view.
        // et_rmb is looked up in it so other methods can read or clear its text.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        et_rmb = (EditText) extView.findViewById(R.id.et_rmb);
        mAlertViewExt.addExtView(extView);
        rmb0.setOnClickListener(this);
        rmb20.setOnClickListener(this);
        rmb100.setOnClickListener(this);
        rmb200.setOnClickListener(this);
        rmb1000.setOnClickListener(this);
        rmb2000.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        back.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        // Gives textView10 focus, so it holds focus when the screen opens.
        textView10.setFocusable(true);
        textView10.setFocusableInTouchMode(true);
        textView10.requestFocus();
        // The exchange center is started with the application context rather than the activity.
        lin_exchangecenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ExchangeCenterActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Fills the adapter with a fixed four-item list; nothing here depends on server data.
     */
    private void initDate() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        mAccountPurseItemAdapter = new AccountPurseItemAdapter(this, list);
        listview.setAdapter(mAccountPurseItemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balance on every resume, so the count updates after coming back from
        // payment, the exchange center or another screen.
        initNet();
    }

    /**
     * Sends the session key and applies the answer on the main thread. Only a response code of 1
     * with a non-null coin string changes anything; otherwise tv_number keeps its previous text.
     * The coin text is parsed as a double and cast to int, which truncates toward zero: "125.8"
     * shows and stores 125.
     */
    private void initNet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionkey", UserUtils.readUserId());
        ApiManager.getService().getpurseaccountbalance(map)
                .subscribeOn(Schedulers.io())//IO线程
                .observeOn(AndroidSchedulers.mainThread())//主线程
                .subscribe(new NetSubscriber<AccountBalanceBean>() {
                    @Override
                    protected void onSuccess(AccountBalanceBean accountBalanceBean) {
                        super.onSuccess(accountBalanceBean);
                        if (1 == accountBalanceBean.getCode()) {
                            if (accountBalanceBean.getData().getCoin() != null) {
                                int coin = (int) Double.parseDouble(accountBalanceBean.getData().getCoin());
                                tv_number.setText(String.valueOf(coin));
                                // The truncated count is also saved through UserUtils, so the
                                // stored value matches what the screen shows.
                                UserUtils.setVirtualbalancenumber(String.valueOf(coin));
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each amount case sets paymoney and repaints all six amount buttons. The chosen one gets
        // white text and shape_eee2, and the rest get purseraccounttext4 and shape_eee5, so
        // exactly one looks selected.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select:
                Intent intent = new Intent(this, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rmb20:
                paymoney = "20";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.white));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            case R.id.rmb100:
                paymoney = "100";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.white));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            // The custom amount sets paymoney to "0" before any input. If the dialog is dismissed
            // without a valid number, a pay tap is refused with a toast.
            case R.id.rmb0:
                paymoney = "0";
                rmb0.setTextColor(getResources().getColor(R.color.white));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                // Focuses et_rmb and asks for the keyboard, then opens the alertIosDialog entry
                // dialog.
                showSoftInputFromWindow(this, et_rmb);
                ShowCustomerDiaLog();
                break;
            case R.id.tv_pay:
                // Without a bound phone number the user is sent to BindPhoneActivity, and the
                // return skips the payment popup entirely.
                if (!UserUtils.readMobilePhone()) {
                    Intent intent0 = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent0);
                    return;
                }
                // paymoney must parse as an int here; a value of 0 or less only shows the "choose
                // an amount" toast.
                int money = Integer.parseInt(paymoney);
                if (money > 0) {
                    mPurseAccountPayView = new PurseAccountPayView(this, paymoney, itemsOnClick);
                    // The popup is placed at the bottom, centred horizontally, in the window that
                    // holds lin_exchangecenter.
                    mPurseAccountPayView.showAtLocation(findViewById(R.id.lin_exchangecenter), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                } else {
                    UIHelper.ToastUtil1("请选择充值金币数量");
                }


                break;
            case R.id.rmb200:
                paymoney = "200";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.white));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            case R.id.rmb1000:
                paymoney = "1000";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.white));
                rmb2000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                break;
            case R.id.rmb2000:
                paymoney = "2000";
                rmb0.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb20.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb100.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb200.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb1000.setTextColor(getResources().getColor(R.color.purseraccounttext4));
                rmb2000.setTextColor(getResources().getColor(R.color.white));
                rmb0.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb20.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb100.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb200.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb1000.setBackground(getResources().getDrawable(R.drawable.shape_eee5));
                rmb2000.setBackground(getResources().getDrawable(R.drawable.shape_eee2));
                break;
            case R.id.tv_service:
                Intent intent1 = new Intent(this, OnlineSerVerActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Focuses the given field and then forces the keyboard open through the static imm. The result
     * of getSystemService on the next line is discarded, so this depends on imm having been set in
     * initView; while imm is null the keyboard is not requested.
     */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Positive-button checks run in order: empty text, then an int parse, then a minimum of 10,
     * then a multiple of 10. Only input that passes all of them dismisses the dialog; on any
     * rejection it stays open.
     */
    private void ShowCustomerDiaLog() {//输入
        alertIosDialog.builder().setMsg("请输入金币数量").setCancelable(true)
                .setEdit(true)
                .setPositiveButton("确定", v -> {
                    String editstr = alertIosDialog.getEditmsg();
                    // Empty input leaves paymoney unchanged, which is "0" after the rmb0 tap.
                    if (editstr.isEmpty()) {
                        UIHelper.ToastUtil1("金币数量必须大于等于10个");
                    } else {
                        // paymoney is set before it is validated, and every failing branch below
                        // resets it to "0".
                        paymoney = editstr;
                        int num;
                        try {
                            num = Integer.parseInt(paymoney);
                        } catch (NumberFormatException e) {
                            UIHelper.ToastUtil1("金币数量过大");
                            paymoney = "0";
                            return;
                        }
                        // For example, "5" is refused here and "25" is refused by the modulo
                        // check, since 25 % 10 = 5. "30" passes both checks and stays in paymoney.
                        if (num < 10) {
                            UIHelper.ToastUtil1("购买数量不能小于10个");
                            paymoney = "0";
                            // Clears et_rmb, the field in mAlertViewExt, not the input of
                            // alertIosDialog.
                            et_rmb.setText(null);
                        } else {
                            if (num % 10 != 0) {
                                UIHelper.ToastUtil1("数量必须是10的倍数");
                                paymoney = "0";
                                et_rmb.setText(null);
                            } else {
                                alertIosDialog.dismiss();
                            }
                        }
                    }

                })
                .setNegativeButton("取消", v -> alertIosDialog.dismiss()).show();
    }

    //支付回调
    Handler handlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_SUCCESS:
                    // 支付成功
                    UIHelper.ToastUtil1("提交成功");
                    finish();
                    break;
                case PAY_FAILED:
                    UIHelper.ToastUtil1("支付失敗");
                    break;
            }
        }
    };
    /**
     * 充值支付
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pay:
                   int paytype = mPurseAccountPayView.getpaytype();
                    if (1 == paytype) {
                        //微信
                        HashMap<String, String> wxmap = new HashMap<>();
                        wxmap.put("thirdkey", UserUtils.readThreeUserId());
                        wxmap.put("sessionkey", UserUtils.readUserId());
                        wxmap.put("pay_tool", "0");
                        wxmap.put("plat", "1");
                        wxmap.put("type", "6");
                        wxmap.put("num", paymoney);
                        ApiManager.getService().pay_wxallurl(wxmap)
                                .subscribeOn(Schedulers.io())//IO线程
                                .observeOn(AndroidSchedulers.mainThread())//主线程
                                .subscribe(new NetSubscriber<WXPayBean>() {
                                    @Override
                                    public void onSuccess(WXPayBean wxPayBean) {
                                        //充值
                                        if (wxPayBean.getCode() == 1) {
                                            mPurseAccountPayView.dismiss();
                                            WXPay.payWithPayment2(PurseAccountActivity.this, wxPayBean, new CallBoolean() {
                                                @Override
                                                public void getBoolean(Boolean params) {
                                                }
                                            });
                                        } else {
                                            UIHelper.ToastUtil(wxPayBean.getMsg());
                                        }
                                    }
                                });

                    } else if (2 == paytype) {
                        //支付宝
                        HashMap<String, String> map = new HashMap<>();
                        map.put("thirdkey", UserUtils.readThreeUserId());
                        map.put("sessionkey", UserUtils.readUserId());
                        map.put("pay_tool", "1");
                        map.put("plat", "1");
                        map.put("type", "6");
                        map.put("num", paymoney);
                        ApiManager.getService().pay_aliallurl(map)
                                .subscribeOn(Schedulers.io())//IO线程
                                .observeOn(AndroidSchedulers.mainThread())//主线程
                                .subscribe(new NetSubscriber<PaybaseBean>() {
                                    @Override
                                    public void onSuccess(PaybaseBean infoBean) {
                                        if (infoBean.getCode() == 1) {
                                            // The Alipay order string is nested at data.data of
                                            // the response.
                                            message = infoBean.getData().getData();
                                            AliPayUtil.payWithPayment(message, PurseAccountActivity.this, new CallBoolean() {
                                                @Override
                                                public void getBoolean(Boolean params) {
                                                    // The popup is dismissed whatever the outcome. The
                                                    // boolean is then turned into a PAY_SUCCESS or
                                                    // PAY_FAILED message for handlerPay.
                                                    mPurseAccountPayView.dismiss();
                                                    if (!params) {
                                                        handlerPay.sendEmptyMessage(PAY_FAILED);
                                                    } else {
                                                        handlerPay.sendEmptyMessage(PAY_SUCCESS);
                                                    }
                                                }
                                            });
                                        } else {
                                            // On a failed order request the server's message is
                                            // toasted and the popup stays open for another try.
                                            UIHelper.ToastUtil(infoBean.getMsg());
                                        }
                                    }
                                });
                    }
                    break;

            }
        }
    };

    /**
     * Acts only on presses from mAlertViewExt that are not cancel. Non-empty et_rmb text is copied
     * into paymoney as it stands, without the minimum and multiple-of-10 checks in
     * ShowCustomerDiaLog. Empty text only toasts and leaves paymoney as it was.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (o == mAlertViewExt) {

            if (position != AlertView.CANCELPOSITION) {
                String rmb = et_rmb.getText().toString();
                if (rmb.isEmpty()) {
                    UIHelper.ToastUtil1("购买数量不能小于10个");
                } else {
                    paymoney = rmb;
                }


            }
        }

    }


}
