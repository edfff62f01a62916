// Stand-in for the app's backend server, which can't be had here: a small HTTP server (JDK HttpServer
// and fastjson) on 127.0.0.1 that answers every request of MainRequest, OaRequest and ReportRequest
// from backend.json beside it, with real filtering, ordering, paging and likes. The tests and the
// start run it in-process and point the app's "host" setting at url().
package com.drabetro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class Backend {
    private final HttpServer server;
    private final JSONObject data;
    /** Likes recorded per post id. */
    public final Map<String, Integer> likes = new ConcurrentHashMap<>();

    public Backend() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject body = new JSONObject();
        try {
            Object answer = answer(exchange.getRequestURI().getPath(), q);
            body.put("code", answer == null ? 404 : 0);
            body.put("data", answer);
        } catch (RuntimeException e) {
            body.put("code", 400);
            body.put("msg", String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** What a path answers, or null for what the backend doesn't have. */
    private Object answer(String path, Map<String, String> q) {
        switch (path) {
            case "/oa/topics":
                return page(data.getJSONArray("topics"), q, "posts", "count");
            case "/oa/topic":
                return find(data.getJSONArray("topics"), "id", q.get("id"));
            case "/oa/topic/posts":
                return find(data.getJSONArray("topics"), "id", q.get("topicId")) == null ? null
                        : page(posts("topic:" + q.get("topicId"), q), q, "posts", "count");
            case "/oa/label":
                return page(posts("label:" + need(q, "id"), q), q, "posts", "count");
            case "/oa/matrix":
                return slice(data.getJSONArray("matrix"), q);
            case "/news/list":
                return page(posts("channel:" + need(q, "id"), q), q, "posts", "count");
            case "/news/history":
            case "/news/subscribe":
                return slice(posts(path.substring(6), q), q);
            case "/news/collect":
                return page(posts("collect:" + ("true".equals(q.get("oa")) ? "oa" : "news"), q), q, "posts", "count");
            case "/news/detail":
                return find(data.getJSONArray("posts"), "postId", q.get("id"));
            case "/news/like":
                if (find(data.getJSONArray("posts"), "postId", need(q, "id")) == null) {
                    return null;
                }
                return likes.merge(q.get("id"), "false".equals(q.get("like")) ? -1 : 1, Integer::sum);
            case "/report/label":
                return page(posts("clue:" + need(q, "uid"), q), q, "channelList", "total");
            case "/report/topic":
                return page(posts("topicName:" + need(q, "name"), q), q, "posts", "count");
            case "/report/classify":
                return page(posts("cid:" + need(q, "cid"), q), q, "posts", "count");
            case "/report/relate":
                return page(posts("relate:" + need(q, "uuid"), q), q, "posts", "count");
            case "/report/aite":
                return page(posts("aite:" + need(q, "uuid"), q), q, "posts", "count");
            case "/report/collect":
                return page(posts("reportCollect", q), q, "posts", "count");
            default:
                return null;
        }
    }

    private static String need(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    /** The posts carrying the tag, in the order asked for: new or created_at, popular or view_sum. */
    private List<Object> posts(String tag, Map<String, String> q) {
        List<Object> list = data.getJSONArray("posts").stream()
                .filter(p -> ((JSONObject) p).getJSONArray("tags").contains(tag)).collect(Collectors.toList());
        String order = q.getOrDefault("order", "");
        if (order.equals("new") || order.equals("created_at")) {
            list.sort(Comparator.comparing(p -> -((JSONObject) p).getLongValue("created")));
        } else if (order.equals("popular") || order.equals("view_sum")) {
            list.sort(Comparator.comparing(p -> -((JSONObject) p).getLongValue("viewCount")));
        } else if (!order.isEmpty()) {
            throw new IllegalArgumentException("unknown order " + order);
        }
        return list;
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        return (JSONObject) array.stream().filter(o -> value != null && value.equals(((JSONObject) o).getString(key))).findFirst().orElse(null);
    }

    private static JSONObject page(List<Object> list, Map<String, String> q, String listKey, String countKey) {
        JSONObject page = new JSONObject();
        page.put(listKey, slice(list, q));
        page.put(countKey, list.size());
        return page;
    }

    /** Limit and offset when given, else page (from 1) and size. */
    private static List<Object> slice(List<Object> list, Map<String, String> q) {
        int limit = Integer.parseInt(q.containsKey("limit") ? q.get("limit") : need(q, "size"));
        int offset = q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : (Integer.parseInt(need(q, "page")) - 1) * limit;
        if (offset < 0 || limit < 1) {
            throw new IllegalArgumentException("bad page");
        }
        return list.subList(Math.min(offset, list.size()), Math.min(offset + limit, list.size()));
    }
}
