/*
 * Read-only holder for a reply envelope (code, msg) whose data object carries at most one room
 * with an int id. To reach the room id, a caller steps through getData() and then getRoom(), and
 * either may return null.
 */
package com.quaterix.tlcj.ui.member.Bean;

public class TeacherHomeHuDongBean {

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
         * Null when the teacher has no chat room.
         */
        private RoomBean room;

        public RoomBean getRoom() {
            return room;
        }

        public static class RoomBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
