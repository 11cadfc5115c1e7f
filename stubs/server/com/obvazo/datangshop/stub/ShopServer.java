// Stand-in for the shop's back-end server behind ShopService and AccountService
// (src/main/java/com/obvazo/datangshop/api/), which cannot be had. It serves only the endpoints
// the app calls, computing each answer from shop-data.json (beside this file) and from what
// earlier calls changed. Used by the tests and the start on the test classpath.
package com.obvazo.datangshop.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Small HTTP server on 127.0.0.1 answering {"code":200,"msg":...,"data":...}; a refused call gets
 * code 400 and a message, a call that needs a login without a known "token" header gets code
 * 900000. Tests call {@link #start()} once and {@link #reset()} to start from the same data.
 */
public final class ShopServer {

    /** Routes ("METHOD path") that need the "token" header of a logged-in user. */
    private static final Set<String> LOGIN_ROUTES = Set.of("POST cart/CartShow", "POST cart/AddShoppingCart",
            "POST goods/collect", "POST goods/collectShow", "POST index/ShowAddress", "POST index/NewAddress",
            "GET orders");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Guards data and tokens. */
    private static final Object LOCK = new Object();
    /** Issued tokens -> u_id of their user; kept by reset(), as the user ids stay the same. */
    private static final Map<String, String> tokens = new HashMap<>();
    private static JsonObject data;
    private static String url;
    /** Query and form parameters of the last request, for the tests. */
    private static volatile Map<String, String> lastParams = Map.of();

    private ShopServer() {
    }

    /** Starts the server once per JVM; returns "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (url != null) {
            return url;
        }
        reset();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ShopServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(2, r -> {
                Thread t = new Thread(r, "ShopServer");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** The query and form parameters of the last request. */
    public static Map<String, String> lastParams() {
        return lastParams;
    }

    /** Reloads shop-data.json, dropping what earlier calls changed. */
    public static synchronized void reset() {
        try (Reader reader = new InputStreamReader(ShopServer.class.getResourceAsStream("shop-data.json"), UTF_8)) {
            JsonObject fresh = JsonParser.parseReader(reader).getAsJsonObject();
            synchronized (LOCK) {
                data = fresh;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String json;
        try {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(body));
            }
            lastParams = Map.copyOf(params);
            synchronized (LOCK) {
                JsonObject answer = answer(route, params, body, ex.getRequestHeaders().getFirst("token"));
                if (answer == null) {
                    status = 404;
                    answer = result(404, "没有这个接口", JsonNull.INSTANCE);
                }
                json = GSON.toJson(answer);
            }
        } catch (RuntimeException e) {
            status = 500;
            json = GSON.toJson(result(500, String.valueOf(e), JsonNull.INSTANCE));
        }
        byte[] bytes = json.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer of one call, or null for an unknown route. */
    private static JsonObject answer(String route, Map<String, String> p, String body, String token) {
        JsonObject user = null;
        if (LOGIN_ROUTES.contains(route) && (user = userOf(token)) == null) {
            return result(900000, "登录失效", JsonNull.INSTANCE);
        }
        switch (route) {
            case "GET category/CategoryShow":
                return ok(data.get("categories"));
            case "GET goods/GoodsShow":
                return ok(wrap(page(goodsShow(p), p.get("page"), p.get("size"))));
            case "GET goods":
                return ok(wrap(page(search(p.get("keyword")), p.get("page"), p.get("page_size"))));
            case "POST login/IndexLogin":
                return login(p.get("u_name"), p.get("u_password"));
            case "POST index/Province":
                return ok(regions(p.get("pid")));
            case "POST cart/CartShow":
                return ok(cart(user));
            case "POST cart/AddShoppingCart":
                return addCart(user, p.get("goods_id"), p.get("buy_num"));
            case "POST goods/collect":
                return collect(user, p.get("goods_id"), p.get("status"));
            case "POST goods/collectShow":
                return ok(page(collected(user), p.get("page"), p.get("size")));
            case "POST index/ShowAddress":
                return ok(addresses(user));
            case "POST index/NewAddress":
                return newAddress(user, body);
            case "GET orders":
                return ok(page(orders(user, p.get("type")), p.get("page"), p.get("page_size")));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private static List<JsonObject> goodsShow(Map<String, String> p) {
        Set<String> categories = null;
        if (!isEmpty(p.get("category_id"))) {
            categories = new HashSet<>();
            categoryAndSubs(data.getAsJsonArray("categories"), p.get("category_id"), false, categories);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((categories == null || categories.contains(text(g, "category_id")))
                    && (!"1".equals(p.get("is_new")) || "1".equals(text(g, "is_new")))) {
                list.add(g);
            }
        }
        String priceStatus = p.get("pricestatus");
        if ("0".equals(priceStatus) || "1".equals(priceStatus)) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> Double.parseDouble(text(g, "goods_price")));
            list.sort("0".equals(priceStatus) ? byPrice : byPrice.reversed());
        }
        return list;
    }

    /** Adds the id of the category with this id and of everything below it. */
    private static void categoryAndSubs(JsonArray nodes, String id, boolean inside, Set<String> out) {
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            boolean in = inside || id.equals(text(c, "category_id"));
            if (in) {
                out.add(text(c, "category_id"));
            }
            categoryAndSubs(c.getAsJsonArray("sub"), id, in, out);
        }
    }

    private static List<JsonObject> search(String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (text(e.getAsJsonObject(), "goods_name").contains(keyword == null ? "" : keyword)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject login(String name, String password) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (text(u, "u_name").equals(name) && text(u, "u_password").equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, text(u, "u_id"));
                JsonObject result = new JsonObject();
                result.addProperty("u_id", text(u, "u_id"));
                result.addProperty("viptype", text(u, "viptype"));
                result.addProperty("token", token);
                return ok(result);
            }
        }
        return fail("账号或密码错误");
    }

    /** {"data":[{store_name, goodList:[{goods_id, goods_name, goods_img, goods_price, buy_num}]}]} */
    private static JsonObject cart(JsonObject user) {
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonElement e : user.getAsJsonArray("cart")) {
            JsonObject g = goods(text(e.getAsJsonObject(), "goods_id"));
            if (g == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"goods_id", "goods_name", "goods_img", "goods_price"}) {
                item.addProperty(key, text(g, key));
            }
            item.addProperty("buy_num", e.getAsJsonObject().get("buy_num").getAsInt());
            byStore.computeIfAbsent(text(g, "store_name"), k -> new JsonArray()).add(item);
        }
        JsonArray stores = new JsonArray();
        byStore.forEach((name, items) -> {
            JsonObject store = new JsonObject();
            store.addProperty("store_name", name);
            store.add("goodList", items);
            stores.add(store);
        });
        return wrap(stores);
    }

    private static JsonObject addCart(JsonObject user, String goodsId, String buyNum) {
        int n = number(buyNum, 1);
        if (goods(goodsId) == null) {
            return fail("商品不存在");
        }
        if (n < 1) {
            return fail("购买数量错误");
        }
        JsonArray cart = user.getAsJsonArray("cart");
        for (JsonElement e : cart) {
            JsonObject entry = e.getAsJsonObject();
            if (goodsId.equals(text(entry, "goods_id"))) {
                entry.addProperty("buy_num", entry.get("buy_num").getAsInt() + n);
                return ok(JsonNull.INSTANCE);
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("goods_id", goodsId);
        entry.addProperty("buy_num", n);
        cart.add(entry);
        return ok(JsonNull.INSTANCE);
    }

    private static JsonObject collect(JsonObject user, String goodsId, String status) {
        if (goods(goodsId) == null) {
            return fail("商品不存在");
        }
        JsonArray collected = user.getAsJsonArray("collect");
        JsonPrimitive id = new JsonPrimitive(goodsId);
        if ("1".equals(status)) {
            if (!collected.contains(id)) {
                collected.add(id);
            }
        } else {
            collected.remove(id);
        }
        return ok(JsonNull.INSTANCE);
    }

    private static List<JsonObject> collected(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("collect")) {
            JsonObject g = goods(e.getAsString());
            if (g != null) {
                list.add(g);
            }
        }
        return list;
    }

    /** The user's addresses with region names in place of the stored region ids. */
    private static JsonArray addresses(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"province", "city", "county"}) {
                JsonObject region = region(text(a, key));
                a.addProperty(key, region == null ? "" : text(region, "name"));
            }
            list.add(a);
        }
        return list;
    }

    private static JsonObject newAddress(JsonObject user, String body) {
        JsonObject in;
        try {
            in = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("参数错误");
        }
        if (isEmpty(text(in, "address_name")) || isEmpty(text(in, "address_phone"))) {
            return fail("请填写收货人和联系方式");
        }
        JsonObject province = region(text(in, "province"));
        JsonObject city = region(text(in, "city"));
        JsonObject county = region(text(in, "county"));
        if (province == null || city == null || county == null || !"1".equals(text(province, "pid"))
                || !text(city, "pid").equals(text(in, "province")) || !text(county, "pid").equals(text(in, "city"))) {
            return fail("请选择省市区");
        }
        int maxId = 0;
        for (JsonElement u : data.getAsJsonArray("users")) {
            for (JsonElement a : u.getAsJsonObject().getAsJsonArray("addresses")) {
                maxId = Math.max(maxId, number(text(a.getAsJsonObject(), "address_id"), 0));
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("address_id", String.valueOf(maxId + 1));
        for (String key : new String[]{"address_name", "address_phone", "address_details", "province", "city", "county"}) {
            address.addProperty(key, text(in, key));
        }
        address.addProperty("address_status", "1".equals(text(in, "address_status")) ? 1 : 0);
        user.getAsJsonArray("addresses").add(address);
        return ok(JsonNull.INSTANCE);
    }

    /** {"id":"name", ...} of the regions whose parent is pid, in the data's order. */
    private static JsonObject regions(String pid) {
        JsonObject result = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (text(r, "pid").equals(pid)) {
                result.addProperty(text(r, "id"), text(r, "name"));
            }
        }
        return result;
    }

    /** Orders whose state is type; "all" (or no type) matches every state. */
    private static List<JsonObject> orders(JsonObject user, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (isEmpty(type) || "all".equals(type) || type.equals(text(o, "state"))) {
                list.add(o);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject userOf(String token) {
        String uid = token == null ? null : tokens.get(token);
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (text(e.getAsJsonObject(), "u_id").equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject goods(String goodsId) {
        for (JsonElement e : data.getAsJsonArray("goods")) {
            if (text(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject region(String id) {
        for (JsonElement e : data.getAsJsonArray("regions")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Page (1-based) of list; size defaults to 10. */
    private static JsonArray page(List<JsonObject> list, String page, String size) {
        int s = Math.max(1, number(size, 10));
        int from = (Math.max(1, number(page, 1)) - 1) * s;
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + s); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    private static JsonObject wrap(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("data", list);
        return result;
    }

    private static JsonObject ok(JsonElement data) {
        return result(200, "成功", data);
    }

    private static JsonObject fail(String msg) {
        return result(400, msg, JsonNull.INSTANCE);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data);
        return result;
    }

    /** A member as a string; "" when absent or null. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String s, int def) {
        try {
            return isEmpty(s) ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Parses "a=1&b=2" (URL-encoded, UTF-8) into a map. */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (isEmpty(s)) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return map;
    }
}
