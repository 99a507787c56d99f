package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of the user's one-to-one chat history with a teacher.
 */
public class SingleChatRecordListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<WSSendSingleChatMsgBean> list;

        public List<WSSendSingleChatMsgBean> getList() {
            return list;
        }
    }
}
