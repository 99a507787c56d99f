package com.quaterix.tlcj.ui.home.onedaytour;

/**
 * "全部" tab of the one-day-tour earnings chart.
 */
public class OneDayTourEarningsAllLineChartFragment extends OneDayTourEarningsLineChartFragment {

    @Override
    protected String getDateType() {
        return "all";
    }
}
