/*
 * Maps the bundled chart JSON through GRID0, then result, into two parallel point lists: client
 * rate points (IncomeBean) and index points (CompositeIndexBean).
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * The bundled line_chart.json: accumulated rate of the client and the Shanghai composite index.
 */
public class LineChartBean {

    /**
     * The field name matches the JSON key GRID0 exactly, including case. With name-based binding,
     * renaming it would leave it null.
     */
    private GRID0Bean GRID0;

    public GRID0Bean getGRID0() {
        return GRID0;
    }

    public static class GRID0Bean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            private List<IncomeBean> clientAccumulativeRate;
            private List<CompositeIndexBean> compositeIndexShanghai;

            public List<IncomeBean> getClientAccumulativeRate() {
                return clientAccumulativeRate;
            }

            public List<CompositeIndexBean> getCompositeIndexShanghai() {
                return compositeIndexShanghai;
            }
        }
    }
}
