/*
 * Builds a separate Retrofit instance for XML services, serialized with Simple XML and sent as
 * text/xml. The constructor prepares the Retrofit builder first, adds a header interceptor to the
 * OkHttp builder, then builds the client with 2-minute timeouts and attaches it. getInstance
 * returns one lazily created shared instance whose createService produces service proxies.
 */
package com.alronor.sanyawallet.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.Serializer;

import retrofit2.Retrofit;

public class XmlApiClient {

    private static org.simpleframework.xml.strategy.Strategy xmlStrategy = new org.simpleframework.xml.convert.AnnotationStrategy();
    private static Serializer xmlSerializer = new Persister(xmlStrategy);

    private Retrofit retrofit;
    private OkHttpClient.Builder clientBuilder;


    /**
     * Public, so callers can also create clients apart from the shared instance.
     */
    public XmlApiClient() {
        clientBuilder = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder()
                // Answers reach the callbacks on the main thread, as Retrofit does on Android.
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(SimpleXmlConverterFactory.create(xmlSerializer)).baseUrl(System.getProperty("stub.server", "http://127.0.0.1:18080") + "/");

        // interceptors() exposes the builder's mutable list, so add() registers the interceptor
        // directly; header() replaces any existing Content-Type rather than adding a second one.
        clientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder()
                        .header("Content-Type","text/xml;charset=UTF-8")
                        .method(originalRequest.method(), originalRequest.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        // Timeouts must be set before build(), since the built client cannot be reconfigured.
        retrofit = builder.client(clientBuilder.connectTimeout(2, TimeUnit.MINUTES).
                writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2,TimeUnit.MINUTES).build()).build();

    }

    public static XmlApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private final static XmlApiClient INSTANCE = new XmlApiClient();
    }


    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
