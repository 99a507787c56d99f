package com.quaterix.tlcj.ui.stockmapNew.bean;

/**
 * Extra intraday data handed to the chart view beside the points; the screen passes a new, empty
 * one.
 */
public class FenshiDataResponse {
}
