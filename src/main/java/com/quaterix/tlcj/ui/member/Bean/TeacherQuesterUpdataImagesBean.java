/*
 * Read-only holder for a reply envelope (code, msg) whose data is a list of entries, each carrying
 * one url string. getData() returns null if the list was never filled.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class TeacherQuesterUpdataImagesBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
