/*
 * Stands in for the app's backend: the teachers' stock plans (股权规划). What a plan held when its
 * price history begins, its trades and the stocks' and the index's daily closes are what the staff
 * entered in seed.json; each plan's book (shares, cash, value at every close, round trips) is
 * worked out here by replaying its trades over those closes, and every answer is computed from it.
 * A plan belongs to a product (its parent channel): its positions and trades go only to a user who
 * has that product; its list, funds and earnings curve go to anyone.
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

final class Plans {
    /** Operations as the app names them: 1 买入, 2 补仓, 3 减仓, 4 卖出; as a position's status 10, 30, 40, 20. */
    private static final int[] STATUS = {0, 10, 30, 40, 20};

    /** A trade of a plan: the seed's, when it was made and what it did (1 opened, 2 added, 3 reduced, 4 closed). */
    static final class Trade {
        final Seed.Trade seed;
        final long time;
        final int operation;

        Trade(Seed.Trade seed, long time, int operation) {
            this.seed = seed;
            this.time = time;
            this.operation = operation;
        }
    }

    /** A stock the plan holds: shares, the lowest and highest price paid since it opened, the last move. */
    private static final class Position {
        long shares;
        double low = Double.MAX_VALUE;
        double high;
        int operation = 1;
        /** Since it opened: shares bought and their cost, shares sold and their proceeds. */
        long bought;
        double cost;
        long sold;
        double proceeds;

        void buy(long n, double price) {
            shares += n;
            bought += n;
            cost += n * price;
            low = Math.min(low, price);
            high = Math.max(high, price);
        }
    }

    /** A plan replayed: its positions and cash now, its value at every close, its trades and round trips. */
    private static final class Book {
        final Seed.Plan plan;
        final Map<String, Position> positions = new LinkedHashMap<>();
        double cash;
        final double[] values;
        final List<Trade> trades = new ArrayList<>();
        /** Positions opened and closed again, latest first. */
        final List<Object> retro = new ArrayList<>();

        Book(Seed.Plan plan, int days) {
            this.plan = plan;
            cash = plan.capital;
            values = new double[days];
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Shop shop;
    private final Map<String, Seed.Stock> stocks = new HashMap<>();
    private final Map<Integer, Seed.Teacher> teachers = new HashMap<>();
    /** The trading days the closes are for, oldest first: weekdays up to the day the server started. */
    private final List<LocalDate> days = new ArrayList<>();
    private final Map<Integer, Book> books = new LinkedHashMap<>();

    Plans(Seed seed, Accounts accounts, Shop shop) {
        this.seed = seed;
        this.accounts = accounts;
        this.shop = shop;
        for (Seed.Stock s : seed.stocks) {
            stocks.put(s.code, s);
        }
        for (Seed.Teacher t : seed.teachers) {
            teachers.put(t.id, t);
        }
        LocalDate day = Instant.ofEpochMilli(accounts.now()).atZone(ZoneId.systemDefault()).toLocalDate();
        while (days.size() < seed.index.closes.size()) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(0, day);
            }
            day = day.minusDays(1);
        }
        for (Seed.Plan p : seed.plans) {
            books.put(p.teacher_id, replay(p));
        }
    }

    static void routes(Map<String, Backend.Route<Plans>> routes) {
        routes.put("POST api/sinbad/product/stockPlanList", Plans::list);
        routes.put("POST api/pool/stock_pool", Plans::pool);
        routes.put("POST api/pool/trend", Plans::trend);
        routes.put("POST api/pool/retro", Plans::retro);
        routes.put("POST api/pool/ownership", Plans::positions);
        routes.put("POST api/sinbad/stock_plan/today", Plans::today);
        routes.put("POST api/pool/operation", Plans::operations);
    }

    /** The plan's position: its stocks' value at the last close in percent of its assets, whole. */
    String position(int teacherId) {
        Book b = books.get(teacherId);
        double assets = b.values[b.values.length - 1];
        return String.valueOf(Math.round((assets - b.cash) / assets * 100));
    }

    // ---- routes ----

    /** One page of the plans (page_num from 1, page_size), highest position first. */
    Object list(Backend.Request r) {
        int page = number(r.get("page_num"), 1);
        int size = number(r.get("page_size"), 20);
        if (page < 1 || size < 1) {
            return reply(0, "分页参数错误", null);
        }
        List<Seed.Plan> plans = new ArrayList<>(seed.plans);
        plans.sort(Comparator.comparingLong((Seed.Plan p) -> Long.parseLong(position(p.teacher_id))).reversed());
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(plans.size(), page * size); i++) {
            Seed.Plan p = plans.get(i);
            Seed.Teacher t = teachers.get(p.teacher_id);
            list.add(map("title", p.teachannel, "teacher_id", String.valueOf(p.teacher_id),
                    "nickname", t.nickname, "teaimage", t.teaimage, "position", position(p.teacher_id)));
        }
        return reply(1, "ok", map("list", list));
    }

    /**
     * The plan's funds at the last close: today's, this month's and the whole earnings in percent
     * (against the close before, the last close before the month began, the capital), its position,
     * cash, capital and assets.
     */
    Object pool(Backend.Request r) {
        Book b = books.get(number(r.get("teacher_id"), -1));
        if (b == null) {
            return reply(0, "计划不存在", null);
        }
        int last = days.size() - 1;
        int monthBase = 0;
        for (int i = 0; i < last; i++) {
            if (days.get(i).isBefore(days.get(last).withDayOfMonth(1))) {
                monthBase = i;
            }
        }
        return reply(1, "ok", map("today", percent(b.values[last], b.values[last - 1]),
                "yue", percent(b.values[last], b.values[monthBase]),
                "all", percent(b.values[last], b.plan.capital), "position", position(b.plan.teacher_id),
                "available", money(b.cash), "capital", money(b.plan.capital), "assets", money(b.values[last])));
    }

    /**
     * The plan's earnings curve and the index's over a period (date_type week, month, year: half a
     * year, as the app's half-year tab asks, all): at each close since the period began, the change
     * in percent from the first close in it.
     */
    Object trend(Backend.Request r) {
        Book b = books.get(number(r.get("teacher_id"), -1));
        if (b == null) {
            return reply(0, "计划不存在", null);
        }
        LocalDate end = days.get(days.size() - 1);
        LocalDate from;
        switch (r.get("date_type")) {
            case "week":
                from = end.minusWeeks(1);
                break;
            case "month":
                from = end.minusMonths(1);
                break;
            case "year":
                from = end.minusMonths(6);
                break;
            case "all":
                from = days.get(0);
                break;
            default:
                return reply(0, "时间类型错误", null);
        }
        int first = 0;
        while (days.get(first).isBefore(from)) {
            first++;
        }
        List<Object> pool = new ArrayList<>();
        List<Object> hs = new ArrayList<>();
        for (int i = first; i < days.size(); i++) {
            String date = days.get(i).toString();
            pool.add(map("rate", percent(b.values[i], b.values[first]), "date", date));
            hs.add(map("rate", percent(seed.index.closes.get(i), seed.index.closes.get(first)), "date", date));
        }
        return reply(1, "ok", map("hs", hs, "pool", pool));
    }

    /** The positions the plan opened and closed again, latest first: average buy and sell price, earnings. */
    Object retro(Backend.Request r) {
        Book b = books.get(number(r.get("teacher_id"), -1));
        Object locked = locked(b, r);
        return locked != null ? locked : reply(1, "ok", b.retro);
    }

    /**
     * The stocks the plan holds: the range of prices it paid for each since it opened (interval) and
     * its last move (status 10 买入, 30 加仓, 40 减仓).
     */
    Object positions(Backend.Request r) {
        Book b = books.get(number(r.get("teacher_id"), -1));
        Object locked = locked(b, r);
        if (locked != null) {
            return locked;
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Position> e : b.positions.entrySet()) {
            Position p = e.getValue();
            String interval = p.low == p.high ? money(p.low) : money(p.low) + "-" + money(p.high);
            rows.add(map("name", stocks.get(e.getKey()).name, "stock", e.getKey(), "interval", interval,
                    "status", String.valueOf(STATUS[p.operation])));
        }
        return reply(1, "ok", rows);
    }

    /** The plan's trades on the last trading day, in order, each at its price. */
    Object today(Backend.Request r) {
        Book b = books.get(number(r.get("teacher_id"), -1));
        Object locked = locked(b, r);
        if (locked != null) {
            return locked;
        }
        List<Object> list = new ArrayList<>();
        for (Trade t : b.trades) {
            if (t.seed.day == 0) {
                list.add(map("name", stocks.get(t.seed.stock).name, "stock", t.seed.stock,
                        "interval", money(t.seed.price), "operation", String.valueOf(t.operation)));
            }
        }
        return reply(1, "ok", map("list", list));
    }

    /** All the plan's trades, latest first: stock, price, operation, time (ms). */
    Object operations(Backend.Request r) {
        Book b = books.get(number(r.get("teacher_id"), -1));
        Object locked = locked(b, r);
        if (locked != null) {
            return locked;
        }
        List<Object> rows = new ArrayList<>();
        for (Trade t : b.trades) {
            rows.add(0, map("name", stocks.get(t.seed.stock).name, "stock", t.seed.stock,
                    "price", money(t.seed.price), "operation", String.valueOf(t.operation), "createtime", t.time));
        }
        return reply(1, "ok", rows);
    }

    // ---- helpers ----

    /** Null when the plan exists and the user (sessionkey) has its product, else the answer that says why not. */
    private Object locked(Book b, Backend.Request r) {
        if (b == null) {
            return reply(0, "计划不存在", null);
        }
        if (shop.active(accounts.session(r.get("sessionkey")), "product", b.plan.parent) != null) {
            return null;
        }
        String name = "";
        for (Seed.Product product : seed.products) {
            if (product.id == b.plan.parent) {
                name = product.name;
            }
        }
        return reply(0, "请先开通" + name, null);
    }

    /** The plan's book: its holdings at the first close's day, then each day's trades, valued at each close. */
    private Book replay(Seed.Plan plan) {
        Book b = new Book(plan, days.size());
        for (Seed.Holding h : plan.holdings) {
            b.positions.computeIfAbsent(h.stock, s -> new Position()).buy(h.shares, h.cost);
            b.cash -= h.shares * h.cost;
        }
        List<Seed.Trade> trades = new ArrayList<>(plan.trades);
        trades.sort(Comparator.comparingInt((Seed.Trade t) -> t.day).thenComparing(t -> t.time));
        int next = 0;
        for (int i = 0; i < days.size(); i++) {
            for (; next < trades.size() && days.size() - 1 + trades.get(next).day == i; next++) {
                trade(b, trades.get(next), days.get(i));
            }
            double value = b.cash;
            for (Map.Entry<String, Position> e : b.positions.entrySet()) {
                value += e.getValue().shares * stocks.get(e.getKey()).closes.get(i);
            }
            b.values[i] = value;
        }
        Collections.reverse(b.retro);
        return b;
    }

    private void trade(Book b, Seed.Trade t, LocalDate day) {
        Position p = b.positions.computeIfAbsent(t.stock, s -> new Position());
        if ("buy".equals(t.side)) {
            p.operation = p.shares == 0 ? 1 : 2;
            p.buy(t.shares, t.price);
            b.cash -= t.shares * t.price;
        } else {
            p.shares -= t.shares;
            p.sold += t.shares;
            p.proceeds += t.shares * t.price;
            b.cash += t.shares * t.price;
            p.operation = p.shares == 0 ? 4 : 3;
        }
        long time = day.atTime(LocalTime.parse(t.time)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        b.trades.add(new Trade(t, time, p.operation));
        if (p.shares == 0) {
            double buy = p.cost / p.bought;
            double sell = p.proceeds / p.sold;
            b.retro.add(map("name", stocks.get(t.stock).name, "stock", t.stock, "buy_price", money(buy),
                    "sell_price", money(sell), "rate", percent(sell, buy)));
            b.positions.remove(t.stock);
        }
    }

    /** The change from base to value in percent, two decimals. */
    private static String percent(double value, double base) {
        return String.format(Locale.ROOT, "%.2f", (value / base - 1) * 100);
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
