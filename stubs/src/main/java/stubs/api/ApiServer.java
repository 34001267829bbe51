package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST API server (the paths of ir.qualerix.stars.api). It listens on
 * 127.0.0.1, answers from its data file stubs/api/data.json and from what earlier calls changed
 * (state kept in memory per instance), with the JSON shapes that model/ and model/response/ parse.
 * It also serves the placeholder image and the short clip that its links point at. The public
 * hooks below the paths are for tests; the app never calls them.
 */
public class ApiServer {

    private static final long MONTH = 30L * 86400;
    private static final Pattern DIGITS_TOKEN = Pattern.compile("OAuth oauth_token=\"digits-([^\"]+)\"");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;
    private final byte[] image = resource("placeholder.png");
    private final byte[] clip = resource("clip.mp4");

    private final Map<String, JsonObject> artists = new LinkedHashMap<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Invoice> invoices = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private Map<String, String> lastHeaders = new HashMap<>();
    private String lastPaymentId;
    private int userCount;

    /** A user of the app, found by phone or by session token. */
    private static class Account {
        String id, phone, name = "", carrier, token, fcm;
        long money;
        Long expireAt;
        int autoCharge;
        final Map<String, Long> follows = new LinkedHashMap<>();
        final Set<String> liked = new HashSet<>();
    }

    /** A payment created by invoice or zarinpal. */
    private static class Invoice {
        String paymentId, paymentToken;
        JsonObject product;
        Account account;
        boolean verified;
    }

    /** Ends a request with an HTTP status. */
    private static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request, its parameters and the user of its token (null when none is sent). */
    private static class Call {
        String method, path;
        Map<String, String> query, form;
        Account user;
    }

    private ApiServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(resource("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("artists"))
            artists.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("videos")) videos.add(e.getAsJsonObject());
        videos.sort(Comparator.comparingLong((JsonObject v) -> v.get("publishedAt").getAsLong()).reversed());
        for (JsonElement e : data.getAsJsonArray("products")) products.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Account a = account(u.get("phone").getAsString());
            if (u.has("name")) a.name = u.get("name").getAsString();
            if (u.has("money")) a.money = u.get("money").getAsLong();
            if (u.has("token")) a.token = u.get("token").getAsString();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer apiServer = new ApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(18080);
        System.out.println("API stand-in on " + apiServer.base);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            synchronized (this) {
                Object reply = route(ex);
                if (reply instanceof byte[]) {
                    body = (byte[]) reply;
                    type = ex.getRequestURI().getPath().endsWith(".mp4") ? "video/mp4" : "image/png";
                } else if (reply instanceof String) {
                    body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    body = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Reply r) {
            code = r.code;
            JsonObject error = new JsonObject();
            error.addProperty("message", r.getMessage());
            body = gson.toJson(error).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getPath();
        c.query = params(ex.getRequestURI().getRawQuery());
        c.form = params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String[] p = c.path.substring(1).split("/");
        boolean get = c.method.equals("GET");
        if (get && p.length == 2 && p[0].equals("images")) return image;
        if (get && p.length == 2 && p[0].equals("media")) return clip;
        if (get && p.length == 2 && p[0].equals("v") && video(p[1]) != null)
            return page(video(p[1]).get("description").getAsString());
        if (get && p.length == 2 && p[0].equals("zarinpal") && invoices.containsKey(p[1]))
            return page("Zarinpal gate stand-in: payment " + p[1]);
        if (p.length < 3 || !p[0].equals("api") || !p[1].equals("v1")) throw new Reply(404, "not found");

        Map<String, String> headers = new HashMap<>();
        for (String name : ex.getRequestHeaders().keySet())
            headers.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name));
        lastHeaders = headers;
        String token = headers.get("token");
        if (token != null) {
            for (Account a : accounts.values()) if (token.equals(a.token)) c.user = a;
            if (c.user == null) throw new Reply(401, "session expired");
        }

        String route = c.method + " " + String.join("/", Arrays.copyOfRange(p, 2, p.length));
        if (route.matches("GET videos/[^/]+")) return videoDetail(c, p[3]);
        if (route.matches("GET stars/[^/]+/videos")) return artistVideos(c, p[3]);
        switch (route) {
            case "GET videos": return timeline(c);
            case "POST videos/reaction": return react(c);
            case "POST videos/play": return play(c);
            case "GET stars": return stars(c);
            case "POST stars/follow": return follow(c);
            case "POST auth/digits": return authDigits(c);
            case "GET profile": return session(needUser(c));
            case "POST profile": return updateProfile(c);
            case "GET profile/following": return following(c);
            case "POST irancell/register": return irancellRegister(c);
            case "GET market/products": return marketProducts(headers.get("market"));
            case "POST market/invoice": return invoice(c);
            case "POST market/invoice/verify": return verify(c);
            case "POST market/zarinpal": return zarinpal(c);
            default: throw new Reply(404, "not found");
        }
    }

    // Videos

    private JsonElement timeline(Call c) {
        JsonObject meta = new JsonObject();
        meta.add("stars", artistList(new ArrayList<>(artists.values()), c.user));
        return reply(videoList(page(videos, c.query.get("next"), 8), c.user), meta);
    }

    private JsonElement videoDetail(Call c, String id) {
        JsonObject v = knownVideo(id);
        List<JsonObject> recent = new ArrayList<>();
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject o : videos) {
            if (o == v) continue;
            List<JsonObject> to = o.get("star").equals(v.get("star")) ? recent : related;
            if (to.size() < 6) to.add(o);
        }
        JsonObject meta = new JsonObject();
        meta.add("recent", videoList(recent, c.user));
        meta.add("related", videoList(related, c.user));
        return reply(videoJson(v, c.user), meta);
    }

    private JsonElement react(Call c) {
        Account a = needUser(c);
        JsonObject v = knownVideo(c.form.get("videoID"));
        String id = v.get("id").getAsString();
        int likes = v.get("likesCount").getAsInt();
        if ("like".equals(c.form.get("reaction"))) {
            if (a.liked.add(id)) likes++;
        } else if ("unlike".equals(c.form.get("reaction"))) {
            if (a.liked.remove(id)) likes--;
        } else {
            throw new Reply(400, "unknown reaction");
        }
        v.addProperty("likesCount", likes);
        return reply(videoJson(v, a), null);
    }

    private JsonElement play(Call c) {
        JsonObject v = knownVideo(c.form.get("video"));
        boolean video = v.get("video").getAsBoolean();
        boolean free = v.get("is_free").getAsBoolean() || !video;
        if (!free && !follows(c.user, v.get("star").getAsString()))
            throw new Reply(402, "artist not followed");
        v.addProperty("viewCount", v.get("viewCount").getAsInt() + 1);
        String id = v.get("id").getAsString();
        JsonObject link = new JsonObject();
        link.addProperty("data", video ? base + "media/" + id + ".mp4" : base + v.get("poster").getAsString().substring(1));
        return link;
    }

    // Artists

    private JsonElement stars(Call c) {
        String name = c.query.get("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : artists.values())
            if (name == null || a.get("name").getAsString().toLowerCase().contains(name.toLowerCase())) found.add(a);
        return reply(artistList(page(found, c.query.get("next"), 20), c.user), null);
    }

    private JsonElement artistVideos(Call c, String id) {
        JsonObject artist = artists.get(id);
        if (artist == null) throw new Reply(404, "no such artist");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject v : videos) if (v.get("star").getAsString().equals(id)) own.add(v);
        JsonObject meta = new JsonObject();
        meta.add("star", artistJson(artist, c.user));
        return reply(videoList(page(own, c.query.get("next"), 6), c.user), meta);
    }

    /** Following costs the artist's monthly price and gives a month from now or from the end of the paid month. */
    private JsonElement follow(Call c) {
        Account a = needUser(c);
        JsonObject artist = artists.get(c.form.get("star"));
        if (artist == null) throw new Reply(404, "no such artist");
        long price = artist.get("price").getAsLong();
        if (a.money < price) throw new Reply(402, "not enough money");
        a.money -= price;
        String id = artist.get("id").getAsString();
        a.follows.put(id, Math.max(now(), a.follows.getOrDefault(id, 0L)) + MONTH);
        JsonObject meta = new JsonObject();
        meta.add("user", userJson(a));
        return reply(null, meta);
    }

    private JsonElement following(Call c) {
        Account a = needUser(c);
        List<JsonObject> list = new ArrayList<>();
        for (String id : a.follows.keySet()) if (follows(a, id)) list.add(artists.get(id));
        return reply(artistList(list, a), null);
    }

    // Account

    /** The form fields are the Digits stand-in's OAuth echo headers; their token names the phone. */
    private JsonElement authDigits(Call c) {
        Matcher m = DIGITS_TOKEN.matcher(String.valueOf(c.form.get("X-Verify-Credentials-Authorization")));
        if (!"digits-stand-in".equals(c.form.get("X-Auth-Service-Provider")) || !m.matches())
            throw new Reply(401, "digits credentials not verified");
        Account a = account(m.group(1));
        a.token = UUID.randomUUID().toString().replace("-", "");
        return session(a);
    }

    private JsonElement updateProfile(Call c) {
        Account a = needUser(c);
        if (c.form.containsKey("name")) a.name = c.form.get("name");
        if (c.form.containsKey("fcm")) a.fcm = c.form.get("fcm");
        return session(a);
    }

    /** Registers the user for Irancell's monthly charge: carrier irancell, auto charge on, a month ahead. */
    private JsonElement irancellRegister(Call c) {
        Account a = needUser(c);
        if (c.form.get("phone") == null || c.form.get("phone").isEmpty()) throw new Reply(400, "phone missing");
        a.carrier = "irancell";
        a.autoCharge = 2;
        a.expireAt = now() + MONTH;
        return session(a);
    }

    // Market

    private JsonElement marketProducts(String market) {
        JsonArray list = new JsonArray();
        for (JsonObject p : products)
            for (JsonElement m : p.getAsJsonArray("markets"))
                if (m.getAsString().equals(market)) list.add(productJson(p));
        return reply(list, null);
    }

    private JsonElement invoice(Call c) {
        Invoice i = newInvoice(c);
        JsonObject payment = new JsonObject();
        payment.add("product", productJson(i.product));
        payment.addProperty("paymentId", i.paymentId);
        payment.addProperty("paymentToken", i.paymentToken);
        return reply(payment, null);
    }

    /**
     * Credits the product of a payment that a test marked paid, once. A store purchase comes back
     * with the store's order id in place of the invoice's id: an id that is no invoice's stands
     * for the user's latest unverified invoice.
     */
    private JsonElement verify(Call c) {
        Account a = needUser(c);
        String paymentId = c.form.get("paymentId");
        Invoice i = invoices.get(paymentId);
        if (i == null)
            for (Invoice o : invoices.values()) if (o.account == a && !o.verified) i = o;
        if (i == null || i.account != a) throw new Reply(404, "no such payment");
        if (!paid.contains(paymentId)) throw new Reply(402, "payment not paid");
        if (i.verified) throw new Reply(409, "payment already verified");
        i.verified = true;
        a.money += i.product.get("credit").getAsLong();
        return session(a);
    }

    private JsonElement zarinpal(Call c) {
        Invoice i = newInvoice(c);
        JsonObject gate = new JsonObject();
        gate.addProperty("url", base + "zarinpal/" + i.paymentId);
        gate.addProperty("ussd", "*788*97*" + i.paymentId.substring(4) + "#");
        gate.addProperty("paymentId", i.paymentId);
        return reply(gate, null);
    }

    private Invoice newInvoice(Call c) {
        Account a = needUser(c);
        Invoice i = new Invoice();
        for (JsonObject p : products) if (p.get("sku").getAsString().equals(c.form.get("sku"))) i.product = p;
        if (i.product == null) throw new Reply(404, "no such product");
        i.paymentId = "pay-" + (1000 + invoices.size());
        i.paymentToken = UUID.randomUUID().toString();
        i.account = a;
        invoices.put(i.paymentId, i);
        lastPaymentId = i.paymentId;
        return i;
    }

    // Test hooks

    /** Marks a payment paid, as the store or the gate would once the user paid. */
    public synchronized void markPaid(String paymentId) {
        paid.add(paymentId);
    }

    /** Adds money to the user of that phone, creating the user when there is none yet. */
    public synchronized void addMoney(String phone, long amount) {
        account(phone).money += amount;
    }

    /** The user of that phone as the app would get it, plus its fcm token and followed artist ids; null if none. */
    public synchronized JsonObject user(String phone) {
        Account a = accounts.get(phone);
        if (a == null) return null;
        JsonObject json = userJson(a);
        if (a.fcm != null) json.addProperty("fcm", a.fcm);
        JsonArray followed = new JsonArray();
        for (String id : a.follows.keySet()) if (follows(a, id)) followed.add(id);
        json.add("following", followed);
        return json;
    }

    /** Headers of the last /api request, names in lower case. */
    public synchronized Map<String, String> lastHeaders() {
        return new HashMap<>(lastHeaders);
    }

    /** The id of the last invoice or zarinpal payment made. */
    public synchronized String lastPaymentId() {
        return lastPaymentId;
    }

    /** This server's base URL, ending in "/". */
    public String url() {
        return base;
    }

    // Shapes

    private Account account(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account();
            a.id = String.valueOf(++userCount);
            a.phone = phone;
            a.carrier = carrier(phone);
            accounts.put(phone, a);
        }
        return a;
    }

    private static String carrier(String phone) {
        String local = phone.replaceFirst("^(\\+98|0098|0)", "");
        if (local.matches("9(0[1-5]|3[0356789]|41)\\d*")) return "irancell";
        if (local.matches("92[0-2]\\d*")) return "rightel";
        return "mci";
    }

    private Account needUser(Call c) {
        if (c.user == null) throw new Reply(401, "login required");
        return c.user;
    }

    private boolean follows(Account a, String artistId) {
        return a != null && a.follows.getOrDefault(artistId, 0L) > now();
    }

    private JsonObject session(Account a) {
        JsonArray topics = new JsonArray();
        topics.add("all");
        for (String id : a.follows.keySet())
            if (follows(a, id)) topics.add(artists.get(id).get("topic").getAsString());
        JsonObject meta = new JsonObject();
        meta.add("topic", topics);
        return reply(userJson(a), meta);
    }

    private JsonObject userJson(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("phone", a.phone);
        u.addProperty("name", a.name);
        u.addProperty("money", a.money);
        u.addProperty("carrier", a.carrier);
        if (a.expireAt != null) u.addProperty("expireAt", a.expireAt);
        u.addProperty("token", a.token);
        u.addProperty("autoCharge", a.autoCharge);
        return u;
    }

    private JsonObject artistJson(JsonObject artist, Account user) {
        String id = artist.get("id").getAsString();
        int followers = artist.get("followersCount").getAsInt();
        for (Account a : accounts.values()) if (follows(a, id)) followers++;
        int count = 0;
        for (JsonObject v : videos) if (v.get("star").getAsString().equals(id)) count++;
        JsonObject json = artist.deepCopy();
        json.addProperty("image", base + artist.get("image").getAsString().substring(1));
        json.addProperty("followed", follows(user, id));
        json.addProperty("accessRemaining", user == null ? 0L : user.follows.getOrDefault(id, 0L));
        json.addProperty("followersCount", followers);
        json.addProperty("videosCount", count);
        return json;
    }

    private JsonObject videoJson(JsonObject v, Account user) {
        String id = v.get("id").getAsString();
        JsonObject json = v.deepCopy();
        json.addProperty("poster", base + v.get("poster").getAsString().substring(1));
        json.addProperty("link", base + "v/" + id);
        json.addProperty("liked", user != null && user.liked.contains(id));
        json.add("star", artistJson(artists.get(v.get("star").getAsString()), user));
        return json;
    }

    private static JsonObject productJson(JsonObject p) {
        JsonObject json = new JsonObject();
        json.add("sku", p.get("sku"));
        json.add("name", p.get("name"));
        json.add("price", p.get("price"));
        return json;
    }

    private JsonArray artistList(List<JsonObject> list, Account user) {
        JsonArray array = new JsonArray();
        for (JsonObject a : list) array.add(artistJson(a, user));
        return array;
    }

    private JsonArray videoList(List<JsonObject> list, Account user) {
        JsonArray array = new JsonArray();
        for (JsonObject v : list) array.add(videoJson(v, user));
        return array;
    }

    private static JsonObject reply(JsonElement data, JsonObject meta) {
        JsonObject json = new JsonObject();
        if (data != null) json.add("data", data);
        if (meta != null) json.add("meta", meta);
        return json;
    }

    /** The items after the one whose id is next (all from the first when next is empty), at most size. */
    private static List<JsonObject> page(List<JsonObject> items, String next, int size) {
        int from = 0;
        if (next != null && !next.isEmpty()) {
            from = items.size();
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).get("id").getAsString().equals(next)) from = i + 1;
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private JsonObject video(String id) {
        for (JsonObject v : videos) if (v.get("id").getAsString().equals(id)) return v;
        return null;
    }

    private JsonObject knownVideo(String id) {
        JsonObject v = video(id);
        if (v == null) throw new Reply(404, "no such video");
        return v;
    }

    private static String page(String title) {
        return "<html><body><h1>" + title.replace("<", "&lt;") + "</h1></body></html>";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubs/api/" + name)) {
            return readAll(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("missing resource stubs/api/" + name, e);
        }
    }
}
