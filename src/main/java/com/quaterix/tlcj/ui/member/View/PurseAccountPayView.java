/*
 * Shows a popup for paying for a coin purchase. The constructor inflates the layout and turns the
 * coin count into a price at ten coins per unit. It also wires up the controls. Tapping a payment
 * row stores the choice in paytype and swaps the selection icons. The caller's listener handles
 * the pay button and reads the choice back through getpaytype(). Releasing a touch above the inner
 * panel, or tapping the close icon, dismisses the popup.
 */
package com.quaterix.tlcj.ui.member.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaterix.tlcj.R;

import java.text.DecimalFormat;

/**
 * 充值金币支付
 */
public class PurseAccountPayView extends PopupWindow implements View.OnClickListener{
    ImageView img_ailpay;
    ImageView img_wechatpay;
    TextView tv_ordermsg;
    private View mMenuView;
    private LinearLayout lin_ailipay;
    private LinearLayout lin_wechatpay;
    private ImageView icon_close;
    TextView tv_pay;
    TextView tv_orderprice;
    private Activity activity;
    private static InputMethodManager imm;
    private int paytype = 1;//1是微信支付 2是支付宝支付

    /**
     * money must be a whole-number string, because Integer.parseInt throws NumberFormatException
     * otherwise. For "125" the price label reads "12.50" and the message reports 125 coins.
     */
    public PurseAccountPayView(final Activity context, String money, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = context;
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_purseaccountpay, null);
        tv_orderprice = (TextView) mMenuView.findViewById(R.id.tv_orderprice);
        lin_ailipay = (LinearLayout) mMenuView.findViewById(R.id.ali_pay);
        lin_wechatpay = (LinearLayout) mMenuView.findViewById(R.id.wechatpay);
        icon_close = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_ordermsg = (TextView) mMenuView.findViewById(R.id.tv_ordermsg);
        img_ailpay = (ImageView) mMenuView.findViewById(R.id.img_ailpay);
        img_wechatpay = (ImageView) mMenuView.findViewById(R.id.img_wechatpay);
        tv_pay = (TextView) mMenuView.findViewById(R.id.tv_pay);

        int number=Integer.parseInt(money);
        String paymoney=txfloat(number,10);
        tv_orderprice.setText(paymoney);
        tv_ordermsg.setText("购买金币数量" + number + "个");

        lin_wechatpay.setOnClickListener(this);
        lin_ailipay.setOnClickListener(this);
        icon_close.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        // A view keeps only one click listener, so itemsOnClick replaces this and the caller
        // handles the pay tap. The caller can call getpaytype() to learn which method is selected.
        tv_pay.setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as Back while it is shown.
        this.setFocusable(true);
        // 0xb0000000 is black with alpha 0xb0, so whatever lies behind the popup's background
        // shows through dimmed.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // y is in mMenuView coordinates, so a value above pop_layout's top means the tap
                // landed in the space over the panel. Only ACTION_UP dismisses. Returning true
                // consumes every event, so nothing beneath reacts.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only the two payment rows and the close icon reach this switch. The tapped row gets the
        // selected icon and the other row gets the round one, which keeps the icons in step with
        // paytype.
        switch (view.getId()){
            case R.id.ali_pay:
                paytype=2;
                img_ailpay.setBackground(activity.getResources().getDrawable(R.drawable.ico_openservice_selected));
                img_wechatpay.setBackground(activity.getResources().getDrawable(R.drawable.ico_openservice_round));
                break;
            case R.id.wechatpay:
                paytype=1;
                img_ailpay.setBackground(activity.getResources().getDrawable(R.drawable.ico_openservice_round));
                img_wechatpay.setBackground(activity.getResources().getDrawable(R.drawable.ico_openservice_selected));
                break;
            case R.id.iv_close:
                PurseAccountPayView.this.dismiss();
                break;
        }

    }
    /**
     * 实现两个整型相除保留两位小数,返回格式化后的字符串
     */
    public static String txfloat(int num1, int num2) {
        // Float division is followed by rounding to two places. txfloat(125, 10) gives "12.50" and
        // txfloat(7, 3) gives "2.33".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format((float) num1 / num2);
    }
    /**
     * 获取支付方式
     * 1:微信，2：支付宝
     */
    public int getpaytype() {
        // Stays 1 (WeChat) until a payment row is tapped; after that it holds the value for the
        // last row tapped.
        return paytype;
    }
}
