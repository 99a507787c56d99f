/*
 * Stands in for the app's backend (http://service.example/): a small working replacement that
 * keeps its own state and computes every answer from the request and that state. The app reaches
 * it through the JVM's proxy settings (http.proxyHost/http.proxyPort = 127.0.0.1/<port>), so every
 * URL literal in the app stays as it is. Any other host or path answers 404.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Pattern;

/**
 * The HTTP side: binds 127.0.0.1 on a port (0 = any free one), takes the proxy-form requests the
 * app sends (absolute URI, Host service.example), hands GET query and POST form fields to the
 * route named "VERB path" (the path as ApiService declares it, without a leading slash) and writes
 * the answer as JSON. Logs one line per request and every SMS code to stdout.
 */
public final class Backend {
    static final String HOST = "service.example";

    /** One route of a part of the state (accounts, content, shop, library): it and the request in, the envelope out. */
    interface Route<S> {
        Object answer(S state, Request request);
    }

    /** A request as a route sees it: its fields (query + form), files (multipart), cookies, and cookies to set. */
    public static final class Request {
        final Map<String, String> fields;
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> cookies;
        final List<String> setCookies = new ArrayList<>();

        Request(Map<String, String> fields, Map<String, String> cookies) {
            this.fields = fields;
            this.cookies = cookies;
        }

        /** The field's value, or "" when absent. */
        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    private static Backend running;

    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile Accounts accounts;
    private volatile Content content;
    private volatile Shop shop;
    private volatile Services services;
    private volatile Library library;
    private volatile Channels channels;
    private volatile Plans plans;
    private volatile Stocks stocks;
    private volatile Lessons lessons;
    private volatile Picks picks;
    private volatile Questions questions;
    private volatile Notices notices;
    private volatile Chat chat;
    private final Wss wss;
    private volatile Teachers teachers;
    private volatile Messages messages;
    private volatile Reading reading;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        reset();
        add(Accounts::routes, () -> accounts);
        add(Content::routes, () -> content);
        add(Shop::routes, () -> shop);
        add(Services::routes, () -> services);
        add(Library::routes, () -> library);
        add(Channels::routes, () -> channels);
        add(Plans::routes, () -> plans);
        add(Stocks::routes, () -> stocks);
        add(Lessons::routes, () -> lessons);
        add(Picks::routes, () -> picks);
        add(Questions::routes, () -> questions);
        add(Notices::routes, () -> notices);
        add(Chat::routes, () -> chat);
        wss = new Wss(() -> chat);
        add(Teachers::routes, () -> teachers);
        add(Messages::routes, () -> messages);
        add(Reading::routes, () -> reading);
    }

    /**
     * The part's routes, each answered with the part of the state as it is at the request. A path
     * that parts added before serve too goes to this part first; its null answer (not its own)
     * passes the request on to them.
     */
    private <S> void add(Consumer<Map<String, Route<S>>> part, Supplier<S> state) {
        Map<String, Route<S>> own = new HashMap<>();
        part.accept(own);
        own.forEach((key, route) -> {
            Function<Request, Object> before = routes.get(key);
            routes.put(key, request -> {
                Object answer = route.answer(state.get(), request);
                return answer != null || before == null ? answer : before.apply(request);
            });
        });
    }

    /** Starts a server on the port (0 = a free one) with the seed's content and no other state. */
    public static synchronized Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        running = backend;
        log("listening on 127.0.0.1:" + backend.port() + ", chat rooms (wss) on 127.0.0.1:" + backend.wss.port());
        return backend;
    }

    /** The server this class loader started last, or null. */
    public static synchronized Backend running() {
        return running;
    }

    /** The last SMS code the running server sent, to any phone (null if none). */
    public static String lastSmsCode() {
        Backend backend = running();
        return backend == null ? null : backend.accounts().lastCode();
    }

    /**
     * The length in ms of the seeded media file at the url, as a player would find it, or -1 (not
     * one of the running server's files).
     */
    public static int mediaDuration(String url) {
        Backend backend = running();
        if (backend == null) {
            return -1;
        }
        synchronized (backend.accounts) {
            return backend.lessons.duration(url);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() throws IOException {
        server.stop(0);
        wss.stop();
    }

    /** Drops all state: back to the seed's content. */
    public void reset() {
        received.clear();
        Seed seed = Seed.load();
        Accounts newAccounts = new Accounts(seed);
        Content newContent = new Content(seed, newAccounts);
        Shop newShop = new Shop(seed, newAccounts, newContent);
        services = new Services(seed, newAccounts, newShop);
        library = new Library(seed, newAccounts, newContent, newShop);
        channels = new Channels(seed, newAccounts, newContent, newShop, library);
        plans = new Plans(seed, newAccounts, newShop);
        stocks = new Stocks(seed, newAccounts);
        lessons = new Lessons(seed, newAccounts, newContent, newShop, library);
        channels.lessons = lessons;
        library.lessons = lessons;
        newContent.plans = plans;
        picks = new Picks(seed, newAccounts, newShop);
        questions = new Questions(seed, newAccounts, newShop, library);
        notices = new Notices(seed, newAccounts, library);
        if (chat != null) {
            chat.close();
        }
        chat = new Chat(seed, newAccounts, newShop);
        teachers = new Teachers(seed, newAccounts, newShop, library, questions);
        messages = new Messages(seed, newAccounts, newShop, library, lessons);
        messages.questions = questions;
        lessons.questions = questions;
        reading = new Reading(seed, newAccounts, library, lessons);
        shop = newShop;
        content = newContent;
        accounts = newAccounts;
    }

    /** The requests since the last reset, answered or not: "VERB path {field=value, ...}". */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    public Accounts accounts() {
        return accounts;
    }

    public Content content() {
        return content;
    }

    public Shop shop() {
        return shop;
    }

    public Library library() {
        return library;
    }

    public Questions questions() {
        return questions;
    }

    public Notices notices() {
        return notices;
    }

    /**
     * A step of the start command on the running server: "days=n" moves its clock n days on,
     * "push=account:id" pushes the content with that id to the account's phone.
     */
    public static void step(String step) {
        Backend backend = running();
        String value = step.substring(step.indexOf('=') + 1);
        if (step.startsWith("days=")) {
            backend.accounts().setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(Integer.parseInt(value))));
        } else if (step.startsWith("push=")) {
            backend.notices().push(value.split(":")[0], Integer.parseInt(value.split(":")[1]));
        }
    }

    public Chat chat() {
        return chat;
    }

    /**
     * Sets http.proxyHost/http.proxyPort so that the JVM's HTTP clients reach this server, and
     * https.proxyHost/https.proxyPort to the chat rooms' side (Wss), which tunnels wss to
     * *.example:7273 and refuses any other https call (the pay SDKs'); the JVM trusts its test
     * certificate (javax.net.ssl.trustStore).
     */
    public Backend proxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(wss.port()));
        System.setProperty("javax.net.ssl.trustStore", wss.trustStore().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", Wss.TRUST_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        return this;
    }

    /** A JSON object of the name/value pairs, in order. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The new-style envelope: code (1 = ok), msg and, when there is one, data. */
    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> answer = map("code", code, "msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    /** The whole number the field holds, absent when it is empty, -1 when it is no number. */
    static int number(String value, int absent) {
        if (value.isEmpty()) {
            return absent;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            String key = exchange.getRequestMethod() + " " + path;
            // Another host's routes are named with it: "GET files.example/app/tlcj.apk".
            String name = HOST.equals(host) ? key : exchange.getRequestMethod() + " " + host + "/" + path;
            Function<Request, Object> route = routes.get(name);
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parse(uri.getRawQuery(), fields);
            if ("POST".equals(exchange.getRequestMethod())) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);
                } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                    multipart(readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), fields, files);
                }
            }
            received.add(key + " " + new TreeMap<>(fields));
            Request request = new Request(fields, cookies(exchange.getRequestHeaders().get("Cookie")));
            request.files.putAll(files);
            Object answer = null;
            if (route != null) {
                synchronized (accounts) {
                    answer = route.apply(request);
                }
            }
            if (answer == null) {
                log(exchange.getRequestMethod() + " " + uri + " -> 404");
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (answer instanceof byte[]) {
                // A file's bytes.
                log(name + " -> a file");
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
                return;
            }
            for (String cookie : request.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            String json = gson.toJson(answer);
            // The push SDK's fetches that find nothing (one every 2 s) are not logged.
            if (!name.equals("GET push.example/pull") || !json.equals("{\"messages\":[]}")) {
                log(exchange.getRequestMethod() + " " + (HOST.equals(host) ? "/" : host + "/") + path + " -> " + json);
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error: " + e);
            send(exchange, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * The parts of a multipart/form-data body: a part with a filename goes to files (its bytes),
     * any other to fields (UTF-8 text).
     */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        // ISO-8859-1 keeps one char per byte, so a part's bytes come back unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary.replace("\"", "")), -1)) {
            int head = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (head < 0 || nameAt < 0 || nameAt > head || !part.endsWith("\r\n")) {
                continue;
            }
            String key = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                files.put(key, value);
            } else {
                fields.put(key, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static Map<String, String> cookies(List<String> headers) {
        Map<String, String> cookies = new HashMap<>();
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
        }
        return cookies;
    }

    /** Runs the server alone: java backend.Backend [port] (default 8080; 0 = any free port). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
