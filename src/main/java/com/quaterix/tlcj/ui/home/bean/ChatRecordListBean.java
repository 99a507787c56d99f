package com.quaterix.tlcj.ui.home.bean;

import com.quaterix.tlcj.ui.member.Bean.Bean.WSSendResultBean;
import java.util.List;

/**
 * One page of a group chat room's history; the records are the same frames the websocket sends.
 */
public class ChatRecordListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<WSSendResultBean> list;

        public List<WSSendResultBean> getList() {
            return list;
        }
    }
}
