/*
 * Stands in for the app's backend: what users pay for. The products, the advisory service, the
 * rooms' VIP and the teachers' monthly plans with their prices, and the risk assessment's questions
 * are what the staff entered in seed.json; each user's coins (金币), orders, subscriptions and signed
 * contracts are kept here. WeChat Pay and Alipay are hosts we don't rebuild: an order made for them
 * stays unpaid, as no payment notice can reach this server; only the tests mark one paid (their
 * PaymentNotice).
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Shop {
    static final long DAY = 24 * 60 * 60 * 1000L;
    /** A month of a subscription. */
    static final long MONTH = 30 * DAY;
    /** Risk levels by the assessment's score: up to 24, 26, 72, 86, above. */
    static final String[] LEVELS = {"未评估", "保守型", "相对保守型", "稳健型", "相对积极型", "积极型"};

    /** An order of api/payment/index: type as the app numbers them, what it buys, its price. */
    static final class Order {
        final String num;
        final Accounts.User user;
        final int type;
        final String kind;
        final int target;
        final int months;
        final String fee;
        final long createtime;
        long paytime;

        Order(String num, Accounts.User user, int type, String kind, int target, int months, String fee, long createtime) {
            this.num = num;
            this.user = user;
            this.type = type;
            this.kind = kind;
            this.target = target;
            this.months = months;
            this.fee = fee;
            this.createtime = createtime;
        }
    }

    /** A subscription: kind "vip" (a teacher), "service", "product" or "live" (a room's VIP). */
    static final class Sub {
        final String kind;
        final int target;
        long begin;
        long end;
        String order;

        Sub(String kind, int target, long begin, long end) {
            this.kind = kind;
            this.target = target;
            this.begin = begin;
            this.end = end;
        }
    }

    /** A tip (打赏) of yuan to a teacher, paid with coins or a paid order; on one of their contents (else 0). */
    static final class Tip {
        final Accounts.User user;
        final int teacher;
        final double fee;
        final int content;

        Tip(Accounts.User user, int teacher, double fee, int content) {
            this.user = user;
            this.teacher = teacher;
            this.fee = fee;
            this.content = content;
        }
    }

    private final Seed seed;
    final Accounts accounts;
    private final Content content;
    /** What users have bought of the contents sold alone. */
    Library library;
    private final long started;
    private final Map<Accounts.User, Integer> coins = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private final Map<Accounts.User, List<Sub>> subs = new HashMap<>();
    private final Map<Accounts.User, Set<Integer>> signed = new HashMap<>();
    final List<Tip> tips = new ArrayList<>();

    Shop(Seed seed, Accounts accounts, Content content) {
        this.seed = seed;
        this.accounts = accounts;
        this.content = content;
        started = accounts.now();
        content.shop = this;
        accounts.shop = this;
        for (Seed.User s : seed.users) {
            Accounts.User user = accounts.user(s.username);
            coins.put(user, s.coins);
            for (Seed.Sub sub : s.subs) {
                subs(user).add(new Sub(sub.kind, sub.target, started + sub.from * DAY, started + sub.to * DAY));
            }
            for (Seed.Paid paid : s.paid) {
                Order order = new Order(orderNumber(), user, paid.type, "", 0, 0, paid.fee, started + paid.day * DAY);
                order.paytime = order.createtime;
                orders.add(order);
            }
            signed.put(user, new HashSet<>(s.signed));
            for (Seed.Tip tip : s.tips) {
                tips.add(new Tip(user, tip.teacher, Double.parseDouble(tip.fee), 0));
            }
        }
    }

    static void routes(Map<String, Backend.Route<Shop>> routes) {
        routes.put("POST api/payment/index", Shop::order);
        routes.put("POST api/user_funds/index", Shop::balance);
        routes.put("POST api/sinbad/users/accountDetails", Shop::accountDetails);
        routes.put("POST api/sinbad/product/serving", Shop::serving);
        routes.put("POST api/sinbad/product/userproduct", Shop::userProduct);
        routes.put("POST api/sinbad/live/servicefee", Shop::roomVipTerms);
        routes.put("POST api/baimo/mine/privilege", Shop::privileges);
        routes.put("POST api/baimo/mine/myopen", Shop::plansToOpen);
        routes.put("GET api/mine/assess", Shop::questions);
        routes.put("POST api/mine/assess", Shop::assess);
        routes.put("POST index/baimo/pays/reward", Shop::reward);
        routes.put("POST api/pay/aliSign", Shop::aliSign);
        routes.put("GET api/wxpay/wxsign", Shop::wxSign);
    }

    // ---- state, as tests and the other parts read it ----

    /** The coins in the user's wallet. */
    public int coins(Accounts.User user) {
        synchronized (accounts) {
            return coins.getOrDefault(user, 0);
        }
    }

    /** How many paid tips the course or content has had. */
    public int tipsOn(int content) {
        synchronized (accounts) {
            int count = 0;
            for (Tip tip : tips) {
                count += tip.content == content ? 1 : 0;
            }
            return count;
        }
    }

    /** The number of the last order made, or null. */
    public String lastOrder() {
        synchronized (accounts) {
            return orders.isEmpty() ? null : orders.get(orders.size() - 1).num;
        }
    }

    /** Whether the order (number) is the user's, for this kind and target, and paid. */
    boolean paidFor(String num, Accounts.User user, String kind, int target) {
        for (Order order : orders) {
            if (order.num.equals(num)) {
                return order.user == user && order.kind.equals(kind) && order.target == target && order.paytime > 0;
            }
        }
        return false;
    }

    /** The user's subscription of this kind to the target that has not run out, or null. */
    Sub active(Accounts.User user, String kind, int target) {
        if (user != null) {
            for (Sub sub : subs(user)) {
                if (sub.kind.equals(kind) && sub.target == target && sub.begin <= accounts.now() && accounts.now() < sub.end) {
                    return sub;
                }
            }
        }
        return null;
    }

    /** 1 while the user has a teacher's monthly plan (VIP, 包月), else 0. */
    int vip(Accounts.User user) {
        for (Seed.Teacher t : seed.teachers) {
            if (active(user, "vip", t.id) != null) {
                return 1;
            }
        }
        return 0;
    }

    // ---- routes ----

    /**
     * An order to pay with WeChat (pay_tool 0) or Alipay (1): type 2 a teacher's monthly plan
     * (teacher_id, month), 6 coins (num, 10 to the yuan), 7 a product (channel_id, month), 9 a
     * private room (room_id), 10 a room's VIP (room_id, month), 11 the service (product_id,
     * month). A plan, a product or the service needs a risk level at least the one it asks for.
     * Type 3 buys an audio, a short video or a course sold alone, 5 a teacher's answer (content_id),
     * 4 a question to a teacher who charges for one (teacher_id; see Questions), 1 a tip of price yuan
     * on a course or content (content_id).
     */
    Object order(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String payTool = r.get("pay_tool");
        if (!"0".equals(payTool) && !"1".equals(payTool)) {
            return reply(0, "不支持的支付方式", null);
        }
        int type = number(r.get("type"), -1);
        int month = number(r.get("month"), -1);
        String kind;
        int target;
        String fee;
        int risk = 0;
        if (type == 1) {
            target = number(r.get("content_id"), -1);
            String wrong = tipRefused(user, target, r.get("price"));
            if (wrong != null) {
                return reply(0, wrong, null);
            }
            kind = "reward";
            month = 0;
            fee = yuan(Double.parseDouble(r.get("price")));
        } else if (type == 2) {
            Seed.Teacher teacher = teacher(number(r.get("teacher_id"), -1));
            if (teacher == null || month < 1) {
                return reply(0, "请选择老师和包月时长", null);
            }
            kind = "vip";
            target = teacher.id;
            fee = yuan(Double.parseDouble(teacher.monthprice) * month);
            risk = teacher.risk;
        } else if (type == 3 || type == 5) {
            int id = number(r.get("content_id"), -1);
            Seed.Item item = library.item(id);
            Seed.Course course = type == 3 ? content.course(id) : null;
            boolean sold = item != null && (type == 5 ? "qa".equals(item.kind)
                    : "audio".equals(item.kind) || "shortvideo".equals(item.kind))
                    || course != null && Double.parseDouble(course.price) > 0;
            if (!sold) {
                return reply(0, "内容不存在", null);
            }
            kind = "content";
            target = id;
            fee = item != null ? item.price : course.price;
        } else if (type == 4) {
            Seed.Teacher teacher = teacher(number(r.get("teacher_id"), -1));
            if (teacher == null || teacher.ask_price <= 0) {
                return reply(0, teacher == null ? "老师不存在" : "向该老师提问免费", null);
            }
            kind = "question";
            target = teacher.id;
            fee = yuan(teacher.ask_price);
        } else if (type == 6) {
            int num = number(r.get("num"), -1);
            if (num < 1) {
                return reply(0, "请输入金币数量", null);
            }
            kind = "coins";
            target = num;
            month = 0;
            fee = yuan(num / 10.0);
        } else if (type == 7 || type == 11) {
            Seed.Product product = type == 7 ? product(number(r.get("channel_id"), -1)) : seed.service;
            Seed.Term term = product == null || type == 11 && product.id != number(r.get("product_id"), -1)
                    ? null : term(product.terms, month);
            if (term == null) {
                return reply(0, "请选择开通时长", null);
            }
            kind = type == 7 ? "product" : "service";
            target = product.id;
            fee = term.price;
            risk = product.risk;
        } else if (type == 9 || type == 10) {
            Seed.Room room = content.room(r.get("room_id"));
            Seed.Term term = room == null ? null : type == 9 ? null : term(room.vip_terms, month);
            if (room == null || !"private".equals(room.kind) || type == 10 && term == null) {
                return reply(0, "直播间不存在", null);
            }
            kind = type == 9 ? "room" : "live";
            target = room.id;
            fee = type == 9 ? room.price : term.price;
        } else {
            return reply(0, "不支持的订单类型", null);
        }
        if (risk > 0 && user.assess == 0) {
            return reply(0, "请先完成风险评估", null);
        }
        if (level(user.assess) < risk) {
            return reply(0, "您的风险承受能力为" + LEVELS[level(user.assess)] + "，低于要求的"
                    + LEVELS[risk] + "，不能购买", null);
        }
        Order order = new Order(orderNumber(), user, type, kind, target, month, fee, accounts.now());
        orders.add(order);
        Backend.log("order " + order.num + " (" + kind + " " + target + ", " + fee + "元) waits for "
                + ("0".equals(payTool) ? "WeChat Pay" : "Alipay"));
        return reply(1, "ok", map("order_num", order.num, "data", payment(order, "0".equals(payTool))));
    }

    /** What the pay SDK takes for the order: WeChat Pay's request fields, or Alipay's order text. */
    static Object payment(Order order, boolean weChat) {
        if (weChat) {
            return map("appid", "wx00000000000000", "partnerid", "1000000000", "prepayid", "wx" + order.num,
                    "noncestr", order.num, "timestamp", String.valueOf(order.createtime / 1000),
                    "package", "Sign=WXPay", "sign", "unsigned");
        }
        return "app_id=2000000000000000&method=alipay.trade.app.pay&out_trade_no=" + order.num
                + "&total_amount=" + order.fee + "&sign=unsigned";
    }

    /** An unpaid order of a tip of fee yuan to the teacher (WeChat Pay or Alipay); paid, it is a tip. */
    Order tipOrder(Accounts.User user, int teacher, String fee, boolean weChat) {
        return unpaid(user, 0, "tip", teacher, fee, weChat);
    }

    /** An unpaid order of the kind's target at fee yuan, waiting for WeChat Pay or Alipay. */
    private Order unpaid(Accounts.User user, int type, String kind, int target, String fee, boolean weChat) {
        Order order = new Order(orderNumber(), user, type, kind, target, 0, fee, accounts.now());
        orders.add(order);
        Backend.log("order " + order.num + " (" + kind + " " + target + ", " + fee + "元) waits for "
                + (weChat ? "WeChat Pay" : "Alipay"));
        return order;
    }

    /** A tip (type alipay or wxpay) of price yuan on the course or content (contentId); new style. */
    Object reward(Backend.Request r) {
        boolean weChat = "wxpay".equalsIgnoreCase(r.get("type"));
        if (!weChat && !"alipay".equalsIgnoreCase(r.get("type"))) {
            return reply(0, "不支持的支付方式", null);
        }
        return tipOn(r, r.get("sessionkey"), weChat, false);
    }

    /**
     * A tip by Alipay of price yuan on the content (contentId) for the sessionkey cookie's user; old
     * style, the order text in message.
     */
    Object aliSign(Backend.Request r) {
        return tipOn(r, r.cookies.get(Accounts.COOKIE), false, true);
    }

    /** A tip by WeChat Pay of price yuan on the content (contentId) for the sessionkey cookie's user. */
    Object wxSign(Backend.Request r) {
        return tipOn(r, r.cookies.get(Accounts.COOKIE), true, false);
    }

    /** An unpaid order (type 1) of a tip of price yuan on the content (contentId); paid, it counts on it. */
    private Object tipOn(Backend.Request r, String session, boolean weChat, boolean oldStyle) {
        Accounts.User user = accounts.session(session);
        int id = number(r.get("contentId"), -1);
        String wrong = tipRefused(user, id, r.get("price"));
        if (wrong != null) {
            return oldStyle ? map("error", 1, "message", wrong) : reply(0, wrong, null);
        }
        Order order = unpaid(user, 1, "reward", id, yuan(Double.parseDouble(r.get("price"))), weChat);
        return oldStyle ? map("error", 0, "message", payment(order, false))
                : reply(1, "ok", map("order_num", order.num, "data", payment(order, weChat)));
    }

    /** Why the user can't tip price yuan on the course or content (id), or null. */
    private String tipRefused(Accounts.User user, int id, String price) {
        if (user == null) {
            return "请先登录";
        }
        if (library.item(id) == null && content.course(id) == null) {
            return "内容不存在";
        }
        try {
            return Double.parseDouble(price) > 0 ? null : "请输入打赏金额";
        } catch (NumberFormatException e) {
            return "请输入打赏金额";
        }
    }

    /** Tips the teacher coin coins (10 to the yuan) from the wallet; false when it holds fewer. */
    boolean tipInCoins(Accounts.User user, int teacher, int coin) {
        if (coins(user) < coin) {
            return false;
        }
        coins.put(user, coins(user) - coin);
        tips.add(new Tip(user, teacher, coin / 10.0, 0));
        return true;
    }

    /** The coins in the wallet (as text). */
    Object balance(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        return reply(1, "ok", map("coin", String.valueOf(coins(user))));
    }

    /** The user's paid orders, latest first, by page (from 1) and pagesize. */
    Object accountDetails(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<Order> paid = new ArrayList<>();
        for (Order order : orders) {
            if (order.user == user && order.paytime > 0) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> Long.compare(b.paytime, a.paytime));
        int page = Math.max(1, number(r.get("page"), 1));
        int size = Math.max(1, number(r.get("pagesize"), 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(paid.size(), page * size); i++) {
            Order order = paid.get(i);
            list.add(map("type", order.type, "paytime", order.paytime, "actual_fee", order.fee));
        }
        return reply(1, "ok", map("list", list));
    }

    /**
     * A product's (product_id) or, without one, the service's terms, each from the end of what the
     * user already has; user_product is present while the user has it. bank_logo: the bank's logo
     * to sign with while the user has not signed the product's contract, else "".
     */
    Object serving(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        boolean isService = r.get("product_id").isEmpty();
        Seed.Product product = isService ? seed.service : product(number(r.get("product_id"), -1));
        if (product == null) {
            return reply(0, "产品不存在", null);
        }
        Sub sub = active(user, isService ? "service" : "product", product.id);
        long from = sub == null ? accounts.now() : sub.end;
        List<Object> terms = new ArrayList<>();
        for (Seed.Term term : product.terms) {
            terms.add(map("name", term.name, "price", term.price, "month", term.month,
                    "starttime", from, "endtime", from + term.month * MONTH));
        }
        boolean unsigned = !isService && user != null && !signed(user, product.id);
        return reply(1, "ok", map("id", product.id, "name", product.name, "introduct", product.introduct,
                "bank_logo", unsigned ? "http://cloud.service.example/uploads/bank/logo.png" : "", "service_date", terms,
                "user_product", sub == null ? null : map("endtime", sub.end)));
    }

    /**
     * Whether the user must still buy the product (product_id; without one the service):
     * user_product 1 while the user does not have it, 0 while the user does (and for a free
     * channel); contract 1 once signed; the picture and button of the offer to buy.
     */
    Object userProduct(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        boolean isService = r.get("product_id").isEmpty();
        Seed.Product product = isService ? seed.service : product(number(r.get("product_id"), -1));
        if (product == null) {
            return Channels.free(seed, number(r.get("product_id"), -1))
                    ? reply(1, "ok", map("user_product", 0, "contract", 1)) : reply(0, "产品不存在", null);
        }
        boolean has = active(user, isService ? "service" : "product", product.id) != null;
        return reply(1, "ok", map("user_product", has ? 0 : 1,
                "contract", user != null && (isService || signed(user, product.id)) ? 1 : 0,
                "descript_image", product.descript_image, "btn", product.btn));
    }

    /** How a month's VIP of the room (roomId) is sold. */
    Object roomVipTerms(Backend.Request r) {
        Seed.Room room = content.room(r.get("roomId"));
        if (room == null || !"private".equals(room.kind)) {
            return reply(0, "直播间不存在", null);
        }
        List<Object> terms = new ArrayList<>();
        for (Seed.Term term : room.vip_terms) {
            terms.add(map("price", term.price, "month", term.month, "unit_price", term.unit_price));
        }
        return reply(1, "ok", terms);
    }

    /** The teachers whose monthly plan the user has, with when it runs out. */
    Object privileges(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<Object> list = new ArrayList<>();
        for (Seed.Teacher t : seed.teachers) {
            Sub sub = active(user, "vip", t.id);
            if (sub != null) {
                list.add(map("id", String.valueOf(t.id), "nickname", t.nickname, "teaimage", t.teaimage,
                        "endtime", sub.end));
            }
        }
        return reply(1, "ok", list);
    }

    /** The first limit teachers whose monthly plan the user (or a guest) has not: to open one. */
    Object plansToOpen(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        int limit = number(r.get("limit"), Integer.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        for (Seed.Teacher t : seed.teachers) {
            if (list.size() < limit && active(user, "vip", t.id) == null) {
                list.add(map("id", String.valueOf(t.id), "nickname", t.nickname, "teaimage", t.teaimage,
                        "level", t.level, "introduce", t.introduce, "monthprice", t.monthprice));
            }
        }
        return reply(1, "ok", list);
    }

    /** The risk assessment's questions and their answers, for its page. */
    Object questions(Backend.Request r) {
        List<Object> list = new ArrayList<>();
        for (Seed.Question q : seed.assess) {
            list.add(map("title", q.title, "options", q.options));
        }
        return reply(1, "ok", list);
    }

    /**
     * The page's answers (answers: each question's chosen option from 0, comma separated) scored:
     * the sum is the user's assessment, which sets the risk level.
     */
    Object assess(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String[] answers = r.get("answers").split(",");
        if (answers.length != seed.assess.size()) {
            return reply(0, "请回答全部问题", null);
        }
        int score = 0;
        for (int i = 0; i < answers.length; i++) {
            List<Integer> scores = seed.assess.get(i).scores;
            int chosen = number(answers[i], -1);
            if (chosen < 0 || chosen >= scores.size()) {
                return reply(0, "请回答全部问题", null);
            }
            score += scores.get(chosen);
        }
        user.assess = score;
        return reply(1, "评估完成", map("assess", score, "level", LEVELS[level(score)]));
    }

    // ---- for Services (我的服务 and contracts) ----

    /** The user's subscriptions, run out or not. */
    List<Sub> subsOf(Accounts.User user) {
        return subs(user);
    }

    /** How many users have subscribed to the kind's target, run out or not. */
    int buyers(String kind, int target) {
        int buyers = 0;
        for (List<Sub> own : subs.values()) {
            buyers += own.stream().anyMatch(sub -> sub.kind.equals(kind) && sub.target == target) ? 1 : 0;
        }
        return buyers;
    }

    /** How many users have the teacher's monthly plan now. */
    int members(int teacher) {
        int members = 0;
        for (Accounts.User user : subs.keySet()) {
            members += active(user, "vip", teacher) != null ? 1 : 0;
        }
        return members;
    }

    /** How many tips the teacher has had. */
    int tipCount(int teacher) {
        int count = 0;
        for (Tip tip : tips) {
            count += tip.teacher == teacher ? 1 : 0;
        }
        return count;
    }

    boolean hasSigned(Accounts.User user, int product) {
        return signed(user, product);
    }

    /** The user has signed the product's contract. */
    void sign(Accounts.User user, int product) {
        signed.computeIfAbsent(user, u -> new HashSet<>()).add(product);
    }

    Seed.Teacher teacherOf(int id) {
        return teacher(id);
    }

    Seed.Product productOf(int id) {
        return product(id);
    }

    // ---- helpers ----

    /** What a paid order buys: coins, a tip, a private room, a content, or a subscription that runs on from its end. */
    void deliver(Order order) {
        Backend.log("order " + order.num + " paid");
        if ("coins".equals(order.kind)) {
            coins.put(order.user, coins(order.user) + order.target);
        } else if ("tip".equals(order.kind)) {
            tips.add(new Tip(order.user, order.target, Double.parseDouble(order.fee), 0));
        } else if ("reward".equals(order.kind)) {
            Seed.Item item = library.item(order.target);
            tips.add(new Tip(order.user, item != null ? item.teacher_id : content.course(order.target).teacher_id,
                    Double.parseDouble(order.fee), order.target));
        } else if ("room".equals(order.kind)) {
            content.buyRoom(order.user, order.target);
        } else if ("content".equals(order.kind)) {
            library.buy(order.user, order.target);
        } else if ("question".equals(order.kind)) {
            Backend.log("order " + order.num + " pays for a question to teacher " + order.target);
        } else {
            long now = accounts.now();
            Sub sub = active(order.user, order.kind, order.target);
            if (sub == null) {
                sub = new Sub(order.kind, order.target, now, now);
                subs(order.user).add(sub);
            }
            sub.end += order.months * MONTH;
            sub.order = order.num;
        }
    }

    private boolean signed(Accounts.User user, int product) {
        Set<Integer> ids = signed.get(user);
        return ids != null && ids.contains(product);
    }

    private List<Sub> subs(Accounts.User user) {
        return subs.computeIfAbsent(user, u -> new ArrayList<>());
    }

    /** 1 保守型 to 5 积极型 by the assessment's score; 0 not assessed. */
    static int level(int assess) {
        return assess <= 0 ? 0 : assess <= 24 ? 1 : assess <= 26 ? 2 : assess <= 72 ? 3 : assess <= 86 ? 4 : 5;
    }

    private String orderNumber() {
        return String.format(Locale.ROOT, "TL%d%04d", started / 1000, orders.size() + 1);
    }

    private Seed.Teacher teacher(int id) {
        for (Seed.Teacher t : seed.teachers) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private Seed.Product product(int id) {
        for (Seed.Product p : seed.products) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static Seed.Term term(List<Seed.Term> terms, int month) {
        for (Seed.Term term : terms) {
            if (term.month == month) {
                return term;
            }
        }
        return null;
    }

    private static String yuan(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
