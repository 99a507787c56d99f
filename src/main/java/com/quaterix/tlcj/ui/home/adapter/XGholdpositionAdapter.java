package com.quaterix.tlcj.ui.home.adapter;

import android.content.Context;

import com.quaterix.tlcj.R;

import java.util.List;

/**
 * Rows of the current holdings of the stock-pick plans: holding number and its yield.
 */
public class XGholdpositionAdapter extends NumberedRowAdapter {

    public XGholdpositionAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_xgplan, "持仓股票", "收益 %s%%");
    }
}
