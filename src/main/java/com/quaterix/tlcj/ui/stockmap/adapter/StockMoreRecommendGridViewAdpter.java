package com.quaterix.tlcj.ui.stockmap.adapter;

/**
 * 相关推荐网格的适配器。只被 Autopopwindow 声明为字段类型，没有任何代码创建或调用它。
 */
public class StockMoreRecommendGridViewAdpter {
}
