/*
 * Stands in for the app's backend: courses and contents (audio, short videos, articles, answers)
 * as their player screens show them, the lists of them by type and teacher, and the comments on
 * them. What they are, their price and the product that opens them are what the staff entered in
 * seed.json; whether a user may play one follows what the user has bought (Library) and the
 * products the user has and has signed for (Shop); who opened what is counted by Content; the
 * comments users post on them and on questions (Questions) are kept here.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Lessons {
    /** The content kind of each type id, as the app numbers contents. */
    private static final Map<String, String> KINDS = new HashMap<>();
    /** The type id of each content kind, as the app numbers contents. */
    static final Map<String, Integer> TYPES = new HashMap<>();
    /** Comments a page of api/comment/query holds. */
    static final int PAGE = 10;

    static {
        KINDS.put("1", "imagetext");
        KINDS.put("5", "course");
        KINDS.put("10", "qa");
        KINDS.put("15", "audio");
        KINDS.put("16", "shortvideo");
        KINDS.put("17", "topic");
        for (Map.Entry<String, String> kind : KINDS.entrySet()) {
            TYPES.put(kind.getValue(), Integer.valueOf(kind.getKey()));
        }
    }

    /**
     * A comment: its number (from 1, in the order kept), the course, content or question it is on,
     * its writer (nickname and avatar as they are now), text and time.
     */
    static final class Comment {
        int number;
        int on;
        final Accounts.User user;
        final String content;
        final long createtime;

        Comment(Accounts.User user, String content, long createtime) {
            this.user = user;
            this.content = content;
            this.createtime = createtime;
        }
    }

    /** A course or a content, seen the same way. */
    private static final class Lesson {
        final String kind;
        final int id;
        final int teacherId;
        final String title;
        final String introduct;
        final String tag;
        final String images;
        final String url;
        final String price;
        final int product;
        final boolean paid;
        final int likes;
        final int comments;
        final long createtime;

        Lesson(Seed.Course c) {
            this("course", c.id, c.teacher_id, c.title, c.introduct, c.tag, c.images, c.url, c.price, c.product,
                    c.isfee == 1, 0, 0, c.createtime);
        }

        Lesson(Seed.Item i) {
            this(i.kind, i.id, i.teacher_id, i.title, i.introduct, i.tag, i.images, i.url, i.price, i.product,
                    Double.parseDouble(i.price) > 0 || i.product > 0, i.likes, i.comments, i.createtime);
        }

        Lesson(String kind, int id, int teacherId, String title, String introduct, String tag, String images,
                String url, String price, int product, boolean paid, int likes, int comments, long createtime) {
            this.kind = kind;
            this.id = id;
            this.teacherId = teacherId;
            this.title = title;
            this.introduct = introduct;
            this.tag = tag;
            this.images = images;
            this.url = url;
            this.price = price;
            this.product = product;
            this.paid = paid;
            this.likes = likes;
            this.comments = comments;
            this.createtime = createtime;
        }

        /** Sold alone (fee_type 0) when it has a price, else through its product (1). */
        int feeType() {
            return Double.parseDouble(price) > 0 ? 0 : 1;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Content content;
    private final Shop shop;
    private final Library library;
    /** The questions, which take comments too. */
    Questions questions;
    /** The comments on each course, content or question, latest first. */
    private final Map<Integer, List<Comment>> comments = new HashMap<>();
    /** Every comment by its number. */
    private final List<Comment> numbered = new ArrayList<>();

    Lessons(Seed seed, Accounts accounts, Content content, Shop shop, Library library) {
        this.seed = seed;
        this.accounts = accounts;
        this.content = content;
        this.shop = shop;
        this.library = library;
        List<Seed.Comment> posted = new ArrayList<>(seed.comments);
        posted.sort(Comparator.comparingLong((Seed.Comment c) -> c.createtime).reversed());
        for (Seed.Comment c : posted) {
            on(c.id).add(keep(c.id, new Comment(accounts.user(c.user), c.content, c.createtime)));
        }
    }

    static void routes(Map<String, Backend.Route<Lessons>> routes) {
        routes.put("POST api/sinbad/resource/details", Lessons::details);
        routes.put("POST api/sinbad/resource/index", Lessons::list);
        routes.put("POST api/teacher/video/commentlist", Lessons::comments);
        routes.put("POST api/sinbad/comment/add", Lessons::comment);
        routes.put("GET api/comment/oneLive", Lessons::oneLive);
        routes.put("POST api/comment/add", Lessons::addComment);
        routes.put("GET api/comment/query", Lessons::query);
    }

    // ---- state, as the other parts read it ----

    /** The comments on the course or content: those counted before (seeded) plus those listed. */
    int comments(int id, int before) {
        List<Comment> listed = comments.get(id);
        return before + (listed == null ? 0 : listed.size());
    }

    /** The length in ms of the seeded media file at the url (its path at the end), or -1. */
    int duration(String url) {
        for (Seed.Item item : seed.contents) {
            if (item.duration > 0 && !item.url.isEmpty() && url.endsWith("/" + item.url)) {
                return item.duration * 1000;
            }
        }
        return -1;
    }

    // ---- routes ----

    /**
     * A course's or content's details (id): what it is, its teacher (followed or not) and channel,
     * and for the user (sessionkey; none: a guest) whether it is still to be paid (isfee), how
     * (fee_type 0 alone at price, 1 through the product product_channel) and the product's terms.
     * A signed-in user opening it counts as watching it.
     */
    Object details(Backend.Request r) {
        Lesson lesson = lesson(number(r.get("id"), -1));
        if (lesson == null) {
            return reply(0, "内容不存在", null);
        }
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user != null) {
            content.watch(user, lesson.id);
        }
        Seed.Teacher t = teacher(lesson.teacherId);
        Seed.Channel channel = null;
        for (Seed.Channel c : seed.channels) {
            channel = channel == null && c.items.contains(lesson.id) ? c : channel;
        }
        Seed.Product channelProduct = channel == null ? null : shop.productOf(channel.id);
        Seed.Product product = shop.productOf(lesson.product);
        return reply(1, "ok", map(
                "content", map("id", lesson.id, "type", TYPES.get(lesson.kind), "title", lesson.title,
                        "name", lesson.title, "introduct", lesson.introduct, "images", lesson.images,
                        "url", lesson.url, "hits", hits(lesson), "createtime", lesson.createtime,
                        "rewards", String.valueOf(shop.tipsOn(lesson.id))),
                "teacher", t == null ? null : map("id", t.id, "nickname", t.nickname, "surname", t.nickname,
                        "teaimage", t.teaimage, "cert_number", t.cert_number, "introduce", t.introduce,
                        "subs", library.followers(t.id), "is_subs", user != null && library.follows(user, t.id) ? 1 : 0),
                "teachannel", channel == null ? null : map("name", channel.name,
                        "introduct", channelProduct == null ? "" : channelProduct.introduct),
                "productChannel", product == null ? null : map("name", product.name, "introduct", product.introduct),
                "product_channel", lesson.product, "isfee", !open(user, lesson), "fee_type", lesson.feeType(),
                "price", lesson.price));
    }

    /**
     * One page (page_number from 1, page_size) of the courses and contents of the types asked
     * (type: "1" articles, "5" courses, "10" answers, "15" audio, "16" short videos, "17" topics, or
     * several, comma separated), latest first: of one teacher (teacher_id) or all, and with notProduct "1"
     * none that a product opens. A row's url is there only for a user who may play it.
     */
    Object list(Backend.Request r) {
        List<String> kinds = new ArrayList<>();
        for (String type : r.get("type").split(",")) {
            String kind = KINDS.get(type.trim());
            if (kind == null) {
                return reply(0, "类型错误", null);
            }
            kinds.add(kind);
        }
        int teacher = number(r.get("teacher_id"), 0);
        if (teacher < 0 || teacher > 0 && teacher(teacher) == null) {
            return reply(0, "老师不存在", null);
        }
        int page = number(r.get("page_number"), 1);
        int size = number(r.get("page_size"), 10);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        boolean notProduct = "1".equals(r.get("notProduct"));
        List<Lesson> lessons = new ArrayList<>();
        for (Seed.Course c : seed.courses) {
            lessons.add(new Lesson(c));
        }
        for (Seed.Item i : seed.contents) {
            lessons.add(new Lesson(i));
        }
        lessons.removeIf(l -> !kinds.contains(l.kind) || teacher > 0 && l.teacherId != teacher
                || notProduct && l.product > 0);
        lessons.sort(Comparator.comparingLong((Lesson l) -> l.createtime).reversed());
        Accounts.User user = accounts.session(r.get("sessionkey"));
        List<Object> list = new ArrayList<>();
        for (Lesson l : lessons.subList(Math.min(lessons.size(), (page - 1) * size), Math.min(lessons.size(), page * size))) {
            Seed.Teacher t = teacher(l.teacherId);
            list.add(map("id", l.id, "type", TYPES.get(l.kind), "teacher_id", String.valueOf(l.teacherId),
                    "nickname", t == null ? "" : t.nickname, "teaimage", t == null ? "" : t.teaimage,
                    "title", l.title, "introduct", l.introduct, "introduce", l.introduct,
                    "tag", l.tag, "images", l.images,
                    "url", open(user, l) ? l.url : "", "hits", hits(l), "createtime", l.createtime,
                    "pay", l.paid ? "1" : "0", "likes", l.likes + library.likers(l.id, false),
                    "rewards", String.valueOf(shop.tipsOn(l.id)), "comments", comments(l.id, l.comments)));
        }
        return reply(1, "ok", map("list", list));
    }

    /** One page (page_num from 1, page_size) of the comments on the course or content (vid), latest first. */
    Object comments(Backend.Request r) {
        int id = number(r.get("vid"), -1);
        if (lesson(id) == null) {
            return reply(0, "内容不存在", null);
        }
        int page = number(r.get("page_num"), 1);
        int size = number(r.get("page_size"), 20);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        List<Comment> all = on(id);
        List<Object> list = new ArrayList<>();
        for (Comment c : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            list.add(map("nickname", c.user.nickname, "avatar", c.user.avatar, "content", c.content,
                    "createtime", c.createtime));
        }
        return reply(1, "ok", map("comment", list));
    }

    /**
     * A teacher's live post (commentId) as one row: its teacher, text and time, with the comments
     * on it under it, latest first (old style envelope: error/message/rows).
     */
    Object oneLive(Backend.Request r) {
        Seed.Item post = library.item(number(r.get("commentId"), -1));
        if (post == null || !"live".equals(post.kind)) {
            return map("error", 1, "message", "直播不存在");
        }
        Seed.Teacher teacher = teacher(post.teacher_id);
        return map("error", 0, "message", "ok", "rows", Collections.singletonList(map("nickname",
                teacher.nickname, "avatar", teacher.teaimage, "content", post.introduct, "createtime", post.createtime,
                "likes", post.likes + library.likers(post.id, false), "comments", comments(post.id, post.comments),
                "comment", commentRows(post.id))));
    }

    /** The comments on the course, content or question (id), latest first, as rows show them. */
    List<Object> commentRows(int id) {
        List<Object> rows = new ArrayList<>();
        for (Comment c : on(id)) {
            rows.add(map("nickname", c.user.nickname, "avatar", c.user.avatar, "content", c.content,
                    "createtime", c.createtime));
        }
        return rows;
    }

    /** The signed-in user comments (content) on the course, content or question (article_id). */
    Object comment(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        int id = number(r.get("article_id"), -1);
        if (lesson(id) == null && questions.question(id) == null) {
            return reply(0, "内容不存在", null);
        }
        String text = r.get("content").trim();
        if (text.isEmpty()) {
            return reply(0, "评论内容不能为空", null);
        }
        on(id).add(0, keep(id, new Comment(user, text, accounts.now())));
        return reply(1, "评论成功", null);
    }

    /**
     * The signed-in user (the sessionkey cookie) comments (content) on a live post or another
     * content (contentId). Old style error/message.
     */
    Object addComment(Backend.Request r) {
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        if (user == null) {
            return map("error", 1, "message", "请先登录");
        }
        int id = number(r.get("contentId"), -1);
        if (lesson(id) == null) {
            return map("error", 1, "message", "内容不存在");
        }
        String text = r.get("content").trim();
        if (text.isEmpty()) {
            return map("error", 1, "message", "评论内容不能为空");
        }
        on(id).add(0, keep(id, new Comment(user, text, accounts.now())));
        return map("error", 0, "message", "评论成功");
    }

    /**
     * One page (page from 0, PAGE a page) of the comments on the content or question (contentId),
     * latest first (old style envelope: error/message/rows).
     */
    Object query(Backend.Request r) {
        List<Object> all = commentRows(number(r.get("contentId"), -1));
        int page = Math.max(0, number(r.get("page"), 0));
        return map("error", 0, "message", "ok", "rows",
                all.subList(Math.min(all.size(), page * PAGE), Math.min(all.size(), (page + 1) * PAGE)));
    }

    /** The user's comments, latest first. */
    List<Comment> commentsBy(Accounts.User user) {
        List<Comment> mine = new ArrayList<>();
        for (Comment c : numbered) {
            if (c.user == user) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((Comment c) -> c.createtime).reversed());
        return mine;
    }

    /** The comment with the number, or null. */
    Comment numbered(int number) {
        return number >= 1 && number <= numbered.size() ? numbered.get(number - 1) : null;
    }

    // ---- helpers ----

    private Comment keep(int id, Comment c) {
        c.on = id;
        numbered.add(c);
        c.number = numbered.size();
        return c;
    }

    /**
     * Whether the user (null: a guest) may play it: it is free, the user has bought it, or has the
     * product that opens it and has signed that product's contract.
     */
    private boolean open(Accounts.User user, Lesson lesson) {
        return !lesson.paid || user != null && (library.owns(user, lesson.id) || lesson.product > 0
                && shop.active(user, "product", lesson.product) != null && shop.hasSigned(user, lesson.product));
    }

    private int hits(Lesson lesson) {
        Seed.Item item = library.item(lesson.id);
        return item == null ? content.hits(lesson.id) : content.hits(item);
    }

    private Lesson lesson(int id) {
        Seed.Course c = content.course(id);
        Seed.Item i = library.item(id);
        return c != null ? new Lesson(c) : i != null ? new Lesson(i) : null;
    }

    private Seed.Teacher teacher(int id) {
        return shop.teacherOf(id);
    }

    private List<Comment> on(int id) {
        return comments.computeIfAbsent(id, k -> new ArrayList<>());
    }
}
