package com.alronor.sanyawallet.network;

import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.network.NetworkStatusHolder;

import io.a.ab;
import io.a.ag;
import io.a.ah;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    public String logTag = "RetrofitFactory";

    public static final String appPackage = "com.alronor.sanyawallet";

    private Retrofit retrofit;
    private int maxRetries = 0;
    private OkHttpClient.Builder clientBuilder;

    public static String baseUrl = "http://charge.example/";

    private static final int READ_TIMEOUT_SECONDS = 30;
    private static final int WRITE_TIMEOUT_SECONDS = 30;
    private static final int CONNECT_TIMEOUT_SECONDS = 30;


    private RetrofitFactory() {
        clientBuilder = new OkHttpClient.Builder();

        File httpCacheDirectory = new File(App.d().getExternalCacheDir(), appPackage);
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // 如果没有网络在加载缓存
                if (!NetworkStatusHolder.isNetworkAvailable()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }

                Response originalResponse = chain.proceed(request);

                // 构建的新响应未被使用，返回的是原始响应
                if (!NetworkStatusHolder.isNetworkAvailable()) {
                    int maxAge = 0;
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader(appPackage)
                            .build();
                } else {
                    int maxStale = 60 * 60 * 24 * 28; // 4周
                    originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader(appPackage)
                            .build();
                }


                return originalResponse;
            }
        };

        //设置缓存
        clientBuilder.cache(cache).addInterceptor(cacheInterceptor);

        //首部添加acccept-encoding
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request request = originalRequest.newBuilder()
                        .addHeader("Accept-Encoding", "gzip")
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .method(originalRequest.method(), originalRequest.body())
                        .build();

                return chain.proceed(request);
            }
        });

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
               com.e.a.f.a((Object) message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(loggingInterceptor);

        //设置请求的超时时间
        clientBuilder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        clientBuilder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        //连接失败时重试
        clientBuilder.retryOnConnectionFailure(true);

        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl).build();

    }

    public static RetrofitFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private final static RetrofitFactory INSTANCE = new RetrofitFactory();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setBaseUrl(String url) {
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url).build();

    }

    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public <T> void execute(ab<T> ob, io.a.i.e<T> e){
        ob.subscribeOn(io.a.m.b_2.b())
                .unsubscribeOn(io.a.m.b_2.b())
                .observeOn(io.a.a.b.a_2.a())
                .retry(maxRetries)
                .subscribe(e);
    }

    public ah getSchedulerTransformer(){
         return new ah() {
            @Override
            public ag a(ab upstream) {
                return upstream.subscribeOn(io.a.m.b_2.b())
                        .unsubscribeOn(io.a.m.b_2.b())
                        .observeOn(io.a.a.b.a_2.a())
                        .retry(maxRetries);
            }
        };
    }

}
