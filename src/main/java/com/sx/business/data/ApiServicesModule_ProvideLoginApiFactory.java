/*
 * Dagger factory whose provideLoginApi method yields an AuthApi: get() pulls a Retrofit from the
 * provider, and Retrofit creates the AuthApi implementation from it.
 */
package com.sx.business.data;

import com.sx.business.data.remote.api.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServicesModule_ProvideLoginApiFactory implements Factory<AuthApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiServicesModule_ProvideLoginApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override public final AuthApi get() {
        // Nothing is cached here, so every call builds another AuthApi; whether the Retrofit
        // behind it is shared depends on what retrofitProvider returns.
        return provideLoginApi(retrofitProvider.get());
    }

    public static ApiServicesModule_ProvideLoginApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiServicesModule_ProvideLoginApiFactory(retrofitProvider);
    }

    public static AuthApi provideLoginApi(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }
}
