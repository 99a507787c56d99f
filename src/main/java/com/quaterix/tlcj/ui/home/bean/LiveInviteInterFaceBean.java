/*
 * Holds the look of the invitation page. Background, title, logo, name and content background are
 * strings under data.live_login, and the text content is a nested list.
 */
package com.quaterix.tlcj.ui.home.bean;

import java.util.List;

/**
 * Look of the live-room invitation page.
 */
public class LiveInviteInterFaceBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private LiveLoginBean live_login;

        public LiveLoginBean getLive_login() {
            return live_login;
        }

        public static class LiveLoginBean {

            private String background;
            private String title;
            private String logo;
            private String name;
            private String content_bg;
            /**
             * A list of rows, where each row is itself a list of strings. Either level may be null
             * or empty when the JSON leaves it out.
             */
            private List<List<String>> content;

            public String getBackground() {
                return background;
            }

            public String getTitle() {
                return title;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getContent_bg() {
                return content_bg;
            }

            public List<List<String>> getContent() {
                return content;
            }
        }
    }
}
