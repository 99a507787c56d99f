/*
 * Bottom popup that shows a recharge amount and lets the user pick Alipay or WeChat Pay for
 * virtual currency. The constructor inflates the layout, fills in the amount and sets up the
 * window. The two payment rows end up with the caller's listener. Only the close icon reaches this
 * class's onClick, which dismisses the popup. A touch released above the inner pop_layout also
 * dismisses it.
 */
package com.quaterix.tlcj.utils;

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

/**
 * 虚拟币第三方支付方式选择弹窗
 */
public class VirtualThreePay extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    ImageView img_ailpay;
    ImageView img_wechatpay;
    TextView paymoney;
    private LinearLayout lin_ailipay;
    private LinearLayout lin_wechatpay;
    private ImageView icon_close;
    private View mMenuView;
    // 此类提供输入法操作接口
    private static InputMethodManager imm;
    /**
     * Initialized to 0 and not changed by any code in this class.
     */
    private int paytype = 0;
    TextView tv_rechargenumber;
    public VirtualThreePay(Activity context, String money, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = context;
        // The field is static, so each new popup overwrites the manager that all instances share.
        imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_threevirtualpay, null);
        tv_rechargenumber = (TextView) mMenuView.findViewById(R.id.tv_rechargenumber);
        lin_ailipay = (LinearLayout) mMenuView.findViewById(R.id.ali_pay);
        lin_wechatpay = (LinearLayout) mMenuView.findViewById(R.id.wechatpay);
        icon_close = (ImageView) mMenuView.findViewById(R.id.iv_select_pay_close);
        paymoney = (TextView) mMenuView.findViewById(R.id.paymoney);
        img_ailpay = (ImageView) mMenuView.findViewById(R.id.img_ailpay);
        img_wechatpay = (ImageView) mMenuView.findViewById(R.id.img_wechatpay);
        // Shows the amount text exactly as the caller passed it.
        tv_rechargenumber.setText(money);
        // A View keeps only its last click listener, so the itemsOnClick calls below replace these
        // two. Only icon_close keeps this popup as its listener.
        lin_wechatpay.setOnClickListener(this);
        lin_ailipay.setOnClickListener(this);
        icon_close.setOnClickListener(this);

        //设置支付方式按钮监听
        lin_wechatpay.setOnClickListener(itemsOnClick);
        lin_ailipay.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top edge, measured in mMenuView's coordinates, is the boundary. For
                // example, with top 400, a release at y 120 dismisses the popup and one at y 500
                // does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }

                // Returning true consumes every touch that reaches mMenuView.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The payment rows' clicks go to itemsOnClick, so only the close icon arrives here.
        switch (v.getId()) {
            case R.id.iv_select_pay_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
