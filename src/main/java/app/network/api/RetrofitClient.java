/*
 * Lazily builds one Retrofit instance and caches it in a static field; later calls return the
 * cached instance. Its OkHttpClient waits up to 100 seconds to connect, read and write, and Gson
 * converts the bodies. Relative endpoint paths resolve against the base URL.
 */
package app.network.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {
    public static Retrofit retrofit;


    public static Retrofit getRetrofit() {
        if (retrofit == null) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.videoserver.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
            }
        return retrofit;
    }
 
}
