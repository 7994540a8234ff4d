/*
 * Dagger factory yielding the AIChatApi client: get() takes a Retrofit from retrofitProvider and
 * hands it to provideAIChatApi, which has Retrofit build an implementation of the AIChatApi
 * interface.
 */
package com.sx.business.data;

import com.sx.business.data.remote.api.AIChatApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServicesModule_ProvideAIChatApiFactory implements Factory<AIChatApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiServicesModule_ProvideAIChatApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override public final AIChatApi get() {
        // The Retrofit is fetched from the provider on every call and this factory keeps nothing,
        // so each get() returns a new object.
        return provideAIChatApi(retrofitProvider.get());
    }

    public static ApiServicesModule_ProvideAIChatApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiServicesModule_ProvideAIChatApiFactory(retrofitProvider);
    }

    public static AIChatApi provideAIChatApi(Retrofit retrofit) {
        return retrofit.create(AIChatApi.class);
    }
}
