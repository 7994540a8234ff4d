/*
 * Dagger factory for AppApi: create() wraps a Retrofit provider, and get() feeds the Retrofit that
 * provider supplies into provideAppApi, where Retrofit builds the AppApi implementation.
 */
package com.sx.business.data;

import com.sx.business.data.remote.api.AppApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServicesModule_ProvideAppApiFactory implements Factory<AppApi> {

    private final Provider<Retrofit> retrofitProvider;

    public ApiServicesModule_ProvideAppApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override public final AppApi get() {
        return provideAppApi(retrofitProvider.get());
    }

    public static ApiServicesModule_ProvideAppApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiServicesModule_ProvideAppApiFactory(retrofitProvider);
    }

    /**
     * Being static, it can be called with any Retrofit without a factory instance; each call asks
     * Retrofit for another implementation.
     */
    public static AppApi provideAppApi(Retrofit retrofit) {
        return retrofit.create(AppApi.class);
    }

}
