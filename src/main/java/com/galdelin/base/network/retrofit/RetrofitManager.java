/*
 * Builds one Retrofit instance for the whole process and hands out service implementations from
 * it. It sits on an OkHttp client with 60-second timeouts and two application interceptors. The
 * instance is created on the first getInstance() call, and HOST_URL is read only then. A base
 * address set after that first call has no effect on these services.
 */
package com.galdelin.base.network.retrofit;

import com.galdelin.base.BaseRootConstantValue;
import com.galdelin.base.network.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the JSON services: the scalars converter comes first so String replies stay raw
 * text, then Gson for every other type (BaseBean replies).
 */
public class RetrofitManager {

    private static final int DEFAULT_TIME_OUT = 60;
    private static final int DEFAULT_READ_TIME_OUT = 60;
    private Retrofit mRetrofit;

    private RetrofitManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        }) {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return super.intercept(chain);
            }
        };
        // Application interceptors run in the order they are added. So the logging interceptor
        // sees each request after the interceptor from
        // RetrofitStrManager.deviceParamsInterceptor() has handled it, and sees each response
        // before that interceptor does.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(RetrofitStrManager.deviceParamsInterceptor());
        builder.addInterceptor(interceptor);
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BaseRootConstantValue.HOST_URL)
                .build();

    }

    /**
     * The holder class is initialised, and so the constructor runs, only on the first call. JVM
     * class initialisation makes this happen once, even when several threads call at the same
     * time.
     */
    public static RetrofitManager getInstance() {
        return RetrofitManager.SingletonHolder.INSTANCE;
    }

    /**
     * Returns a Retrofit proxy for the given service interface. All proxies share the one client,
     * the converters and the base URL fixed when the instance was built.
     */
    public <T> T create(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }
}
