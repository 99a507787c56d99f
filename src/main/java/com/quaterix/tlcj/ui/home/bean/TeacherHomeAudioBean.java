/*
 * Holds one page of audio items: a status code, then a data object wrapping the list. Each row has
 * a title, a url and a local play flag. The flag is false on every parsed row and only changes
 * through setPlayStatus, so a screen can mark which row is playing.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * One page of audio contents.
 */
public class TeacherHomeAudioBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String url;
            // Not sent by the server: whether this row's audio is playing.
            private boolean playStatus;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public boolean getPlayStatus() {
                return playStatus;
            }

            /**
             * Changes only this row. A caller that wants one playing row at a time must clear the
             * previous row's flag itself.
             */
            public void setPlayStatus(boolean playStatus) {
                this.playStatus = playStatus;
            }
        }
    }
}
