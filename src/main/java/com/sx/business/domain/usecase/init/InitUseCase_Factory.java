package com.sx.business.domain.usecase.init;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose type parameter ties it to InitUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InitUseCase_Factory implements Factory<InitUseCase> {

    @Override public final InitUseCase get() {
        throw null;
    }
}
