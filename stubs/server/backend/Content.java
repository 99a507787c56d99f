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
        List<Seed.Plan> plans = new ArrayList<>(seed.plans);
        plans.sort(Comparator.comparingDouble((Seed.Plan p) -> Double.parseDouble(this.plans.position(p.teacher_id))).reversed());
        List<Object> list = new ArrayList<>();
        for (Seed.Plan p : plans) {
            Seed.Teacher t = teachers.get(p.teacher_id);
            Seed.Channel parent = channel(p.parent);
            list.add(map("position", this.plans.position(p.teacher_id), "teacher_id", String.valueOf(p.teacher_id),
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

    /** A public room: its details; a signed-in user has entered it. */
    Object publicRoom(Backend.Request r) {
        Seed.Room room = room(r.get("roomId"));
        if (room == null || !"public".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        return enter(room, accounts.session(r.get("sessionkey")));
    }

    /** A private room: a paid one only to a user who has bought it; that user has entered it. */
    Object privateRoom(Backend.Request r) {
        Seed.Room room = room(r.get("roomId"));
        if (room == null || !"private".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        if (locked(room, user)) {
            return reply(0, "请先购买该直播间", null);
        }
        return enter(room, user);
    }

    /** A paid private room costs nothing to a user who has bought it. */
    Object roomFee(Backend.Request r) {
        Seed.Room room = room(r.get("roomId"));
        if (room == null || !"private".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        boolean paid = locked(room, accounts.session(r.get("sessionkey")));
        return reply(1, "ok", map("isfee", paid ? 1 : 0, "vip_price", room.vip_price,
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

    /** A paid room the user (null: a guest) has neither bought nor a VIP of. */
    private boolean locked(Seed.Room room, Accounts.User user) {
        Set<Integer> bought = user == null ? null : boughtRooms.get(user);
        return room.isfee == 1 && (bought == null || !bought.contains(room.id))
                && shop.active(user, "live", room.id) == null;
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
        return reply(1, "ok", map("id", room.id, "name", room.room_name, "introduce", room.title,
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
