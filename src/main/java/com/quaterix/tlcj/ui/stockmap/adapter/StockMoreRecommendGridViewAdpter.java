package com.quaterix.tlcj.ui.stockmap.adapter;

/**
 * 相关推荐网格的适配器：Autopopwindow 的字段类型，没有成员。
 */
public class StockMoreRecommendGridViewAdpter {
}
