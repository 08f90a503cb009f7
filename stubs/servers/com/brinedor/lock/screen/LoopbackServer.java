// Shared part of the server stand-ins in stubs/servers (theme, wallpaper, weather, self-ads): an
// HTTP server on 127.0.0.1 at a free port, started at once, that keeps the list of requests served
// and hands every request to handle.
package com.brinedor.lock.screen;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public abstract class LoopbackServer {

    private final HttpServer server;
    /** Requests served, method, path and query (e.g. "GET /selfads/selfads.json"). */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    /** executor: the threads that answer (null: the server's one thread). */
    protected LoopbackServer(Executor executor) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + (query == null ? "" : "?" + query));
            handle(ex);
        });
        server.setExecutor(executor);
        server.start();
    }

    /** The base URL the app's lockerbox.*.server property takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    protected abstract void handle(HttpExchange ex) throws IOException;
}
