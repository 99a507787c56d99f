package com.quaterix.tlcj.ui.home.onedaytour;

/**
 * "一月" tab of the one-day-tour earnings chart.
 */
public class OneDayTourEarningsMonthLineChartFragment extends OneDayTourEarningsLineChartFragment {

    @Override
    protected String getDateType() {
        return "month";
    }
}
