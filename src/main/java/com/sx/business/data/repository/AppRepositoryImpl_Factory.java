/*
 * Dagger factory for AppRepositoryImpl, built from the AppApi that appApiProvider supplies; within
 * this factory, newInstance is the only place the constructor is called.
 */
package com.sx.business.data.repository;

import com.sx.business.data.remote.api.AppApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
    public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {


    private final Provider<AppApi> appApiProvider;

    public AppRepositoryImpl_Factory(Provider<AppApi> appApiProvider) {
        this.appApiProvider = appApiProvider;
    }

    @Override public final AppRepositoryImpl get() {
        // Every get() returns a new AppRepositoryImpl because no instance is stored, and the
        // AppApi is requested from the provider each time.
        return newInstance(appApiProvider.get());
    }

    public static AppRepositoryImpl_Factory create(Provider<AppApi> appApiProvider) {
        return new AppRepositoryImpl_Factory(appApiProvider);
    }

    public static AppRepositoryImpl newInstance(AppApi appApi) {
        return new AppRepositoryImpl(appApi);
    }

}
