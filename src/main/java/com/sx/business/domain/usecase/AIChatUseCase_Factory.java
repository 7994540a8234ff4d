/*
 * Dagger factory for AIChatUseCase: the AIChatRepositoryImpl from aiChatRepositoryProvider goes
 * into newInstance, which passes it to the use case's constructor.
 */
package com.sx.business.domain.usecase;

import com.sx.business.data.repository.AIChatRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AIChatUseCase_Factory implements Factory<AIChatUseCase> {

    private final Provider<AIChatRepositoryImpl> aiChatRepositoryProvider;

    public AIChatUseCase_Factory(Provider<AIChatRepositoryImpl> aiChatRepositoryProvider) {
        this.aiChatRepositoryProvider = aiChatRepositoryProvider;
    }

    @Override public final AIChatUseCase get() {
        // The provider is asked on every call, and a new AIChatUseCase is made each time; nothing
        // is kept between calls.
        return newInstance(aiChatRepositoryProvider.get());
    }

    public static AIChatUseCase_Factory create(Provider<AIChatRepositoryImpl> aiChatRepositoryProvider) {
        return new AIChatUseCase_Factory(aiChatRepositoryProvider);
    }

    public static AIChatUseCase newInstance(AIChatRepositoryImpl aiChatRepository) {
        return new AIChatUseCase(aiChatRepository);
    }

}
