/*
 * Holds the live list reply. Notices, public rooms and private rooms each arrive as a separate
 * list under data. Both room kinds share room_id, nickname, title and types, and private rooms add
 * teacher, certification and subscription fields. A list missing from the JSON stays null, so
 * callers must check each one before they iterate it. The getters return the bound lists directly,
 * and nothing here copies or changes them.
 */
package com.quaterix.tlcj.ui.home.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The live list page: pinned notices, public rooms and private (VIP) rooms.
 */
public class HomeLiveFreeOrVipBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NoticeBean> notice;
        /**
         * public is a Java keyword, so the field is named publicX and the annotation binds it to
         * the JSON key "public". The field can be renamed, but changing the annotation value
         * breaks the mapping.
         */
        @SerializedName("public")
        private List<PublicBean> publicX;
        /**
         * private is a Java keyword for the same reason, so Gson maps the JSON key "private" onto
         * privateX.
         */
        @SerializedName("private")
        private List<PrivateBean> privateX;

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public List<PublicBean> getPublicX() {
            return publicX;
        }

        public List<PrivateBean> getPrivateX() {
            return privateX;
        }

        public static class NoticeBean {

            /**
             * Kept as a long, so a missing key reads as 0 and not as an absent value.
             */
            private long starttime;
            private String title;

            public long getStarttime() {
                return starttime;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class PublicBean {

            private int room_id;
            private String room_name;
            private String nickname;
            private String title;
            private String images;
            private long starttime;
            private String types;

            public int getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTitle() {
                return title;
            }

            public String getImages() {
                return images;
            }

            public long getStarttime() {
                return starttime;
            }

            public String getTypes() {
                return types;
            }
        }

        public static class PrivateBean {

            private String types;
            /**
             * reserve and subs_num are plain ints, so a missing key reads as 0, and callers cannot
             * tell an absent value from a real zero.
             */
            private int reserve;
            /**
             * teacher_id is a String while room_id is an int, so each id must be compared or
             * passed as its own type.
             */
            private String teacher_id;
            private String nickname;
            private int room_id;
            private String teaimage;
            private String name;
            private String surname;
            private String cert_number;
            private String title;
            private int subs_num;

            public String getTypes() {
                return types;
            }

            public int getReserve() {
                return reserve;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getNickname() {
                return nickname;
            }

            public int getRoom_id() {
                return room_id;
            }

            public String getTeaimage() {
                return teaimage;
            }

            public String getName() {
                return name;
            }

            public String getSurname() {
                return surname;
            }

            public String getCert_number() {
                return cert_number;
            }

            public String getTitle() {
                return title;
            }

            public int getSubs_num() {
                return subs_num;
            }
        }
    }
}
