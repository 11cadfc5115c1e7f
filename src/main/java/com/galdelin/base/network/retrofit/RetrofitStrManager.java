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
        // The device parameters go on each request's own URL: a base URL's query is dropped when
        // Retrofit resolves the relative endpoint paths against it.
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder()
                        .addQueryParameter("device[mac]", DeviceUtils.getMacAddress())
                        .addQueryParameter("device[type]", "Android")
                        .addQueryParameter("device[model]", DeviceUtils.getModel())
                        .build())
                .build()));
        builder.addInterceptor(interceptor);
        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(BaseRootConstantValue.HOST_URL)
                .build();

    }

    public static RetrofitStrManager getInstance() {
        return RetrofitStrManager.SingletonHolder.INSTANCE;
    }

    public <T> T create(Class<T> cls) {
        return mRetrofit.create(cls);
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    private static class SingletonHolder {
        private static final RetrofitStrManager INSTANCE = new RetrofitStrManager();
    }
}
