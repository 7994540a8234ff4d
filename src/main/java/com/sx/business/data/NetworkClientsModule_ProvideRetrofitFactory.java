/*
 * Dagger factory that wraps the OkHttpClient from okHttpClientProvider into a Retrofit with a
 * resolved base URL and a Gson converter; the API factories in this package take Retrofit
 * providers to build their interfaces.
 */
package com.sx.business.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.google.gson.Gson;
import com.sx.android.configs.ApiBaseUrl;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkClientsModule_ProvideRetrofitFactory implements Factory<Retrofit> {

    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkClientsModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override public final Retrofit get() {
        // The client is fetched on each call and a new Retrofit is built every time, since this
        // factory stores nothing but the provider.
        return provideRetrofit(okHttpClientProvider.get());
    }

    public static NetworkClientsModule_ProvideRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkClientsModule_ProvideRetrofitFactory(okHttpClientProvider);
    }

    /**
     * The base URL ends in '/', as Retrofit requires; the setting sx.api.base.url can point it
     * at this machine.
     */
    public static Retrofit provideRetrofit(OkHttpClient client) {
        // Every request goes through the given client and so through its interceptors, and a
        // default Gson maps JSON bodies to fields by their Java names with no custom type adapters
        // registered.
        return new Retrofit.Builder()
                .baseUrl(ApiBaseUrl.resolve("https://backend.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

}
