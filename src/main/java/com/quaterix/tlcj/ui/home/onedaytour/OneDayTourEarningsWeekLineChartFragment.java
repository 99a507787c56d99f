package com.quaterix.tlcj.ui.home.onedaytour;

/**
 * "一周" tab of the one-day-tour earnings chart.
 */
public class OneDayTourEarningsWeekLineChartFragment extends OneDayTourEarningsLineChartFragment {

    @Override
    protected String getDateType() {
        return "week";
    }
}
