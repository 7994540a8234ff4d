package com.sx.business.data;

import com.sx.business.data.remote.api.AIChatApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose type parameter ties it to AIChatApi.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServicesModule_ProvideAIChatApiFactory implements Factory<AIChatApi> {
    @Override public final AIChatApi get() {
        throw null;
    }
}
