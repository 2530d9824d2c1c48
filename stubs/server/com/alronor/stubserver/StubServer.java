// Stand-in for the app's servers (wallet, and the paths other parts add): one small HTTP server on loopback with its own in-memory store.
package com.alronor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Listens on 127.0.0.1, port from the system property "stub.server.port" (default 18080).
 * Requests are routed by exact path to a {@link Handler}; each server part registers its paths in
 * {@link #registerAll()}. The app reaches it through the setting "stub.server".
 */
public class StubServer {
    public static final String PORT_PROPERTY = "stub.server.port";
    public static final int DEFAULT_PORT = 18080;
    public static final String SERVER_PROPERTY = "stub.server";

    /** Answers one call; throws {@link Request.Failure} for an error reply. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static StubServer running;

    private final Map<String, Handler> routes = new ConcurrentHashMap<String, Handler>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<String, byte[]>();
    private final WalletStore walletStore = new WalletStore();
    private final ParkingStore parkingStore = new ParkingStore();
    private final MallStore mallStore = new MallStore();
    private final CallCarStore callCarStore = new CallCarStore();
    private TransitHandlers transit;
    private ChargingHandlers charging;
    private HttpServer http;

    /** Starts the shared server once (later calls return it); used by tests and the start command. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            StubServer server = new StubServer();
            server.listen(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
            running = server;
            // The app in this process finds the server through the setting (port 0 picks a free one).
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + server.port());
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static synchronized StubServer get() {
        return running;
    }

    public StubServer() {
        registerAll();
    }

    /** Each part of the stand-in server adds its paths here. */
    private void registerAll() {
        WalletHandlers.register(this, walletStore);
        PayOrderHandlers.register(this, walletStore);
        transit = TransitHandlers.register(this, walletStore);
        charging = ChargingHandlers.register(this, walletStore);
        CallCarHandlers.register(this, callCarStore);
        LifeHandlers.register(this);
        ShopUserHandlers.register(this);
        MpweexHandlers.register(this);
        MallHandlers.register(this, mallStore);
        ParkingHandlers.register(this, parkingStore, walletStore);
        MapHandlers.register(this, new MapPlacesStore());
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public MallStore mallStore() {
        return mallStore;
    }

    public CallCarStore callCarStore() {
        return callCarStore;
    }

    public ParkingStore parkingStore() {
        return parkingStore;
    }

    public WalletStore walletStore() {
        return walletStore;
    }

    /** A ride with the transit card cardno at the time at (yyyy-MM-dd HH:mm:ss), as a bus's card reader reports it. */
    public void cardRide(String cardno, String at) {
        transit.rideTaken(cardno, at);
    }

    /** The pile of the paid charging order oid reports whether it charges; until it does, the order waits in state 31. */
    public void pileReports(String oid, boolean charges) {
        charging.pileReports(oid, charges);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        }));
        http.start();
    }

    /** The object store: PUT stores a body under /oss/{bucket}/{key}, GET serves it, DELETE drops it. */
    private void objects(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method)) {
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            objects.put(key, body.toByteArray());
            new Response(200, "text/plain", new byte[0]).send(exchange);
        } else if ("DELETE".equals(method)) {
            objects.remove(key);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else if (objects.containsKey(key)) {
            new Response(200, "application/octet-stream", objects.get(key)).send(exchange);
        } else {
            Response.error(404, 404, "no such object: " + key).send(exchange);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/oss/")) {
            objects(exchange);
            return;
        }
        Response response;
        try {
            Request request = Request.read(exchange);
            Handler handler = routes.get(request.path());
            if (handler == null) {
                response = Response.error(404, 404, "no such path: " + request.path());
            } else {
                response = handler.handle(request);
            }
        } catch (Request.Failure f) {
            response = Response.error(f.status, f.code, f.getMessage());
        } catch (Exception e) {
            response = Response.error(500, 500, String.valueOf(e));
        }
        response.send(exchange);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println("stub server on http://127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
