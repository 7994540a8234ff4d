/*
 * Dagger factory that returns a new GetCurrentUserUseCase from each get() through the no-argument
 * newInstance, so it has no provider field and no create().
 */
package com.sx.business.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetCurrentUserUseCase_Factory implements Factory<GetCurrentUserUseCase> {

    @Override
    public final GetCurrentUserUseCase get() {
        return newInstance();
    }

    public static GetCurrentUserUseCase newInstance() {
        return new GetCurrentUserUseCase();
    }

}
