package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/baimo/index/zhanjilist and api/cloud/uploadRedio: its envelope (code, msg).
 */
public class RecordListBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
