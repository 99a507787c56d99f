/*
 * Stands in for the app's backend: a teacher's home page (its answers: see Questions) and the
 * tips (打赏) teachers get. The teachers' profiles, question prices and which buttons their home
 * page shows are what the staff entered in seed.json; followers and purchases come from Library, plan
 * members, coins and tips from Shop, the questions asked from Questions.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Teachers {
    private final Seed seed;
    private final Accounts accounts;
    private final Shop shop;
    private final Library library;
    private final Questions questions;

    Teachers(Seed seed, Accounts accounts, Shop shop, Library library, Questions questions) {
        this.seed = seed;
        this.accounts = accounts;
        this.shop = shop;
        this.library = library;
        this.questions = questions;
    }

    static void routes(Map<String, Backend.Route<Teachers>> routes) {
        routes.put("POST api/baimo/index/teacherinfo", Teachers::profile);
        routes.put("POST api/teacher/general/config", Teachers::buttons);
        routes.put("GET api/search/rewardRank", Teachers::ranking);
        routes.put("GET api/virtual/virtual", Teachers::tipInCoins);
        routes.put("POST api/social/teacherReward", Teachers::tipOrder);
    }

    // ---- routes ----

    /**
     * The teacher's profile (teacher_id): followers (subs), whether the user follows them
     * (issubs), the question price, the plan's free questions a month and those the user has asked
     * the teacher this month when the user has the plan (isvip, else null) and the teacher's private
     * room (get_room, else null).
     */
    Object profile(Backend.Request r) {
        Seed.Teacher t = teacher(r.get("teacher_id"));
        if (t == null) {
            return reply(0, "老师不存在", null);
        }
        Accounts.User user = accounts.session(r.get("sessionkey"));
        Seed.Room room = room(t.id);
        return reply(1, "ok", map("id", t.id, "nickname", t.nickname, "teaimage", t.teaimage,
                "cert_number", t.cert_number, "introduce", t.introduce, "subs", library.followers(t.id),
                "issubs", user != null && library.follows(user, t.id) ? 1 : 0,
                "ask_price", t.ask_price, "askstatus", 0,
                "isvip", shop.active(user, "vip", t.id) == null ? null
                        : map("free_question", t.free_question,
                        "questions_num", questions.askedThisMonth(user, t.id)),
                "get_room", room == null ? null : map("id", room.id)));
    }

    /** Which buttons the teacher's home page shows (1 shown): activity, live (a private room), survey (tips). */
    Object buttons(Backend.Request r) {
        Seed.Teacher t = teacher(r.get("teacher_id"));
        if (t == null) {
            return reply(0, "老师不存在", null);
        }
        return reply(1, "ok", map("activity", t.activity, "live", room(t.id) == null ? 0 : 1, "survey", t.survey));
    }

    /**
     * The users who tipped the teacher (teacherId), most yuan first, 10 a page (page from "0"):
     * nickname, avatar, yuan in all (fee) and how many tips (rewardNum). Old style envelope.
     */
    Object ranking(Backend.Request r) {
        Seed.Teacher t = teacher(r.get("teacherId"));
        int page = number(r.get("page"), 0);
        if (t == null || page < 0) {
            return map("error", 1, "message", t == null ? "老师不存在" : "分页参数错误");
        }
        Map<Accounts.User, double[]> byUser = new LinkedHashMap<>();
        for (Shop.Tip tip : shop.tips) {
            if (tip.teacher == t.id) {
                double[] sum = byUser.computeIfAbsent(tip.user, u -> new double[2]);
                sum[0] += tip.fee;
                sum[1]++;
            }
        }
        List<Map.Entry<Accounts.User, double[]>> ranked = new ArrayList<>(byUser.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Accounts.User, double[]> e : ranked.subList(Math.min(ranked.size(), page * 10),
                Math.min(ranked.size(), page * 10 + 10))) {
            rows.add(map("nickName", e.getKey().nickname, "favicon", e.getKey().avatar,
                    "fee", String.format(Locale.ROOT, "%.2f", e.getValue()[0]),
                    "rewardNum", String.valueOf((int) e.getValue()[1])));
        }
        return map("error", 0, "message", "ok", "rows", rows);
    }

    /**
     * A tip of coin coins (type "reward") to the teacher (teacherId) from the wallet of the user of
     * the sessionkey cookie: error 0 paid, 2 too few coins. Another type is not a tip (null).
     */
    Object tipInCoins(Backend.Request r) {
        if (!"reward".equals(r.get("type"))) {
            return null;
        }
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        if (user == null) {
            return map("error", 1, "message", "请先登录");
        }
        Seed.Teacher t = teacher(r.get("teacherId"));
        int coin = number(r.get("coin"), 0);
        if (t == null || coin < 1) {
            return map("error", 1, "message", t == null ? "老师不存在" : "请输入打赏金币数");
        }
        if (!shop.tipInCoins(user, t.id, coin)) {
            return map("error", 2, "message", "金币不足");
        }
        return map("error", 0, "message", "打赏成功");
    }

    /**
     * An order of a tip of price yuan to the teacher (teacherId) for the user of the sessionkey
     * cookie: payTool "aliPay" answers the order text (old style, in message), "wxPay" WeChat
     * Pay's fields (new style). It stays unpaid: only the tests mark it paid.
     */
    Object tipOrder(Backend.Request r) {
        boolean weChat = "wxPay".equals(r.get("payTool"));
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        Seed.Teacher t = teacher(r.get("teacherId"));
        double price;
        try {
            price = Double.parseDouble(r.get("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        String wrong = user == null ? "请先登录" : t == null ? "老师不存在" : price <= 0 ? "金额至少是1" : null;
        if (wrong != null) {
            return weChat ? reply(0, wrong, null) : map("error", 1, "message", wrong);
        }
        Shop.Order order = shop.tipOrder(user, t.id, String.format(Locale.ROOT, "%.2f", price), weChat);
        Object payment = Shop.payment(order, weChat);
        return weChat ? reply(1, "ok", map("order_num", order.num, "data", payment))
                : map("error", 0, "message", payment);
    }

    // ---- helpers ----

    private Seed.Teacher teacher(String id) {
        int wanted = number(id, -1);
        for (Seed.Teacher t : seed.teachers) {
            if (t.id == wanted) {
                return t;
            }
        }
        return null;
    }

    /** The teacher's private room, or null. */
    private Seed.Room room(int teacher) {
        for (Seed.Room room : seed.rooms) {
            if (room.teacher_id == teacher && "private".equals(room.kind)) {
                return room;
            }
        }
        return null;
    }
}
