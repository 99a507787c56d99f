/*
 * Coin reward pop-up: the balance is shown once, preset buttons or typing fill the amount, and the
 * pay button checks the amount, closes the pop-up, sends the reward for the content id, then calls
 * the caller's listener.
 */
package com.quaterix.tlcj.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.manage.ApiManager;

/**
 * Bottom pop-up to reward the content id in coins (金币): shows the stored balance, takes an amount
 * (typed, or 10/50/100 tapped) and on "确认打赏" sends the reward (kind "reward", through
 * VirtualUtils.pay), then tells the caller's listener.
 */
public class SelectVirtualPay extends PopupWindow {

    /**
     * The kind of payment sent with each request from this pop-up.
     */
    private static final String TYPE_REWARD = "reward";

    private final Activity activity;
    private final String contentId;
    private final EditText et_coin;

    public SelectVirtualPay(Activity context, View.OnClickListener itemsOnClick, String id) {
        super(context);
        this.activity = context;
        this.contentId = id;
        View menuView = context.getLayoutInflater().inflate(R.layout.pop_select_virtual_pay, null);
        et_coin = menuView.findViewById(R.id.et_virtual_coin);
        TextView tv_balance = menuView.findViewById(R.id.tv_virtual_balance);
        // The balance is read once when the pop-up is built, so it does not change while the
        // pop-up is showing.
        tv_balance.setText("金币余额：" + UserUtils.getvirtualbalancenumber());
        // A preset replaces whatever was typed; for example, tapping 50 after typing 8 leaves
        // "50".
        menuView.findViewById(R.id.tv_virtual_10).setOnClickListener(v -> et_coin.setText("10"));
        menuView.findViewById(R.id.tv_virtual_50).setOnClickListener(v -> et_coin.setText("50"));
        menuView.findViewById(R.id.tv_virtual_100).setOnClickListener(v -> et_coin.setText("100"));
        menuView.findViewById(R.id.iv_virtual_close).setOnClickListener(v -> dismiss());
        menuView.findViewById(R.id.tv_virtual_pay).setOnClickListener(v -> {
            String coin = et_coin.getText().toString().trim();
            // Only blank or whitespace-only input is refused here; the input is not otherwise
            // checked before it is sent.
            if (TextUtils.isEmpty(coin)) {
                UIHelper.ToastUtil1("请输入金币数量");
                return;
            }
            // The pop-up closes before the request is handed to VirtualUtils.pay, and the listener
            // runs right after that call returns.
            dismiss();
            reward(coin);
            itemsOnClick.onClick(v);
        });

        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void reward(String coin) {
        // Sends the coin count as text, the reward kind and the content id, with "打赏成功" as the
        // message given to VirtualUtils.pay.
        VirtualUtils.pay(ApiManager.getService().getvirtualpayOneds(coin, TYPE_REWARD, contentId), activity, "打赏成功", null);
    }
}
