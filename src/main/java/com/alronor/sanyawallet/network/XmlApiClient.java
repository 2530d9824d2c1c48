package com.alronor.sanyawallet.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.c.a.b.dm;
import org.c.a.p;

import retrofit2.Retrofit;

public class XmlApiClient {

    private static org.c.a.d.l xmlContext = new org.c.a.a.a_2();
    private static p xmlSerializer = new dm(xmlContext);

    private Retrofit retrofit;
    private OkHttpClient.Builder clientBuilder;


    public XmlApiClient() {
        clientBuilder = new OkHttpClient.Builder();
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(XmlConverterFactory.create(xmlSerializer)).baseUrl("https://xmlapi.example/");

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
