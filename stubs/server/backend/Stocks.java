/*
 * Stands in for the app's backend: quotes (行情) and watchlists (自选股). The stocks, their closes,
 * their last trading day (prices at the half hours, shares traded, the lots bid and asked) and the
 * market's indices are what the staff entered in seed.json; every quote, change, ranking, the day's
 * minutes and candles and the order book are worked out from them here. How often each stock was
 * searched and each user's watchlist are kept here.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Stocks {
    /** Trading minutes of a day, the lunch break left out: 0 = 09:30, 120 = 11:30 (= 13:00), 240 = 15:00. */
    private static final int MINUTES = 240;

    private final Accounts accounts;
    private final Seed seed;
    /** The stocks by market and code ("SH600036", "SZ000333"), in the seed's order. */
    private final Map<String, Seed.Stock> stocks = new LinkedHashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    /** Each user's watchlist, latest added first. */
    private final Map<Accounts.User, List<String>> watchlists = new HashMap<>();
    /** The last trading day: the day the server started, its Friday at a weekend. */
    private final LocalDate day;

    Stocks(Seed seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
        for (Seed.Stock s : seed.stocks) {
            stocks.put(label(s.code), s);
            hits.put(label(s.code), s.hits);
        }
        for (Seed.User s : seed.users) {
            watchlists.put(accounts.user(s.username), new ArrayList<>(s.watchlist));
        }
        LocalDate d = Instant.ofEpochMilli(accounts.now()).atZone(ZoneId.systemDefault()).toLocalDate();
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            d = d.minusDays(1);
        }
        day = d;
    }

    static void routes(Map<String, Backend.Route<Stocks>> routes) {
        routes.put("POST api/stock/market", Stocks::market);
        routes.put("POST api/stock", Stocks::ranking);
        routes.put("POST api/stock/search", Stocks::search);
        routes.put("POST api/stock/hotSearch", Stocks::searched);
        routes.put("POST api/stock/hotSearchList", Stocks::hot);
        routes.put("POST api/stock/getquote", Stocks::quote);
        routes.put("POST api/stock/getminute", Stocks::minutes);
        routes.put("POST api/stock/getminutekline", Stocks::candles);
        routes.put("POST api/stock/getreport", Stocks::book);
        routes.put("POST api/sinbad/optionalstock/index", Stocks::watchlist);
        routes.put("POST api/sinbad/optionalstock/optional", Stocks::watched);
        routes.put("POST api/sinbad/optionalstock/add", Stocks::watch);
        routes.put("POST api/sinbad/optionalstock/del", Stocks::unwatch);
    }

    // ---- routes: the market ----

    /** The indices at the last close: price, change and change in percent. */
    Object market(Backend.Request r) {
        List<Object> rows = new ArrayList<>();
        for (Seed.Stock i : seed.indices) {
            rows.add(map("name", i.name, "newPrice", last(i), "priceIncrease", round(last(i) - previous(i)),
                    "zhangfu", change(i)));
        }
        return reply(1, "ok", rows);
    }

    /**
     * One page (page_num from 1, page_size) of a board's stocks (block SH 上证, SZ 深证, CY 创业板)
     * in the order weigh asks: "" the rise ranking (change, highest first), price or chg rising,
     * "price desc" or "chg desc" falling.
     */
    Object ranking(Backend.Request r) {
        String block = r.get("block");
        if (!block.equals("SH") && !block.equals("SZ") && !block.equals("CY")) {
            return reply(0, "板块错误", null);
        }
        String weigh = r.get("weigh").isEmpty() ? "chg desc" : r.get("weigh");
        Comparator<String> order;
        if (weigh.startsWith("price")) {
            order = Comparator.comparingDouble(label -> last(stocks.get(label)));
        } else if (weigh.startsWith("chg")) {
            order = Comparator.comparingDouble(label -> change(stocks.get(label)));
        } else {
            return reply(0, "排序方式错误", null);
        }
        if (weigh.endsWith(" desc")) {
            order = order.reversed();
        } else if (weigh.contains(" ")) {
            return reply(0, "排序方式错误", null);
        }
        List<String> board = new ArrayList<>();
        for (String label : stocks.keySet()) {
            if (label.startsWith(block) || block.equals("CY") && label.startsWith("SZ300")) {
                board.add(label);
            }
        }
        board.sort(order);
        List<String> page = page(board, r);
        if (page == null) {
            return reply(0, "分页参数错误", null);
        }
        List<Object> rows = new ArrayList<>();
        for (String label : page) {
            Seed.Stock s = stocks.get(label);
            rows.add(map("name", s.name, "code", label, "price", last(s), "chg", change(s)));
        }
        return reply(1, "ok", rows);
    }

    /** The stocks whose code (with its market or without) or name holds the text typed (code). */
    Object search(Backend.Request r) {
        String typed = r.get("code").trim().toUpperCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Seed.Stock> e : stocks.entrySet()) {
            if (!typed.isEmpty() && (e.getKey().contains(typed) || e.getValue().name.contains(typed))) {
                String label = e.getKey();
                String block = label.startsWith("SH") ? "上证" : label.startsWith("SZ300") ? "创业板" : "深证";
                rows.add(map("name", e.getValue().name, "label", label, "block", block));
            }
        }
        return reply(1, "ok", rows);
    }

    /** Counts a search that ended on the stock (code). */
    Object searched(Backend.Request r) {
        String label = r.get("code");
        if (!stocks.containsKey(label)) {
            return reply(0, "股票不存在", null);
        }
        hits.put(label, hits.get(label) + 1);
        return reply(1, "ok", null);
    }

    /** One page (page_num, page_size) of the stocks most searched, most first. */
    Object hot(Backend.Request r) {
        List<String> labels = new ArrayList<>(stocks.keySet());
        labels.sort(Comparator.comparingInt((String label) -> hits.get(label)).reversed());
        List<String> page = page(labels, r);
        if (page == null) {
            return reply(0, "分页参数错误", null);
        }
        List<Object> rows = new ArrayList<>();
        for (String label : page) {
            rows.add(map("name", stocks.get(label).name, "code", label));
        }
        return reply(1, "ok", rows);
    }

    // ---- routes: one stock (code) ----

    /**
     * Its quote at the last close: price, the close before, the day's open, high and low, change in
     * percent, amount traded and turnover in percent of its free float.
     */
    Object quote(Backend.Request r) {
        Seed.Stock s = stocks.get(r.get("code"));
        if (s == null) {
            return reply(0, "股票不存在", null);
        }
        double[] prices = prices(s);
        return reply(1, "ok", Collections.singletonList(map("price", last(s), "last_close", previous(s),
                "open", prices[0], "high", high(prices), "low", low(prices), "chg", change(s),
                "amount", Math.round(amounts(s, prices)[MINUTES]),
                "t_rate", round(s.volume * 100.0 / s.shares))));
    }

    /** Its price at each minute of the last trading day, with the shares traded since the open (volume). */
    Object minutes(Backend.Request r) {
        Seed.Stock s = stocks.get(r.get("code"));
        if (s == null) {
            return reply(0, "股票不存在", null);
        }
        double[] prices = prices(s);
        List<Object> rows = new ArrayList<>();
        for (int m = 0; m <= MINUTES; m++) {
            rows.add(map("time", time(m), "price", prices[m], "volume", volume(s, m)));
        }
        return reply(1, "ok", rows);
    }

    /**
     * Its minute candles of the last trading day: from the minute before's price to this minute's,
     * with the shares traded (volume) and the amount since the open.
     */
    Object candles(Backend.Request r) {
        Seed.Stock s = stocks.get(r.get("code"));
        if (s == null) {
            return reply(0, "股票不存在", null);
        }
        double[] prices = prices(s);
        double[] amounts = amounts(s, prices);
        List<Object> rows = new ArrayList<>();
        for (int m = 0; m <= MINUTES; m++) {
            double open = prices[Math.max(0, m - 1)];
            rows.add(map("time", time(m), "open", open, "high", Math.max(open, prices[m]),
                    "low", Math.min(open, prices[m]), "close", prices[m], "volume", volume(s, m),
                    "amount", Math.round(amounts[m])));
        }
        return reply(1, "ok", rows);
    }

    /**
     * Its order book at the last close: bids from the price down and asks from a cent above it, a
     * cent apart, with the lots seeded at each; its name, open, high, low, volume and amount.
     */
    Object book(Backend.Request r) {
        Seed.Stock s = stocks.get(r.get("code"));
        if (s == null) {
            return reply(0, "股票不存在", null);
        }
        double[] prices = prices(s);
        Map<String, Object> book = map("name", s.name, "NewPrice", last(s), "last_close", previous(s),
                "open", prices[0], "high", high(prices), "low", low(prices), "volume", s.volume,
                "amount", Math.round(amounts(s, prices)[MINUTES]));
        for (int i = 1; i <= 5; i++) {
            book.put("buy_price" + i, round(last(s) - (i - 1) * 0.01));
            book.put("buy_volume" + i, s.bids.get(i - 1));
            book.put("sell_price" + i, round(last(s) + i * 0.01));
            book.put("sell_volume" + i, s.asks.get(i - 1));
        }
        return reply(1, "ok", Collections.singletonList(book));
    }

    // ---- routes: the watchlist of the sessionkey's user ----

    /** One page (page_num, page_size) of the watchlist, latest added first. */
    Object watchlist(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        List<String> page = page(own(user), r);
        if (page == null) {
            return reply(0, "分页参数错误", null);
        }
        List<Object> list = new ArrayList<>();
        for (String label : page) {
            list.add(map("stock_name", stocks.get(label).name, "stock_code", label));
        }
        return reply(1, "ok", map("list", list));
    }

    /** Whether the stock (stock_code) is in the watchlist: data 1 yes, 0 no (or nobody signed in). */
    Object watched(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        return reply(1, "ok", user != null && own(user).contains(r.get("stock_code")) ? 1 : 0);
    }

    Object watch(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String label = r.get("stock_code");
        if (!stocks.containsKey(label)) {
            return reply(0, "股票不存在", null);
        }
        if (own(user).contains(label)) {
            return reply(0, "已在自选股中", null);
        }
        own(user).add(0, label);
        return reply(1, "添加成功", null);
    }

    Object unwatch(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        if (!own(user).remove(r.get("stock_code"))) {
            return reply(0, "自选股中没有该股票", null);
        }
        return reply(1, "删除成功", null);
    }

    // ---- helpers ----

    /** The market (SH Shanghai: codes from 6, else SZ Shenzhen) and the code: "SH600036". */
    private static String label(String code) {
        return (code.startsWith("6") ? "SH" : "SZ") + code;
    }

    private List<String> own(Accounts.User user) {
        return watchlists.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private static double last(Seed.Stock s) {
        return s.closes.get(s.closes.size() - 1);
    }

    private static double previous(Seed.Stock s) {
        return s.closes.get(s.closes.size() - 2);
    }

    /** The last close's change from the close before, in percent, two decimals. */
    private static double change(Seed.Stock s) {
        return round((last(s) / previous(s) - 1) * 100);
    }

    /** Its price at each trading minute: along straight lines between the half hours' prices and the close. */
    private static double[] prices(Seed.Stock s) {
        List<Double> marks = new ArrayList<>(s.day);
        marks.add(last(s));
        double[] prices = new double[MINUTES + 1];
        for (int m = 0; m <= MINUTES; m++) {
            int at = m / 30;
            double from = marks.get(at);
            double to = at + 1 < marks.size() ? marks.get(at + 1) : from;
            prices[m] = round(from + (to - from) * (m % 30) / 30);
        }
        return prices;
    }

    /** The shares traded from the open through minute m, the day's volume spread evenly over its minutes. */
    private static long volume(Seed.Stock s, int m) {
        return s.volume * (m + 1) / (MINUTES + 1);
    }

    /** The amount traded from the open through each minute: each minute's shares at its price. */
    private static double[] amounts(Seed.Stock s, double[] prices) {
        double[] amounts = new double[MINUTES + 1];
        for (int m = 0; m <= MINUTES; m++) {
            amounts[m] = (m > 0 ? amounts[m - 1] : 0) + (volume(s, m) - (m > 0 ? volume(s, m - 1) : 0)) * prices[m];
        }
        return amounts;
    }

    /** Trading minute m of the last trading day, in ms. */
    private long time(int m) {
        LocalTime at = m <= 120 ? LocalTime.of(9, 30).plusMinutes(m) : LocalTime.of(13, 0).plusMinutes(m - 120);
        return day.atTime(at).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static double high(double[] prices) {
        double high = prices[0];
        for (double p : prices) {
            high = Math.max(high, p);
        }
        return high;
    }

    private static double low(double[] prices) {
        double low = prices[0];
        for (double p : prices) {
            low = Math.min(low, p);
        }
        return low;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The page (page_num from 1, page_size) of the rows, or null when the numbers make none. */
    private static <T> List<T> page(List<T> rows, Backend.Request r) {
        int page = number(r.get("page_num"), 1);
        int size = number(r.get("page_size"), 20);
        if (page < 1 || size < 1) {
            return null;
        }
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }
}
