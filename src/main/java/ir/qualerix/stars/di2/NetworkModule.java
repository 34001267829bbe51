/*
 * Builds the networking stack: a 10 MiB disk cache under the app's cache directory, a Gson with
 * underscore field names, an OkHttpClient that stamps client headers onto requests and reacts to
 * 401 responses, a Retrofit on the configured base URL, and the API services made from it. Data
 * flows from the cache and session into the client, from the client and Gson into Retrofit, and
 * from Retrofit into each service.
 */
package ir.qualerix.stars.di2;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.qualerix.stars.App;
import ir.qualerix.stars.api.PaymentService;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class NetworkModule {

    /**
     * Root for every Retrofit request path; fixed once the module is built.
     */
    private String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    Cache createCache(App app) {
        // 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts older entries once the directory
        // grows past that.
        return new Cache(app.getCacheDir(), 10 * 1024 * 1024);
    }

    Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A Java field userName maps to the JSON key user_name, both when reading responses and
        // when writing request bodies.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy
                .LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    OkHttpClient createHttpClient(Cache cache, UserSession userSession, PublishSubject<User> observable) {
        // All three timeouts are 15 seconds, so a stalled connect, read or write fails the call
        // after that long.
        return new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    // Adds the client headers to every request
                    Request request = chain.request();
                    // Builds on the outgoing request so its own headers survive; network
                    // interceptors run only for requests that reach the network, not for cache
                    // hits.
                    Request.Builder requestBuilder = request.newBuilder()
                            .addHeader("agent", DeviceUtils.getDeviceInfo())
                            .addHeader("uuid", App.uuid);
                    // The token header is added only when a token is present, so requests made
                    // before login carry none.
                    if (App.token != null) requestBuilder.addHeader("token", App.token);
                    // A market header already set by the caller is kept; only requests without one
                    // get the default value.
                    if (request.header("market") == null) requestBuilder.addHeader("market", "cafebazaar");
                    return chain.proceed(requestBuilder.build());
                })
                .addInterceptor(AuthInterceptor.create(userSession, observable))
                .cache(cache)
                .build();
    }

    /**
     * Proceeds first and inspects afterwards, so the request is always sent and the response is
     * returned unchanged, even on 401.
     */
    static Response intercept(UserSession userSession, PublishSubject<User> observable, Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // When present, the android response header is only logged at debug level.
        String latestVersion = response.header("android");
        if (latestVersion != null) {
            Timber.d("Latest Version: %s", latestVersion);
        }
        // Unauthorized: drop the session and publish an empty user
        if (response.code() == 401) {
            // Logout runs before the empty User is emitted, so subscribers react after the session
            // is already logged out.
            userSession.logout();
            observable.onNext(new User());
        }
        return response;
    }

    /**
     * Gson converts bodies and the RxJava2 adapter lets service methods return Rx types; baseUrl
     * throws for a null or malformed URL.
     */
    Retrofit createRetrofit(Gson gsonConverter, OkHttpClient client) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gsonConverter))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build();
    }

    /**
     * Each service is a Retrofit proxy, so its calls go through the given Retrofit's client and
     * interceptors.
     */
    VideoService createVideoService(Retrofit retrofit) {
        return retrofit.create(VideoService.class);
    }

    UserService createUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    PaymentService createPaymentService(Retrofit retrofit) {
        return retrofit.create(PaymentService.class);
    }

}
