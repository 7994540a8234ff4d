package com.sx.business.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose type parameter ties it to AIChatRepositoryImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AIChatRepositoryImpl_Factory implements Factory<AIChatRepositoryImpl> {

    @Override public final AIChatRepositoryImpl get() {
        throw null;
    }

}
