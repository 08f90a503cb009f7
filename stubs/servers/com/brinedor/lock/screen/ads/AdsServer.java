// Stand-in for the self-ads server (ads.example), an ad service that can't be had: a small
// loopback HTTP server on a free port, test side only (the launcher and the tests start it and
// point the app at it with -Dlockerbox.ads.server=<url()>). It holds one self-ads list file
// ({"selfads":[{title,describe,atc,icon,url,pkgname,duration}]}, as SelfAdsLoader reads it) and
// the files next to it, and serves under /selfads/:
//   selfads.json    the list file, "{server}" in it replaced by this server's URL
//   <file>          a file of the list's folder (the covers)
//   go/<pkgname>    an ad's click link: 302 to market://details?id=<pkgname>
package com.brinedor.lock.screen.ads;

import com.brinedor.lock.screen.LoopbackServer;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdsServer extends LoopbackServer {

    /** The self-ads list the launcher and the tests serve. */
    public static final File SELFADS = new File("stubs/servers/ads/selfads.json");
    static final String ROOT = "/selfads/";

    private final File list;

    private AdsServer(File list) throws IOException {
        super(null);
        this.list = list;
    }

    /** Starts a server for the self-ads list file (its covers lie next to it). */
    public static AdsServer start(File list) throws IOException {
        return new AdsServer(list);
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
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
