package com.quaterix.tlcj.ui.home.onedaytour;

/**
 * "半年" tab of the one-day-tour earnings chart.
 */
public class OneDayTourEarningsHalfyearLineChartFragment extends OneDayTourEarningsLineChartFragment {

    @Override
    protected String getDateType() {
        return "year";
    }
}
