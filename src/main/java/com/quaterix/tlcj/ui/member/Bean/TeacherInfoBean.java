/*
 * Read-only holder for one teacher's profile reply: the envelope code and msg, then a data object
 * with the teacher's own fields and two optional nested records. One nested record is a VIP record
 * with two question counters and the other is a room with an id. The class has getters only, so
 * any value that is not filled keeps its Java default (0 or null). Int flags such as issubs and
 * askstatus are handed back as they are, and this class gives them no meaning.
 */
package com.quaterix.tlcj.ui.member.Bean;

public class TeacherInfoBean {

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

        private int id;
        private String nickname;
        private String teaimage;
        private String cert_number;
        private String introduce;
        private int subs;
        private int issubs;
        /**
         * An int, so a price with a fractional part cannot be carried in this field.
         */
        private int ask_price;
        private int askstatus;
        /**
         * Null when the user has no VIP record with this teacher.
         */
        private IsvipBean isvip;
        /**
         * Null when the teacher has no room.
         */
        private GetRoomBean get_room;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTeaimage() {
            return teaimage;
        }

        public String getCert_number() {
            return cert_number;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getSubs() {
            return subs;
        }

        public int getIssubs() {
            return issubs;
        }

        public int getAsk_price() {
            return ask_price;
        }

        public int getAskstatus() {
            return askstatus;
        }

        public IsvipBean getIsvip() {
            return isvip;
        }

        public GetRoomBean getGet_room() {
            return get_room;
        }

        /**
         * Read its counters only after getIsvip() has returned non-null; a counter missing from
         * the data reads as 0.
         */
        public static class IsvipBean {

            private int free_question;
            private int questions_num;

            public int getFree_question() {
                return free_question;
            }

            public int getQuestions_num() {
                return questions_num;
            }
        }

        public static class GetRoomBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
