/*
 * Stands in for the app's backend: what it tells the app besides the content. The app's releases
 * (api/baimo/user/version; the package itself on the file host files.example), the online service
 * (its WeChat id, h5/notice/wx, and its web chat's address, api/mine/chat), and pushes. The push service (Getui) is a host we don't
 * rebuild: the backend queues a push for the client id of the phone the user last logged in on,
 * and the push SDK's stand-in fetches what is queued for its client id from push.example/pull.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Notices {
    private final Seed seed;
    private final Accounts accounts;
    private final Library library;
    /** The start of the server's day 0: releases come out on days after it. */
    private final long start;
    /** The pushes not yet fetched, by client id. */
    private final Map<String, List<String>> queued = new HashMap<>();

    Notices(Seed seed, Accounts accounts, Library library) {
        this.seed = seed;
        this.accounts = accounts;
        this.library = library;
        this.start = accounts.now();
    }

    static void routes(Map<String, Backend.Route<Notices>> routes) {
        routes.put("POST api/baimo/user/version", Notices::version);
        routes.put("GET files.example/app/tlcj.apk", Notices::file);
        routes.put("GET h5/notice/wx", Notices::wechat);
        routes.put("GET api/mine/chat", Notices::chat);
        routes.put("GET push.example/pull", Notices::pull);
    }

    // ---- state, as tests and the start command change it ----

    /**
     * Pushes the content, or the stock pick's record, to the phone the user last logged in on: its
     * teacher (title), its title or the pick's stock (body), what the app opens (type 1 an article or
     * live post of channel_id, 10 an answer, 11 a pick's record, 0 anything else) and its id. A live
     * post, an article or an answer goes only to a user whose push switch for it (live, point,
     * question) is on. False when nothing was queued.
     */
    public boolean push(String account, int id) {
        synchronized (accounts) {
            Accounts.User user = accounts.user(account);
            Seed.Item item = library.item(id);
            Picks.Pick pick = null;
            for (Picks.Pick p : seed.picks.columns) {
                pick = p.id == id ? p : pick;
            }
            if (user == null || (item == null && pick == null) || user.clientid.isEmpty()) {
                return false;
            }
            if (item == null) {
                item = new Seed.Item();
                item.kind = "pick";
                item.teacher_id = pick.teacher_id;
                item.title = pick.name;
            }
            String kind = item.kind;
            int on = "live".equals(kind) ? user.pushLive : "imagetext".equals(kind) ? user.pushPoint
                    : "qa".equals(kind) ? user.pushQuestion : 1;
            if (on != 1) {
                return false;
            }
            String title = "桃李财经";
            for (Seed.Teacher t : seed.teachers) {
                title = t.id == item.teacher_id ? t.nickname : title;
            }
            String type = "live".equals(kind) || "imagetext".equals(kind) ? "1" : "qa".equals(kind) ? "10"
                    : "pick".equals(kind) ? "11" : "0";
            // The app's intent service reads the payload as a map's "{key=value, ...}" by position: 0
            // title, 1 body, 4 channel_id, 5 type, 11 id; none of those may be empty ("0": no channel).
            String payload = map("title", title, "body", item.title, "teacher_id", item.teacher_id,
                    "price", item.price, "channel_id", item.channel_id.isEmpty() ? "0" : item.channel_id,
                    "type", type, "kind", kind, "tag", item.tag, "duration", item.duration,
                    "createtime", item.createtime, "product", item.product, "id", id).toString();
            queued.computeIfAbsent(user.clientid, cid -> new ArrayList<>()).add(payload);
            Backend.log("push to " + account + " (" + user.clientid + "): " + payload);
            return true;
        }
    }

    // ---- routes ----

    /** The latest release out by the server's day (the app compares its version with it). */
    Object version(Backend.Request r) {
        Seed.Release latest = latest();
        if (latest == null) {
            return reply(0, "暂无版本", null);
        }
        return reply(1, "ok", map("version", latest.version, "force", latest.force, "introduct", latest.introduct,
                "url", "app/tlcj.apk?version=" + latest.version));
    }

    /** The package of a release out by now (a small file standing for it), else nothing (404). */
    Object file(Backend.Request r) {
        for (Seed.Release release : seed.releases) {
            if (release.version.equals(r.get("version")) && out(release)) {
                return ("tlcj " + release.version + "\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    Object wechat(Backend.Request r) {
        return map("error", 0, "message", seed.online.wechat);
    }

    Object chat(Backend.Request r) {
        return map("error", 0, "message", seed.online.chat);
    }

    /** The push service's side: the pushes queued for the client id, each once. */
    Object pull(Backend.Request r) {
        List<String> messages = queued.remove(r.get("clientid"));
        return map("messages", messages == null ? new ArrayList<>() : messages);
    }

    // ---- helpers ----

    private boolean out(Seed.Release release) {
        return start + release.day * Shop.DAY <= accounts.now();
    }

    /** The release out by now that came out last. */
    private Seed.Release latest() {
        Seed.Release latest = null;
        for (Seed.Release release : seed.releases) {
            latest = out(release) && (latest == null || release.day >= latest.day) ? release : latest;
        }
        return latest;
    }
}
