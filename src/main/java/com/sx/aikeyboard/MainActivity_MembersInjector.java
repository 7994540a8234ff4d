/*
 * Dagger members injector for MainActivity. injectMembers asks the provider for an InitUseCase and
 * stores it through the static helper. Callers that already hold a use case can call that helper
 * directly.
 */
package com.sx.aikeyboard;

import com.sx.business.domain.usecase.init.InitUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the injected initUseCase field of MainActivity.
 */
@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Queried once on each injectMembers call; the binding behind it decides whether each activity
     * gets its own InitUseCase.
     */
    private final Provider<InitUseCase> initUseCaseProvider;

    public MainActivity_MembersInjector(Provider<InitUseCase> initUseCaseProvider) {
        this.initUseCaseProvider = initUseCaseProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<InitUseCase> initUseCaseProvider) {
        return new MainActivity_MembersInjector(initUseCaseProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectInitUseCase(instance, initUseCaseProvider.get());
    }

    @InjectedFieldSignature("com.sx.aikeyboard.MainActivity.initUseCase")
    public static void injectInitUseCase(MainActivity instance, InitUseCase initUseCase) {
        // Assigns the field directly, so MainActivity.initUseCase must not be private.
        instance.initUseCase = initUseCase;
    }
}
