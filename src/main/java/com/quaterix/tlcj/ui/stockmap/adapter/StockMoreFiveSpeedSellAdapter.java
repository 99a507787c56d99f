/*
 * Builds the sell side of the five-level order book with exactly the row binding and price
 * colouring of the buy adapter, inheriting all of it.
 */
package com.quaterix.tlcj.ui.stockmap.adapter;

import android.content.Context;

import com.quaterix.tlcj.ui.stockmap.bean.FiveSpeedBean;

import java.util.ArrayList;

/**
 * 五档卖盘：与买盘同样的行（档位、价格、挂单量）。
 */
public class StockMoreFiveSpeedSellAdapter extends StockMoreFiveSpeedbuyAdapter {

    public StockMoreFiveSpeedSellAdapter(Context context, ArrayList<FiveSpeedBean> list) {
        super(context, list);
    }
}
