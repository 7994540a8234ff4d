package com.sx.business.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * Dagger Factory whose type parameter ties it to Retrofit.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkClientsModule_ProvideRetrofitFactory implements Factory<Retrofit> {

    @Override public final Retrofit get() {
        throw null;
    }

}
