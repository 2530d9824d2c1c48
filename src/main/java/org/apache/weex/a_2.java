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

import org.apache.weex.b.c;
import org.apache.weex.b.g;
import org.apache.weex.b.h;
import org.apache.weex.b.i;
import org.apache.weex.b.j;
import org.apache.weex.b.o;
import org.apache.weex.b.p;

/**
 * Holds the values collected by a_3. In this file only a_3.b() creates instances, and a(p) is the
 * only setter after build. Fields not set on the builder stay null and their getters return null.
 */
public class a_2 {

    List<String> a;

    private g b;

    private c c;

    private h d;

    private org.apache.weex.b.m e;

    private org.apache.weex.d.b.b_2 f;

    private org.apache.weex.b.l g;

    private LocationService h;

    private Handler2 i;

    private CouponShareHelper j;

    private Callback2 k;

    private Store l;

    private Cache2 m;

    private o n;

    private org.apache.weex.d.c.b_2 o;

    private i p;

    private String q;

    private p r;

    private org.apache.weex.h.a_2 s;

    private j t;

    private org.apache.weex.b.k u;

    /**
     * The byte is ignored; this only runs the private no-arg constructor.
     */
    a_2(byte ignored) {
        this();
    }

    public g a() {
        return b;
    }

    public h b() {
        return d;
    }

    public c c() {
        return c;
    }

    public org.apache.weex.b.m d() {
        return e;
    }

    public org.apache.weex.b.l e() {
        return g;
    }

    public String f() {
        return q;
    }

    public org.apache.weex.d.b.b_2 g() {
        return f;
    }

    public o h() {
        return n;
    }

    public org.apache.weex.d.c.b_2 i() {
        return o;
    }

    public p j() {
        return r;
    }

    public org.apache.weex.h.a_2 k() {
        return s;
    }

    public j l() {
        return t;
    }

    /**
     * Returns this so calls can be chained.
     */
    public a_2 a(p value) {
        this.r = value;
        return this;
    }

    public i m() {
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

    public org.apache.weex.b.k t() {
        return u;
    }

    /**
     * Each a(...) overload is picked by argument type and returns this. A second call with the
     * same type overwrites the first. b(String) appends instead, keeping order and duplicates.
     */
    public static class a_3 {
        g a;

        h b;

        c c;

        org.apache.weex.b.m d;

        org.apache.weex.d.b.b_2 e;

        org.apache.weex.b.l f;

        LocationService g;

        Handler2 h;

        CouponShareHelper i;

        Callback2 j;

        Store k;

        Cache2 l;

        o m;

        i n;

        String o;

        org.apache.weex.d.c.b_2 p;

        p q;

        org.apache.weex.h.a_2 r;

        org.apache.weex.b.k s;

        private j t;

        private List<String> u = new LinkedList<>();

        public org.apache.weex.b.k a() {
            return s;
        }

        public a_3 a(org.apache.weex.b.k value) {
            this.s = value;
            return this;
        }

        public a_3 a(g value) {
            this.a = value;
            return this;
        }

        public a_3 a(h value) {
            this.b = value;
            return this;
        }

        public a_3 a(c value) {
            this.c = value;
            return this;
        }

        public a_3 a(org.apache.weex.b.m value) {
            this.d = value;
            return this;
        }

        public a_3 a(org.apache.weex.d.b.b_2 value) {
            this.e = value;
            return this;
        }

        public a_3 a(o value) {
            this.m = value;
            return this;
        }

        public a_3 a(i value) {
            this.n = value;
            return this;
        }

        public a_3 a(org.apache.weex.b.l value) {
            this.f = value;
            return this;
        }

        public a_3 a(String value) {
            this.o = value;
            return this;
        }

        public a_3 a(org.apache.weex.d.c.b_2 value) {
            this.p = value;
            return this;
        }

        public a_3 a(p value) {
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

        public a_3 a(org.apache.weex.h.a_2 value) {
            this.r = value;
            return this;
        }

        public a_3 a(j value) {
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
