/*
 * Dagger factory for InitUseCase: get() takes an AppRepositoryImpl from appRepositoryProvider and
 * passes it to newInstance, which calls the InitUseCase constructor.
 */
package com.sx.business.domain.usecase.init;

import com.sx.business.data.repository.AppRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InitUseCase_Factory implements Factory<InitUseCase> {

    private final Provider<AppRepositoryImpl> appRepositoryProvider;

    public InitUseCase_Factory(Provider<AppRepositoryImpl> appRepositoryProvider) {
        this.appRepositoryProvider = appRepositoryProvider;
    }

    @Override public final InitUseCase get() {
        // No instance is kept here, so each get() makes a new InitUseCase; whether the repository
        // is shared depends on what the provider returns.
        return newInstance(appRepositoryProvider.get());
    }

    public static InitUseCase_Factory create(Provider<AppRepositoryImpl> appRepositoryProvider) {
        return new InitUseCase_Factory(appRepositoryProvider);
    }

    public static InitUseCase newInstance(AppRepositoryImpl appRepository) {
        return new InitUseCase(appRepository);
    }
}
