package com.quaterix.tlcj.ui.home.bean;

/**
 * Answer of api/teacher/activity/index: its envelope (code, msg).
 */
public class TeacherHomeDynamicBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
