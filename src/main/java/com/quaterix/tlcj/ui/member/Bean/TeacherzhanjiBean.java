/*
 * Read-only holder for a reply envelope (code, msg) and a list of entries, each with an int id, a
 * title and a type. type is a String, so any test on it must compare text, for example equals("1")
 * rather than == 1.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class TeacherzhanjiBean {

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

        private int id;
        private String title;
        private String type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
