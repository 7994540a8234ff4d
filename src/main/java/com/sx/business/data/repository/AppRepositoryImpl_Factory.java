package com.sx.business.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose type parameter ties it to AppRepositoryImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
    public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {


    @Override
    public final AppRepositoryImpl get() {
        throw null;
    }

}
