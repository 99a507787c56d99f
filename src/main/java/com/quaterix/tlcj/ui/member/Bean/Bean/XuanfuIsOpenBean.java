/*
 * Holds a reply whose data object carries three int flags: activity, live and survey.
 */
package com.quaterix.tlcj.ui.member.Bean.Bean;

public class XuanfuIsOpenBean {

    private int code;
    private String msg;
    /**
     * Null when the reply lacks data, so reading a flag needs a null check first; a flag absent
     * inside data reads as 0.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each flag is 0 when its floating button is hidden.
         */
        private int activity;
        private int live;
        private int survey;

        public int getActivity() {
            return activity;
        }

        public int getLive() {
            return live;
        }

        public int getSurvey() {
            return survey;
        }
    }
}
