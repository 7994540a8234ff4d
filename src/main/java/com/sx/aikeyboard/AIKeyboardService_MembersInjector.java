/*
 * Dagger members injector for AIKeyboardService. injectMembers fetches an InitUseCase from the
 * provider and writes it through the static helper. Other code can also call that helper directly
 * with an instance it already holds.
 */
package com.sx.aikeyboard;

import com.sx.business.domain.usecase.init.InitUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the injected initUseCase field of AIKeyboardService.
 */
@QualifierMetadata
@DaggerGenerated
public final class AIKeyboardService_MembersInjector implements MembersInjector<AIKeyboardService> {
    /**
     * Queried once on each injectMembers call; whether this gives a new or a shared InitUseCase
     * depends on the provider's binding.
     */
    private final Provider<InitUseCase> initUseCaseProvider;

    public AIKeyboardService_MembersInjector(Provider<InitUseCase> initUseCaseProvider) {
        this.initUseCaseProvider = initUseCaseProvider;
    }

    public static MembersInjector<AIKeyboardService> create(Provider<InitUseCase> initUseCaseProvider) {
        return new AIKeyboardService_MembersInjector(initUseCaseProvider);
    }

    @Override
    public void injectMembers(AIKeyboardService instance) {
        injectInitUseCase(instance, initUseCaseProvider.get());
    }

    @InjectedFieldSignature("com.sx.aikeyboard.AIKeyboardService.initUseCase")
    public static void injectInitUseCase(AIKeyboardService instance, InitUseCase initUseCase) {
        // Assigns the field directly, so initUseCase must stay non-private for this class in the
        // same package to reach it.
        instance.initUseCase = initUseCase;
    }
}
