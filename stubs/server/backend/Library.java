/*
 * Stands in for the app's backend: what each user has bought, collected and follows. The contents
 * (articles, audio, short videos, answers, news, live posts) are what the staff entered in
 * seed.json next to the courses and rooms; each user's purchases (seeded, or delivered by a paid
 * order), favourites and followed teachers are kept here, rooms bought stay with Content.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Library {
    /** The content kind each purchase list (type) shows; "5" shows courses, "4" rooms. */
    private static final Map<String, String> BOUGHT = new HashMap<>();
    /** The content kind each favourites list (type) shows. */
    private static final Map<String, String> COLLECTED = new HashMap<>();

    static {
        BOUGHT.put("1", "imagetext");
        BOUGHT.put("10", "qa");
        BOUGHT.put("15", "audio");
        BOUGHT.put("16", "shortvideo");
        COLLECTED.put("hot", "news");
        COLLECTED.put("content", "imagetext");
        COLLECTED.put("live", "live");
    }

    private final Accounts accounts;
    private final Content content;
    private final Map<Integer, Seed.Item> items = new HashMap<>();
    private final Map<Integer, Seed.Teacher> teachers = new HashMap<>();
    /** Courses and contents, by id, in the order bought. */
    private final Map<Accounts.User, Set<Integer>> bought = new HashMap<>();
    /** Courses and contents, by id, in the order collected. */
    private final Map<Accounts.User, Set<Integer>> collected = new HashMap<>();
    private final Map<Accounts.User, Set<Integer>> follows = new HashMap<>();
    /** Courses and contents, by id, the user has liked; comments apart, by their number. */
    private final Map<Accounts.User, Set<Integer>> liked = new HashMap<>();
    private final Map<Accounts.User, Set<Integer>> likedComments = new HashMap<>();
    private final Seed seed;
    private final Shop shop;
    /** The comments users post. */
    Lessons lessons;

    Library(Seed seed, Accounts accounts, Content content, Shop shop) {
        this.seed = seed;
        this.accounts = accounts;
        this.content = content;
        this.shop = shop;
        shop.library = this;
        for (Seed.Item item : seed.contents) {
            items.put(item.id, item);
        }
        for (Seed.Teacher t : seed.teachers) {
            teachers.put(t.id, t);
        }
        for (Seed.User s : seed.users) {
            Accounts.User user = accounts.user(s.username);
            bought.put(user, new LinkedHashSet<>(s.bought));
            collected.put(user, new LinkedHashSet<>(s.collected));
            follows.put(user, new LinkedHashSet<>(s.follows));
        }
    }

    static void routes(Map<String, Backend.Route<Library>> routes) {
        routes.put("POST api/sinbad/order/index", Library::bought);
        routes.put("POST api/baimo/user/collect", Library::collect);
        routes.put("POST api/baimo/user/iscollect", Library::isCollected);
        routes.put("POST api/baimo/mine/mycollect", Library::collection);
        routes.put("POST api/baimo/user/guanzhu", Library::follow);
        routes.put("POST api/baimo/user/unguanzhu", Library::unfollow);
        routes.put("POST api/baimo/user/teacherpai", Library::teachers);
        routes.put("GET api/baimo/user/teacherpai", Library::teachers);
        routes.put("POST api/baimo/index/teachersubs", Library::followed);
    }

    // ---- state, as tests and the other parts read it ----

    /** Whether the user follows the teacher. */
    public boolean follows(Accounts.User user, int teacherId) {
        synchronized (accounts) {
            return own(follows, user).contains(teacherId);
        }
    }

    /** The content (not a course) with this id, or null. */
    Seed.Item item(int id) {
        return items.get(id);
    }

    /** A teacher's answer to a question, from now on among the contents. */
    void add(Seed.Item item) {
        items.put(item.id, item);
    }

    /** The teacher's answers (contents of kind "qa"). */
    List<Seed.Item> answers(int teacherId) {
        List<Seed.Item> answers = new ArrayList<>();
        for (Seed.Item item : items.values()) {
            if ("qa".equals(item.kind) && item.teacher_id == teacherId) {
                answers.add(item);
            }
        }
        return answers;
    }

    /** The user has bought the content. */
    void buy(Accounts.User user, int id) {
        own(bought, user).add(id);
    }

    /** Whether the user has bought the course or content. */
    boolean owns(Accounts.User user, int id) {
        return own(bought, user).contains(id);
    }

    /** The user likes the course or content (or the comment, by its number); false when liked before. */
    boolean like(Accounts.User user, int id, boolean comment) {
        return own(comment ? likedComments : liked, user).add(id);
    }

    /** Whether the user (null: a guest) has liked the course or content (or the comment). */
    boolean likes(Accounts.User user, int id, boolean comment) {
        return user != null && own(comment ? likedComments : liked, user).contains(id);
    }

    /** How many users have liked the course or content (or the comment). */
    int likers(int id, boolean comment) {
        int likers = 0;
        for (Set<Integer> ids : (comment ? likedComments : liked).values()) {
            likers += ids.contains(id) ? 1 : 0;
        }
        return likers;
    }

    /** How many users follow the teacher. */
    int followers(int teacherId) {
        int followers = 0;
        for (Set<Integer> ids : follows.values()) {
            followers += ids.contains(teacherId) ? 1 : 0;
        }
        return followers;
    }

    // ---- routes ----

    /**
     * One page (page from 1, pagesize) of what the user has bought, latest first: type "5" video
     * courses, "15" audio, "16" short videos, "1" articles, "10" answers, "4" private rooms. A row's
     * id is the id of what was bought.
     */
    Object bought(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String type = r.get("type");
        List<Object> rows = new ArrayList<>();
        if ("4".equals(type)) {
            for (Seed.Room room : content.boughtRooms(user)) {
                rows.add(map("id", room.id, "title", room.room_name, "content_id", room.id,
                        "pay_count", content.buyers(room.id), "teacher", teacher(room.teacher_id),
                        "room", map("id", room.id, "image", room.images, "types", content.state(room),
                                "introduce", room.title)));
            }
        } else if ("5".equals(type) || BOUGHT.containsKey(type)) {
            for (int id : latestFirst(own(bought, user))) {
                Seed.Course c = "5".equals(type) ? content.course(id) : null;
                Seed.Item item = items.get(id);
                if (c != null) {
                    rows.add(row(user, id, c.title, c.teacher_id, map("id", id, "title", c.title,
                            "introduct", c.introduct, "images", c.images, "hits", content.hits(id),
                            "createtime", c.createtime)));
                } else if (item != null && item.kind.equals(BOUGHT.get(type))) {
                    rows.add(row(user, id, item.title, item.teacher_id, map("id", id, "title", item.title,
                            "introduct", item.introduct, "content", item.content, "images", item.images,
                            "url", item.url, "hits", content.hits(item), "createtime", item.createtime)));
                }
            }
        } else {
            return reply(0, "类型错误", null);
        }
        List<Object> page = page(rows, r);
        return page == null ? reply(0, "分页参数错误", null) : reply(1, "ok", map("list", page));
    }

    /** Collects the content or course (id), or takes it out of the favourites: data "0" collected, "1" taken out. */
    Object collect(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        int id = number(r.get("id"), -1);
        if (items.get(id) == null && content.course(id) == null) {
            return reply(0, "内容不存在", null);
        }
        Set<Integer> mine = own(collected, user);
        if (mine.remove(id)) {
            return reply(1, "取消成功", "1");
        }
        mine.add(id);
        return reply(1, "收藏成功", "0");
    }

    /** Whether the user (none: a guest) has collected the id: iscollect 1 or 0. */
    Object isCollected(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        boolean has = user != null && own(collected, user).contains(number(r.get("id"), -1));
        return reply(1, "ok", map("iscollect", has ? 1 : 0));
    }

    /** One page of the user's favourites, latest first: type "hot" news, "content" articles, "live" live posts. */
    Object collection(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String kind = COLLECTED.get(r.get("type"));
        if (kind == null) {
            return reply(0, "类型错误", null);
        }
        List<Object> rows = new ArrayList<>();
        for (int id : latestFirst(own(collected, user))) {
            Seed.Item item = items.get(id);
            if (item == null || !item.kind.equals(kind)) {
                continue;
            }
            Map<String, Object> row = map("id", id, "introduct", item.introduct,
                    "likes", item.likes + likers(id, false), "comments", lessons.comments(id, item.comments));
            if ("live".equals(kind)) {
                Seed.Teacher t = teachers.get(item.teacher_id);
                row.putAll(map("channel_id", item.channel_id, "teacher_id", String.valueOf(item.teacher_id),
                        "title", item.title, "nickname", t.nickname, "teaimage", t.teaimage,
                        "images", item.images, "imagess", new ArrayList<>(), "createtime", item.createtime,
                        "zan", likes(user, id, false) ? 1 : 0, "pay", "0", "isPay", 0, "isVip", 0,
                        "comment", lessons.commentRows(id)));
            }
            rows.add(row);
        }
        List<Object> page = page(rows, r);
        return page == null ? reply(0, "分页参数错误", null) : reply(1, "ok", page);
    }

    Object follow(Backend.Request r) {
        return follow(r, true);
    }

    /**
     * The teachers, paged, in the order type asks: "" the editors', "subs" most followers,
     * "rewards" most tips, "pays" most plan members, "createtime" latest joined; their level
     * (title), the count the order goes by (subs: followers, or tips, or members), whether the user
     * follows them (issubs) and has their monthly plan (isVip).
     */
    Object teachers(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        String type = r.get("type");
        List<Seed.Teacher> ranked = new ArrayList<>(seed.teachers);
        if ("createtime".equals(type)) {
            ranked.sort(Comparator.comparingInt((Seed.Teacher t) -> -t.joined));
        } else if (!type.isEmpty()) {
            ranked.sort(Comparator.comparingInt((Seed.Teacher t) -> -measure(type, t.id)));
        }
        List<Object> rows = new ArrayList<>();
        for (Seed.Teacher t : ranked) {
            rows.add(map("id", String.valueOf(t.id), "nickname", t.nickname, "teaimage", t.teaimage,
                    "cert_number", t.cert_number, "introduce", t.introduce, "title", t.level,
                    "subs", measure(type, t.id),
                    "issubs", user != null && own(follows, user).contains(t.id) ? 1 : 0,
                    "isVip", shop.active(user, "vip", t.id) != null ? 1 : 0));
        }
        List<Object> page = page(rows, r);
        return page == null ? reply(0, "分页参数错误", null) : reply(1, "ok", page);
    }

    /** The teachers the user follows, paged, in the order followed; code 3 when none. */
    Object followed(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<Object> rows = new ArrayList<>();
        for (int id : own(follows, user)) {
            Seed.Teacher t = teachers.get(id);
            rows.add(map("id", String.valueOf(t.id), "nickname", t.nickname, "teaimage", t.teaimage,
                    "introduce", t.introduce, "subs", followers(t.id),
                    "isVip", shop.active(user, "vip", t.id) != null ? 1 : 0));
        }
        if (rows.isEmpty()) {
            return reply(3, "还没有关注的老师", null);
        }
        List<Object> page = page(rows, r);
        return page == null ? reply(0, "分页参数错误", null) : reply(1, "ok", page);
    }

    Object unfollow(Backend.Request r) {
        return follow(r, false);
    }

    // ---- helpers ----

    /** What a ranking by type counts of the teacher: tips ("rewards"), plan members ("pays") or followers. */
    private int measure(String type, int teacher) {
        return "rewards".equals(type) ? shop.tipCount(teacher) : "pays".equals(type) ? shop.members(teacher)
                : followers(teacher);
    }

    /** Follows or stops following the teacher (teacherid). */
    private Object follow(Backend.Request r, boolean on) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        Seed.Teacher t = teachers.get(number(r.get("teacherid"), -1));
        if (t == null) {
            return reply(0, "老师不存在", null);
        }
        Set<Integer> mine = own(follows, user);
        if (on ? !mine.add(t.id) : !mine.remove(t.id)) {
            return reply(0, on ? "已关注该老师" : "未关注该老师", null);
        }
        return reply(1, on ? "关注成功" : "已取消关注", null);
    }

    /** A purchase row: what was bought, its teacher (followed or not) and how many have bought it. */
    private Map<String, Object> row(Accounts.User user, int id, String title, int teacherId, Object contentList) {
        int buyers = 0;
        for (Set<Integer> ids : bought.values()) {
            if (ids.contains(id)) {
                buyers++;
            }
        }
        return map("id", id, "title", title, "content_id", id,
                "issubs", own(follows, user).contains(teacherId) ? 1 : 0, "pay_count", buyers,
                "content_list", contentList, "teacher", teacher(teacherId));
    }

    private Object teacher(int id) {
        Seed.Teacher t = teachers.get(id);
        return t == null ? null : map("id", t.id, "nickname", t.nickname, "teaimage", t.teaimage,
                "introduce", t.introduce);
    }

    /** The rows of the page the request asks for (page from 1, pagesize), or null for a wrong one. */
    private static List<Object> page(List<Object> rows, Backend.Request r) {
        int page = number(r.get("page"), 1);
        int size = number(r.get("pagesize"), 10);
        if (page < 1 || size < 1) {
            return null;
        }
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    private static List<Integer> latestFirst(Set<Integer> ids) {
        List<Integer> list = new ArrayList<>(ids);
        Collections.reverse(list);
        return list;
    }

    private static Set<Integer> own(Map<Accounts.User, Set<Integer>> sets, Accounts.User user) {
        return sets.computeIfAbsent(user, u -> new LinkedHashSet<>());
    }
}
