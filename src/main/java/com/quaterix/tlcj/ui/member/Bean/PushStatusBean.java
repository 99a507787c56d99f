/*
 * Holds a reply with code, msg and a data object of three int flags: push_live, push_point and
 * push_question.
 */
package com.quaterix.tlcj.ui.member.Bean;

public class PushStatusBean {

    private int code;
    private String msg;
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

    @Override
    public String toString() {
        // Prints data through DataBean.toString(), so a full reply shows nested values, e.g.
        // data=DataBean{push_live=1, push_point=0, push_question=1}, while a null data prints
        // data=null.
        return "PushStatusBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Each flag reads 0 when its key is missing, the same as an explicit 0.
         */
        private int push_live;
        private int push_point;
        private int push_question;

        public int getPush_live() {
            return push_live;
        }

        public int getPush_point() {
            return push_point;
        }

        public int getPush_question() {
            return push_question;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "push_live=" + push_live +
                    ", push_point=" + push_point +
                    ", push_question=" + push_question +
                    '}';
        }
    }
}
