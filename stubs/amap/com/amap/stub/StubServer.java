// Stand-in helper (not part of the AMap SDK): GETs JSON from the project's stand-in server (setting stub.server) off the main thread.
package com.amap.stub;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {
    /** Result codes handed to the SDK listeners (the success value matches AMapException.CODE_AMAP_SUCCESS). */
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NETWORK = 1806;
    public static final int CODE_PROTOCOL = 1801;
    public static final int CODE_INVALID_PARAMETER = 1901;

    private static Handler main;
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "amap-stub");
            t.setDaemon(true);
            return t;
        }
    });

    private StubServer() {
    }

    private static synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    /** A failed call: code is one of the CODE_ values above. */
    public static class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Work<T> {
        T run() throws Failure;
    }

    public interface Done<T> {
        void done(T result, int code);
    }

    public static String baseUrl() {
        String base = StubSettings.get("stub.server", "http://127.0.0.1:18080");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Blocking GET of base + path with the given query parameters (null values are left out). */
    public static JSONObject get(String path, Map<String, String> params) throws Failure {
        StringBuilder url = new StringBuilder(baseUrl()).append(path);
        char sep = '?';
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                url.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new Failure(CODE_INVALID_PARAMETER, e.getMessage());
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            int status = conn.getResponseCode();
            if (status != 200) {
                throw new Failure(CODE_PROTOCOL, "HTTP " + status + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException e) {
            throw new Failure(CODE_NETWORK, e.toString());
        } catch (JSONException e) {
            throw new Failure(CODE_PROTOCOL, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Runs work on a background thread and hands its result (or null and the failure code) to done on the main looper. */
    public static <T> void async(final Work<T> work, final Done<T> done) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                int code = CODE_SUCCESS;
                try {
                    result = work.run();
                } catch (Failure f) {
                    code = f.code;
                } catch (RuntimeException e) {
                    code = CODE_PROTOCOL;
                }
                final T r = result;
                final int c = code;
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        done.done(r, c);
                    }
                });
            }
        });
    }

    /** Hands a computed result to done on the main looper. */
    public static <T> void post(final T result, final int code, final Done<T> done) {
        main().post(new Runnable() {
            @Override
            public void run() {
                done.done(result, code);
            }
        });
    }

    /** Straight-line (great-circle) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
