package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stands for the app's own server, which can't be had: a small working replacement on the JDK's
 * com.sun.net.httpserver, answering the calls that britenex.buddha.appCenter makes.
 * POST /api/{Method} with the parameters as a JSON object and the login token in the "Token"
 * header; the reply is {"Error":"" or the error text,"Result":...,"RowCount":n}. POST /upload takes
 * image bytes (reply {"succeed":..,"msg":url}), GET /Media/upload/{name} gives them back; GET
 * serves the pages and the seeded pictures, sounds and videos (see page), the site's home "/" and
 * "/aboutus.html" (also the app's reachability probes) a short page, any other path 404. State
 * lives in memory, seeded from data.json beside this file; every account starts with no balance.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=replacement.ReplacementServer
 */
public class ReplacementServer {
    public static final String NOT_LOGGED_IN = "登录已失效，请重新登录";
    public static final String TOO_LITTLE_BALANCE = "余额不足，请先充值";
    private static final File DATA = new File("stubs/server/replacement/data.json");
    private static final Gson GSON = new Gson();

    interface Call {
        Object answer(Request r);
    }

    static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** One call: its parameters, the user of its token (null without a valid one), its row count. */
    static class Request {
        JsonObject p;
        JsonObject user;
        int rowCount;

        int i(String name) {
            return p.has(name) && !p.get(name).isJsonNull() ? p.get(name).getAsInt() : 0;
        }

        String s(String name) {
            return p.has(name) && !p.get(name).isJsonNull() ? p.get(name).getAsString() : "";
        }

        JsonObject me() {
            if (user == null) {
                throw new Refused(NOT_LOGGED_IN);
            }
            return user;
        }

        /** The page asked for by "page" (from 1) and "size"; RowCount = all rows. */
        JsonArray page(JsonArray all) {
            int size = p.has("size") ? i("size") : 20;
            return slice(all, (Math.max(1, i("page")) - 1) * size, size);
        }

        JsonArray slice(JsonArray all, int from, int count) {
            rowCount = all.size();
            JsonArray page = new JsonArray();
            for (int k = Math.max(0, from); k < all.size() && k < from + count; k++) {
                page.add(all.get(k));
            }
            return page;
        }

        JsonObject rows(JsonArray all) {
            JsonObject result = new JsonObject();
            result.add("Rows", page(all));
            result.addProperty("RowCount", all.size());
            return result;
        }
    }

    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The seeded pictures', sounds' and update package's paths, from "/Media/" on. */
    private final java.util.Set<String> media = new java.util.HashSet<>();
    private final Map<String, Call> calls = new HashMap<>();
    private final Random random = new Random();
    /** The account whose mobile or e-mail code was checked last: the one a password reset is for. */
    private JsonObject checkedAccount;
    private int nextId = 1000;
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        // The port: the first argument, else -Dserver.port=N (exec.args would also replace the build's aapt arguments).
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8090));
        java.lang.System.out.println("Replacement server on http://127.0.0.1:" + server.getPort());
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static ReplacementServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Seeded pictures are addresses on this server ("{server}"), as the app loads them as given.
        String seed = new String(Files.readAllBytes(DATA.toPath()), "UTF-8").replace("{server}", "http://127.0.0.1:" + http.getAddress().getPort());
        ReplacementServer server = new ReplacementServer(JsonParser.parseString(seed).getAsJsonObject());
        server.http = http;
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** For tests alone: the live account of userCode, so a test can grant a balance, a membership or coupons. */
    public JsonObject account(String userCode) {
        return userByCode(userCode);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    ReplacementServer(JsonObject data) {
        this.data = data;
        media(data);
        news();
        account();
        wallet();
        media();
        music();
        courses();
        evaluations();
        practice();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String token = exchange.getRequestHeaders().getFirst("Token");
        JsonObject user = token == null ? null : userByCode(tokens.get(token));
        byte[] body = read(exchange.getRequestBody());
        byte[] reply;
        int status = 200;
        String type = path.startsWith("/Media/") ? "image/jpeg" : "application/json; charset=utf-8";
        if (path.startsWith("/api/")) {
            JsonObject answer = new JsonObject();
            Call call = calls.get(path.substring(5));
            Request request = new Request();
            request.p = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, "UTF-8")).getAsJsonObject();
            request.user = user;
            try {
                if (call == null) {
                    status = 404;
                    throw new Refused("unknown call " + path);
                }
                answer.add("Result", GSON.toJsonTree(call.answer(request)));
                answer.addProperty("Error", "");
            } catch (Refused refused) {
                answer.addProperty("Error", refused.getMessage());
            }
            answer.addProperty("RowCount", request.rowCount);
            answer.addProperty("UsePool", false);
            answer.addProperty("ResponseSign", Integer.toHexString(answer.hashCode()));
            reply = answer.toString().getBytes("UTF-8");
        } else if (path.equals("/upload") && "POST".equals(exchange.getRequestMethod())) {
            JsonObject answer = new JsonObject();
            answer.addProperty("succeed", user != null);
            if (user == null) {
                answer.addProperty("msg", NOT_LOGGED_IN);
            } else {
                String query = exchange.getRequestURI().getQuery();
                String name = query != null && query.contains("f=") ? query.substring(query.indexOf("f=") + 2) : (nextId++) + ".jpg";
                uploads.put(name, body);
                answer.addProperty("msg", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/Media/upload/" + name);
            }
            reply = answer.toString().getBytes("UTF-8");
        } else if (path.startsWith("/Media/upload/") && uploads.containsKey(path.substring(14))) {
            reply = uploads.get(path.substring(14));
        } else if (path.equals("/h5/life.html")) {
            // A life article (HttpConstant.lifeUrl + id): the news of that id; an unknown id is 404.
            String id = ("&" + exchange.getRequestURI().getQuery()).replaceFirst("^.*&id=(\\d*).*$", "$1");
            JsonArray news = filter(kind("news"), o -> str(o, "Id").equals(id));
            status = news.size() > 0 ? 200 : 404;
            type = "text/html; charset=utf-8";
            reply = news.size() > 0 ? html(str(news.get(0).getAsJsonObject(), "Title"), str(news.get(0).getAsJsonObject(), "Contents")) : "not found".getBytes("UTF-8");
        } else {
            reply = page(path);
            type = reply == PLACEHOLDER ? "image/png" : reply == SILENCE ? "audio/wav" : reply == VIDEO ? "video/mp4" : "text/html; charset=utf-8";
            status = reply == null ? 404 : 200;
            reply = reply == null ? "not found".getBytes("UTF-8") : reply;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /**
     * A GET page or media file: /h5/{name}.html from "pages" (the site's home "/" is "home", its
     * about page "/aboutus.html" "aboutus"; the app's reachability probes ask for both), a book's
     * page at its Url (the reader puts the media prefix before it) with its Text, a seeded picture
     * or update package as a placeholder image, a seeded sound as a moment of silence, a seeded
     * video as an empty MP4; null for any other path.
     */
    private byte[] page(String path) throws IOException {
        String seeded = path.replaceAll("/+", "/").replaceFirst("^/media/", "/");
        JsonArray books = filter(kind("books"), o -> str(o, "Url").equals(seeded));
        if (books.size() > 0) {
            return html(str(books.get(0).getAsJsonObject(), "Title"), str(books.get(0).getAsJsonObject(), "Text"));
        }
        String name = path.equals("/") ? "home" : path.equals("/aboutus.html") ? "aboutus"
                : path.matches("/h5/\\w+\\.html") ? path.substring(4, path.length() - 5) : "";
        if (data.getAsJsonObject("pages").has(name)) {
            JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
            return html(str(page, "Title"), str(page, "Text"));
        }
        return !media.contains(seeded) ? null : seeded.endsWith(".mp3") ? SILENCE : seeded.endsWith(".mp4") ? VIDEO : PLACEHOLDER;
    }

    private static byte[] html(String title, String text) throws IOException {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>").getBytes("UTF-8");
    }

    /** Collects the seeded media: every text naming a .jpg, .png, .mp3, .mp4 or .apk under /Media/. */
    private void media(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(field -> media(field.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::media);
        } else if (e.isJsonPrimitive() && e.getAsString().matches(".*/Media/.*\\.(jpg|png|mp3|mp4|apk)")) {
            media.add(e.getAsString().substring(e.getAsString().indexOf("/Media/")));
        }
    }

    /** The placeholder every seeded picture is: a small PNG of one plain colour. */
    private static final byte[] PLACEHOLDER = placeholder();

    /** What every seeded sound is: 50 ms of silence, 8 kHz 16-bit mono WAV. */
    private static final byte[] SILENCE = java.nio.ByteBuffer.allocate(44 + 800).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".getBytes()).putInt(36 + 800).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(800).array();

    /** What every seeded video is: an MP4 of its file-type box alone, without frames. */
    private static final byte[] VIDEO = java.nio.ByteBuffer.allocate(20).putInt(20).put("ftypisom".getBytes()).putInt(0x200).put("isom".getBytes()).array();

    private static byte[] placeholder() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int k = 0; k < 64; k++) {
            image.setRGB(k % 8, k / 8, 0xC8B99A);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    // ---------------------------------------------------------------- calls

    private void news() {
        calls.put("ListByType", r -> r.page(filter(kind("banners"), o -> num(o, "TypeId") == r.i("typeId"))));
        calls.put("GetBannerClickById", r -> inc(byId("banners", r.i("id")), "Clicks") > 0);
        calls.put("getTextBanner", r -> kind("textBanners"));
        calls.put("ListNews", r -> r.page(filter(kind("news"), o -> r.i("typeId") == 0 || num(o, "NewsTypeId") == r.i("typeId"))));
        calls.put("ListTodayIsRecommand", r -> r.page(filter(kind("news"), o -> num(o, "IsRecommend") == 1)));
        calls.put("AddNewsClickLog", r -> inc(byId("news", r.i("newsId")), "TotalClick"));
        calls.put("GetNewsById", r -> byId("news", r.i("newsId")));
        // Each notice with its read state (ReadMessage records it), in the field the notice list reads.
        calls.put("ListMessageVip", r -> marked(r.page(filter(kind("notices"), o -> r.user == null || !has(r.user, "DeletedNotices", o.get("Id")))),
                "IsRead", r.user, "ReadNotices"));
        calls.put("GetNotReadMessageNums", r -> filter(kind("notices"), o -> !has(r.me(), "ReadNotices", o.get("Id")) && !has(r.me(), "DeletedNotices", o.get("Id"))).size());
        calls.put("Del", r -> {
            list(r.me(), "DeletedNotices").add(byId("notices", r.i("msgId")).get("Id"));
            return true;
        });
        calls.put("ReadMessage", r -> {
            JsonElement id = byId("notices", r.i("msgId")).get("Id");
            if (!has(r.me(), "ReadNotices", id)) {
                list(r.me(), "ReadNotices").add(id);
            }
            return true;
        });
        calls.put("InvitedAdd", r -> {
            JsonArray members = list(byId("groups", r.i("groupId")), "Members");
            if (r.i("type") == 1 && !members.contains(r.me().get("Code"))) {
                members.add(r.me().get("Code"));
            }
            return true;
        });
        calls.put("getListHotKeyWords", r -> kind("hotKeywords"));
        calls.put("getSearchAll", r -> {
            JsonObject hits = new JsonObject();
            String[][] kinds = {{"3", "news"}, {"10", "sounds"}, {"11", "books"}, {"39", "courses"}, {"45", "evaluations"}};
            for (String[] k : kinds) {
                JsonArray found = filter(kind(k[1]), o -> str(o, "Title").contains(r.s("keyword")));
                // Only kinds with hits: no hits at all is "{}", the app's no-result view.
                if (found.size() > 0) {
                    hits.add(k[0], k[1].equals("sounds") ? collected(found, r.user) : found);
                }
            }
            return hits;
        });
        calls.put("searchThemeData", r -> r.page(filter(kind("themes"), o -> str(o, "Contents").contains(r.s("keyword")))));
        calls.put("GetThemeById", r -> byId("themes", r.i("themeId")));
        calls.put("getUserSwitchSetV2", r -> data.get("switchSet"));
        calls.put("System.getChatService", r -> data.get("chatService"));
        calls.put("GetGiftList", r -> kind("gifts"));
        calls.put("ListTribute", r -> kind("tributes"));
        calls.put("GetAllTempleActiveList", r -> r.page(filter(kind("activities"), o -> r.i("typeId") == 0 || num(o, "TypeId") == r.i("typeId"))));
        calls.put("ListHuodongArea", r -> filter(kind("huodongArea"), o -> num(o, "TypeId") == r.i("typeId")));
        calls.put("GetActiveById", r -> byId("activities", r.i("id")));
        calls.put("SubmitInfo", r -> {
            JsonObject form = JsonParser.parseString(r.s("json")).getAsJsonObject();
            JsonObject active = byId("activities", num(form, "ActivetyId"));
            if (num(active, "PersonLimit") > 0 && num(active, "SignUpNums") >= num(active, "PersonLimit")) {
                throw new Refused("报名人数已满");
            }
            inc(active, "SignUpNums");
            form.addProperty("UserCode", str(r.me(), "Code"));
            kind("applications").add(form);
            JsonObject result = new JsonObject();
            result.addProperty("ResultCode", 0);
            return result;
        });
        calls.put("UpdateClick", r -> r.p.has("evalId") ? inc(byId("evaluations", r.i("evalId")), "TotalClick") > 0 : inc(data, "calendarClicks"));
        calls.put("ListExperience", r -> r.page(sortedDesc(filter(kind("experiences"), o -> str(o, "UserCode").equals(str(r.me(), "Code"))
                && str(o, "CreateTime").startsWith(r.s("date").substring(0, 7))), "CreateTime")));
        calls.put("SaveExperience", r -> {
            JsonObject entry = JsonParser.parseString(r.s("json")).getAsJsonObject();
            if (num(entry, "Id") > 0) {
                JsonObject mine = find(filter(kind("experiences"), o -> str(o, "UserCode").equals(str(r.me(), "Code"))), num(entry, "Id"));
                for (String field : new String[]{"Contents", "GoodKarma", "EvilKarma"}) {
                    mine.add(field, entry.get(field));
                }
                return num(entry, "Id");
            }
            String day = str(entry, "CreateTime");
            add("experiences", entry, r.me());
            entry.addProperty("CreateTime", day);
            return num(entry, "Id");
        });
    }

    private void account() {
        calls.put("User.login", r -> {
            for (JsonElement e : kind("users")) {
                JsonObject u = e.getAsJsonObject();
                boolean named = r.s("account").equals(str(u, "Mobile")) || r.s("account").equals(str(u, "Email")) || r.s("account").equals(str(u, "UserNo"));
                if (named && r.s("password").equalsIgnoreCase(str(u, "Password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, str(u, "Code"));
                    return token;
                }
            }
            throw new Refused("账号或密码错误");
        });
        calls.put("User.Logined", r -> view(r.me()));
        calls.put("User.logOut", r -> {
            // After the account is deleted its sessions are gone already: logging out still succeeds.
            if (r.user != null) {
                tokens.values().removeIf(str(r.user, "Code")::equals);
            }
            return true;
        });
        calls.put("GetLightWelfare", r -> kind("lightWelfare"));
        calls.put("GetUserBuddhaList", r -> list(r.me(), "Buddhas"));
        calls.put("GetUserBuddhaCustom", r -> r.me().has("BuddhaCustom") ? r.me().get("BuddhaCustom") : null);
        calls.put("AddUserEnterLog", r -> {
            kind("enterLogs").add(JsonParser.parseString(r.s("json")));
            return true;
        });
        calls.put("User.postDown", r -> {
            kind("installs").add(r.p);
            return true;
        });
        calls.put("User.sendMobileCheckCode", r -> sendCode(r.s("mobile"), "Mobile"));
        calls.put("User.mobileCheckCode", r -> checkCode(r.s("mobile"), r.s("code"), "Mobile"));
        calls.put("User.resetPasswordNew", r -> resetPassword(r.s("password")));
        calls.put("sendEmailCheckCode", r -> sendCode(r.s("mail"), "Email"));
        calls.put("emailCheckCode", r -> checkCode(r.s("mail"), r.s("code"), "Email"));
        calls.put("User.resetPasswordEmail", r -> resetPassword(r.s("password")));
        calls.put("UserSign", r -> {
            // A sign-in a day: the streak grows when yesterday was signed, else starts again; a
            // second sign-in on the same day earns nothing more.
            String today = now().substring(0, 10);
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(java.lang.System.currentTimeMillis() - 24L * 3600 * 1000));
            JsonObject result;
            if (today.equals(str(r.me(), "LastSignDate"))) {
                result = merit(r.me(), 0);
            } else {
                r.me().addProperty("SignDays", yesterday.equals(str(r.me(), "LastSignDate")) ? num(r.me(), "SignDays") + 1 : 1);
                r.me().addProperty("LastSignDate", today);
                result = merit(r.me(), 5);
            }
            result.addProperty("OpId", num(r.me(), "SignDays"));
            return result;
        });
        calls.put("GetAppVersion", r -> data.get("appVersion"));
        calls.put("UserCancel", r -> {
            kind("users").remove(r.me());
            tokens.values().removeIf(str(r.me(), "Code")::equals);
            return true;
        });
        calls.put("GetUserInfoAll", r -> {
            JsonObject u = r.s("userCode").isEmpty() ? r.me() : userByCode(r.s("userCode"));
            if (u == null) {
                throw new Refused("用户不存在");
            }
            JsonObject info = view(u);
            info.addProperty("StarsCount", list(u, "Follows").size());
            info.addProperty("FansCount", filter(kind("users"), o -> has(o, "Follows", u.get("Code"))).size());
            info.addProperty("DynamicCount", filter(kind("dynamics"), o -> str(o, "Code").equals(str(u, "Code"))).size());
            info.addProperty("FollowStatus", r.user == null ? 0 : followStatus(r.user, u));
            JsonObject detail = new JsonObject();
            detail.add("UserInfo", info);
            JsonArray posts = thumbed(filter(kind("dynamics"), o -> str(o, "Code").equals(str(u, "Code"))), r.user);
            // With a "page", the posts newest first, a page at a time (the user's own list).
            detail.add("Dynamics", r.p.has("page") ? r.page(sortedDesc(posts, "CreateTime")) : posts);
            detail.add("Meditations", filter(kind("meditations"), o -> str(o, "UserCode").equals(str(u, "Code"))));
            return detail;
        });
        calls.put("getUserMeritOwnerInfo", r -> {
            JsonObject owner = new JsonObject();
            owner.add("UserCode", r.me().get("Code"));
            owner.addProperty("Merit", num(r.me(), "Merit"));
            owner.add("MeritOwnerName", r.me().get("MeritOwnerName"));
            owner.add("Mobile", r.me().get("MeritOwnerMobile"));
            return owner;
        });
        calls.put("ListMeritRank", r -> {
            List<JsonElement> users = new ArrayList<>();
            kind("users").forEach(users::add);
            users.sort((a, b) -> num(b.getAsJsonObject(), "Merit") - num(a.getAsJsonObject(), "Merit"));
            JsonArray ranking = new JsonArray();
            for (JsonElement u : users) {
                JsonObject row = new JsonObject();
                row.add("Code", u.getAsJsonObject().get("Code"));
                row.add("Name", u.getAsJsonObject().get("Name"));
                row.add("FaceImageUrl", u.getAsJsonObject().get("FaceImageCode"));
                row.add("Sex", u.getAsJsonObject().get("Sex"));
                row.addProperty("MeritValue", num(u.getAsJsonObject(), "Merit"));
                ranking.add(row);
            }
            return r.page(ranking);
        });
        calls.put("PostFollow", r -> {
            JsonArray follows = list(r.me(), "Follows");
            follows.remove(r.p.get("userCode"));
            if (r.i("oprType") == 1) {
                if (userByCode(r.s("userCode")) == null) {
                    throw new Refused("用户不存在");
                }
                follows.add(r.s("userCode"));
            }
            return true;
        });
        calls.put("ListDynamic", r -> r.page(thumbed(sortedDesc(filter(kind("dynamics"), o -> r.i("topicId") == 0 || num(o, "TopicId") == r.i("topicId")), "CreateTime"), r.user)));
        calls.put("GetDynamicDetail", r -> {
            JsonObject detail = thumbed(byId("dynamics", r.i("dynamicId")), r.user);
            detail.addProperty("IsFollow", r.user == null ? 0 : followStatus(r.user, userByCode(str(detail, "Code"))));
            return detail;
        });
        calls.put("DynamicThumb", r -> {
            JsonObject post = byId("dynamics", r.i("dynamicId"));
            JsonArray thumbs = list(post, "ThumbUsers");
            thumbs.remove(r.me().get("Code"));
            if (r.i("oprType") == 1) {
                thumbs.add(r.me().get("Code"));
            }
            post.addProperty("TotalThumbs", thumbs.size());
            return true;
        });
        // A post's comments, oldest first (the order they were added in), each counted in its TotalComments.
        calls.put("ListDynamicComment", r -> filter(kind("dynamicComments"), o -> num(o, "DynamicId") == r.i("dynamicId")));
        calls.put("AddDynamicComment", r -> {
            JsonObject post = byId("dynamics", r.i("dynamicId"));
            JsonObject comment = new JsonObject();
            comment.add("DynamicId", post.get("Id"));
            comment.addProperty("Contents", r.s("contents"));
            comment.add("UserName", r.me().get("Name"));
            add("dynamicComments", comment, r.me());
            inc(post, "TotalComments");
            return true;
        });
        calls.put("GetDynamicUnread", r -> {
            int thumbs = 0;
            for (JsonElement post : filter(kind("dynamics"), o -> str(o, "Code").equals(str(r.me(), "Code")))) {
                thumbs += list(post.getAsJsonObject(), "ThumbUsers").size();
            }
            JsonObject unread = new JsonObject();
            unread.addProperty("ThumbNums", thumbs);
            return unread;
        });
        calls.put("DeleteDynamic", r -> {
            JsonObject post = byId("dynamics", r.i("dynamicId"));
            if (!str(post, "Code").equals(str(r.me(), "Code"))) {
                throw new Refused("只能删除自己的动态");
            }
            return kind("dynamics").remove(post);
        });
        calls.put("PublishDynamic", r -> {
            JsonObject post = new JsonObject();
            for (String field : new String[]{"Code", "Name", "FaceImageCode"}) {
                post.add(field, r.me().get(field));
            }
            post.addProperty("Contents", r.s("contents"));
            JsonArray topics = filter(kind("themes"), o -> r.i("topicId") > 0 && o.get("Id").getAsInt() == r.i("topicId"));
            if (topics.size() > 0) {
                post.add("TopicId", topics.get(0).getAsJsonObject().get("Id"));
                post.add("TopicContents", topics.get(0).getAsJsonObject().get("Contents"));
            }
            if (!r.s("picUrl").isEmpty()) {
                JsonObject picture = new JsonObject();
                picture.addProperty("TypeId", 1);
                picture.addProperty("FileUrl", r.s("picUrl"));
                list(post, "Medias").add(picture);
            }
            return add("dynamics", post, r.me());
        });
        calls.put("ReportDynamic", r -> {
            inc(byId("dynamics", r.i("dynamicId")), "TotalReport");
            return add("reports", r.p, r.me()) > 0;
        });
        calls.put("UserRelation.getUserFollowList", r -> r.rows(twoWay(userByCode(r.s("userCode")), filter(kind("users"), o -> has(userByCode(r.s("userCode")), "Follows", o.get("Code"))))));
        calls.put("UserRelation.getUserFansList", r -> r.rows(twoWay(userByCode(r.s("userCode")), filter(kind("users"), o -> has(o, "Follows", r.p.get("userCode"))))));
        calls.put("Question.getNoReadReplyNums", r -> num(r.me(), "NoReadReplyNums"));
        calls.put("suggestAdd", r -> add("feedbacks", r.p, r.user));
        calls.put("suggestList", r -> {
            // The user's feedback as the app reads it: its text, pictures and the replies to it.
            JsonArray rows = new JsonArray();
            for (JsonElement e : sortedDesc(filter(kind("feedbacks"), o -> str(o, "UserCode").equals(str(r.me(), "Code"))), "CreateTime")) {
                JsonObject row = new JsonObject();
                row.add("Id", e.getAsJsonObject().get("Id"));
                row.add("UserName", r.me().get("Name"));
                row.add("Contents", e.getAsJsonObject().get("content"));
                JsonArray pictures = new JsonArray();
                for (String url : str(e.getAsJsonObject(), "picUrls").split(",")) {
                    if (!url.isEmpty()) {
                        pictures.add(url);
                    }
                }
                row.add("PicUrlList", pictures);
                row.add("ReplyList", list(e.getAsJsonObject(), "Replies"));
                rows.add(row);
            }
            return r.page(rows);
        });
        calls.put("suggestDel", r -> kind("feedbacks").remove(find(filter(kind("feedbacks"), o -> str(o, "UserCode").equals(str(r.me(), "Code"))), r.i("id"))));
        calls.put("UserAddGroup", r -> {
            list(byId("groups", r.i("groupId")), "Members").add(r.me().get("Code"));
            return true;
        });
        calls.put("CreatGroup", r -> {
            JsonObject group = new JsonObject();
            group.add("Name", r.p.get("name"));
            group.add("Signature", r.p.get("signature"));
            list(group, "Members").add(r.me().get("Code"));
            add("groups", group, r.user);
            return group;
        });
        calls.put("ListUserAddress", r -> list(r.me(), "Addresses"));
        calls.put("AddUserAddress", r -> {
            if (r.i("isDefault") == 1) {
                for (JsonElement a : list(r.me(), "Addresses")) {
                    a.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
            JsonObject address = r.p.deepCopy();
            address.addProperty("Id", nextId++);
            list(r.me(), "Addresses").add(address);
            return num(address, "Id");
        });
        // A repeat entry enters again.
        calls.put("EnterMeditation", r -> {
            if (!has(r.me(), "Meditations", r.p.get("meditationId"))) {
                list(r.me(), "Meditations").add(r.p.get("meditationId"));
            }
            return true;
        });
    }

    private void wallet() {
        calls.put("getMyCapital", r -> {
            JsonObject capital = new JsonObject();
            capital.add("UserCode", r.me().get("Code"));
            capital.addProperty("AvailableMoney", dbl(r.me(), "Balance"));
            capital.addProperty("AvailableGiveMoney", dbl(r.me(), "GiveBalance"));
            return capital;
        });
        calls.put("CapitalPay", r -> {
            pay(r.me(), r.i("money"));
            JsonObject result = new JsonObject();
            result.addProperty("ConsumeId", nextId++);
            list(r.me(), "ConsumeIds").add(result.get("ConsumeId"));
            return result;
        });
        calls.put("ListCapitalRecord", r -> r.page(sortedDesc(list(r.me(), "CapitalRecords"), "CreateTime")));
        calls.put("UpdateMeritOwner", r -> {
            r.me().addProperty("MeritOwnerName", r.s("name"));
            r.me().addProperty("MeritOwnerMobile", r.s("mobile"));
            return true;
        });
        calls.put("GetSystemSwitchSet", r -> data.get("switchSet"));
        calls.put("GetMemberInfo", r -> {
            JsonObject member = data.getAsJsonObject("member").deepCopy();
            member.addProperty("IsMember", member(r.me()) ? 1 : 0);
            member.addProperty("EndTime", str(r.me(), "MemberEndTime"));
            return member;
        });
        calls.put("MemberRenew", r -> {
            double price = dbl(data.getAsJsonObject("member"), "Price");
            pay(r.me(), price);
            String from = str(r.me(), "MemberEndTime").compareTo(now()) > 0 ? str(r.me(), "MemberEndTime") : now();
            String end = (Integer.parseInt(from.substring(0, 4)) + 1) + from.substring(4);
            r.me().addProperty("MemberEndTime", end);
            JsonObject log = new JsonObject();
            log.addProperty("Price", price);
            log.addProperty("EndTime", end);
            log.addProperty("CreateTime", now());
            list(r.me(), "MemberLogs").add(log);
            JsonObject result = new JsonObject();
            result.addProperty("ResultMsg", "Success");
            return result;
        });
        calls.put("MemberNenewListLog", r -> r.page(list(r.me(), "MemberLogs")));
        calls.put("GetMyTicketNums", r -> list(r.me(), "Tickets").size());
        calls.put("GetGiveMoney", r -> r.slice(filter(list(r.me(), "Tickets"), o -> r.i("status") == 0 || num(o, "Status") == r.i("status")), r.i("offset"), r.i("count")));
        calls.put("ListLightItem", r -> r.page(kind("lamps")));
        calls.put("getLightCouponList", r -> r.page(filter(list(r.me(), "LightCoupons"), o -> r.i("filter") == 0 || num(o, "Source") == r.i("filter"))));
        calls.put("RewardUser", r -> {
            JsonObject teacher = userByCode(r.s("userCode"));
            if (teacher == null) {
                throw new Refused("用户不存在");
            }
            // The tip (whole units) was paid from the wallet by CapitalPay just before; this
            // records it for the teacher, in hundredths like every balance.
            teacher.addProperty("Balance", dbl(teacher, "Balance") + r.i("amount") * 100);
            return order();
        });
        calls.put("OfferCourses", r -> {
            JsonObject course = byId("courses", r.i("courseId"));
            JsonObject bought = r.i("subId") == 0 ? course : find(course.getAsJsonArray("ListCourseSubInfo"), r.i("subId"));
            String what = r.i("subId") == 0 ? "BoughtCourses" : "BoughtLessons";
            if (has(r.me(), what, bought.get("Id"))) {
                throw new Refused("已购买");
            }
            // The order screen reads a low balance from the result code, not from an error.
            if (dbl(r.me(), "Balance") < dbl(bought, "BestPrice")) {
                JsonObject refused = order();
                refused.addProperty("OrderResultCode", -110);
                return refused;
            }
            pay(r.me(), dbl(bought, "BestPrice"));
            list(r.me(), what).add(bought.get("Id"));
            return order();
        });
        // A lamp is paid for beforehand (CapitalPay, whose ConsumeId comes along) or with one of
        // the user's lamp coupons, used up here.
        calls.put("OfferLight", r -> {
            JsonObject form = JsonParser.parseString(r.s("json")).getAsJsonObject();
            // A coupon of a type other than 100 comes with no lamp (id 0).
            if (num(form, "LightHouseId") > 0) {
                byId("lamps", num(form, "LightHouseId"));
            }
            if (r.i("consumeId") <= 0) {
                JsonObject coupon = null;
                for (JsonElement c : list(r.me(), "LightCoupons")) {
                    if (str(c.getAsJsonObject(), "CouponNo").equals(str(form, "CouponNo")) && !str(form, "CouponNo").isEmpty()) {
                        coupon = c.getAsJsonObject();
                    }
                }
                if (coupon == null) {
                    throw new Refused("供灯券无效");
                }
                list(r.me(), "LightCoupons").remove(coupon);
            }
            JsonObject light = new JsonObject();
            light.addProperty("LampId", num(form, "LightHouseId"));
            light.add("Contents", r.p.get("json"));
            light.addProperty("CreateTime", now());
            list(r.me(), "Lights").add(light);
            JsonObject result = new JsonObject();
            result.addProperty("OrderResultCode", 0);
            return result;
        });
    }

    private void media() {
        calls.put("getBookListByType", r -> {
            // Type 0 newest, 1 recommended, 2-6 a category (the book's TypeId), -1 all.
            JsonArray books = filter(kind("books"), o -> (r.i("type") != 1 || num(o, "IsRecommend") == 1) && (r.i("type") < 2 || num(o, "TypeId") == r.i("type")));
            if (r.i("type") == 0) {
                books = sortedDesc(books, "CreateTime");
            }
            return onShelf(r.page(books), r.user);
        });
        calls.put("getBookListStore", r -> onShelf(r.page(filter(kind("books"), o -> has(r.me(), "Bookshelf", o.get("Id")))), r.user));
        calls.put("AddToBookShelf", r -> {
            JsonElement id = JsonParser.parseString(r.s("bookId"));
            if (!has(r.me(), "Bookshelf", id)) {
                list(r.me(), "Bookshelf").add(id);
            }
            return true;
        });
        calls.put("RemoveFromBookShelf", r -> list(r.me(), "Bookshelf").remove(JsonParser.parseString(r.s("bookId"))));
        calls.put("ClearBookshelf", r -> clear(r.me(), "Bookshelf"));
        calls.put("sheetMusicList", r -> collected(r.page(filter(kind("sounds"), o -> num(o, "SanskritSoundTypeId") == r.i("type"))), r.user));
        calls.put("SoundCollectionClear", r -> clear(r.me(), "SoundCollections"));
        calls.put("ClearCollectionSoundSheet", r -> clear(r.me(), "SheetCollections"));
        calls.put("ListMyCollection", r -> r.page(myCollections(r)));
        calls.put("DelMyCollection", r -> {
            for (String id : r.s("ids").split(",")) {
                kind("collections").remove(find(myCollections(r), Integer.parseInt(id.trim())));
            }
            return true;
        });
        calls.put("getMyAllWish", r -> r.page(myWishes(r)));
        calls.put("TempleHttp.getMyAllWish", r -> r.rows(myWishes(r)));
        calls.put("TempleHttp.getNewsWish", r -> r.slice(sortedDesc(kind("wishes"), "CreateTime"), 0, r.i("count")));
        calls.put("DelCardList", r -> {
            for (String id : r.s("ids").split(",")) {
                JsonObject wish = find(myWishes(r), Integer.parseInt(id.trim()));
                kind("wishes").remove(wish);
            }
            return true;
        });
        calls.put("PostNewV2", r -> {
            JsonObject wish = JsonParser.parseString(r.s("json")).getAsJsonObject();
            // A paid wish was paid by CapitalPay before: its ConsumeId must be one of the caller's.
            if (dbl(wish, "ConsumeMoney") > 0 && !list(r.me(), "ConsumeIds").remove(wish.get("ConsumeId"))) {
                throw new Refused("未支付");
            }
            wish.add("ItemName", byId("animals", num(wish, "ItemId")).get("Name"));
            wish.add("Name", r.me().get("Name"));
            wish.add("FaceImageCode", r.me().get("FaceImageCode"));
            wish.addProperty("Status", 0);
            return add("wishes", wish, r.me());
        });
        calls.put("ListAnimal", r -> r.page(kind("animals")));
        calls.put("IsCanPost", r -> r.me() != null);
        calls.put("PostReleaseV2", r -> {
            int merit = 0;
            for (String item : r.s("merits").split(",")) {
                String[] idCount = item.split(":");
                merit += num(byId("animals", Integer.parseInt(idCount[0].trim())), "Merit") * Integer.parseInt(idCount[1].trim());
            }
            JsonObject release = r.p.deepCopy();
            release.addProperty("MeritValue", merit);
            add("releases", release, r.me());
            return merit(r.me(), merit);
        });
    }

    /** Sound collections, sheets by category and of mine, a random pick. */
    private void music() {
        calls.put("SoundCollection", r -> {
            JsonElement id = byId("sounds", Integer.parseInt(r.s("soundId"))).get("Id");
            list(r.me(), "SoundCollections").remove(id);
            if (r.i("isCollection") == 1) {
                list(r.me(), "SoundCollections").add(id);
            }
            return true;
        });
        calls.put("ListCollectionSound", r -> collected(r.page(filter(kind("sounds"), o -> has(r.me(), "SoundCollections", o.get("Id")))), r.user));
        calls.put("ListCollectionSoundSheet", r -> counted(r.page(filter(kind("sheets"), o -> has(r.me(), "SheetCollections", o.get("Id"))))));
        calls.put("ListRecommendSoundSheet", r -> counted(r.slice(filter(kind("sheets"), o -> num(o, "IsRecommend") == 1), 0, r.i("size"))));
        calls.put("ListSoundSheetByType", r -> counted(r.page(filter(kind("sheets"), o -> num(o, "TypeId") == r.i("type")))));
        calls.put("ListMySoundSheet", r -> counted(r.page(filter(kind("sheets"), o -> str(o, "UserCode").equals(str(r.me(), "Code"))))));
        calls.put("AddSoundSheet", r -> {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("Title", r.s("title"));
            sheet.add("Sounds", new JsonArray());
            if (r.i("soundId") > 0) {
                list(sheet, "Sounds").add(byId("sounds", r.i("soundId")).get("Id"));
            }
            return add("sheets", sheet, r.me());
        });
        calls.put("AddSoundToSheet", r -> {
            JsonArray sounds = list(mySheet(r), "Sounds");
            JsonElement id = byId("sounds", r.i("soundId")).get("Id");
            if (!sounds.contains(id)) {
                sounds.add(id);
            }
            return true;
        });
        calls.put("ListSheetSound", r -> collected(r.page(filter(kind("sounds"), o -> list(byId("sheets", r.i("sheetId")), "Sounds").contains(o.get("Id")))), r.user));
        calls.put("DelSheetSound", r -> list(mySheet(r), "Sounds").remove(new JsonPrimitive(r.i("soundId"))));
        calls.put("ListRandomSound", r -> {
            List<JsonElement> all = new ArrayList<>();
            kind("sounds").forEach(all::add);
            Collections.shuffle(all, random);
            JsonArray picked = new JsonArray();
            all.forEach(picked::add);
            return collected(picked, r.user);
        });
    }

    /** Sheets as listed: each with TotalSongs, the number of its sounds. */
    private static JsonArray counted(JsonArray sheets) {
        JsonArray listed = new JsonArray();
        for (JsonElement e : sheets) {
            JsonObject sheet = e.getAsJsonObject().deepCopy();
            sheet.addProperty("TotalSongs", list(sheet, "Sounds").size());
            listed.add(sheet);
        }
        return listed;
    }

    private JsonObject mySheet(Request r) {
        JsonObject sheet = byId("sheets", r.i("sheetId"));
        if (!str(sheet, "UserCode").equals(str(r.me(), "Code"))) {
            throw new Refused("只能修改自己的歌单");
        }
        return sheet;
    }

    private void courses() {
        calls.put("ListCourse", r -> r.page(filter(kind("courses"), o -> r.i("typeId") == 0 || num(o, "TypeId") == r.i("typeId"))));
        calls.put("getCourseInfo", r -> {
            JsonObject course = byId("courses", r.i("courseId")).deepCopy();
            course.getAsJsonObject("TeacherInfo").addProperty("FansCount", filter(kind("users"), o -> has(o, "Follows", course.get("TeacherUserCode"))).size());
            if (r.user != null) {
                course.add("CurCourseSubId", object(r.user, "LastLessons").get(course.get("Id").getAsString()));
                // What this user bought and whether they follow the teacher.
                course.addProperty("IsBuy", has(r.user, "BoughtCourses", course.get("Id")) ? 1 : 0);
                for (JsonElement lesson : course.getAsJsonArray("ListCourseSubInfo")) {
                    lesson.getAsJsonObject().addProperty("IsBuy", has(r.user, "BoughtLessons", lesson.getAsJsonObject().get("Id")) ? 1 : 0);
                    lesson.getAsJsonObject().addProperty("CurDuration", num(object(r.user, "Progress"), lesson.getAsJsonObject().get("Id").getAsString()));
                }
                course.getAsJsonObject("TeacherInfo").addProperty("IsFollowed", has(r.user, "Follows", course.get("TeacherUserCode")) ? 1 : 0);
            }
            return course;
        });
        calls.put("ListMyCourse", r -> r.page(filter(kind("courses"), o -> has(r.me(), "Studied", o.get("Id")))));
        calls.put("ListMyBuy", r -> r.page(filter(kind("courses"), o -> has(r.me(), "BoughtCourses", o.get("Id")))));
        calls.put("UpdateCountInfo", r -> {
            JsonObject course = byId("courses", r.i("courseId"));
            if (r.user != null) {
                if (!has(r.user, "Studied", course.get("Id"))) {
                    list(r.user, "Studied").add(course.get("Id"));
                }
                object(r.user, "LastLessons").add(course.get("Id").getAsString(), r.p.get("subId"));
            }
            return inc(course, "TotalClick");
        });
        calls.put("UpdateDuration", r -> {
            object(r.me(), "Progress").add(r.s("soundId"), r.p.get("position"));
            return "ok";
        });
        calls.put("DelByUserId", r -> list(r.me(), "Studied").remove(r.p.get("courseId")) ? 1 : 0);
    }

    private void evaluations() {
        calls.put("ListEvaluationInfo", r -> r.page(filter(kind("evaluations"), o -> r.i("flag") != 1 || num(o, "IsRecommend") == 1)));
        calls.put("QueryEvalutionIntro", r -> byId("evaluations", r.i("evalId")));
        calls.put("QueryEvalSubjectItems", r -> byId("evaluations", r.i("evalId")).get("Items"));
        calls.put("SubmitEvaluationItems", r -> {
            JsonObject evaluation = byId("evaluations", r.i("evalId"));
            JsonArray items = evaluation.getAsJsonArray("Items");
            String[] answers = r.s("answers").isEmpty() ? new String[0] : r.s("answers").split(",");
            if (answers.length != items.size()) {
                throw new Refused("请完成全部题目");
            }
            // Each answer is the score of the option chosen.
            int score = 0;
            for (String answer : answers) {
                score += Integer.parseInt(answer.trim());
            }
            // A paid evaluation is charged as its report is made: the member price while the
            // account holds a membership.
            pay(r.me(), num(evaluation, member(r.me()) ? "MemberPrice" : "Price"));
            JsonObject report = new JsonObject();
            report.add("Title", evaluation.get("Title"));
            report.add("CoverUrl", evaluation.get("EvalCover"));
            report.add("Price", evaluation.get("Price"));
            report.add("MemberPrice", evaluation.get("MemberPrice"));
            report.add("EvaluationId", evaluation.get("Id"));
            report.addProperty("Score", score);
            report.addProperty("TotalMinutes", r.i("time"));
            report.addProperty("TotalTimes", answers.length);
            report.addProperty("ReportResult", score >= num(evaluation, "PassScore") ? "良好" : "有待提高");
            report.addProperty("BuyFlag", true);
            add("reports", report, r.me());
            report.add("ReportId", report.get("Id"));
            return report;
        });
        calls.put("QueryUserEvalutionReports", r -> r.page(filter(kind("reports"), o -> str(o, "UserCode").equals(str(r.me(), "Code")))));
    }

    private void practice() {
        calls.put("UpdateMyPraticeItem", r -> {
            list(r.me(), "Practice").remove(r.p.get("itemId"));
            if (r.i("operType") == 1) {
                list(r.me(), "Practice").add(byId("practiceItems", r.i("itemId")).get("Id"));
            }
            return "ok";
        });
        calls.put("ListPracticeItemInfoExcludeMy", r -> filter(kind("practiceItems"), o -> !has(r.me(), "Practice", o.get("Id"))));
        calls.put("SitStart", r -> {
            r.me().addProperty("SitStartTime", now());
            return true;
        });
        calls.put("ListCurSit", r -> r.page(views(filter(kind("users"), o -> o.has("SitStartTime")))));
        calls.put("SitInMeditation.sitInMeditationPost", r -> {
            int minutes;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                minutes = (int) ((format.parse(r.s("end")).getTime() - format.parse(r.s("start")).getTime()) / 60000);
            } catch (Exception e) {
                throw new Refused("时间格式错误");
            }
            r.me().remove("SitStartTime");
            JsonObject sit = new JsonObject();
            sit.addProperty("CreateTime", r.s("start"));
            sit.addProperty("Minutes", Math.max(0, minutes));
            list(r.me(), "Sits").add(sit);
            return merit(r.me(), Math.max(0, minutes));
        });
        calls.put("SitInMeditation.sitInMeditationList", r -> {
            Map<String, int[]> days = new HashMap<>();
            List<String> order = new ArrayList<>();
            for (JsonElement e : list(r.me(), "Sits")) {
                String day = str(e.getAsJsonObject(), "CreateTime").substring(0, 10);
                if (!days.containsKey(day)) {
                    days.put(day, new int[2]);
                    order.add(day);
                }
                days.get(day)[0]++;
                days.get(day)[1] += num(e.getAsJsonObject(), "Minutes");
            }
            JsonArray rows = new JsonArray();
            for (String day : order) {
                JsonObject row = new JsonObject();
                row.addProperty("CreateTime", day);
                row.addProperty("Times", days.get(day)[0]);
                row.addProperty("TotalMinutes", days.get(day)[1]);
                row.addProperty("TotalDuration", days.get(day)[1] * 60);
                rows.add(row);
            }
            return r.rows(rows);
        });
        // The calendar week (from Monday) and month, as the meditation centre divides them.
        calls.put("GetSitInfoCurWeek", r -> sitInfo(r.me(), since(LocalDate.now().with(DayOfWeek.MONDAY))));
        calls.put("GetSitInfoCurMonth", r -> sitInfo(r.me(), since(LocalDate.now().withDayOfMonth(1))));
        calls.put("GetSitInfoAll", r -> sitInfo(r.me(), new Date(0)));
    }

    // ---------------------------------------------------------------- state helpers

    private JsonArray kind(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private JsonObject byId(String kind, int id) {
        return find(kind(kind), id);
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement e : items) {
            if (num(e.getAsJsonObject(), "Id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Refused("内容不存在");
    }

    private JsonObject userByCode(String code) {
        for (JsonElement e : kind("users")) {
            if (code != null && code.equals(str(e.getAsJsonObject(), "Code"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What others may see of a user: all but the password and the wallet. */
    private static JsonObject view(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("Password");
        view.remove("Balance");
        // The app counts a non-zero ClassId as a member.
        view.addProperty("ClassId", member(user) ? 1 : 0);
        return view;
    }

    private static boolean member(JsonObject user) {
        return str(user, "MemberEndTime").compareTo(now()) > 0;
    }

    /** 0 none, 1 me follows user, 2 user follows me, 3 both. */
    private static int followStatus(JsonObject me, JsonObject user) {
        return (has(me, "Follows", user.get("Code")) ? 1 : 0) + (has(user, "Follows", me.get("Code")) ? 2 : 0);
    }

    /** Rows of owner's follow or fans list; IsTwoWay 1 where owner and the row follow each other. */
    private static JsonArray twoWay(JsonObject owner, JsonArray users) {
        JsonArray rows = views(users);
        for (JsonElement row : rows) {
            row.getAsJsonObject().addProperty("IsTwoWay", owner != null && followStatus(owner, row.getAsJsonObject()) == 3 ? 1 : 0);
        }
        return rows;
    }

    /** A copy of the post with IsThumb 1 where the viewer (null: none) likes it, and its topic in themeModels. */
    private JsonObject thumbed(JsonObject post, JsonObject viewer) {
        JsonObject copy = post.deepCopy();
        copy.addProperty("IsThumb", viewer != null && has(post, "ThumbUsers", viewer.get("Code")) ? 1 : 0);
        if (num(post, "TopicId") > 0) {
            list(copy, "themeModels").add(byId("themes", num(post, "TopicId")));
        }
        return copy;
    }

    private JsonArray thumbed(JsonArray posts, JsonObject viewer) {
        JsonArray copies = new JsonArray();
        posts.forEach(post -> copies.add(thumbed(post.getAsJsonObject(), viewer)));
        return copies;
    }

    private static JsonArray views(JsonArray users) {
        JsonArray views = new JsonArray();
        for (JsonElement u : users) {
            views.add(view(u.getAsJsonObject()));
        }
        return views;
    }

    private JsonArray myWishes(Request r) {
        return sortedDesc(filter(kind("wishes"), o -> str(o, "UserCode").equals(str(r.me(), "Code"))), "CreateTime");
    }

    private JsonArray myCollections(Request r) {
        return sortedDesc(filter(kind("collections"), o -> str(o, "UserCode").equals(str(r.me(), "Code"))), "CreateTime");
    }

    /** Adds item to a kind with a new Id, its time and its user; returns the Id. */
    private int add(String kind, JsonObject item, JsonObject user) {
        item.addProperty("Id", nextId++);
        item.addProperty("CreateTime", now());
        if (user != null) {
            item.add("UserCode", user.get("Code"));
        }
        kind(kind).add(item);
        return nextId - 1;
    }

    private static void pay(JsonObject user, double price) {
        if (dbl(user, "Balance") < price) {
            throw new Refused(TOO_LITTLE_BALANCE);
        }
        user.addProperty("Balance", dbl(user, "Balance") - price);
        JsonObject record = new JsonObject();
        record.addProperty("Title", "消费");
        record.addProperty("Money", -price);
        record.addProperty("CreateTime", now());
        list(user, "CapitalRecords").add(record);
    }

    private JsonObject order() {
        JsonObject order = new JsonObject();
        order.addProperty("OrderResultCode", 0);
        order.addProperty("OrderId", nextId++);
        return order;
    }

    private static JsonObject merit(JsonObject user, int merit) {
        user.addProperty("Merit", num(user, "Merit") + merit);
        JsonObject result = new JsonObject();
        result.addProperty("MeritValue", merit);
        return result;
    }

    private static Date since(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static JsonObject sitInfo(JsonObject user, Date since) {
        String from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(since);
        int times = 0, minutes = 0, longest = 0;
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JsonElement e : list(user, "Sits")) {
            if (str(e.getAsJsonObject(), "CreateTime").compareTo(from) >= 0) {
                times++;
                minutes += num(e.getAsJsonObject(), "Minutes");
                longest = Math.max(longest, num(e.getAsJsonObject(), "Minutes"));
                days.add(str(e.getAsJsonObject(), "CreateTime").substring(0, 10));
            }
        }
        // The fields DtoSitInfoBean reads; durations in minutes.
        JsonObject info = new JsonObject();
        info.addProperty("TotalDays", days.size());
        info.addProperty("TotalTimes", times);
        info.addProperty("TotalDuration", minutes);
        info.addProperty("MaxDuration", longest);
        info.addProperty("AvgDuration", times == 0 ? 0 : minutes / times);
        return info;
    }

    private Object sendCode(String account, String field) {
        if (filter(kind("users"), o -> account.equals(str(o, field))).size() == 0) {
            throw new Refused("账号未注册");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(account, code);
        java.lang.System.out.println("Check code for " + account + ": " + code);
        return true;
    }

    private Object checkCode(String account, String code, String field) {
        if (code.isEmpty() || !code.equals(codes.get(account))) {
            throw new Refused("验证码错误");
        }
        codes.remove(account);
        checkedAccount = filter(kind("users"), o -> account.equals(str(o, field))).get(0).getAsJsonObject();
        return true;
    }

    private Object resetPassword(String password) {
        if (checkedAccount == null) {
            throw new Refused("请先验证");
        }
        checkedAccount.addProperty("Password", password);
        checkedAccount = null;
        return true;
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) {
                kept.add(e);
            }
        }
        return kept;
    }

    private static JsonArray sortedDesc(JsonArray items, String field) {
        List<JsonElement> sorted = new ArrayList<>();
        items.forEach(sorted::add);
        sorted.sort((a, b) -> str(b.getAsJsonObject(), field).compareTo(str(a.getAsJsonObject(), field)));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    private static JsonArray list(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    private static JsonObject object(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonObject());
        }
        return owner.getAsJsonObject(name);
    }

    private static boolean has(JsonObject owner, String name, JsonElement value) {
        return owner != null && list(owner, name).contains(value);
    }

    /** Copies of the books, each with IsInTemple 1 when it is on the user's bookshelf. */
    private static JsonArray onShelf(JsonArray books, JsonObject user) {
        return marked(books, "IsInTemple", user, "Bookshelf");
    }

    /** Copies of the sounds, each with IsCollection 1 when the user collected it. */
    private static JsonArray collected(JsonArray sounds, JsonObject user) {
        return marked(sounds, "IsCollection", user, "SoundCollections");
    }

    /** Copies of the items, each with flag 1 when its Id is in the user's list of that name. */
    private static JsonArray marked(JsonArray items, String flag, JsonObject user, String list) {
        JsonArray marked = items.deepCopy();
        for (JsonElement item : marked) {
            item.getAsJsonObject().addProperty(flag, has(user, list, item.getAsJsonObject().get("Id")) ? 1 : 0);
        }
        return marked;
    }

    private static boolean clear(JsonObject owner, String name) {
        owner.add(name, new JsonArray());
        return true;
    }

    private static int inc(JsonObject o, String field) {
        o.addProperty(field, num(o, field) + 1);
        return num(o, field);
    }

    private static int num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    private static double dbl(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
