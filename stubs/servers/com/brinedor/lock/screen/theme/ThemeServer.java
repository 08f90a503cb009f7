// Stand-in for the theme server (cdn.dl.lockthemes[-cn].example), which can't be had: a small
// loopback HTTP server on a free port, test side only (the launcher and the tests start it and
// point the app at it with -Dlockerbox.theme.server=<url()>). It holds theme folders
// (theme_<id>/conf.json + images) and serves, under /locker/theme/:
//   themelist.json      {"status":1,"data":[...]} built from the folders' conf.json
//   theme_<id>.zip      the folder's files, zipped on each request
//   theme_<id>/<file>   one file of a folder (the previews)
package com.brinedor.lock.screen.theme;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brinedor.lock.screen.LoopbackServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ThemeServer extends LoopbackServer {

    /** The theme folders the launcher and the tests serve. */
    public static final File THEMES = new File("stubs/servers/themes");
    static final String ROOT = "/locker/theme/";

    private final File dir;

    private ThemeServer(File dir) throws IOException {
        super(null);
        this.dir = dir;
    }

    /** Starts a server for the theme folders in dir (each named theme_<id>). */
    public static ThemeServer start(File dir) throws IOException {
        return new ThemeServer(dir);
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.startsWith(ROOT)) {
            String name = path.substring(ROOT.length());
            if (name.equals("themelist.json")) {
                body = themeList().toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (name.matches("theme_\\d+\\.zip") && folder(name.replace(".zip", "")) != null) {
                body = zip(folder(name.replace(".zip", "")));
                type = "application/zip";
            } else if (name.matches("theme_\\d+/[^/]+(/[^/]+)?") && !name.contains("..")) {
                File f = new File(dir, name);
                if (f.isFile()) body = Files.readAllBytes(f.toPath());
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
        ex.close();
    }

    private File folder(String name) {
        File f = new File(dir, name);
        return new File(f, "conf.json").isFile() ? f : null;
    }

    /** One list entry per theme folder, in the keys the app's list parser reads. */
    JsonObject themeList() throws IOException {
        JsonArray data = new JsonArray();
        File[] folders = dir.listFiles((d, n) -> n.matches("theme_\\d+") && folder(n) != null);
        if (folders == null) folders = new File[0];
        Arrays.sort(folders);
        for (File f : folders) {
            JsonObject conf = new JsonParser().parse(new String(Files.readAllBytes(new File(f, "conf.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String base = url() + ROOT + f.getName() + "/";
            JsonObject item = new JsonObject();
            item.addProperty("themeId", conf.get("themeId").getAsInt());
            item.addProperty("themeType", intOf(conf, "themeType"));
            item.addProperty("cateId", intOf(conf, "cateId"));
            item.addProperty("albumNameCN", textOf(conf, "displayName"));
            item.addProperty("displayNameEN", textOf(conf, "displayNameEN"));
            item.addProperty("iconUrl", base + textOf(conf, "iconUrl"));
            item.addProperty("passwordUrl", base + textOf(conf, "passwordUrl"));
            item.addProperty("zipUrl", url() + ROOT + f.getName() + ".zip");
            item.addProperty("version", textOf(conf, "version"));
            data.add(item);
        }
        JsonObject list = new JsonObject();
        list.addProperty("status", 1);
        list.add("data", data);
        return list;
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? 0 : e.getAsInt();
    }

    private static String textOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null ? "" : e.getAsString();
    }

    /** The folder's files zipped, paths relative to the folder. */
    static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                add(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }
}
