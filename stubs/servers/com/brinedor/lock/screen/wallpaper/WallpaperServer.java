// Stand-in for the wallpaper server (wallpaper-api.example), which can't be had: a small loopback
// HTTP server on a free port, test side only (the launcher and the tests start it and point the
// app at it with -Dlockerbox.wallpaper.server=<url()>). It holds one image per wallpaper of each
// category (small PNGs it draws at start) and serves what ImageUrlUtils asks for:
//   /v1/category/<c>/wallpaper?mixid=&offset=&limit=   one page of category c, in the order of
//       mix <mixid> (0: the current mix): {"data":[{id,name,url,size}], "mate":{total,mixid}},
//       total = the wallpapers on this page (the app adds it to its offset and stops under 30)
//   /image/<c>/<id>.png[?w=&h=]   the image, scaled and cropped to exactly w x h when asked
package com.brinedor.lock.screen.wallpaper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brinedor.lock.screen.LoopbackServer;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WallpaperServer extends LoopbackServer {

    /** Category tags (R.array.categoryTags) and their names; "Hot" holds more than one 100-page. */
    static final String[] NAMES = {"hot", "nature", "animals", "abstract", "love", "cartoon"};
    static final int[] COUNTS = {115, 45, 40, 50, 35, 60};
    /** The mix a page with mixid 0 gets; mixes 1..MIXES exist. */
    static final int CURRENT_MIX = 2, MIXES = 3;
    static final int MAX_LIMIT = 100, MAX_SIDE = 2048;

    /** PNG bytes by category, then by wallpaper id. */
    private final Map<Integer, Map<Long, byte[]>> images = new HashMap<>();
    /** Page requests still to answer with 503 (a busy server). */
    public final AtomicInteger busyPages = new AtomicInteger();

    private WallpaperServer() throws IOException {
        super(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wallpaper-server");
            t.setDaemon(true);
            return t;
        }));
        for (int c = 1; c <= NAMES.length; c++) {
            Map<Long, byte[]> files = new HashMap<>();
            for (int i = 1; i <= COUNTS[c - 1]; i++) files.put(c * 1000L + i, png(draw(c, i, 90, 160)));
            images.put(c, files);
        }
    }

    public static WallpaperServer start() throws IOException {
        return new WallpaperServer();
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
        Map<String, Integer> q = new HashMap<>();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] p = kv.split("=", 2);
            try {
                q.put(p[0], Integer.parseInt(p.length > 1 ? p[1] : ""));
            } catch (NumberFormatException e) {
                send(ex, 400, "text/plain", ("bad " + p[0]).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Matcher page = Pattern.compile("/v1/category/(\\d+)/wallpaper").matcher(path);
        Matcher image = Pattern.compile("/image/(\\d+)/(\\d+)\\.png").matcher(path);
        if (page.matches() && images.containsKey(Integer.parseInt(page.group(1)))) {
            if (busyPages.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                send(ex, 503, "text/plain", "busy".getBytes(StandardCharsets.UTF_8));
                return;
            }
            int mix = q.getOrDefault("mixid", 0) == 0 ? CURRENT_MIX : q.get("mixid");
            if (mix < 0 || mix > MIXES) {
                send(ex, 404, "text/plain", "no such mix".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json = page(Integer.parseInt(page.group(1)), mix, Math.max(0, q.getOrDefault("offset", 0)),
                    Math.min(MAX_LIMIT, Math.max(0, q.getOrDefault("limit", 30)))).toString();
            send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        } else if (image.matches() && images.containsKey(Integer.parseInt(image.group(1)))
                && images.get(Integer.parseInt(image.group(1))).containsKey(Long.parseLong(image.group(2)))) {
            byte[] file = images.get(Integer.parseInt(image.group(1))).get(Long.parseLong(image.group(2)));
            if (q.containsKey("w") && q.containsKey("h")) {
                file = png(scale(ImageIO.read(new ByteArrayInputStream(file)),
                        Math.min(MAX_SIDE, Math.max(1, q.get("w"))), Math.min(MAX_SIDE, Math.max(1, q.get("h")))));
            }
            send(ex, 200, "image/png", file);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The wallpapers of category c from offset on, at most limit, in the order of the mix. */
    private JsonObject page(int c, int mix, int offset, int limit) {
        List<Long> ids = new ArrayList<>(images.get(c).keySet());
        Collections.sort(ids);
        Collections.shuffle(ids, new Random(31L * c + mix));
        JsonArray data = new JsonArray();
        for (int i = offset; i < ids.size() && i < offset + limit; i++) {
            long id = ids.get(i);
            JsonObject w = new JsonObject();
            w.addProperty("id", id);
            w.addProperty("name", NAMES[c - 1] + "_" + (id % 1000));
            w.addProperty("url", url() + "/image/" + c + "/" + id + ".png");
            w.addProperty("size", images.get(c).get(id).length);
            data.add(w);
        }
        JsonObject mate = new JsonObject();
        mate.addProperty("total", data.size());
        mate.addProperty("mixid", mix);
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("mate", mate);
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Wallpaper i of category c: a diagonal two-colour gradient with a band, hues by category. */
    private static BufferedImage draw(int c, int i, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color a = Color.getHSBColor((c - 1) / 6f + i * 0.013f, 0.6f, 0.9f), b = Color.getHSBColor((c - 1) / 6f + 0.3f, 0.8f, 0.4f);
        g.setPaint(new GradientPaint(0, 0, a, w, h, b));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 90));
        g.fillRect(0, h * (i % 8) / 8, w, h / 10);
        g.dispose();
        return img;
    }

    /** The image scaled to cover w x h, the overflow cropped evenly. */
    private static BufferedImage scale(BufferedImage src, int w, int h) {
        double s = Math.max(w / (double) src.getWidth(), h / (double) src.getHeight());
        int sw = (int) Math.ceil(src.getWidth() * s), sh = (int) Math.ceil(src.getHeight() * s);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, (w - sw) / 2, (h - sh) / 2, sw, sh, null);
        g.dispose();
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
