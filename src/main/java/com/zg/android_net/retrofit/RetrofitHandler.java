/*
 * Builds one shared Retrofit on first use and hands out cached service proxies for it. Every
 * Observable-returning call is wrapped so the request runs on the io scheduler, its result comes
 * back on the main thread, and a JsonObjectResult with a failing code becomes an error instead of
 * a value. getService calls init itself, so callers need no set-up order.
 */
package com.zg.android_net.retrofit;

import com.zg.android_net.BuildConfig;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.bean.MyInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 全局唯一的 Retrofit
 * 接口路径已带 NEW_BASE_URL(api/...)，所以根地址是 (https|http)://SERVER_IP
 * 请求在 io 线程执行，结果回到主线程；code 不是 M0000/M0001 时以 RetrofitException(code, msg) 交给 onError
 */
public class RetrofitHandler {

    private static final int TIME_OUT = 30;

    /**
     * volatile so the unlocked null check in init sees a fully built instance.
     */
    private static volatile Retrofit retrofit;

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Double-checked: the fast path skips the lock once built, and the second check inside the
     * lock stops two first callers from both building.
     */
    public static void init() {
        if (retrofit != null) {
            return;
        }
        synchronized (RetrofitHandler.class) {
            if (retrofit == null) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .addInterceptor(new MyInterceptor())
                        .build();
                // ResultCallAdapterFactory is consulted ahead of Retrofit's built-in adapters, so
                // every Observable, Single or Completable return type passes through it.
                retrofit = new Retrofit.Builder()
                        .baseUrl(getBaseUrl())
                        .client(client)
                        .addCallAdapterFactory(new ResultCallAdapterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
        }
    }

    public static String getBaseUrl() {
        return (BuildConfig.IS_HTTPS ? "https://" : "http://") + BuildConfig.SERVER_IP;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        // Services are created once per interface and cached; two threads racing on the first call
        // may each create one, and the map keeps whichever is put last.
        init();
        Object instance = services.get(service);
        if (instance == null) {
            instance = retrofit.create(service);
            services.put(service, instance);
        }
        return (T) instance;
    }

    /**
     * 成功 M0000，部分成功 M0001，其余 code 视为失败
     */
    static boolean isErrorCode(String code) {
        // Example: "M0000" and "M0001" give false, null gives false too, and any other code gives
        // true.
        return code != null && !"M0000".equals(code) && !"M0001".equals(code);
    }

    private static final Func1<Object, Object> CHECK_CODE = new Func1<Object, Object>() {
        @Override
        public Object call(Object result) {
            if (result instanceof JsonObjectResult) {
                JsonObjectResult<?> jsonObjectResult = (JsonObjectResult<?>) result;
                if (isErrorCode(jsonObjectResult.getCode())) {
                    // Throwing inside map makes RxJava end the stream with this exception, so it
                    // reaches onError.
                    throw new RetrofitException(jsonObjectResult.getCode(), jsonObjectResult.getMsg());
                }
            }
            return result;
        }
    };

    private static class ResultCallAdapterFactory extends CallAdapter.Factory {

        private final RxJavaCallAdapterFactory rxFactory = RxJavaCallAdapterFactory.create();

        @SuppressWarnings("unchecked")
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
            // Single and Completable adapters from the RxJava factory come back unchanged, so they
            // skip the code check and the thread switch.
            if (adapter == null || getRawType(returnType) != Observable.class) {
                return adapter;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // map sits before observeOn, so the code check runs on the io thread;
                    // subscribeOn makes the HTTP call itself run there.
                    return ((Observable<Object>) adapter.adapt(call))
                            .map(CHECK_CODE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
