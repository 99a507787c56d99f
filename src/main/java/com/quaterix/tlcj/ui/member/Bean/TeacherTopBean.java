/*
 * Read-only holder for a reply envelope (code, msg) and a list of entries that carry only a title.
 * getData() returns null until the list is filled.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class TeacherTopBean {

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

    /**
     * One pinned post; TopviewAdapter shows its title.
     */
    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
