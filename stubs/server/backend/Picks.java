/*
 * Stands in for the app's backend: the stock picks of the paid channels 投研精选 (research picks)
 * and 打板 (limit-up picks), the 一日游 (one-day tour) picks and its earnings curve. The picks,
 * their reasons, prices and trades and the CSI 300's closes are what the staff entered in
 * seed.json ("picks"); a limit-up pick's buying price, the curve's points and the index's line
 * are worked out here from them. A user who has not bought the channel (Shop's subscriptions)
 * sees each pick without its stock and prices.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Picks {
    /** What a user who has not bought the channel sees in place of a stock and its prices. */
    static final String HIDDEN = "***";
    /** The one-day tour's channel (it asks for its picks without naming one). */
    static final int DAYTRIP = 72;
    /** The earnings curve's periods (date_type) in days back from now. */
    private static final Map<String, Long> PERIODS = new HashMap<>();

    static {
        PERIODS.put("week", 7L);
        PERIODS.put("month", 30L);
        PERIODS.put("year", 365L);
        PERIODS.put("all", Long.MAX_VALUE / Shop.DAY);
    }

    /** The staff's picks, as seed.json holds them. */
    static final class Data {
        /** The service and the complaints line shown with each pick. */
        List<String> hotline = new ArrayList<>();
        String disclaimer;
        List<Pick> columns = new ArrayList<>();
        Daytrip daytrip;
        /** The CSI 300's closing prices, by day (after the server's start). */
        List<Close> index = new ArrayList<>();
    }

    /**
     * A pick of a channel's column, published at minute of the day (days after the server's start;
     * negative: before). A research pick has a buying range (buy_price to buy_price1); a limit-up
     * pick has the stock's last close instead, and is bought at its limit-up price. stop_price to
     * stop_price1 is where to take profit, sell_price the stop loss; position a percentage;
     * operation 1 buy, 2 add, 3 reduce, 4 sell; newspaper the reason, recom_description the
     * handout.
     */
    static final class Pick {
        int id;
        int channel;
        int teacher_id;
        String name;
        String stock;
        String buy_price = "";
        String buy_price1 = "";
        String close = "";
        String stop_price = "";
        String stop_price1 = "";
        String sell_price = "";
        String position = "";
        String operation;
        String newspaper;
        String recom_description = "";
        int day;
        int minute;
    }

    /** The one-day tour's page: its picture, its text and its picks. */
    static final class Daytrip {
        String thumb;
        String content;
        List<Trip> picks = new ArrayList<>();
    }

    /**
     * A one-day tour pick: bought at price on its day (with a stop loss, zhisun) and sold the next
     * day at sell; one not yet sold has no sell.
     */
    static final class Trip {
        String name;
        String stock;
        String price;
        String zhisun;
        String sell = "";
        int day;
        int minute;
    }

    static final class Close {
        int day;
        String close;
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Shop shop;
    private final long started;

    Picks(Seed seed, Accounts accounts, Shop shop) {
        this.seed = seed;
        this.accounts = accounts;
        this.shop = shop;
        started = accounts.now();
    }

    static void routes(Map<String, Backend.Route<Picks>> routes) {
        routes.put("POST api/sinbad/product/index", Picks::column);
        routes.put("POST api/sinbad/resource/details", Picks::details);
        routes.put("GET api/pool/daytrip", Picks::daytrip);
        routes.put("POST api/pool/rate", Picks::rate);
    }

    // ---- routes ----

    /**
     * One page of a pick channel's column (teachannel), latest first, published up to the end of
     * datetime (yyyy-MM-dd) when one is given; paged by page_number, or page_num, from 1 and
     * page_size. Null (not this part's) for another channel.
     */
    Object column(Backend.Request r) {
        Seed.Channel channel = null;
        for (Seed.Channel c : seed.channels) {
            if (c.teachannel.equals(r.get("teachannel"))) {
                channel = c;
            }
        }
        if (channel == null || picks(channel.id).isEmpty()) {
            return null;
        }
        long until = Long.MAX_VALUE;
        if (!r.get("datetime").isEmpty()) {
            try {
                until = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(r.get("datetime")).getTime() + Shop.DAY;
            } catch (ParseException e) {
                return reply(0, "日期格式错误", null);
            }
        }
        int page = number(r.get("page_number").isEmpty() ? r.get("page_num") : r.get("page_number"), 1);
        int size = number(r.get("page_size"), 20);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        boolean open = owns(r.get("sessionkey"), channel.id);
        List<Pick> shown = new ArrayList<>();
        for (Pick p : picks(channel.id)) {
            if (time(p.day, p.minute) < until) {
                shown.add(p);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(shown.size(), page * size); i++) {
            Pick p = shown.get(i);
            Map<String, Object> row = map("id", p.id, "teacher_id", String.valueOf(p.teacher_id),
                    "createtime", time(p.day, p.minute), "operation", p.operation, "disclaimer", data().disclaimer);
            row.putAll(open ? map("name", p.name, "stock", p.stock, "interval", interval(p),
                    "sell_price", p.sell_price, "newspaper", p.newspaper)
                    : map("name", HIDDEN, "stock", HIDDEN, "interval", HIDDEN, "sell_price", HIDDEN));
            list.add(row);
        }
        return reply(1, "ok", map("list", list, "hotline", hotline()));
    }

    /** A pick (id) with its teacher; null (not this part's) for another id. */
    Object details(Backend.Request r) {
        Pick p = null;
        for (Pick each : data().columns) {
            if (String.valueOf(each.id).equals(r.get("id"))) {
                p = each;
            }
        }
        if (p == null) {
            return null;
        }
        Map<String, Object> content = map("id", p.id, "createtime", time(p.day, p.minute), "operation", p.operation,
                "position", p.position, "recom_description", p.recom_description, "disclaimer", data().disclaimer);
        content.putAll(owns(r.get("sessionkey"), p.channel)
                ? map("name", p.name, "stock", p.stock, "buy_price", buy(p), "buy_price1", p.buy_price1,
                        "stop_price", p.stop_price, "stop_price1", p.stop_price1, "sell_price", p.sell_price,
                        "newspaper", p.newspaper)
                : map("name", HIDDEN, "stock", HIDDEN, "sell_price", HIDDEN));
        Seed.Teacher t = shop.teacherOf(p.teacher_id);
        return reply(1, "ok", map("content", content, "hotline", hotline(),
                "teacher", t == null ? null : map("id", t.id, "nickname", t.nickname, "cert_number", t.cert_number)));
    }

    /**
     * The one-day tour's picks not yet sold, latest first, with the page's picture and text; to a
     * user (the sessionkey cookie) who has not bought it, without their stock and prices.
     */
    Object daytrip(Backend.Request r) {
        boolean open = owns(r.cookies.get(Accounts.COOKIE), DAYTRIP);
        List<Trip> trips = new ArrayList<>(data().daytrip.picks);
        trips.sort(Comparator.comparingLong((Trip t) -> time(t.day, t.minute)).reversed());
        List<Object> list = new ArrayList<>();
        for (Trip t : trips) {
            if (t.sell.isEmpty()) {
                list.add(map("name", open ? t.name : HIDDEN, "stock", open ? t.stock : HIDDEN,
                        "price", open ? t.price : HIDDEN, "zhisun", open ? t.zhisun : HIDDEN,
                        "createtime", time(t.day, t.minute)));
            }
        }
        return reply(1, "ok", map("daytrip", list, "thumb", data().daytrip.thumb, "content", data().daytrip.content));
    }

    /**
     * The one-day tour's earnings over the period (date_type week, month, year or all): from the
     * day the period's first sold pick was bought, at each day a pick was sold, the compounded
     * return of the picks sold so far (pool) and the CSI 300's change (hs), in percent.
     */
    Object rate(Backend.Request r) {
        Long days = PERIODS.get(r.get("date_type"));
        if (days == null) {
            return reply(0, "时间范围错误", null);
        }
        List<Trip> sold = new ArrayList<>();
        for (Trip t : data().daytrip.picks) {
            if (!t.sell.isEmpty() && time(t.day + 1, 0) >= time(0, 0) - days * Shop.DAY) {
                sold.add(t);
            }
        }
        sold.sort(Comparator.comparingInt((Trip t) -> t.day));
        List<Object> hs = new ArrayList<>();
        List<Object> pool = new ArrayList<>();
        if (!sold.isEmpty()) {
            int from = sold.get(0).day;
            double base = close(from);
            double growth = 1;
            hs.add(point(from, 0));
            pool.add(point(from, 0));
            for (Trip t : sold) {
                growth *= Double.parseDouble(t.sell) / Double.parseDouble(t.price);
                hs.add(point(t.day + 1, close(t.day + 1) / base - 1));
                pool.add(point(t.day + 1, growth - 1));
            }
        }
        return reply(1, "ok", map("hs", hs, "pool", pool));
    }

    // ---- helpers ----

    private Data data() {
        return seed.picks;
    }

    /** The channel's picks, latest first. */
    private List<Pick> picks(int channel) {
        List<Pick> picks = new ArrayList<>();
        for (Pick p : data().columns) {
            if (p.channel == channel) {
                picks.add(p);
            }
        }
        picks.sort(Comparator.comparingLong((Pick p) -> time(p.day, p.minute)).reversed());
        return picks;
    }

    /** The user of the session has bought the channel and it has not run out. */
    private boolean owns(String sessionkey, int channel) {
        return shop.active(accounts.session(sessionkey), "product", channel) != null;
    }

    /** The price to buy at: a limit-up pick's is its last close up 10%, to the fen. */
    private static String buy(Pick p) {
        return p.close.isEmpty() ? p.buy_price
                : new BigDecimal(p.close).multiply(new BigDecimal("1.1")).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The buying price, or range. */
    private static String interval(Pick p) {
        return p.buy_price1.isEmpty() ? buy(p) : buy(p) + "-" + p.buy_price1;
    }

    private List<Object> hotline() {
        List<Object> lines = new ArrayList<>();
        for (String line : data().hotline) {
            lines.add(map("value", line));
        }
        return lines;
    }

    /** The CSI 300's close on the day, or the last one before it. */
    private double close(int day) {
        Close last = null;
        for (Close c : data().index) {
            if (c.day <= day && (last == null || c.day > last.day)) {
                last = c;
            }
        }
        return Double.parseDouble((last == null ? data().index.get(0) : last).close);
    }

    private Object point(int day, double rate) {
        return map("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(time(day, 0)),
                "rate", String.format(Locale.ROOT, "%.2f", rate * 100));
    }

    /** The time (ms) of the minute of the day so many days after the server's start. */
    private long time(int day, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(started);
        c.add(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
