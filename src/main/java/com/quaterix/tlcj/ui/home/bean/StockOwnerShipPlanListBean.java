/*
 * Holds one page of plan rows, each with a title, teacher id, teacher nickname and image, and a
 * position string. The teacher data sits flat on the row rather than in a nested object.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of stock ownership plans (股票计划).
 */
public class StockOwnerShipPlanListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String teacher_id;
            private String nickname;
            private String teaimage;
            /**
             * Kept as text with no parsing here.
             */
            private String position;

            public String getTitle() {
                return title;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTeaimage() {
                return teaimage;
            }

            public String getPosition() {
                return position;
            }
        }
    }
}
