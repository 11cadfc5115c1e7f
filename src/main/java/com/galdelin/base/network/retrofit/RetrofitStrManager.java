/*
 * Builds a single Retrofit instance that converts bodies as plain strings and scalar values, uses
 * RxJava 2 call adapters, and hands out service proxies from it. The OkHttp client gets 60-second
 * connect, write and read timeouts and two application interceptors. The device-parameter
 * interceptor runs first, so the logging interceptor after it sees the URL with the query
 * parameters already added.
 */
package com.galdelin.base.network.retrofit;

import com.blankj.utilcode.util.DeviceUtils;
import com.galdelin.base.BaseRootConstantValue;
import com.galdelin.base.network.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitStrManager {

    /**
     * In seconds; used for the connect and write timeouts.
     */
    private static final int DEFAULT_TIME_OUT = 60;
    private static final int DEFAULT_READ_TIME_OUT = 60;
    private Retrofit mRetrofit;
    private String urlName = "";

    private RetrofitStrManager() {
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
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(deviceParamsInterceptor());
        builder.addInterceptor(interceptor);
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(BaseRootConstantValue.HOST_URL)
                .build();

    }

    /**
     * Adds the device parameters to each request's own URL: a base URL's query is dropped when
     * Retrofit resolves the relative endpoint paths against it. The values are read once, as the
     * client is built. RetrofitManager uses it too.
     */
    static Interceptor deviceParamsInterceptor() {
        String mac = DeviceUtils.getMacAddress();
        String model = DeviceUtils.getModel();
        // The request URL is rebuilt on every call, keeping its path and existing query and
        // appending three parameters whose names and values OkHttp encodes. A URL that already has
        // these parameters gets them a second time.
        return chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder()
                        .addQueryParameter("device[mac]", mac)
                        .addQueryParameter("device[type]", "Android")
                        .addQueryParameter("device[model]", model)
                        .build())
                .build());
    }

    public static RetrofitStrManager getInstance() {
        return RetrofitStrManager.SingletonHolder.INSTANCE;
    }

    /**
     * Each call makes a new proxy; RetrofitStrService caches them per interface.
     */
    public <T> T create(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    /**
     * Class initialization creates the instance on the first getInstance call, and the JVM runs it
     * once.
     */
    private static class SingletonHolder {
        private static final RetrofitStrManager INSTANCE = new RetrofitStrManager();
    }
}
