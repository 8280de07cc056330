// Stand-in for the mall server: the HTTP side. POST JSON bodies signed like RequestManager.buildSignedParams, answered with JSON carrying rtnCode/rtnMsg.
package com.eldero.mall.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's API on 127.0.0.1. Start it with {@link #start(int, String)} giving the same
 * sign key as the app's AppConfig.signKey ({@link #start(int)}: the key left unset, which the app
 * signs as the text "null"). The app's base URL is AppConfig.apiHost + ":" + AppConfig.apiPort,
 * i.e. "http://127.0.0.1" and {@link #port()}.
 */
public class MallServer {

    /** One endpoint: the request in, the reply map out (or an ApiError thrown). */
    interface Handler {
        Object handle(Req r);
    }

    /** A page of the H5 host (GET): its HTML for the path, or null when there is none. */
    interface Page {
        String html(String path, String baseUrl);
    }

    /** Keys RequestManager Base64-encodes before signing. */
    static final List<String> SENSITIVE = Arrays.asList("custId", "orderId", "phone", "tel", "email", "account", "citiNo");
    /** Keys RequestManager leaves out of the signature (pictures). */
    static final List<String> UNSIGNED = Arrays.asList("sign", "commPics", "pics", "imgList");

    private final Map<String, Handler> handlers = new HashMap<>();
    /** Pages by path prefix, tried in the order registered. */
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String signKey;
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;

    MallServer(String signKey, Path catalogFile) throws IOException {
        this.signKey = signKey;
        this.store = new Store(Catalog.load(catalogFile));
        new AccountApi(store).register(handlers);
        new HomeApi(store).register(handlers);
        new CategoryApi(store).register(handlers);
        new SearchApi(store).register(handlers);
        new CartApi(store).register(handlers);
        OrderApi orders = new OrderApi(store);
        orders.register(handlers);
        orders.registerPages(pages);
        new CommentApi(store, orders).register(handlers);
        new AfterSalesApi(store, orders).register(handlers);
        new LiveApi(store).register(handlers);
        new StartApi(store).register(handlers);
        new VideoApi(store, catalogFile.resolveSibling("videos.json")).register(handlers);
        GoodsApi goods = new GoodsApi(store);
        goods.register(handlers);
        goods.registerPages(pages);
        new WalletApi(store, catalogFile.resolveSibling("wallet.json")).register(handlers);
        new GroupApi(store, orders, catalogFile.resolveSibling("group.json")).register(handlers);
        new MessageApi(store).register(handlers);
        new WebApi(store, catalogFile.resolveSibling("web.json")).register(handlers, pages);
    }

    /** Starts with the sign key unset, as AppConfig.signKey is unless something sets it. */
    public static MallServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the app's sign key and the default data file. */
    public static MallServer start(int port, String signKey) throws IOException {
        MallServer server = new MallServer(signKey, Catalog.defaultFile());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.executor = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Fixes the server's clock at the given time (for tests of time-dependent answers). */
    public void setClock(long millis) {
        store.fixedNow = millis;
    }

    /** The last SMS code sent to a phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Sms s = store.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** The last avatar a customer uploaded (JPEG or PNG bytes), or null. */
    public byte[] headImage(String custId) {
        synchronized (store) {
            return store.headImages.get(custId);
        }
    }

    /** isUse of the customer's latest push registration (/system/pushSet.do), or null. */
    public Integer pushIsUse(String custId) {
        synchronized (store) {
            Integer isUse = null;
            for (Store.PushReg reg : store.pushRegs.values()) {
                if (custId.equals(reg.custId)) {
                    isUse = reg.isUse;
                }
            }
            return isUse;
        }
    }

    /** java ... com.eldero.mall.stubserver.MallServer [port [signKey]] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MallServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET")) {
                String html = page(path);
                if (html != null) {
                    sendHtml(ex, html);
                    return;
                }
            }
            Handler h = handlers.get(path);
            if (h == null) {
                send(ex, 404, Req.map("rtnCode", 404, "rtnMsg", "接口不存在: " + path));
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, Req.map("rtnCode", 405, "rtnMsg", "只接受POST请求"));
                return;
            }
            Object reply;
            try {
                JsonObject params = parse(readBody(ex.getRequestBody()));
                if (!sign(params).equals(str(params.get("sign")))) {
                    throw new ApiError(ApiError.BAD_SIGN, "签名错误");
                }
                for (String key : SENSITIVE) {
                    JsonElement e = params.get(key);
                    if (e != null && e.isJsonPrimitive()) {
                        String plain = Codec.unb64(e.getAsString());
                        params.addProperty(key, plain.equals("null") ? "" : plain);
                    }
                }
                synchronized (store) {
                    reply = h.handle(new Req(params, baseUrl()));
                }
            } catch (ApiError e) {
                reply = Req.map("rtnCode", e.code, "rtnMsg", e.getMessage());
            }
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Req.map("rtnCode", 500, "rtnMsg", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The page of the H5 host at the path, or null. */
    private String page(String path) {
        synchronized (store) {
            for (Map.Entry<String, Page> en : pages.entrySet()) {
                if (path.startsWith(en.getKey())) {
                    String html = en.getValue().html(path, baseUrl());
                    if (html != null) {
                        return html;
                    }
                }
            }
        }
        return null;
    }

    private void sendHtml(HttpExchange ex, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new ApiError(ApiError.BAD_PARAM, "请求格式错误");
    }

    /**
     * The sign RequestManager.buildSignedParams computes: the values (as Java's toString gives
     * them) of all keys but the picture keys, sorted case-insensitively by key, then the sign
     * key, "SfAs" and "88"; MD5 upper-case hex.
     */
    String sign(JsonObject params) {
        List<String> keys = new ArrayList<>(params.keySet());
        keys.removeAll(UNSIGNED);
        keys.sort(String.CASE_INSENSITIVE_ORDER);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(str(params.get(key)));
        }
        sb.append(signKey).append("SfAs").append(88);
        return Codec.md5(sb.toString());
    }

    /** A JSON value as String.valueOf gave it on the app's side (numbers keep their literal text). */
    private static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "null";
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        StringBuilder sb = new StringBuilder();
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            sb.append('[');
            for (int i = 0; i < a.size(); i++) {
                sb.append(i > 0 ? ", " : "").append(str(a.get(i)));
            }
            return sb.append(']').toString();
        }
        sb.append('{');
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            sb.append(sb.length() > 1 ? ", " : "").append(en.getKey()).append('=').append(str(en.getValue()));
        }
        return sb.append('}').toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void send(HttpExchange ex, int status, Object reply) throws IOException {
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
