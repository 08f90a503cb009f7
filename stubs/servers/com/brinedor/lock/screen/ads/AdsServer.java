// Stand-in for the self-ads server (ads.example), an ad service that can't be had: a small
// loopback HTTP server on a free port, test side only (the launcher and the tests start it and
// point the app at it with -Dlockerbox.ads.server=<url()>). It holds one self-ads list file
// ({"selfads":[{title,describe,atc,icon,url,pkgname,duration}]}, as SelfAdsLoader reads it) and
// the files next to it, and serves under /selfads/:
//   selfads.json    the list file, "{server}" in it replaced by this server's URL
//   <file>          a file of the list's folder (the covers)
//   go/<pkgname>    an ad's click link: 302 to market://details?id=<pkgname>
package com.brinedor.lock.screen.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsServer {

    /** The self-ads list the launcher and the tests serve. */
    public static final File SELFADS = new File("stubs/servers/ads/selfads.json");
    static final String ROOT = "/selfads/";

    private final File list;
    private final HttpServer server;
    /** Requests served, e.g. "GET /selfads/selfads.json". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private AdsServer(File list) throws IOException {
        this.list = list;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server for the self-ads list file (its covers lie next to it). */
    public static AdsServer start(File list) throws IOException {
        return new AdsServer(list);
    }

    /** The base URL the app's lockerbox.ads.server property takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path);
        String name = path.startsWith(ROOT) ? path.substring(ROOT.length()) : "";
        byte[] body = null;
        String type = "application/octet-stream";
        if (name.startsWith("go/") && name.length() > 3) {
            ex.getResponseHeaders().set("Location", "market://details?id=" + name.substring(3));
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        } else if (name.equals("selfads.json") && list.isFile()) {
            body = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8)
                    .replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (name.matches("[\\w.-]+") && !name.equals(list.getName())) {
            File f = new File(list.getParentFile(), name);
            if (f.isFile()) {
                body = Files.readAllBytes(f.toPath());
                type = name.endsWith(".png") ? "image/png" : type;
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
