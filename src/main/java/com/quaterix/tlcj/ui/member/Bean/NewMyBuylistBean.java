/*
 * Holds a reply whose data wraps a list of bought items, each with its ids, subscription and pay
 * counts and nested content, room and teacher objects. Items keep their parsed values except
 * project_title and proj_id, which callers set after parsing. A reply missing data, list or any
 * nested object leaves that getter null. A chain like getData().getList() therefore needs a check
 * at each step.
 */
package com.quaterix.tlcj.ui.member.Bean;

import java.util.List;

public class NewMyBuylistBean {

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
         * An empty JSON array gives an empty list, while a missing key gives null, so callers must
         * handle both.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String title;
            /**
             * content_id is kept beside the nested content_list, and nothing here ties it to
             * content_list.getId(), so the two can differ.
             */
            private int content_id;
            /**
             * issubs is an int flag, and an absent key reads as 0.
             */
            private int issubs;
            private int pay_count;
            private ContentListBean content_list;
            private RoomBean room;
            private TeacherBean teacher;
            /**
             * project_title and proj_id are not sent by the server: the video list fills them to
             * group rows under day headers.
             */
            private String project_title;
            /**
             * proj_id is 0 after parsing until a caller sets it, so 0 cannot tell an unset row
             * from one given id 0.
             */
            private int proj_id;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getContent_id() {
                return content_id;
            }

            public int getIssubs() {
                return issubs;
            }

            public int getPay_count() {
                return pay_count;
            }

            public ContentListBean getContent_list() {
                return content_list;
            }

            public RoomBean getRoom() {
                return room;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public String getProject_title() {
                return project_title;
            }

            /**
             * Mutates the parsed row in place, so any list holding this object sees the new value.
             */
            public void setProject_title(String project_title) {
                this.project_title = project_title;
            }

            public int getProj_id() {
                return proj_id;
            }

            public void setProj_id(int proj_id) {
                this.proj_id = proj_id;
            }

            /**
             * Holds text, image, url and hit fields of the bought content; createtime is a long,
             * and content and introduct are separate strings.
             */
            public static class ContentListBean {

                private int id;
                private String title;
                private String introduct;
                private String content;
                private String images;
                private String url;
                private int hits;
                private long createtime;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getIntroduct() {
                    return introduct;
                }

                public String getContent() {
                    return content;
                }

                public String getImages() {
                    return images;
                }

                public String getUrl() {
                    return url;
                }

                public int getHits() {
                    return hits;
                }

                public long getCreatetime() {
                    return createtime;
                }
            }

            /**
             * types is a single String, not a list, so any split into parts is up to the caller.
             */
            public static class RoomBean {

                private int id;
                private String image;
                private String types;
                private String introduce;

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getTypes() {
                    return types;
                }

                public String getIntroduce() {
                    return introduce;
                }
            }

            /**
             * Its id is an int, unlike the top-level TeacherBean whose id is a String, and the two
             * types cannot be assigned to each other.
             */
            public static class TeacherBean {

                private int id;
                private String nickname;
                private String teaimage;
                private String introduce;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getTeaimage() {
                    return teaimage;
                }

                public String getIntroduce() {
                    return introduce;
                }
            }
        }
    }
}
