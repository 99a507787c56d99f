package com.quaterix.tlcj.ui.member.Exchangecenter;

import android.app.Activity;

import com.quaterix.tlcj.R;
import com.quaterix.tlcj.ui.home.adapter.NumberedRowAdapter;

import java.util.List;

/**
 * Grid cells of the coin exchange centre; each entry is the coin price of one item.
 */
public class ExchangeCenterAdapter extends NumberedRowAdapter {

    public ExchangeCenterAdapter(Activity context, List<String> list) {
        super(context, list, R.layout.item_exchange_center, "兑换商品", "%s金币");
    }
}
