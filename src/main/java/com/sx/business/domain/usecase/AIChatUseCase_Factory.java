package com.sx.business.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory whose type parameter ties it to AIChatUseCase.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AIChatUseCase_Factory implements Factory<AIChatUseCase> {

    @Override public final AIChatUseCase get() {
        throw null;
    }

}
