/*
 * Server reply for one live room: code and msg, plus a data object holding the room's id, name,
 * introduction, picture, stream address, issubs value and teacher. The classes only hold fields
 * and expose getters, so every value is exactly what the reply carried.
 */
package com.quaterix.tlcj.ui.live.Bean;

public class PublicLiveRoomBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Room id as the reply gives it.
         */
        private int id;
        private String name;
        private String introduce;
        /**
         * The room's picture, shown before the stream plays.
         */
        private String images;
        /**
         * Stream address.
         */
        private String flv;
        private int issubs;
        private TeacherBean teacher;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getImages() {
            return images;
        }

        public String getFlv() {
            return flv;
        }

        public int getIssubs() {
            return issubs;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        /**
         * Nested teacher record of the room, with the same getter-only shape as the room data.
         */
        public static class TeacherBean {

            private int id;
            private String surname;
            private String cert_number;
            private String teaimage;

            public int getId() {
                return id;
            }

            public String getSurname() {
                return surname;
            }

            public String getCert_number() {
                return cert_number;
            }

            public String getTeaimage() {
                return teaimage;
            }
        }
    }
}
