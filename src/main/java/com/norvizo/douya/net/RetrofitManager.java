package com.norvizo.douya.net;

import com.norvizo.douya.net.api.Api;
import com.norvizo.douya.net.observer.BaseObserver;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.StringUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the API. The base URL is the system property "douya.base_url" (default
 * Api.BASE_URL); a changed property gives a new Retrofit on the next getInstance(). The session
 * travels as the "token" header both ways: a token header in any answer is kept
 * (LoginUtils.saveToken), and the kept token is sent with every request.
 */
public class RetrofitManager {

    public static final String BASE_URL_PROPERTY = "douya.base_url";
    private static final String HEADER_TOKEN = "token";

    private static RetrofitManager sInstance;

    private final String mBaseUrl;
    private final Retrofit mRetrofit;

    private RetrofitManager(String baseUrl) {
        mBaseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = LoginUtils.getToken();
                    if (StringUtils.notEmpty(token)) {
                        request = request.newBuilder().header(HEADER_TOKEN, token).build();
                    }
                    LogUtils.d("RetrofitManager", request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    String newToken = response.header(HEADER_TOKEN);
                    if (StringUtils.notEmpty(newToken)) {
                        LoginUtils.saveToken(newToken);
                    }
                    return response;
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, Api.BASE_URL);
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        if (sInstance == null || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new RetrofitManager(baseUrl);
        }
        return sInstance;
    }

    public <S> S createService(Class<S> service) {
        return mRetrofit.create(service);
    }

    /**
     * Subscribes on the io thread and answers on the main thread; the returned Disposable (the
     * observer) cancels the request.
     */
    public <T> Disposable request(Observable<T> observable, BaseObserver<T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
