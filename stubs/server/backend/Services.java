/*
 * Stands in for the app's backend: what a user has bought and signed. 我的服务 lists the user's
 * teachers' monthly plans, the service, the products and the signed contracts from the
 * subscriptions Shop keeps; a product's contract is signed in two steps: api/contract/addContract
 * opens a contract for the signed-in user (the "sessionkey" cookie) and the product, and
 * api/file/addImg (type "contract") takes its signature, which signs it. A user's avatar is
 * uploaded (api/file/uploadUserIcon), kept here and served on the account screens' image host.
 */
package backend;

import static backend.Backend.map;
import static backend.Backend.number;
import static backend.Backend.reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Services {
    /** Rows of a page of 我的服务 when the app asks for a page. */
    static final int PAGE_SIZE = 10;

    /** A contract opened for a user and a product; signed once its signature has come. */
    static final class Contract {
        final int id;
        final Accounts.User user;
        final int product;

        Contract(int id, Accounts.User user, int product) {
            this.id = id;
            this.user = user;
            this.product = product;
        }
    }

    private final Seed seed;
    private final Accounts accounts;
    private final Shop shop;
    private final List<Contract> contracts = new ArrayList<>();
    /** The avatars uploaded, in order (the id in an avatar's path is the place here, from 1). */
    private final List<byte[]> avatars = new ArrayList<>();

    Services(Seed seed, Accounts accounts, Shop shop) {
        this.seed = seed;
        this.accounts = accounts;
        this.shop = shop;
    }

    static void routes(Map<String, Backend.Route<Services>> routes) {
        routes.put("POST api/sinbad/users/myservice", Services::myService);
        routes.put("GET api/contract/addContract", Services::addContract);
        routes.put("POST api/file/addImg", Services::addImg);
        routes.put("POST api/file/uploadUserIcon", Services::uploadUserIcon);
        routes.put("GET cloud.finance.example/uploads/avatar", Services::avatar);
    }

    /**
     * The user's subscriptions of a type: vip (teachers' monthly plans), service, product, or pact
     * (the products whose contract the user has signed), latest first, each with its term
     * (begintime, endtime in seconds), the time left (spantime) and the order that paid it last;
     * by page (from 1, 10 a page) when one is asked for.
     */
    Object myService(Backend.Request r) {
        Accounts.User user = accounts.session(r.get("sessionkey"));
        if (user == null) {
            return reply(2, "请先登录", null);
        }
        String type = r.get("type");
        if (!Arrays.asList("vip", "service", "product", "pact").contains(type)) {
            return reply(0, "类型错误", null);
        }
        String kind = "pact".equals(type) ? "product" : type;
        List<Shop.Sub> subs = new ArrayList<>(shop.subsOf(user));
        subs.sort((a, b) -> Long.compare(b.begin, a.begin));
        List<Object> rows = new ArrayList<>();
        for (Shop.Sub sub : subs) {
            if (!sub.kind.equals(kind) || "pact".equals(type) && !shop.hasSigned(user, sub.target)) {
                continue;
            }
            Map<String, Object> row = map("begintime", sub.begin / 1000, "endtime", sub.end / 1000,
                    "spantime", span(sub.end - accounts.now()),
                    "order", sub.order == null ? null : map("out_trade_no", sub.order));
            if ("vip".equals(kind)) {
                Seed.Teacher t = shop.teacherOf(sub.target);
                row.put("teacher_id", String.valueOf(t.id));
                row.put("teacher", map("nickname", t.nickname, "teaimage", t.teaimage,
                        "cert_number", t.cert_number, "introduce", t.introduce));
            } else if ("service".equals(kind)) {
                row.put("service", map("produceName", seed.service.name, "introduct", seed.service.introduct,
                        "images", seed.service.images));
            } else {
                row.put("product", product(shop.productOf(sub.target)));
            }
            rows.add(row);
        }
        int page = number(r.get("page"), 0);
        if (page >= 1) {
            rows = rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE));
        }
        return reply(1, "ok", rows);
    }

    /**
     * Opens a contract of the signed-in user for the product contractId; its id is where the
     * signature goes. The old-style envelope (error 0 = ok).
     */
    Object addContract(Backend.Request r) {
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        Seed.Product product = shop.productOf(number(r.get("contractId"), -1));
        if (user == null) {
            return map("error", 1, "message", "请先登录");
        }
        if (product == null) {
            return map("error", 1, "message", "产品不存在");
        }
        if (shop.hasSigned(user, product.id)) {
            return map("error", 1, "message", "您已签约");
        }
        Contract contract = new Contract(contracts.size() + 1, user, product.id);
        contracts.add(contract);
        return map("error", 0, "message", "ok", "id", String.valueOf(contract.id));
    }

    /** The signature (file img0) of the user's contract id (type "contract"): the contract is signed. */
    Object addImg(Backend.Request r) {
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        int id = number(r.get("id"), -1);
        Contract contract = "contract".equals(r.get("type")) && id >= 1 && id <= contracts.size()
                ? contracts.get(id - 1) : null;
        byte[] image = r.files.get("img0");
        if (contract == null || contract.user != user) {
            return map("error", 1, "message", "合同不存在");
        }
        if (image == null || image.length == 0) {
            return map("error", 1, "message", "请上传签名");
        }
        shop.sign(user, contract.product);
        Backend.log("contract " + contract.id + " signed: " + user.username + ", product " + contract.product);
        return map("error", 0, "message", "签约成功");
    }

    /**
     * The picture (file "file") becomes the avatar of the user of the sessionkey cookie: the path
     * login and userinfo send from then on, which the message gives.
     */
    Object uploadUserIcon(Backend.Request r) {
        Accounts.User user = accounts.session(r.cookies.get(Accounts.COOKIE));
        byte[] image = r.files.get("file");
        if (user == null) {
            return map("error", 1, "message", "请先登录");
        }
        if (image == null || image.length == 0) {
            return map("error", 1, "message", "请选择图片");
        }
        avatars.add(image);
        user.avatar = "uploads/avatar?id=" + avatars.size();
        return map("error", 0, "message", user.avatar);
    }

    /** An uploaded avatar's picture (id), as the account screens load it; none: 404. */
    Object avatar(Backend.Request r) {
        int id = number(r.get("id"), -1);
        return id >= 1 && id <= avatars.size() ? avatars.get(id - 1) : null;
    }

    private Map<String, Object> product(Seed.Product p) {
        List<Object> channels = new ArrayList<>();
        for (Seed.Plan plan : seed.plans) {
            if (plan.parent == p.id) {
                channels.add(map("name", plan.teachannel));
            }
        }
        return map("id", p.id, "name", p.name, "image", p.images, "buy_count", shop.buyers("product", p.id), "tea_channel", channels);
    }

    /** The time left as years, months (30 days), weeks and days; none once it has run out. */
    private static Map<String, Object> span(long ms) {
        long days = Math.max(0, ms / Shop.DAY);
        return map("years", days / 365, "months", days % 365 / 30, "weeks", days % 365 % 30 / 7,
                "days", days % 365 % 30 % 7);
    }
}
