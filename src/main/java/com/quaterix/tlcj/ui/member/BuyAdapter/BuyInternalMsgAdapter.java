package com.quaterix.tlcj.ui.member.BuyAdapter;

import android.content.Context;

import com.quaterix.tlcj.ui.member.Bean.MyBuyAllMsgBean;

import java.util.List;

/**
 * Rows of the 已购内参 tab (mybuyallmsg type "content"): article purchases, type 3 "文章购买".
 * The server sends the same payment records as the "购买记录" tab, only filtered, so each row is
 * shown like a BuyoutmsgAdapter row (time, amount, pay tool, what was paid for).
 */
public class BuyInternalMsgAdapter extends BuyoutmsgAdapter {

    public BuyInternalMsgAdapter(Context context, List<MyBuyAllMsgBean.DataBean> listdata) {
        super(context, listdata);
    }
}
