/*
 * Builds Retrofit instances for ApiService and keeps one for each combination of upload flag,
 * retry flag and base URL. instanceApi goes through createRetofiter, which reads the current base
 * URL on every call, so after a domain switch the next request gets a new instance while the old
 * ones stay in the map. Each client is derived from one shared OkHttpClient, and
 * Observable-returning calls pass through MainThreadCallAdapterFactory, which wraps the RxJava2
 * adapter.
 */
package com.altalix.live.utils;

import com.altalix.live.ApiService.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求：接口地址取 BaseUrlUtls 当前的域名。请求在 io 线程执行，结果在主线程回调。
 * isUpload 为 true 时用于上传文件，超时更长；isRetry 为 false 的请求 (支付、发消息等写操作) 连接失败时不重试。
 */
public class RetrofitUtils {

    /**
     * Seconds; the connect timeout always uses TIME_OUT, while read and write use UPLOAD_TIME_OUT
     * for uploads.
     */
    private static final long TIME_OUT = 15;
    private static final long UPLOAD_TIME_OUT = 120;

    /**
     * Clients made with newBuilder share this client's connection pool and dispatcher, so every
     * cached instance reuses the same connections.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * 按参数和域名缓存，域名改变后重新创建
     */
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();

    public static ApiService instanceApi(boolean isUpload, boolean isRetry) {
        return createRetofiter(isUpload, isRetry).create(ApiService.class);
    }

    /**
     * synchronized guards the plain HashMap, so two threads cannot build and store an instance for
     * the same key at once.
     */
    public static synchronized Retrofit createRetofiter(boolean isUpload, boolean isRetry) {
        String baseUrl = BaseUrlUtls.getAllUrl();
        // Retrofit rejects a base URL without a trailing slash; adding one here also puts "X" and
        // "X/" under the same cache key.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // For example, upload true, retry false and base URL X/ give the key "true,false,X/".
        String key = isUpload + "," + isRetry + "," + baseUrl;
        Retrofit retrofit = RETROFITS.get(key);
        if (retrofit == null) {
            long timeOut = isUpload ? UPLOAD_TIME_OUT : TIME_OUT;
            OkHttpClient client = CLIENT.newBuilder()
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(isRetry)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                    .build();
            RETROFITS.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * RxJava2 适配：在 io 线程发请求，切回主线程回调
     */
    private static class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit fall back to its other adapters, such as the built-in
            // one for Call.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Observable<?>> adapter = (CallAdapter<Object, Observable<?>>) factory.get(returnType, annotations, retrofit);
            return new CallAdapter<Object, Observable<?>>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Observable<?> adapt(Call<Object> call) {
                    // The wrapped factory's scheduler runs the request on io; observeOn then
                    // delivers results on the main thread, so subscribers can update views
                    // directly.
                    return adapter.adapt(call).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
