/*
 * Stands in for the app's backend: the pages of the home grid's channels. What each channel holds
 * (courses, contents, live rooms) is what the staff entered in seed.json; which of it a user sees
 * follows the channel's charge and the products the user has (Shop), and whether the user follows
 * each item's teacher (Library).
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Channels {
    /** The content kind each of a channel's content type ids holds. */
    private static final Map<Integer, String> KINDS = new HashMap<>();

    static {
        KINDS.put(24, "imagetext");
        KINDS.put(26, "course");
        KINDS.put(27, "room");
        KINDS.put(28, "audio");
        KINDS.put(29, "shortvideo");
    }

    /** A course, content or room as a channel lists it. */
    private static final class Entry {
        final String kind;
        final int id;
        final int teacherId;
        final String title;
        final String introduct;
        final String tag;
        final String images;
        final boolean paid;
        final int hits;
        final int likes;
        final int comments;
        final long time;

        Entry(String kind, int id, int teacherId, String title, String introduct, String tag, String images,
                boolean paid, int hits, int likes, int comments, long time) {
            this.kind = kind;
            this.id = id;
            this.teacherId = teacherId;
            this.title = title;
            this.introduct = introduct;
            this.tag = tag;
            this.images = images;
            this.paid = paid;
            this.hits = hits;
            this.likes = likes;
            this.comments = comments;
            this.time = time;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Content content;
    private final Shop shop;
    private final Library library;
    /** The comments on the items. */
    Lessons lessons;

    Channels(Seed seed, Accounts accounts, Content content, Shop shop, Library library) {
        this.seed = seed;
        this.accounts = accounts;
        this.content = content;
        this.shop = shop;
        this.library = library;
    }

    static void routes(Map<String, Backend.Route<Channels>> routes) {
        routes.put("POST api/sinbad/product/index", Channels::page);
    }

    /** Whether the channel (by id) is a free one of the home grid. */
    static boolean free(Seed seed, int id) {
        for (Seed.Channel c : seed.channels) {
            if (c.id == id) {
                return "0".equals(c.charge_status);
            }
        }
        return false;
    }

    /**
     * One page (page_number from 1, page_size) of the channel's (teachannel) items of its content
     * types: a paid channel shows its paid items only to a user who has its product. Live rooms
     * (only when live is "live") come first in the editors' order, then courses and contents latest
     * first. A channel of one content type lists its items; a channel of several lists a row per
     * article, course or audio, after a row (list) of its live rooms and one of its short videos.
     */
    Object page(Backend.Request r) {
        Seed.Channel channel = null;
        for (Seed.Channel c : seed.channels) {
            if (c.teachannel.equals(r.get("teachannel"))) {
                channel = c;
            }
        }
        if (channel == null) {
            return reply(0, "栏目不存在", null);
        }
        int page = number(r.get("page_number"), 1);
        int size = number(r.get("page_size"), 10);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        Accounts.User user = accounts.session(r.get("sessionkey"));
        boolean all = "0".equals(channel.charge_status) || shop.active(user, "product", channel.id) != null;
        List<String> kinds = new ArrayList<>();
        for (int type : channel.type) {
            if (KINDS.containsKey(type) && (type != 27 || "live".equals(r.get("live")))) {
                kinds.add(KINDS.get(type));
            }
        }
        List<Entry> entries = new ArrayList<>();
        for (Entry e : entries(channel)) {
            if (kinds.contains(e.kind) && (all || !e.paid)) {
                entries.add(e);
            }
        }
        entries.sort(Comparator.comparing((Entry e) -> !"room".equals(e.kind))
                .thenComparing(e -> e.time, Comparator.reverseOrder()));
        List<Object> rows = new ArrayList<>();
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Entry e : entries) {
            if (kinds.size() > 1 && ("room".equals(e.kind) || "shortvideo".equals(e.kind))) {
                groups.computeIfAbsent(e.kind, kind -> new ArrayList<>()).add(row(e, user));
            } else {
                rows.add(row(e, user));
            }
        }
        int at = 0;
        for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
            rows.add(at++, map("type", rowType(group.getKey()), "list", group.getValue()));
        }
        List<Object> list = new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size),
                Math.min(rows.size(), page * size)));
        return reply(1, "ok", map("list", list));
    }

    /** The channel's courses and contents (items) and live rooms (rooms), as it lists them. */
    private List<Entry> entries(Seed.Channel channel) {
        List<Entry> entries = new ArrayList<>();
        for (int id : channel.items) {
            Seed.Course c = content.course(id);
            Seed.Item item = library.item(id);
            if (c != null) {
                entries.add(new Entry("course", c.id, c.teacher_id, c.title, c.introduct, c.tag, c.images,
                        c.isfee == 1, content.hits(c.id), library.likers(c.id, false), lessons.comments(c.id, 0),
                        c.createtime));
            } else if (item != null) {
                entries.add(new Entry(item.kind, item.id, item.teacher_id, item.title, item.introduct, item.tag,
                        item.images, Double.parseDouble(item.price) > 0 || item.product > 0, content.hits(item),
                        item.likes + library.likers(item.id, false), lessons.comments(item.id, item.comments),
                        item.createtime));
            }
        }
        for (int id : channel.rooms) {
            Seed.Room room = content.room(String.valueOf(id));
            if (room != null) {
                entries.add(new Entry("room", room.id, room.teacher_id, room.title, room.room_name, "",
                        room.images, room.isfee == 1, 0, 0, 0, 0));
            }
        }
        return entries;
    }

    /**
     * An item's row: what it is (type), its teacher, whether the user follows them (subs), free or
     * paid (pay), whether the user liked it (islikes) and its paid tips (rewards).
     */
    private Map<String, Object> row(Entry e, Accounts.User user) {
        Seed.Teacher t = null;
        for (Seed.Teacher teacher : seed.teachers) {
            t = teacher.id == e.teacherId ? teacher : t;
        }
        List<String> image = new ArrayList<>();
        boolean room = "room".equals(e.kind);
        Seed.Item item = room ? null : library.item(e.id);
        if (item != null && !item.pictures.isEmpty()) {
            image.addAll(item.pictures);
        } else if (!e.images.isEmpty()) {
            image.add(e.images);
        }
        return map("id", e.id, "type", rowType(e.kind), "teacher_id", String.valueOf(e.teacherId),
                "nickname", t == null ? "" : t.nickname, "teaimage", t == null ? "" : t.teaimage,
                "title", e.title, "tag", e.tag, "introduct", e.introduct, "createtime", e.time,
                "hits", e.hits, "likes", e.likes, "rewards", String.valueOf(room ? 0 : shop.tipsOn(e.id)),
                "comments", e.comments, "islikes", !room && library.likes(user, e.id, false) ? 1 : 0,
                "subs", user != null && library.follows(user, e.teacherId) ? 1 : 0, "pay", e.paid ? "1" : "0",
                "images", e.images, "image", image, "recom", new ArrayList<>());
    }

    /** The type of a row of the kind, as the app numbers contents (Lessons.TYPES); a room's is 27. */
    private static Integer rowType(String kind) {
        return "room".equals(kind) ? 27 : Lessons.TYPES.get(kind);
    }
}
