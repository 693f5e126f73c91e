package app.network.api;

import j.s;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {
    public static s retrofit;


    /**
     * Builds the shared instance on the first call; every later call returns that same instance.
     */
    public static s getRetrofit() {
        if (retrofit == null) {
        // Connect, read and write each wait up to 100 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();

        retrofit = new s.b()
                .b("https://www.videoserver.example/")
                .f(client)
                .a(j.x.a.a.f())
                .d();
            }
        return retrofit;
    }
 
}
