/*
 * Stands in for the app's backend: the message centre (消息中心). A user's messages are worked out
 * from the state: system notifications (seeded, to every user), content notices (the courses and
 * contents of the teachers the user follows), replies to the user's comments (seeded), the
 * teachers' answers to the user's questions (大师问答, kept by Questions) and VIP reminders (one for each of the user's subscriptions in Shop). Each stays unread until the user
 * marks its kind read (api/message/change). My comments (我的评论) are the comments the user has
 * posted on courses and contents (kept by Lessons), my replies (我的回复) those of them others have
 * replied to (seeded replies), with the replies.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Messages {
    /** The message kinds as the unread counts name them, the names api/message/change takes. */
    static final List<String> KINDS = Arrays.asList("system", "content", "comment", "qa", "service");
    /** The content type of msg_push/index of a course or content kind. */
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("imagetext", "1");
        TYPES.put("course", "5");
        TYPES.put("audio", "15");
        TYPES.put("shortvideo", "16");
    }

    /** A message: its kind, content type, id (a content notice's: the content's), text, time and teacher. */
    static final class Message {
        final String kind;
        final String type;
        final int id;
        final String title;
        final String content;
        final long createtime;
        final Seed.Teacher teacher;

        Message(String kind, String type, int id, String title, String content, long createtime, Seed.Teacher teacher) {
            this.kind = kind;
            this.type = type;
            this.id = id;
            this.title = title;
            this.content = content;
            this.createtime = createtime;
            this.teacher = teacher;
        }

        String key() {
            return kind + ":" + type + ":" + id + ":" + createtime;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Shop shop;
    private final Library library;
    private final Lessons lessons;
    /** The questions users asked: the answers to a user's are its 大师问答 messages. */
    Questions questions;
    /** The messages each user has read, by key. */
    private final Map<Accounts.User, Set<String>> read = new HashMap<>();

    Messages(Seed seed, Accounts accounts, Shop shop, Library library, Lessons lessons) {
        this.lessons = lessons;
        this.seed = seed;
        this.accounts = accounts;
        this.shop = shop;
        this.library = library;
    }

    static void routes(Map<String, Backend.Route<Messages>> routes) {
        routes.put("POST api/sinbad/msg_push/unreadcount", Messages::unread);
        routes.put("POST api/sinbad/msg_push/index", Messages::list);
        routes.put("GET api/message/change", Messages::change);
        routes.put("POST api/sinbad/product/reminder", Messages::reminders);
        routes.put("POST api/baimo/mine/mycomment", Messages::myComments);
        routes.put("POST api/baimo/mine/commentmine", Messages::myReplied);
        routes.put("POST api/baimo/index/secomments", Messages::replies);
    }

    /**
     * One page (page from 1, pagesize) of the user's comments, latest first, each with what it is on:
     * its type (9 news, 1 a live post in channel_id, else the content type), title and teacher.
     */
    Object myComments(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<Object> rows = new ArrayList<>();
        for (Lessons.Comment c : page(lessons.commentsBy(user), r)) {
            Map<String, Object> row = about(c);
            Seed.Teacher t = shop.teacherOf(number(String.valueOf(row.remove("teacher")), 0));
            row.put("cltitle", row.get("title"));
            row.put("amartitle", row.remove("title"));
            row.put("nickname", t == null ? "" : t.nickname);
            rows.add(row);
        }
        return reply(1, "ok", rows);
    }

    /** One page (page from 1, pagesize) of the user's comments others have replied to, latest first, with the replies. */
    Object myReplied(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<Lessons.Comment> replied = new ArrayList<>();
        for (Lessons.Comment c : lessons.commentsBy(user)) {
            if (!repliesTo(c).isEmpty()) {
                replied.add(c);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Lessons.Comment c : page(replied, r)) {
            Map<String, Object> row = about(c);
            row.remove("title");
            row.remove("teacher");
            List<Object> replies = new ArrayList<>();
            for (Seed.Reply reply : repliesTo(c)) {
                replies.add(map("nickname", accounts.user(reply.from).nickname, "content", reply.content,
                        "touser", user.nickname));
            }
            row.put("comments", replies.size());
            row.put("comment", replies);
            rows.add(row);
        }
        return reply(1, "ok", rows);
    }

    /** The user's comment (id) with one page (page from 1, pagesize) of its replies, latest first. */
    Object replies(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        Lessons.Comment c = lessons.numbered(number(r.get("id"), -1));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        if (c == null || c.user != user) {
            return reply(0, "评论不存在", null);
        }
        Map<String, Object> row = about(c);
        row.remove("title");
        row.remove("teacher");
        List<Object> replies = new ArrayList<>();
        for (Seed.Reply reply : page(repliesTo(c), r)) {
            Accounts.User from = accounts.user(reply.from);
            replies.add(map("toname", user.nickname, "content", reply.content, "avatar", from.avatar,
                    "addtime", reply.createtime, "nickname", from.nickname));
        }
        row.put("comments", repliesTo(c).size());
        row.put("likes", library.likers(c.number, true));
        row.put("avatar", user.avatar);
        row.put("nickname", user.nickname);
        row.put("comment", replies);
        return reply(1, "ok", row);
    }

    /** The user's unread messages by kind and their total. */
    Object unread(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        Map<String, Object> counts = map("total", 0);
        int total = 0;
        for (String kind : KINDS) {
            int unread = 0;
            for (Message m : messages(user)) {
                unread += m.kind.equals(kind) && !isRead(user, m) ? 1 : 0;
            }
            counts.put(kind, unread);
            total += unread;
        }
        counts.put("total", total);
        return reply(1, "ok", counts);
    }

    /**
     * One page (page_num from 1; 0 is the first too, page_size) of the user's messages of the
     * content types asked (content_type, comma separated: "14" system notifications, "10" replies and answers,
     * "1", "5", "15", "16" content notices), latest first; read 1 = unread, 0 = read.
     */
    Object list(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<String> types = Arrays.asList(r.get("content_type").split(","));
        List<Message> mine = new ArrayList<>();
        for (Message m : messages(user)) {
            if (types.contains(m.type)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        int size = Math.max(1, number(r.get("page_size"), 10));
        int page = Math.max(1, number(r.get("page_num"), 1));
        List<Object> rows = new ArrayList<>();
        for (Message m : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
            rows.add(map("id", m.id, "type", m.type, "title", m.title, "content", m.content,
                    "createtime", m.createtime, "read", isRead(user, m) ? 0 : 1,
                    "teacher", m.teacher == null ? null
                            : map("id", m.teacher.id, "nickname", m.teacher.nickname, "teaimage", m.teacher.teaimage)));
        }
        return reply(1, "ok", map("total", mine.size(), "data", rows));
    }

    /** Marks the signed-in user's (sessionkey cookie) messages of the kind (type) read. Old style envelope. */
    Object change(Backend.Request r) {
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        if (user == null) {
            return map("error", 1, "message", "请先登录");
        }
        if (!KINDS.contains(r.get("type"))) {
            return map("error", 1, "message", "类型错误");
        }
        for (Message m : messages(user)) {
            if (m.kind.equals(r.get("type"))) {
                read.computeIfAbsent(user, u -> new HashSet<>()).add(m.key());
            }
        }
        return map("error", 0, "message", "ok");
    }

    /** One page (page from 0, 10 rows) of the user's VIP reminders: one for each subscription, latest first. */
    Object reminders(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<Object> list = new ArrayList<>();
        List<Message> mine = messages(user);
        mine.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        for (Message m : mine) {
            if ("service".equals(m.kind)) {
                list.add(map("title", m.title, "content", m.content, "createtime", m.createtime));
            }
        }
        int page = Math.max(0, number(r.get("page"), 0));
        return reply(1, "ok", map("list", list.subList(Math.min(list.size(), page * 10), Math.min(list.size(), page * 10 + 10))));
    }

    /** The comment as the lists show it: id, type, channel, what it is on (article_id, title, teacher), text, time. */
    private Map<String, Object> about(Lessons.Comment c) {
        String type = "";
        String channel = "";
        String title = "";
        int teacher = 0;
        for (Seed.Course course : seed.courses) {
            if (course.id == c.on) {
                type = "5";
                title = course.title;
                teacher = course.teacher_id;
            }
        }
        for (Seed.Item i : seed.contents) {
            if (i.id == c.on) {
                type = "news".equals(i.kind) ? "9" : "live".equals(i.kind) ? "1" : TYPES.getOrDefault(i.kind, "10");
                channel = i.channel_id;
                title = i.title;
                teacher = i.teacher_id;
            }
        }
        return map("id", c.number, "type", number(type, 0), "channel_id", channel, "article_id", c.on,
                "title", title, "teacher", teacher, "teacher_id", teacher, "content", c.content, "addtime", c.createtime);
    }

    /** The seeded replies to the comment: to its writer, on its course or content, after it and before the writer's next comment there. */
    private List<Seed.Reply> repliesTo(Lessons.Comment c) {
        List<Seed.Reply> replies = new ArrayList<>();
        for (Seed.Reply reply : seed.replies) {
            if (reply.user.equals(c.user.username) && reply.article == c.on && reply.createtime >= c.createtime
                    && accounts.user(reply.from) != null && target(reply) == c) {
                replies.add(reply);
            }
        }
        replies.sort((a, b) -> Long.compare(b.createtime, a.createtime));
        return replies;
    }

    /** The comment a reply answers: its user's latest comment on its course or content before it. */
    private Lessons.Comment target(Seed.Reply reply) {
        for (Lessons.Comment c : lessons.commentsBy(accounts.user(reply.user))) {
            if (c.on == reply.article && c.createtime <= reply.createtime) {
                return c;
            }
        }
        return null;
    }

    /** The page (page from 1, pagesize, 10 by default) of the list. */
    private static <T> List<T> page(List<T> all, Backend.Request r) {
        int size = Math.max(1, number(r.get("pagesize"), 10));
        int page = Math.max(1, number(r.get("page"), 1));
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private boolean isRead(Accounts.User user, Message m) {
        return read.getOrDefault(user, new HashSet<>()).contains(m.key());
    }

    /** All the user's messages as the state has them now. */
    private List<Message> messages(Accounts.User user) {
        List<Message> all = new ArrayList<>();
        for (Seed.Notice n : seed.notices) {
            all.add(new Message("system", "14", n.id, n.title, n.content, n.createtime, null));
        }
        for (Seed.Course c : seed.courses) {
            if (library.follows(user, c.teacher_id)) {
                all.add(new Message("content", "5", c.id, c.title, c.introduct, c.createtime, shop.teacherOf(c.teacher_id)));
            }
        }
        for (Seed.Item i : seed.contents) {
            if (TYPES.containsKey(i.kind) && library.follows(user, i.teacher_id)) {
                all.add(new Message("content", TYPES.get(i.kind), i.id, i.title, i.introduct, i.createtime,
                        shop.teacherOf(i.teacher_id)));
            }
        }
        for (Seed.Reply reply : seed.replies) {
            Accounts.User from = accounts.user(reply.from);
            if (reply.user.equals(user.username) && from != null) {
                all.add(new Message("comment", "10", reply.id, from.nickname + "回复了你", reply.content, reply.createtime, null));
            }
        }
        for (Questions.Question q : questions.answeredTo(user)) {
            all.add(new Message("qa", "10", q.id, q.content, q.answer, q.answertime, q.teacher));
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (Shop.Sub sub : shop.subsOf(user)) {
            all.add(new Message("service", "service", sub.target, name(sub) + "到期提醒",
                    "您的" + name(sub) + "有效期至" + day.format(new Date(sub.end)) + "，请及时续费", sub.begin, null));
        }
        return all;
    }

    private String name(Shop.Sub sub) {
        if ("vip".equals(sub.kind)) {
            return shop.teacherOf(sub.target).nickname + "的包月服务";
        }
        if ("service".equals(sub.kind)) {
            return seed.service.name;
        }
        Seed.Product p = shop.productOf(sub.target);
        return p == null ? "产品" : p.name;
    }
}
