/*
 * Builds the app's shared Retrofit instance for JSON APIs on a cached OkHttp client and runs
 * RxJava observables on worker threads. The private constructor, reached once through
 * getInstance's lazy holder, sets up a 50 MiB disk cache, a cache-rewriting interceptor driven by
 * NetworkStatusHolder, a header interceptor, basic logging and 30-second timeouts, then binds
 * Retrofit to baseUrl. setBaseUrl rebuilds Retrofit from the same client builder, so services
 * created afterwards by createService use the new address. execute and getSchedulerTransformer
 * both subscribe on the io scheduler, deliver on the Android main thread and retry maxRetries
 * times.
 */
package com.alronor.sanyawallet.network;

import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.network.NetworkStatusHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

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
    /**
     * Passed to retry(); at 0 an error reaches the observer with no resubscription.
     */
    private int maxRetries = 0;
    private OkHttpClient.Builder clientBuilder;

    /**
     * Read once at class load from the stub.server system property, defaulting to a local address;
     * the trailing slash is appended because Retrofit requires base URLs to end in one.
     */
    public static String baseUrl = System.getProperty("stub.server", "http://127.0.0.1:18080") + "/";

    private static final int READ_TIMEOUT_SECONDS = 30;
    private static final int WRITE_TIMEOUT_SECONDS = 30;
    private static final int CONNECT_TIMEOUT_SECONDS = 30;


    private RetrofitFactory() {
        clientBuilder = new OkHttpClient.Builder();

        // The singleton is built on the first getInstance call, so App's context must be available
        // by then.
        File httpCacheDirectory = new File(App.getContext().getExternalCacheDir(), appPackage);
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        int cacheSize = 50 * 1024 * 1024; // 50 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // 如果没有网络在加载缓存
                if (!NetworkStatusHolder.isNetworkAvailable()) {
                    // Offline requests are answered only from the cache; OkHttp returns a 504
                    // response when nothing is cached.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                }

                Response originalResponse = chain.proceed(request);

                // 根据网络状态改写响应的缓存头
                if (NetworkStatusHolder.isNetworkAvailable()) {
                    // Network status is checked again after the call, so the rewritten header
                    // reflects the state at response time, not request time.
                    int maxAge = 0;
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader(appPackage)
                            .build();
                } else {
                    // 60 * 60 * 24 * 28 = 2,419,200 seconds.
                    int maxStale = 60 * 60 * 24 * 28; // 4周
                    originalResponse = originalResponse.newBuilder()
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
                // Interceptors run in the order added, so the cache interceptor sees each request
                // before these headers are attached; addHeader appends rather than replaces
                // existing values.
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
               android.util.Log.d(logTag, message);
            }
        });
        // BASIC logs only the request and response lines, not headers or bodies, under logTag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addInterceptor(loggingInterceptor);

        //设置请求的超时时间
        clientBuilder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        clientBuilder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        //连接失败时重试
        clientBuilder.retryOnConnectionFailure(true);

        // The client is built from clientBuilder here; the builder is kept so setBaseUrl can build
        // an equivalent client later.
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl).build();

    }

    /**
     * The holder class defers construction until this first call, and JVM class initialization
     * guarantees it happens once.
     */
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
        // Services created before this call keep the old Retrofit and its base URL; only later
        // createService calls see the new one.
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url).build();

    }

    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public <T> void execute(Observable<T> observable, DisposableObserver<T> observer){
        // unsubscribeOn(io) keeps disposal work, such as cancelling the HTTP call, off the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(maxRetries)
                .subscribe(observer);
    }

    /**
     * Raw-typed version of execute's chain for use with compose(); maxRetries is read each time
     * apply runs.
     */
    public ObservableTransformer getSchedulerTransformer(){
         return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(maxRetries);
            }
        };
    }

}
