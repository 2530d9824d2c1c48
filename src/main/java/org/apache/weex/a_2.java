package org.apache.weex;

import android.support.annotation.NonNull;

import com.belvabex.zq.adapter.Cache2;
import com.belvabex.zq.adapter.Callback2;
import com.belvabex.zq.adapter.CouponShareHelper;
import com.belvabex.zq.adapter.Handler2;
import com.belvabex.zq.adapter.LocationService;
import com.belvabex.zq.adapter.Store;

import java.util.LinkedList;
import java.util.List;

import org.apache.weex.adapter.IDrawableLoader;
import org.apache.weex.adapter.IWXHttpAdapter;
import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.adapter.ClassLoaderAdapter;
import org.apache.weex.adapter.IWXJsFileLoaderAdapter;
import org.apache.weex.adapter.URIAdapter;
import org.apache.weex.adapter.IWXJSExceptionAdapter;

/**
 * Holds the values collected by a_3. In this file only a_3.b() creates instances, and a(p) is the
 * only setter after build. Fields not set on the builder stay null and their getters return null.
 */
public class a_2 {

    List<String> a;

    private IWXHttpAdapter b;

    private IDrawableLoader c;

    private IWXImgLoaderAdapter d;

    private org.apache.weex.adapter.IWXUserTrackAdapter e;

    private org.apache.weex.appfram.storage.IWXStorageAdapter f;

    private org.apache.weex.adapter.IWXSoLoaderAdapter g;

    private LocationService h;

    private Handler2 i;

    private CouponShareHelper j;

    private Callback2 k;

    private Store l;

    private Cache2 m;

    private URIAdapter n;

    private org.apache.weex.appfram.websocket.IWebSocketAdapterFactory o;

    private ClassLoaderAdapter p;

    private String q;

    private IWXJSExceptionAdapter r;

    private org.apache.weex.performance.IApmGenerator s;

    private IWXJsFileLoaderAdapter t;

    private org.apache.weex.adapter.IWXJscProcessManager u;

    /**
     * The byte is ignored; this only runs the private no-arg constructor.
     */
    a_2(byte ignored) {
        this();
    }

    public IWXHttpAdapter a() {
        return b;
    }

    public IWXImgLoaderAdapter b() {
        return d;
    }

    public IDrawableLoader c() {
        return c;
    }

    public org.apache.weex.adapter.IWXUserTrackAdapter d() {
        return e;
    }

    public org.apache.weex.adapter.IWXSoLoaderAdapter e() {
        return g;
    }

    public String f() {
        return q;
    }

    public org.apache.weex.appfram.storage.IWXStorageAdapter g() {
        return f;
    }

    public URIAdapter h() {
        return n;
    }

    public org.apache.weex.appfram.websocket.IWebSocketAdapterFactory i() {
        return o;
    }

    public IWXJSExceptionAdapter j() {
        return r;
    }

    public org.apache.weex.performance.IApmGenerator k() {
        return s;
    }

    public IWXJsFileLoaderAdapter l() {
        return t;
    }

    /**
     * Returns this so calls can be chained.
     */
    public a_2 a(IWXJSExceptionAdapter value) {
        this.r = value;
        return this;
    }

    public ClassLoaderAdapter m() {
        return p;
    }

    public LocationService n() {
        return h;
    }

    public Handler2 o() {
        return i;
    }

    public CouponShareHelper p() {
        return j;
    }

    public Callback2 q() {
        return k;
    }

    public Store r() {
        return l;
    }

    public Cache2 s() {
        return m;
    }

    public org.apache.weex.adapter.IWXJscProcessManager t() {
        return u;
    }

    /**
     * Each a(...) overload is picked by argument type and returns this. A second call with the
     * same type overwrites the first. b(String) appends instead, keeping order and duplicates.
     */
    public static class a_3 {
        IWXHttpAdapter a;

        IWXImgLoaderAdapter b;

        IDrawableLoader c;

        org.apache.weex.adapter.IWXUserTrackAdapter d;

        org.apache.weex.appfram.storage.IWXStorageAdapter e;

        org.apache.weex.adapter.IWXSoLoaderAdapter f;

        LocationService g;

        Handler2 h;

        CouponShareHelper i;

        Callback2 j;

        Store k;

        Cache2 l;

        URIAdapter m;

        ClassLoaderAdapter n;

        String o;

        org.apache.weex.appfram.websocket.IWebSocketAdapterFactory p;

        IWXJSExceptionAdapter q;

        org.apache.weex.performance.IApmGenerator r;

        org.apache.weex.adapter.IWXJscProcessManager s;

        private IWXJsFileLoaderAdapter t;

        private List<String> u = new LinkedList<>();

        public org.apache.weex.adapter.IWXJscProcessManager a() {
            return s;
        }

        public a_3 a(org.apache.weex.adapter.IWXJscProcessManager value) {
            this.s = value;
            return this;
        }

        public a_3 a(IWXHttpAdapter value) {
            this.a = value;
            return this;
        }

        public a_3 a(IWXImgLoaderAdapter value) {
            this.b = value;
            return this;
        }

        public a_3 a(IDrawableLoader value) {
            this.c = value;
            return this;
        }

        public a_3 a(org.apache.weex.adapter.IWXUserTrackAdapter value) {
            this.d = value;
            return this;
        }

        public a_3 a(org.apache.weex.appfram.storage.IWXStorageAdapter value) {
            this.e = value;
            return this;
        }

        public a_3 a(URIAdapter value) {
            this.m = value;
            return this;
        }

        public a_3 a(ClassLoaderAdapter value) {
            this.n = value;
            return this;
        }

        public a_3 a(org.apache.weex.adapter.IWXSoLoaderAdapter value) {
            this.f = value;
            return this;
        }

        public a_3 a(String value) {
            this.o = value;
            return this;
        }

        public a_3 a(org.apache.weex.appfram.websocket.IWebSocketAdapterFactory value) {
            this.p = value;
            return this;
        }

        public a_3 a(IWXJSExceptionAdapter value) {
            this.q = value;
            return this;
        }

        public a_3 a(LocationService value) {
            this.g = value;
            return this;
        }

        public a_3 a(Handler2 value) {
            this.h = value;
            return this;
        }

        public a_3 a(CouponShareHelper value) {
            this.i = value;
            return this;
        }

        public a_3 a(Callback2 value) {
            this.j = value;
            return this;
        }

        public a_3 a(Store value) {
            this.k = value;
            return this;
        }

        public a_3 a(Cache2 value) {
            this.l = value;
            return this;
        }

        public a_3 a(org.apache.weex.performance.IApmGenerator value) {
            this.r = value;
            return this;
        }

        public a_3 a(IWXJsFileLoaderAdapter value) {
            this.t = value;
            return this;
        }

        public a_3 b(String item) {
            u.add(item);
            return this;
        }

        /**
         * Field letters differ between builder and config: builder s goes to config u, and the
         * list u goes to config a. A field not copied here is lost at build.
         */
        public a_2 b() {
            a_2 config = new a_2((byte) 0);
            config.b = a;
            config.d = b;
            config.c = c;
            config.e = d;
            config.f = e;
            config.g = f;
            config.q = o;
            config.n = m;
            config.o = p;
            config.p = n;
            config.r = q;
            config.h = g;
            config.i = h;
            config.s = r;
            config.t = t;
            config.u = this.s;
            // The list is shared, not copied, so b(String) calls on the builder after build still
            // change this object's list.
            config.a = u;
            config.j = i;
            config.l = k;
            config.m = l;
            config.k = j;
            return config;
        }
    }

    /**
     * Returns a non-null list even when a is null, creating and storing an empty one on first use.
     */
    @NonNull
    private Iterable<String> u() {
        if (a == null) {
            a = new LinkedList<>();
        }
        return a;
    }

    private a_2() {

    }
}
