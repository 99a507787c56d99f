package com.quaterix.tlcj.ui.member.BuyAdapter;

import android.content.Context;

import com.quaterix.tlcj.ui.member.Bean.MyBuyAllMsgBean;

import java.util.List;

/**
 * Rows of the 我的提问 tab (mybuyallmsg type "myask"): paid questions, type 4 "提问".
 * The server sends the same payment records as the "购买记录" tab, only filtered, so each row is
 * shown like a BuyoutmsgAdapter row (time, amount, pay tool, what was paid for).
 */
public class BuyoutQuestionAdapter extends BuyoutmsgAdapter {

    public BuyoutQuestionAdapter(Context context, List<MyBuyAllMsgBean.DataBean> listdata) {
        super(context, listdata);
    }
}
