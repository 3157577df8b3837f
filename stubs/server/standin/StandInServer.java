// Stand-in server for the servers the app talks to (config host, video site, IP lookup); see README.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    static final int PAGE_SIZE = 3;

    static class Video { String id, title, length, channel, channelId, published; long views; }
    static class Album { String id, title, channel, channelId; List<Video> videos; }
    static class Albums { List<Album> albums; }
    static class Range { String cidr, countryCode; }
    static class IpTable { List<Range> ranges; }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Albums data;
    private final IpTable ips;

    private StandInServer(int port, Path dir) throws IOException {
        Gson gson = new Gson();
        try (Reader a = Files.newBufferedReader(dir.resolve("albums.json"));
             Reader b = Files.newBufferedReader(dir.resolve("iptable.json"))) {
            data = gson.fromJson(a, Albums.class);
            ips = gson.fromJson(b, IpTable.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port, Path.of(System.getProperty("standin.data", "stubs/data")));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8321);
        System.out.println(s.baseUrl());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) send(ex, 404, null, null);
            else if (path.equals("/data/album.music.bts.json")) json(ex, 200, config());
            else if (path.equals("/playlist")) playlist(ex, q.get("list"));
            else if (path.equals("/results")) search(ex, q.getOrDefault("search_query", ""), 0, false);
            else if (path.equals("/browse_ajax")) continuation(ex, q.getOrDefault("ctoken", q.get("continuation")));
            else if (path.equals("/json")) json(ex, 200, ipLookup(ex.getRemoteAddress().getAddress()));
            else if (path.startsWith("/audio/")) audio(ex, path.substring(7));
            else if (path.startsWith("/thumbnails/") && path.endsWith(".png")) thumbnail(ex, path.substring(12, path.length() - 4));
            else send(ex, 404, null, null);
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- endpoints ----

    private JsonObject config() {
        JsonArray albums = new JsonArray();
        for (Album a : data.albums) albums.add(obj("id", a.id, "title", a.title, "thumbnail", thumbUrl(a.id)));
        return obj("albums", albums);
    }

    private void playlist(HttpExchange ex, String id) throws IOException {
        Album a = null;
        for (Album x : data.albums) if (x.id.equals(id)) a = x;
        if (a == null) { send(ex, 404, null, null); return; }
        JsonArray items = new JsonArray();
        for (Video v : a.videos) items.add(obj("playlistVideoRenderer", video(v)));
        JsonObject list = obj("playlistVideoListRenderer", obj("contents", items));
        JsonObject section = obj("itemSectionRenderer", obj("contents", arr(list)));
        JsonObject tab = obj("tabRenderer", obj("content", obj("sectionListRenderer", obj("contents", arr(section)))));
        JsonObject owner = obj("videoOwnerRenderer", obj(
                "title", runs(a.channel, a.channelId),
                "navigationEndpoint", browse(a.channelId)));
        JsonObject response = obj(
                "contents", obj("twoColumnBrowseResultsRenderer", obj("tabs", arr(tab))),
                "microformat", obj("microformatDataRenderer", obj("title", a.title, "thumbnail", thumbs(a.id))),
                "sidebar", obj("playlistSidebarRenderer", obj("items", arr(
                        obj("playlistSidebarPrimaryInfoRenderer",
                                obj("navigationEndpoint", obj("watchEndpoint", obj("playlistId", a.id)))),
                        obj("playlistSidebarSecondaryInfoRenderer", obj("videoOwner", owner))))));
        json(ex, 200, page(ex, response));
    }

    private void search(HttpExchange ex, String query, int offset, boolean continuation) throws IOException {
        List<Video> found = new ArrayList<>();
        for (Album a : data.albums)
            for (Video v : a.videos)
                if (v.title.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) found.add(v);
        if (offset < 0 || (continuation && offset >= found.size())) { send(ex, 400, null, null); return; }
        JsonArray items = new JsonArray();
        int end = Math.min(offset + PAGE_SIZE, found.size());
        for (Video v : found.subList(offset, end)) items.add(obj("videoRenderer", video(v)));
        JsonObject section = obj("contents", items);
        if (end < found.size()) {
            String token = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString((end + ":" + query).getBytes(StandardCharsets.UTF_8));
            section.add("continuations", arr(obj("nextContinuationData", obj("continuation", token))));
        }
        JsonObject response = continuation
                ? obj("continuationContents", obj("itemSectionContinuation", section))
                : obj("contents", obj("twoColumnSearchResultsRenderer", obj("primaryContents",
                        obj("sectionListRenderer", obj("contents", arr(obj("itemSectionRenderer", section)))))));
        json(ex, 200, page(ex, response));
    }

    private void continuation(HttpExchange ex, String token) throws IOException {
        String decoded;
        int offset;
        try {
            decoded = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            offset = Integer.parseInt(decoded.substring(0, decoded.indexOf(':')));
        } catch (RuntimeException e) {
            send(ex, 400, null, null);
            return;
        }
        search(ex, decoded.substring(decoded.indexOf(':') + 1), offset, true);
    }

    /**
     * Only IPv4 clients are looked up, by prefix match against the loaded CIDR table, and the
     * reply carries just status, countryCode and query, unlike the public lookup service whose
     * reply shape this follows, which also places IPv6 addresses and returns further fields such
     * as country and city.
     */
    private JsonObject ipLookup(InetAddress addr) {
        String ip = addr.getHostAddress();
        if (addr instanceof Inet4Address) {
            long a = toLong(addr.getAddress());
            for (Range r : ips.ranges) {
                String[] p = r.cidr.split("/");
                int bits = Integer.parseInt(p[1]);
                long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
                try {
                    if ((a & mask) == (toLong(InetAddress.getByName(p[0]).getAddress()) & mask))
                        return obj("status", "success", "countryCode", r.countryCode, "query", ip);
                } catch (IOException ignored) {
                    // not an address literal: skip the range
                }
            }
        }
        return obj("status", "fail", "message", "reserved range", "query", ip);
    }

    private static long toLong(byte[] b) {
        long v = 0;
        for (byte x : b) v = (v << 8) | (x & 0xFF);
        return v;
    }

    /**
     * Serves a synthesized 8 kHz, 8-bit mono WAV of a 440 Hz tone rather than recorded audio, with
     * its duration taken from the video's m:ss length; for example, 3:05 gives 185 s × 8000 =
     * 1,480,000 samples.
     */
    private void audio(HttpExchange ex, String id) throws IOException {
        Video video = null;
        for (Album a : data.albums) for (Video v : a.videos) if (v.id.equals(id)) video = v;
        if (video == null) { send(ex, 404, null, null); return; }
        String[] ms = video.length.split(":");
        int rate = 8000, n = (Integer.parseInt(ms[0]) * 60 + Integer.parseInt(ms[1])) * rate;
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(200, 44 + n);
        OutputStream out = ex.getResponseBody();
        byte[] h = new byte[44];
        put(h, 0, "RIFF"); le(h, 4, 36 + n, 4); put(h, 8, "WAVEfmt ");
        le(h, 16, 16, 4); le(h, 20, 1, 2); le(h, 22, 1, 2);      // PCM, mono
        le(h, 24, rate, 4); le(h, 28, rate, 4); le(h, 32, 1, 2); le(h, 34, 8, 2);
        put(h, 36, "data"); le(h, 40, n, 4);
        out.write(h);
        byte[] second = new byte[rate];   // one second of a 440 Hz tone, repeated
        for (int j = 0; j < rate; j++) second[j] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * j / rate));
        for (int i = 0; i < n; i += rate) out.write(second, 0, Math.min(rate, n - i));
    }

    private static void put(byte[] b, int at, String s) {
        System.arraycopy(s.getBytes(StandardCharsets.US_ASCII), 0, b, at, s.length());
    }

    private static void le(byte[] b, int at, int v, int len) {
        for (int i = 0; i < len; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    /**
     * Every thumbnail is a solid 120×90 PNG whose colour comes from the name's hash, so the same
     * name always gives the same colour, instead of a picture of the video.
     */
    private void thumbnail(HttpExchange ex, String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 90; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // ---- JSON pieces ----

    private JsonObject video(Video v) {
        JsonObject byline = runs(v.channel, v.channelId);
        return obj("videoId", v.id,
                "title", obj("runs", arr(obj("text", v.title))),
                "lengthText", obj("simpleText", v.length),
                "thumbnail", thumbs(v.id),
                "shortBylineText", byline,
                "ownerText", byline,
                "viewCountText", obj("simpleText", String.format(Locale.US, "%,d views", v.views)),
                "publishedTimeText", obj("simpleText", v.published));
    }

    private static JsonObject runs(String text, String browseId) {
        return obj("runs", arr(obj("text", text, "navigationEndpoint", browse(browseId))));
    }

    private static JsonObject browse(String browseId) {
        return obj("browseEndpoint", obj("browseId", browseId));
    }

    private JsonObject thumbs(String name) {
        return obj("thumbnails", arr(obj("url", thumbUrl(name), "width", 120, "height", 90)));
    }

    private String thumbUrl(String name) { return baseUrl() + "/thumbnails/" + name + ".png"; }

    /** The page array: the request first, then the object holding "response". */
    private static JsonArray page(HttpExchange ex, JsonObject response) {
        return arr(obj("url", ex.getRequestURI().toString()), obj("response", response));
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) ex.getResponseBody().write(body);
    }
}
