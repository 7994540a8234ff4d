package com.sx.business.data;

import com.sx.business.data.remote.api.AppApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose type parameter ties it to AppApi.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServicesModule_ProvideAppApiFactory implements Factory<AppApi> {

    @Override public final AppApi get() {
        throw null;
    }

}
