/*
 * Stand-in for the app's backend server (RetrofitClients.BASE_URL). It serves every endpoint of
 * RetrofitInterFace under api/v3/ from the data files in stubs/server/data (system property
 * banner.server.data): records are filtered by category_id / video_id and paged by page
 * (current_page, data, last_page, total; PAGE_SIZE per page). Every API call must carry the
 * api-key header, else 401. What the POST endpoints send (business profiles, logo names, the
 * default profile, user info, device tokens, downloads) is kept in memory and served back.
 * The media that RetrofitClients' URL constants name are served from the same folder, by path.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in backend: start() once, then the app's RetrofitClients talk to it.
 */
public final class StandInServer {

    /** Records per page: the app appends an ad slot after each full page of 10. */
    public static final int PAGE_SIZE = 10;

    private static final List<String> POSTS = Arrays.asList("getVideoDetails", "download", "add-divice-fcm",
            "user-info", "set-default-business-profile", "insert-user-business-profile",
            "get-user-business-profile", "save-user-info", "logo-upload", "remove-business-profile",
            "remove-business-logo");
    /** Festival endpoint -> the list a category record names in its "_lists". */
    private static final Map<String, String> LISTS = Map.of("gettodaysFestivalCategories", "today",
            "getupcomingWeekFestivalCategories", "week", "getupcomingMonthFestivalCategories", "month",
            "getdailyGreetingsCategories", "greetings", "getWishesCategories", "wishes",
            "getQuotes", "quotes", "getCategoriesList", "categories");
    private static final List<String> PROFILE_FIELDS = Arrays.asList("person_name", "company_name",
            "category_id", "other_category", "address", "web_site", "phone", "email", "device_id", "logo_name");
    private static final List<String> MEDIA = Arrays.asList("public/upload/", "storage/", "images/");

    private static String baseUrl;
    private static String apiKey;
    private static Path dataDir;
    private static final Gson gson = new Gson();
    private static final Map<String, JsonObject> files = new HashMap<>();
    private static final List<JsonObject> profiles = new ArrayList<>();
    private static final Map<String, JsonObject> users = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Integer> downloads = new HashMap<>();
    private static int lastProfileId = 0;

    private StandInServer() {
    }

    /**
     * Starts the server once, on a free localhost port, and sets banner.base.url and
     * banner.api.key (read by the native api_keys stand-in) before it returns the base URL.
     */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            dataDir = Paths.get(System.getProperty("banner.server.data", "stubs/server/data")).toAbsolutePath();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            // started from a daemon thread, so its dispatcher thread is a daemon too and the JVM can end
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            apiKey = "stand-in-" + UUID.randomUUID();
            baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
            System.setProperty("banner.api.key", apiKey);
            System.setProperty("banner.base.url", baseUrl);
            return baseUrl;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** The business profiles stored for a device, as get-user-business-profile serves them. */
    private static List<JsonObject> profiles(String deviceId) {
        return profiles.stream().filter(p -> Objects.equals(deviceId, text(p, "device_id"))).collect(Collectors.toList());
    }

    /** The FCM token last sent for a device with add-divice-fcm, or null. */
    public static synchronized String token(String deviceId) {
        return tokens.get(deviceId);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("api/v3/")) {
                String name = path.substring("api/v3/".length());
                if (!apiKey.equals(exchange.getRequestHeaders().getFirst("api-key"))) {
                    send(exchange, 401, message(false, "Invalid api key"));
                } else if (!exchange.getRequestMethod().equals(POSTS.contains(name) ? "POST" : "GET")) {
                    send(exchange, 405, message(false, "Method not allowed"));
                } else {
                    String form = exchange.getRequestMethod().equals("POST")
                            ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                            : exchange.getRequestURI().getRawQuery();
                    JsonObject answer = answer(name, params(form));
                    if (answer == null) {
                        send(exchange, 404, message(false, "No endpoint " + name));
                    } else {
                        boolean failed = answer.has("status") && !answer.get("status").getAsBoolean();
                        send(exchange, failed ? 404 : 200, answer);
                    }
                }
            } else {
                media(exchange, path);
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, message(false, e.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 500, message(false, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static synchronized JsonObject answer(String name, Map<String, String> p) throws IOException {
        String device = p.get("device_id");
        JsonObject res = new JsonObject();
        if (LISTS.containsKey(name)) {
            res.add("categories", page(records("categories", r -> listed(r, LISTS.get(name))), p));
            return res;
        }
        switch (name) {
            case "getCategories":
                res.add("categories", out(records("categories", r -> listed(r, "categories"))));
                break;
            case "getImages":
            case "getVideos":
            case "getAllImages":
                boolean videos = name.equals("getVideos");
                res.add("images", page(records("images", r -> videos == r.has("video")
                        && (!p.containsKey("category_id") || number(p, "category_id") == r.get("category_id").getAsInt())), p));
                break;
            case "getStickers":
                res.add("stickers", out(records("stickers", r -> true)));
                break;
            case "getbannerList":
                res.add("banners", out(records("images", r -> r.has("_slider"))));
                break;
            case "getHomeVideoList":
            case "getAllVideoList":
                res.add("videos", page(records("videos", r -> true), p));
                break;
            case "getVideoListByCategoriId":
                res.add("videos", page(records("videos", r -> number(p, "category_id") == r.get("category_id").getAsInt()), p));
                break;
            case "getVideoDetails":
                res.add("videos", page(records("videos", r -> number(p, "video_id") == r.get("id").getAsInt()), p));
                break;
            case "getCustomVideoCategoryList":
                res.add("categories", page(records("video_categories", r -> true), p));
                break;
            case "getMobileDisclaimer":
                res.addProperty("mobile_disclaimer", file("disclaimer").get("mobile_disclaimer").getAsString());
                break;
            case "business-category-list":
                res.add("categories", out(records("business_categories", r -> true)));
                break;
            case "download":
                res = message(true, "Download counted");
                res.addProperty("downloads", downloads.merge(p.get("id"), 1, Integer::sum));
                break;
            case "add-divice-fcm":
                tokens.put(device, p.get("fcm_id"));
                res = message(true, "Token saved");
                break;
            case "save-user-info":
                users.put(device, fill(new JsonObject(), p));
                res = message(true, "User info saved");
                res.add("userInfo", users.get(device));
                break;
            case "user-info":
                res.add("userInfo", users.get(device));
                break;
            case "insert-user-business-profile":
                JsonObject profile = p.containsKey("id") ? profile(p) : null;
                if (profile == null) {
                    if (p.containsKey("id")) {
                        return message(false, "No profile " + p.get("id"));
                    }
                    profile = new JsonObject();
                    profile.addProperty("id", ++lastProfileId);
                    profile.addProperty("is_default", 0);
                    profiles.add(profile);
                }
                fill(profile, p);
                res = message(true, "Profile saved");
                res.addProperty("id", profile.get("id").getAsInt());
                res.add("userInfos", gson.toJsonTree(profiles(device)));
                break;
            case "get-user-business-profile":
                res.add("userInfos", gson.toJsonTree(profiles(device)));
                break;
            case "set-default-business-profile":
            case "logo-upload":
            case "remove-business-profile":
            case "remove-business-logo":
                JsonObject target = profile(p);
                if (target == null) {
                    return message(false, "No profile " + p.get("id"));
                }
                if (name.equals("set-default-business-profile")) {
                    profiles(device).forEach(o -> o.addProperty("is_default", o == target ? 1 : 0));
                } else if (name.equals("remove-business-profile")) {
                    profiles.remove(target);
                } else {
                    target.addProperty("logo_name", name.equals("logo-upload") ? p.get("logo_name") : "");
                }
                res = message(true, "Done");
                break;
            default:
                return null;
        }
        return res;
    }

    /** The profile named by the id and device_id parameters, or null. */
    private static JsonObject profile(Map<String, String> p) {
        return profiles(p.get("device_id")).stream()
                .filter(o -> o.get("id").getAsString().equals(p.get("id"))).findFirst().orElse(null);
    }

    /** Copies the posted profile fields; category_id is a number (left out when it is none). */
    private static JsonObject fill(JsonObject record, Map<String, String> p) {
        for (String field : PROFILE_FIELDS) {
            String value = p.get(field);
            if (field.equals("category_id") && value != null && value.matches("-?\\d+")) {
                record.addProperty(field, Integer.parseInt(value));
            } else if (value != null && !field.equals("category_id")) {
                record.addProperty(field, value);
            }
        }
        return record;
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int page = Math.max(1, p.containsKey("page") ? number(p, "page") : 1);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        JsonObject res = new JsonObject();
        res.addProperty("current_page", page);
        res.add("data", out(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
        res.addProperty("last_page", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        res.addProperty("total", all.size());
        return res;
    }

    /** The records, without the server's own keys (those starting with "_"). */
    private static JsonArray out(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            JsonObject copy = new JsonObject();
            record.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> copy.add(e.getKey(), e.getValue()));
            array.add(copy);
        }
        return array;
    }

    private static List<JsonObject> records(String name, Predicate<JsonObject> filter) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : file(name).getAsJsonArray("records")) {
            if (filter.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject file(String name) throws IOException {
        if (!files.containsKey(name)) {
            try (Reader reader = Files.newBufferedReader(dataDir.resolve(name + ".json"))) {
                files.put(name, JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return files.get(name);
    }

    private static boolean listed(JsonObject record, String list) {
        return record.has("_lists") && record.getAsJsonArray("_lists").contains(new JsonPrimitive(list));
    }

    private static int number(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " must be a number");
        }
    }

    private static String text(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : null;
    }

    private static Map<String, String> params(String form) {
        Map<String, String> map = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    /** A media file by its URL path; "resize/WxH/" folders serve the original image. */
    private static void media(HttpExchange exchange, String path) throws IOException {
        Path file = dataDir.resolve(path.replaceFirst("resize/\\d+X\\d+/", "")).normalize();
        if (MEDIA.stream().noneMatch(path::startsWith) || !file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, message(false, "No file " + path));
            return;
        }
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream body = exchange.getResponseBody()) {
            Files.copy(file, body);
        }
    }

    private static JsonObject message(boolean status, String message) {
        JsonObject res = new JsonObject();
        res.addProperty("status", status);
        res.addProperty("message", message);
        return res;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
