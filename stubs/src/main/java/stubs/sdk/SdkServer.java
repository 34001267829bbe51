/*
 * Stand-in for the billing SDK's server (not the real service): serves the POST paths that
 * net.melsafen.jhub.api.ApiService calls, on 127.0.0.1, from stubs/sdk/data.json and what earlier
 * calls changed. It answers unpaid unless a test says otherwise through the hooks at the end.
 */
package stubs.sdk;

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
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DeflaterOutputStream;

/**
 * The billing SDK's server as the SDK sees it. Every request is a POST whose body is the JSON of a
 * request model, with the headers stan, sign, callerId and (when logged in) ticket; sign is a
 * SHA256withRSA signature over body, ticket and stan, checked with the public half of the app's
 * R.array.secrets (a bad or missing one gets HTTP 401). Replies are the JSON of the response
 * models, with responseCode 0 on success, deflated when the request offers deflate. The request
 * fields carry what ApiService's callers put in them, whatever their names say:
 * <ul>
 * <li>ws/account/msisdn: message = the number the network reports (none unless setMsisdn).</li>
 * <li>ws/mtn/regsign: carrier = phone number; makes a verification code, token = the account's
 * name when the number has logged in before, else absent.</li>
 * <li>ws/mtn/verifysign: carrier = phone, region = regsign's token, country = code; first = a new
 * ticket, second = the phone.</li>
 * <li>ws/account/query (ticket): name = account name, value = phone.</li>
 * <li>ws/inApp2/query (ticket optional): phone = sku, email = type, name = package; sku = title
 * shown, currency = producer, amount = price in rials, version = billing request id, free = owned,
 * and when owned price = purchase data, title = its signature.</li>
 * <li>ws/factor/make (ticket): fromTime = billing request id, developerPayload; value = factor
 * id.</li>
 * <li>ws/factor/payByMtn (ticket): toTime = factor id; fails unless setPaid(true), and on
 * success the account owns the product.</li>
 * <li>ws/inApp2/skuDetails: password = JSON list of skus, deviceId = type, accountName =
 * package; details = one SkuDetails JSON per known sku.</li>
 * <li>ws/inApp2/purchases (ticket): token = type, secret = package; items, purchaseDataList,
 * signatureList of what the account owns and has not consumed.</li>
 * <li>ws/inApp2/consumePurchase (ticket): purchaseToken, packageName.</li>
 * </ul>
 * Purchase data is signed with SHA1withRSA by the stand-in's purchase key (getPurchasePublicKey).
 */
public class SdkServer {

    private static final int OK = 0;
    private static final int INVALID_TICKET = 120;
    private static final int BAD_REQUEST = 400;
    private static final int ITEM_UNAVAILABLE = 254;
    private static final int DEVELOPER_ERROR = 255;
    private static final int NOT_OWNED = 258;
    private static final int WRONG_CODE = 261;
    private static final int NOT_PAID = 270;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final String base;

    private final String packageName;
    private final String producer;
    private final PublicKey requestKey;
    private final PrivateKey purchaseKey;
    private final PublicKey purchasePublicKey;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, BillingRequest> billingRequests = new HashMap<>();
    private final Map<Long, Factor> factors = new HashMap<>();
    private Map<String, String> lastHeaders = new HashMap<>();
    private long nextId = 1000;
    private boolean paid;
    private String msisdn;

    /** A phone number that has logged in, or that a test gave a purchase. */
    private static class Account {
        String msisdn, name, ticket;
        final List<Owned> owned = new ArrayList<>();
    }

    /** A product an account owns until it is consumed. */
    private static class Owned {
        String sku, packageName, token, data, signature;
    }

    /** What one ws/inApp2/query asked for; its id goes out as the reply's version. */
    private static class BillingRequest {
        String sku, type, packageName;
    }

    /** A bill made by ws/factor/make, paid by ws/factor/payByMtn. */
    private static class Factor {
        Account account;
        BillingRequest request;
        String developerPayload;
    }

    /** Ends a request with an HTTP status. */
    private static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Ends a request with a reply whose responseCode is not 0. */
    private static class Failed extends RuntimeException {
        final int code;

        Failed(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private SdkServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(resource("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        packageName = data.get("packageName").getAsString();
        producer = data.get("producer").getAsString();
        for (JsonElement e : data.getAsJsonArray("products"))
            products.put(e.getAsJsonObject().get("sku").getAsString(), e.getAsJsonObject());
        try {
            KeyFactory rsa = KeyFactory.getInstance("RSA");
            JsonObject rk = data.getAsJsonObject("requestKey");
            requestKey = rsa.generatePublic(new RSAPublicKeySpec(
                    new BigInteger(rk.get("modulus").getAsString()), new BigInteger(rk.get("publicExponent").getAsString())));
            JsonObject pk = data.getAsJsonObject("purchaseKey");
            BigInteger modulus = new BigInteger(pk.get("modulus").getAsString());
            purchaseKey = rsa.generatePrivate(new RSAPrivateKeySpec(modulus, new BigInteger(pk.get("privateExponent").getAsString())));
            purchasePublicKey = rsa.generatePublic(new RSAPublicKeySpec(modulus, new BigInteger(pk.get("publicExponent").getAsString())));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("bad key in stubs/sdk/data.json", e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static SdkServer start(int port) throws IOException {
        SdkServer sdkServer = new SdkServer(port);
        sdkServer.server.start();
        return sdkServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        SdkServer sdkServer = start(18081);
        System.out.println("SDK server stand-in on " + sdkServer.base);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            synchronized (this) {
                reply = route(ex);
            }
            reply.addProperty("responseCode", OK);
        } catch (Failed f) {
            reply = new JsonObject();
            reply.addProperty("responseCode", f.code);
            reply.addProperty("message", f.getMessage());
        } catch (Refused r) {
            status = r.status;
            reply = new JsonObject();
            reply.addProperty("message", r.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = new JsonObject();
            reply.addProperty("message", String.valueOf(e));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Like a server that honours the encodings a client offers, it deflates when deflate is.
        String accepted = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accepted != null && accepted.contains("deflate")) {
            ByteArrayOutputStream deflated = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
                out.write(body);
            }
            body = deflated.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "deflate");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject route(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) throw new Refused(405, "POST only");
        byte[] raw = readAll(ex.getRequestBody());
        Map<String, String> headers = new HashMap<>();
        for (String name : ex.getRequestHeaders().keySet())
            headers.put(name.toLowerCase(Locale.ROOT), ex.getRequestHeaders().getFirst(name));
        lastHeaders = headers;
        String ticket = headers.get("ticket");
        checkSignature(raw, ticket, headers.get("stan"), headers.get("sign"), headers.get("callerid"));
        JsonObject body = raw.length == 0 ? new JsonObject()
                : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();

        switch (ex.getRequestURI().getPath()) {
            case "/ws/account/msisdn": return msisdn();
            case "/ws/mtn/regsign": return registerSign(body);
            case "/ws/mtn/verifysign": return verifySign(body);
            case "/ws/account/query": return queryAccount(needAccount(ticket));
            case "/ws/inApp2/query": return queryInApp(body, ticket == null ? null : needAccount(ticket));
            case "/ws/factor/make": return makeFactor(body, needAccount(ticket));
            case "/ws/factor/payByMtn": return payByMtn(body, needAccount(ticket));
            case "/ws/inApp2/skuDetails": return skuDetails(body);
            case "/ws/inApp2/purchases": return purchases(body, needAccount(ticket));
            case "/ws/inApp2/consumePurchase": return consumePurchase(body, needAccount(ticket));
            default: throw new Refused(404, "not found");
        }
    }

    /** The order is the one JsonService signs in: body, ticket, stan. */
    private void checkSignature(byte[] body, String ticket, String stan, String sign, String callerId) {
        if (stan == null || sign == null || callerId == null || callerId.isEmpty())
            throw new Refused(401, "unsigned request");
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initVerify(requestKey);
            rsa.update(body);
            if (ticket != null) rsa.update(ticket.getBytes(StandardCharsets.UTF_8));
            rsa.update(stan.getBytes(StandardCharsets.UTF_8));
            if (rsa.verify(Base64.getDecoder().decode(sign))) return;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // a sign that is not Base64 or not a signature fails like a wrong one
        }
        throw new Refused(401, "bad signature");
    }

    // Account

    private JsonObject msisdn() {
        JsonObject reply = new JsonObject();
        if (msisdn != null) reply.addProperty("message", msisdn);
        return reply;
    }

    private JsonObject registerSign(JsonObject body) {
        String phone = string(body, "carrier");
        if (phone == null || !phone.matches("09\\d{9}"))
            throw new Failed(BAD_REQUEST, "شماره‌ی موبایل نادرست است.");
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(phone, code);
        JsonObject reply = new JsonObject();
        Account account = accounts.get(phone);
        if (account != null && account.ticket != null) reply.addProperty("token", account.name);
        return reply;
    }

    private JsonObject verifySign(JsonObject body) {
        String phone = string(body, "carrier");
        String code = string(body, "country");
        if (phone == null || code == null || !code.equals(codes.get(phone)))
            throw new Failed(WRONG_CODE, "کد تایید نادرست است.");
        codes.remove(phone);
        Account account = account(phone);
        account.ticket = UUID.randomUUID().toString();
        JsonObject reply = new JsonObject();
        reply.addProperty("first", account.ticket);
        reply.addProperty("second", phone);
        return reply;
    }

    private JsonObject queryAccount(Account account) {
        JsonObject reply = new JsonObject();
        reply.addProperty("name", account.name);
        reply.addProperty("value", account.msisdn);
        return reply;
    }

    // Purchase

    private JsonObject queryInApp(JsonObject body, Account account) {
        BillingRequest request = new BillingRequest();
        request.sku = string(body, "phone");
        request.type = string(body, "email");
        request.packageName = string(body, "name");
        checkPackage(request.packageName);
        JsonObject product = product(request.sku);
        long id = nextId++;
        billingRequests.put(id, request);

        JsonObject reply = new JsonObject();
        reply.addProperty("sku", product.get("title").getAsString());
        reply.addProperty("currency", producer);
        reply.addProperty("amount", product.get("amount").getAsLong());
        reply.addProperty("version", id);
        reply.addProperty("type", request.type);
        Owned owned = account == null ? null : owned(account, request.packageName, request.sku);
        reply.addProperty("free", owned != null);
        if (owned != null) {
            reply.addProperty("price", owned.data);
            reply.addProperty("title", owned.signature);
        }
        return reply;
    }

    private JsonObject makeFactor(JsonObject body, Account account) {
        JsonElement requestId = body.get("fromTime");
        BillingRequest request = requestId == null || requestId.isJsonNull() ? null : billingRequests.get(requestId.getAsLong());
        if (request == null) throw new Failed(ITEM_UNAVAILABLE, "درخواست خرید پیدا نشد.");
        Factor factor = new Factor();
        factor.account = account;
        factor.request = request;
        factor.developerPayload = string(body, "developerPayload");
        long id = nextId++;
        factors.put(id, factor);
        JsonObject reply = new JsonObject();
        reply.addProperty("value", id);
        return reply;
    }

    private JsonObject payByMtn(JsonObject body, Account account) {
        JsonElement factorId = body.get("toTime");
        Factor factor = factorId == null || factorId.isJsonNull() ? null : factors.get(factorId.getAsLong());
        if (factor == null || factor.account != account) throw new Failed(ITEM_UNAVAILABLE, "صورت‌حساب پیدا نشد.");
        if (!paid) throw new Failed(NOT_PAID, "پرداخت از اعتبار سیم‌کارت انجام نشد.");
        factors.remove(factorId.getAsLong());
        own(account, factor.request.packageName, factor.request.sku, factor.developerPayload);
        return new JsonObject();
    }

    // Billing service

    private JsonObject skuDetails(JsonObject body) {
        String type = string(body, "deviceId");
        checkPackage(string(body, "accountName"));
        String skus = string(body, "password");
        JsonArray details = new JsonArray();
        if (skus != null) {
            for (JsonElement sku : JsonParser.parseString(skus).getAsJsonArray()) {
                JsonObject product = products.get(sku.getAsString());
                if (product == null) continue;
                JsonObject detail = new JsonObject();
                detail.addProperty("productId", sku.getAsString());
                detail.addProperty("type", type);
                detail.addProperty("price", NumberFormat.getIntegerInstance(Locale.US)
                        .format(product.get("amount").getAsLong() / 10) + " تومان");
                detail.addProperty("title", product.get("title").getAsString());
                detail.addProperty("description", product.get("title").getAsString());
                details.add(gson.toJson(detail));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("details", details);
        return reply;
    }

    private JsonObject purchases(JsonObject body, Account account) {
        String pkg = string(body, "secret");
        checkPackage(pkg);
        JsonArray items = new JsonArray();
        JsonArray data = new JsonArray();
        JsonArray signatures = new JsonArray();
        for (Owned owned : account.owned) {
            if (!owned.packageName.equals(pkg)) continue;
            items.add(owned.sku);
            data.add(owned.data);
            signatures.add(owned.signature);
        }
        JsonObject reply = new JsonObject();
        reply.add("items", items);
        reply.add("purchaseDataList", data);
        reply.add("signatureList", signatures);
        return reply;
    }

    private JsonObject consumePurchase(JsonObject body, Account account) {
        String token = string(body, "purchaseToken");
        String pkg = string(body, "packageName");
        for (Owned owned : account.owned) {
            if (owned.token.equals(token) && owned.packageName.equals(pkg)) {
                account.owned.remove(owned);
                return new JsonObject();
            }
        }
        throw new Failed(NOT_OWNED, "این خرید پیدا نشد.");
    }

    // Helpers

    private Account needAccount(String ticket) {
        if (ticket != null)
            for (Account a : accounts.values()) if (ticket.equals(a.ticket)) return a;
        throw new Failed(INVALID_TICKET, null);
    }

    private Account account(String phone) {
        Account account = accounts.get(phone);
        if (account == null) {
            account = new Account();
            account.msisdn = phone;
            account.name = "مشترک " + phone;
            accounts.put(phone, account);
        }
        return account;
    }

    private void checkPackage(String pkg) {
        if (!packageName.equals(pkg)) throw new Failed(DEVELOPER_ERROR, null);
    }

    private JsonObject product(String sku) {
        JsonObject product = sku == null ? null : products.get(sku);
        if (product == null) throw new Failed(ITEM_UNAVAILABLE, null);
        return product;
    }

    private Owned owned(Account account, String pkg, String sku) {
        for (Owned owned : account.owned)
            if (owned.packageName.equals(pkg) && owned.sku.equals(sku)) return owned;
        return null;
    }

    /** Gives the account the product, with purchase data signed by the purchase key. */
    private Owned own(Account account, String pkg, String sku, String developerPayload) {
        Owned owned = new Owned();
        owned.sku = sku;
        owned.packageName = pkg;
        owned.token = UUID.randomUUID().toString();
        JsonObject data = new JsonObject();
        data.addProperty("orderId", "SDK." + (nextId++));
        data.addProperty("packageName", pkg);
        data.addProperty("productId", sku);
        data.addProperty("purchaseTime", System.currentTimeMillis());
        data.addProperty("purchaseState", 0);
        data.addProperty("developerPayload", developerPayload);
        data.addProperty("purchaseToken", owned.token);
        owned.data = gson.toJson(data);
        try {
            Signature rsa = Signature.getInstance("SHA1withRSA");
            rsa.initSign(purchaseKey);
            rsa.update(owned.data.getBytes(StandardCharsets.UTF_8));
            owned.signature = Base64.getEncoder().encodeToString(rsa.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        account.owned.add(owned);
        return owned;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try (InputStream in = SdkServer.class.getResourceAsStream("/stubs/sdk/" + name)) {
            return readAll(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("missing resource stubs/sdk/" + name, e);
        }
    }

    // Hooks for tests; the SDK never calls them.

    /** The base URL, ending in "/", for SystemData.serverRoot. */
    public String getBase() {
        return base;
    }

    /** Whether carrier payments (ws/factor/payByMtn) go through. False until set. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The number ws/account/msisdn reports, as the mobile network would; null for none. */
    public synchronized void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /** The code the latest ws/mtn/regsign made for the number (as the SMS would bring it). */
    public synchronized String getVerifyCode(String phone) {
        return codes.get(phone);
    }

    /** Logs the number in without the SMS round and returns its ticket. */
    public synchronized String login(String phone) {
        Account account = account(phone);
        account.ticket = UUID.randomUUID().toString();
        return account.ticket;
    }

    /** Gives the number a purchase of the sku for the package; returns its purchase token. */
    public synchronized String addPurchase(String phone, String pkg, String sku, String developerPayload) {
        product(sku);
        return own(account(phone), pkg, sku, developerPayload).token;
    }

    /** The skus the number owns and has not consumed. */
    public synchronized List<String> getOwnedSkus(String phone) {
        List<String> skus = new ArrayList<>();
        Account account = accounts.get(phone);
        if (account != null) for (Owned owned : account.owned) skus.add(owned.sku);
        return skus;
    }

    /** The public key (X.509, Base64) that checks the purchase signatures this server gives. */
    public String getPurchasePublicKey() {
        return Base64.getEncoder().encodeToString(purchasePublicKey.getEncoded());
    }

    /** The headers of the latest request, names in lower case. */
    public synchronized Map<String, String> getLastHeaders() {
        return new HashMap<>(lastHeaders);
    }
}
