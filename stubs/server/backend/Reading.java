/*
 * Stands in for the app's backend: the news flash (快讯), seeded, each a number of minutes before
 * the server starts, latest first; likes (点赞) of courses, contents and comments, once per user (kept
 * by Library), and what a shared course or content shows (its title, introduction, image).
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Reading {
    /** News flashes a page. */
    static final int PAGE_SIZE = 10;

    private final Seed seed;
    private final Accounts accounts;
    private final long started;
    private final Library library;
    private final Lessons lessons;

    Reading(Seed seed, Accounts accounts, Library library, Lessons lessons) {
        this.seed = seed;
        this.accounts = accounts;
        this.started = accounts.now();
        this.library = library;
        this.lessons = lessons;
    }

    static void routes(Map<String, Backend.Route<Reading>> routes) {
        routes.put("GET api/content/query", Reading::news);
        routes.put("GET api/sinbad/praise/add", Reading::like);
        routes.put("POST api/baimo/user/share", Reading::share);
    }

    /**
     * The signed-in user likes the course or content (id), or with type "comment" the comment (id,
     * its number): code 1, or 3 when already liked.
     */
    Object like(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        int id = number(r.get("id"), -1);
        boolean comment = "comment".equals(r.get("type"));
        if (comment ? lessons.numbered(id) == null : aboutOf(id) == null) {
            return reply(0, comment ? "评论不存在" : "内容不存在", null);
        }
        if (!library.like(user, id, comment)) {
            return reply(3, "已经点过赞了", null);
        }
        return reply(1, "点赞成功", null);
    }

    /** What the shared course or content (id) shows: title, introduction, its image and its teacher's. */
    Object share(Backend.Request r) {
        if (accounts.session(r.get("sessionkey")) == null) {
            return reply(2, "请先登录", null);
        }
        int id = number(r.get("id"), -1);
        String[] about = aboutOf(id);
        if (about == null) {
            return reply(0, "内容不存在", null);
        }
        return reply(1, "ok", map("id", id, "title", about[0], "introduct", about[1], "description", about[1],
                "images", about[2], "teaimage", about[3]));
    }

    /** The course's or content's title, introduction, image and teacher's image, or null. */
    private String[] aboutOf(int id) {
        for (Seed.Course c : seed.courses) {
            if (c.id == id) {
                return new String[] {c.title, c.introduct, c.images, teaimage(c.teacher_id)};
            }
        }
        for (Seed.Item i : seed.contents) {
            if (i.id == id) {
                return new String[] {i.title, i.introduct, i.images, teaimage(i.teacher_id)};
            }
        }
        return null;
    }

    private String teaimage(int teacherId) {
        for (Seed.Teacher t : seed.teachers) {
            if (t.id == teacherId) {
                return t.teaimage;
            }
        }
        return "";
    }

    /**
     * One page (page from 0, 10 a page) of the news flash (type "news"), latest first: its text and
     * time (yyyy-MM-dd HH:mm:ss). Old style envelope (error 0 = ok, rows). Another type is not its own.
     */
    Object news(Backend.Request r) {
        if (!"news".equals(r.get("type"))) {
            return null;
        }
        int page = number(r.get("page"), 0);
        if (page < 0) {
            return map("error", 1, "message", "页码错误");
        }
        List<Seed.Flash> all = new ArrayList<>(seed.flashes);
        all.sort((a, b) -> Integer.compare(a.minutes, b.minutes));
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Object> rows = new ArrayList<>();
        for (Seed.Flash f : all.subList(Math.min(all.size(), page * PAGE_SIZE), Math.min(all.size(), (page + 1) * PAGE_SIZE))) {
            rows.add(map("id", f.id, "content", f.content, "time", time.format(new Date(started - f.minutes * 60000L))));
        }
        return map("error", 0, "message", "ok", "rows", rows);
    }
}
