/*
 * Provides two lazily created Retrofit services over one shared OkHttp client that logs full
 * bodies, stores cookies through CookieManger and uses 30-second timeouts. getService builds the
 * singleton on its first call. getBindService reuses that client and builds a second ApiService
 * against a different base URL.
 */
package com.quaterix.tlcj.manage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.quaterix.tlcj.Application;
import com.quaterix.tlcj.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private static ApiManager _mApiManager;
    private final int _DEFAULT_TIMEOUT = 30;
    private static OkHttpClient _okHttpClient;
    private static Retrofit _retrofit;
    private ApiService _service;
    private HttpLoggingInterceptor _loggingInterceptor;
    private static ApiService bindService;


    private ApiManager() {
        _loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        // BODY level writes headers and full request and response bodies through LogUtil.
        _loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        _okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(_loggingInterceptor)
                .cookieJar(new CookieManger(Application.getInstance()))
                .connectTimeout(_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(_DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 30, TimeUnit.SECONDS))
                .build();
        // Lenient parsing lets the main service accept slightly malformed JSON. The bind service
        // uses default Gson, which is strict.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        _retrofit = new Retrofit.Builder()
                .client(_okHttpClient)
                .baseUrl("http://service.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        _service = _retrofit.create(ApiService.class);
    }


    /**
     * The first call runs the constructor, which also sets the static client. Later calls return
     * the same service instance.
     */
    public static ApiService getService() {
        if (_mApiManager == null) {
            _mApiManager = new ApiManager();
        }
        return _mApiManager._service;
    }

    public static ApiService getBindService() {
        if (bindService == null) {
            // The shared HTTP client is created together with the main service
            if (_okHttpClient == null) {
                getService();
            }
            // This replaces the static Retrofit reference. The service already created by
            // getService keeps its own base URL.
            _retrofit = new Retrofit.Builder()
                    .client(_okHttpClient)
                    .baseUrl("http://market.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            bindService = _retrofit.create(ApiService.class);
        }
        return bindService;
    }
}
