/*
 * Stands in for the app's backend: the home feed and the course catalogue. The content (teachers,
 * courses, channels, banners, headlines, plans, live rooms and their schedule) is what the staff
 * entered in seed.json; what each user has watched and bought and the rooms they entered are kept
 * here, and each answer is worked out from the request, that state, the server's clock and the
 * content. A user opening a course or a content counts as watching it.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Content {
    private final Seed seed;
    private final Accounts accounts;
    private final Map<Integer, Seed.Teacher> teachers = new HashMap<>();
    private final Map<Accounts.User, Set<Integer>> watched = new HashMap<>();
    private final Map<Accounts.User, Set<Integer>> boughtRooms = new HashMap<>();
    private final Map<Integer, Set<Accounts.User>> entered = new HashMap<>();
    /** The users a room lets in without buying it: its password or invitation code, a free place. */
    private final Map<Integer, Set<Accounts.User>> admitted = new HashMap<>();
    private final Map<Integer, Set<Accounts.User>> freePlaces = new HashMap<>();
    /** The users who asked to be reminded of a room. */
    private final Map<Integer, Set<Accounts.User>> reserved = new HashMap<>();
    /** What users have paid for (a room's VIP opens it too). */
    Shop shop;
    /** The plans' books (their positions). */
    Plans plans;
    /** When the server started: the rooms' schedule counts from here. */
    private final long started;

    Content(Seed seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
        started = accounts.now();
        for (Seed.Teacher t : seed.teachers) {
            teachers.put(t.id, t);
        }
        for (Seed.User s : seed.users) {
            Accounts.User user = accounts.user(s.username);
            watched.put(user, new HashSet<>(s.watched));
            boughtRooms.put(user, new HashSet<>(s.rooms));
        }
    }

    static void routes(Map<String, Backend.Route<Content>> routes) {
        routes.put("POST api/sinbad/index/index", Content::homeHead);
        routes.put("POST api/sinbad/lesson/index", Content::lessons);
        routes.put("POST api/sinbad/index/stockPlan", Content::plans);
        routes.put("POST api/sinbad/index/zhibo", Content::homeLive);
        routes.put("POST api/sinbad/live/viewers", Content::viewers);
        routes.put("POST api/sinbad/live/roomfee", Content::roomFee);
        routes.put("POST api/sinbad/live/publicRoom", Content::publicRoom);
        routes.put("POST api/sinbad/live/privateroom", Content::privateRoom);
        routes.put("POST api/sinbad/live/index", Content::liveList);
        routes.put("POST api/sinbad/live/reserve", Content::reserve);
        routes.put("GET api/sinbad/live/pass", Content::pass);
        routes.put("POST api/live/loginpage", Content::invitePage);
    }

    // ---- state, as tests read it (under the lock the routes run under) ----

    /** Times the course was watched: the count the staff entered plus the users who watched it. */
    public int hits(int courseId) {
        synchronized (accounts) {
            Seed.Course course = course(courseId);
            return (course == null ? 0 : course.hits) + viewers(courseId);
        }
    }

    /** The titles of the courses with this isfee, in the order the weigh ("", createtime, hits) gives. */
    public List<String> courseTitles(int isfee, String weigh) {
        synchronized (accounts) {
            List<String> titles = new ArrayList<>();
            for (Seed.Course c : sorted(isfee, weigh)) {
                titles.add(c.title);
            }
            return titles;
        }
    }

    // ---- routes ----

    /** Banners, the channel grid and the marquee's headlines. */
    Object homeHead(Backend.Request r) {
        List<Object> banners = new ArrayList<>();
        for (Seed.Banner b : seed.banners) {
            banners.add(map("img", b.img));
        }
        List<Object> channels = new ArrayList<>();
        for (Seed.Channel c : seed.channels) {
            List<Object> types = new ArrayList<>();
            for (int type : c.type) {
                types.add(map("id", type));
            }
            Map<String, Object> channel = map("id", c.id, "name", c.name, "image", c.image,
                    "charge_status", c.charge_status, "teachannel", c.teachannel, "type", types);
            if (c.room != null) {
                channel.put("room", map("id", c.room.id, "name", c.room.name));
            }
            channels.add(channel);
        }
        List<Object> recom = new ArrayList<>();
        for (Seed.Recom h : seed.recom) {
            recom.add(map("id", h.id, "title", h.title));
        }
        return reply(1, "ok", map("banner", banners, "channel", channels, "recom", recom));
    }

    /**
     * One page of courses: isfee "0" free, "1" paid, "" both; weigh "" the editors' order,
     * "createtime" latest first, "hits" most watched first; page_number from 1.
     */
    Object lessons(Backend.Request r) {
        String isfee = r.get("isfee");
        String weigh = r.get("weigh");
        if (!isfee.isEmpty() && !"0".equals(isfee) && !"1".equals(isfee)) {
            return reply(0, "课程类型错误", null);
        }
        if (!weigh.isEmpty() && !"createtime".equals(weigh) && !"hits".equals(weigh)) {
            return reply(0, "排序方式错误", null);
        }
        int page = number(r.get("page_number"), 1);
        int size = number(r.get("page_size"), 10);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        List<Seed.Course> all = sorted(isfee.isEmpty() ? -1 : Integer.parseInt(isfee), weigh);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Seed.Course c = all.get(i);
            Seed.Teacher t = teachers.get(c.teacher_id);
            list.add(map("id", c.id, "teacher_id", String.valueOf(c.teacher_id), "images", c.images,
                    "title", c.title, "introduct", c.introduct, "nickname", t == null ? "" : t.nickname,
                    "tag", c.tag, "hits", hits(c.id), "createtime", c.createtime));
        }
        String recom = seed.lesson_recom.get(isfee);
        return reply(1, "ok", map("list", list, "recom", recom == null ? "" : recom));
    }

    /** The plans, highest position first, with their teacher and channels. */
    Object plans(Backend.Request r) {
        List<Seed.Plan> ranked = new ArrayList<>(seed.plans);
        ranked.sort(Comparator.comparingDouble((Seed.Plan p) -> Double.parseDouble(plans.position(p.teacher_id))).reversed());
        List<Object> list = new ArrayList<>();
        for (Seed.Plan p : ranked) {
            Seed.Teacher t = teachers.get(p.teacher_id);
            Seed.Channel parent = channel(p.parent);
            list.add(map("position", plans.position(p.teacher_id), "teacher_id", String.valueOf(p.teacher_id),
                    "get_teacher", t == null ? null : map("teaimage", t.teaimage, "cert_number", t.cert_number,
                            "nickname", t.nickname),
                    "teachannel", map("name", p.teachannel),
                    "parent_teachannel", parent == null ? null : map("name", parent.name)));
        }
        return reply(1, "ok", map("list", list));
    }

    /**
     * The public and the private room to show: one live now ("ing"), else the next to start
     * ("free"); a room that is over is not shown.
     */
    Object homeLive(Backend.Request r) {
        long now = accounts.now();
        Map<String, Object> data = new LinkedHashMap<>();
        for (String kind : new String[] {"public", "private"}) {
            Seed.Room shown = null;
            for (Seed.Room room : seed.rooms) {
                if (kind.equals(room.kind) && now < end(room)
                        && (shown == null || before(room, shown, now))) {
                    shown = room;
                }
            }
            if (shown != null) {
                Seed.Teacher t = teachers.get(shown.teacher_id);
                data.put(kind, map("room_id", shown.id, "room_name", shown.room_name,
                        "teacher_id", String.valueOf(shown.teacher_id), "nickname", t == null ? "" : t.nickname,
                        "title", shown.title, "images", shown.images, "starttime", start(shown),
                        "types", start(shown) <= now ? "ing" : "free"));
            }
        }
        return reply(1, "ok", data);
    }

    /** How many users have entered the room. */
    Object viewers(Backend.Request r) {
        Seed.Room room = room(r.get("roomId"));
        if (room == null) {
            return reply(0, "直播间不存在", null);
        }
        Set<Accounts.User> in = entered.get(room.id);
        return reply(1, "ok", map("count_group", in == null ? 0 : in.size()));
    }

    /**
     * A public room: its details; a signed-in user has entered it. A room with a password lets in
     * a signed-in user who gives it (password), and from then on without it.
     */
    Object publicRoom(Backend.Request r) {
        Seed.Room room = room(r.get("roomId"));
        if (room == null || !"public".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (!room.password.isEmpty() && !admitted(room, user)) {
            if (user == null || !room.password.equals(r.get("password"))) {
                return reply(0, r.get("password").isEmpty() ? "请输入直播间密码" : "密码错误", null);
            }
            admitted.computeIfAbsent(room.id, id -> new HashSet<>()).add(user);
        }
        return enter(room, user);
    }

    /** Whether a public room still asks the user (sessionkey) for its password: pass 1, else 0. */
    Object pass(Backend.Request r) {
        Seed.Room room = room(r.get("room_id"));
        if (room == null || !"public".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        boolean asks = !room.password.isEmpty() && !admitted(room, accounts.session(r.get("sessionkey")));
        return reply(1, "ok", map("pass", asks ? 1 : 0));
    }

    /**
     * A private room: a paid one only to a user who has bought it or its VIP, or who gets in by
     * pass_type: the room's invitation code, or "free" while it has free places left (free_num,
     * one a user); that user has entered it.
     */
    Object privateRoom(Backend.Request r) {
        Seed.Room room = room(r.get("roomId"));
        if (room == null || !"private".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String pass = r.get("pass_type");
        if (locked(room, user)) {
            Set<Accounts.User> free = freePlaces.computeIfAbsent(room.id, id -> new HashSet<>());
            if (!room.invite_code.isEmpty() && room.invite_code.equals(pass)) {
                admitted.computeIfAbsent(room.id, id -> new HashSet<>()).add(user);
            } else if ("free".equals(pass) && free.size() < room.free_num) {
                free.add(user);
            } else {
                return reply(0, "free".equals(pass) ? (room.free_num > 0 ? "免费名额已领完" : "请先购买该直播间")
                        : pass.isEmpty() ? "请先购买该直播间" : "邀请码错误", null);
            }
        }
        return enter(room, user);
    }

    /**
     * The live rooms by the server's clock (the cookie's user): notice, the next three to go on;
     * public and private, those not over, live ones first, then the earlier start; a private room
     * says whether the user asked to be reminded of it (reserve) and how many did (subs_num).
     */
    Object liveList(Backend.Request r) {
        Accounts.User user = accounts.session(r.cookies.getOrDefault(Accounts.COOKIE, ""));
        long now = accounts.now();
        List<Seed.Room> shown = new ArrayList<>();
        for (Seed.Room room : seed.rooms) {
            if (now < end(room)) {
                shown.add(room);
            }
        }
        shown.sort((a, b) -> before(a, b, now) ? -1 : before(b, a, now) ? 1 : 0);
        List<Object> notice = new ArrayList<>();
        List<Object> open = new ArrayList<>();
        List<Object> closed = new ArrayList<>();
        for (Seed.Room room : shown) {
            Seed.Teacher t = teachers.get(room.teacher_id);
            String nickname = t == null ? "" : t.nickname;
            if (now < start(room) && notice.size() < 3) {
                notice.add(map("starttime", start(room), "title", room.title));
            }
            if ("public".equals(room.kind)) {
                open.add(map("room_id", room.id, "room_name", room.room_name, "nickname", nickname,
                        "title", room.title, "images", room.images, "starttime", start(room), "types", state(room)));
            } else {
                Set<Accounts.User> reminded = reserved.getOrDefault(room.id, new HashSet<>());
                closed.add(map("types", state(room), "reserve", reminded.contains(user) ? 1 : 0,
                        "teacher_id", String.valueOf(room.teacher_id), "nickname", nickname, "room_id", room.id,
                        "teaimage", t == null ? "" : t.teaimage, "name", room.room_name, "surname", nickname,
                        "cert_number", t == null ? "" : t.cert_number, "title", room.title, "subs_num", reminded.size()));
            }
        }
        notice.sort(Comparator.comparingLong(n -> (Long) ((Map<?, ?>) n).get("starttime")));
        return reply(1, "ok", map("notice", notice, "public", open, "private", closed));
    }

    /** The user (sessionkey) asks to be reminded of a room (room_id) that is not over. */
    Object reserve(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        Seed.Room room = room(r.get("room_id"));
        if (room == null || accounts.now() >= end(room)) {
            return reply(0, "直播间不存在", null);
        }
        if (!reserved.computeIfAbsent(room.id, id -> new HashSet<>()).add(user)) {
            return reply(0, "已预约", null);
        }
        return reply(1, "预约成功", null);
    }

    /** The page that asks for a private room's (room_id) invitation code. */
    Object invitePage(Backend.Request r) {
        Seed.Room room = room(r.get("room_id"));
        if (room == null || !"private".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        return reply(1, "ok", map("live_login", map("background", seed.invite.background, "title", room.room_name,
                "logo", seed.invite.logo, "name", room.title, "content_bg", seed.invite.content_bg,
                "content", seed.invite.content)));
    }

    /** A paid private room costs nothing to a user who has bought it. */
    Object roomFee(Backend.Request r) {
        Seed.Room room = room(r.get("roomId"));
        if (room == null || !"private".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        boolean isLocked = locked(room, accounts.session(r.get("sessionkey")));
        return reply(1, "ok", map("isfee", isLocked ? 1 : 0, "vip_price", room.vip_price,
                "free_num", room.free_num, "price", room.price));
    }

    // ---- helpers ----

    private List<Seed.Course> sorted(int isfee, String weigh) {
        List<Seed.Course> courses = new ArrayList<>();
        for (Seed.Course c : seed.courses) {
            if (isfee < 0 || c.isfee == isfee) {
                courses.add(c);
            }
        }
        Comparator<Seed.Course> latest = Comparator.comparingLong((Seed.Course c) -> c.createtime).reversed();
        if ("hits".equals(weigh)) {
            courses.sort(Comparator.comparingInt((Seed.Course c) -> hits(c.id)).reversed().thenComparing(latest));
        } else if ("createtime".equals(weigh)) {
            courses.sort(latest);
        } else {
            courses.sort(Comparator.comparingInt((Seed.Course c) -> c.weigh).reversed().thenComparing(latest));
        }
        return courses;
    }

    /** Live now before not yet on; among the same kind, the earlier start. */
    private boolean before(Seed.Room a, Seed.Room b, long now) {
        boolean aLive = start(a) <= now;
        boolean bLive = start(b) <= now;
        return aLive != bLive ? aLive : a.start < b.start;
    }

    /**
     * A paid room the user (null: a guest) has neither bought nor a VIP of, nor got into by its
     * invitation code or a free place.
     */
    private boolean locked(Seed.Room room, Accounts.User user) {
        Set<Integer> bought = user == null ? null : boughtRooms.get(user);
        return room.isfee == 1 && (bought == null || !bought.contains(room.id))
                && shop.active(user, "live", room.id) == null && !admitted(room, user)
                && !freePlaces.getOrDefault(room.id, new HashSet<>()).contains(user);
    }

    /** The user has given the room's password or invitation code. */
    private boolean admitted(Seed.Room room, Accounts.User user) {
        return user != null && admitted.getOrDefault(room.id, new HashSet<>()).contains(user);
    }

    /** Times the content was opened: the count the staff entered plus the users who opened it. */
    int hits(Seed.Item item) {
        return item.hits + viewers(item.id);
    }

    /** The user has opened the course or content (ids never repeat across kinds). */
    void watch(Accounts.User user, int id) {
        watched.computeIfAbsent(user, u -> new HashSet<>()).add(id);
    }

    /** How many users have opened the course or content. */
    private int viewers(int id) {
        int n = 0;
        for (Set<Integer> ids : watched.values()) {
            n += ids.contains(id) ? 1 : 0;
        }
        return n;
    }

    /** The user has bought the private room. */
    void buyRoom(Accounts.User user, int roomId) {
        boughtRooms.computeIfAbsent(user, u -> new HashSet<>()).add(roomId);
    }

    /** The private rooms the user has bought, by id. */
    List<Seed.Room> boughtRooms(Accounts.User user) {
        List<Seed.Room> rooms = new ArrayList<>();
        Set<Integer> bought = boughtRooms.get(user);
        for (Seed.Room room : seed.rooms) {
            if (bought != null && bought.contains(room.id)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    /** How many users have bought the room. */
    int buyers(int roomId) {
        int n = 0;
        for (Set<Integer> rooms : boughtRooms.values()) {
            if (rooms.contains(roomId)) {
                n++;
            }
        }
        return n;
    }

    /** "free" before the room goes on, "ing" while it is on, "end" after. */
    String state(Seed.Room room) {
        long now = accounts.now();
        return now < start(room) ? "free" : now < end(room) ? "ing" : "end";
    }

    private long start(Seed.Room room) {
        return started + room.start * 60000;
    }

    private long end(Seed.Room room) {
        return start(room) + room.minutes * 60000;
    }

    /** The room's details, its stream and its teacher (followed or not); a signed-in user is counted in it. */
    private Object enter(Seed.Room room, Accounts.User user) {
        if (user != null) {
            entered.computeIfAbsent(room.id, id -> new HashSet<>()).add(user);
        }
        Seed.Teacher t = teachers.get(room.teacher_id);
        return reply(1, "ok", map("id", room.id, "name", room.room_name, "introduce", room.title, "images", room.images,
                "flv", "http://live.example/live/" + room.id + ".flv",
                "issubs", user != null && shop.library.follows(user, room.teacher_id) ? 1 : 0,
                "teacher", t == null ? null : map("id", t.id, "surname", t.nickname,
                        "cert_number", t.cert_number, "teaimage", t.teaimage)));
    }

    Seed.Course course(int id) {
        for (Seed.Course c : seed.courses) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private Seed.Channel channel(int id) {
        for (Seed.Channel c : seed.channels) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Seed.Room room(String id) {
        for (Seed.Room room : seed.rooms) {
            if (String.valueOf(room.id).equals(id)) {
                return room;
            }
        }
        return null;
    }
}
