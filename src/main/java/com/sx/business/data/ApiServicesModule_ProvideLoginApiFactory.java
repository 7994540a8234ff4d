package com.sx.business.data;

import com.sx.business.data.remote.api.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose type parameter ties it to AuthApi.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServicesModule_ProvideLoginApiFactory implements Factory<AuthApi> {
    @Override public final AuthApi get() {
        throw null;
    }
}
