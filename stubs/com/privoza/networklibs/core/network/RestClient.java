// Stand-in for the privoza network library (not served here): a Retrofit client on ServerConfig.baseUrl whose
// requests go to the host named by -Dvolumebooster.server when that is set; callbacks arrive on the main thread.
package com.privoza.networklibs.core.network;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.config.ServerConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient<S> {
    private static final Map<Class<?>, RestClient<?>> clients = new HashMap<>();

    private final S customService;

    private RestClient(Class<S> serviceClass) {
        OkHttpClient http = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(HttpUrl.get(ServerConfig.resolve(chain.request().url().toString())))
                        .build()))
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        customService = new Retrofit.Builder()
                .baseUrl(ServerConfig.baseUrl)
                .client(http)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <S> RestClient<S> getInstance(Class<S> serviceClass) {
        RestClient<?> client = clients.get(serviceClass);
        if (client == null) {
            client = new RestClient<>(serviceClass);
            clients.put(serviceClass, client);
        }
        return (RestClient<S>) client;
    }

    public S getCustomService() {
        return customService;
    }
}
