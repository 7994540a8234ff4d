/*
 * Dagger factory for AIChatRepositoryImpl: get() takes an AIChatApi from its provider and passes
 * it to newInstance, which calls the repository's constructor.
 */
package com.sx.business.data.repository;

import com.sx.business.data.remote.api.AIChatApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AIChatRepositoryImpl_Factory implements Factory<AIChatRepositoryImpl> {

    private final Provider<AIChatApi> aiChatApiProvider;

    public AIChatRepositoryImpl_Factory(Provider<AIChatApi> aiChatApiProvider) {
        this.aiChatApiProvider = aiChatApiProvider;
    }

    @Override public final AIChatRepositoryImpl get() {
        // A new repository is built on each call; this factory holds only the provider, so any
        // sharing of the AIChatApi depends on that provider.
        return newInstance(aiChatApiProvider.get());
    }

    public static AIChatRepositoryImpl_Factory create(Provider<AIChatApi> aiChatApiProvider) {
        return new AIChatRepositoryImpl_Factory(aiChatApiProvider);
    }

    public static AIChatRepositoryImpl newInstance(AIChatApi aiChatApi) {
        return new AIChatRepositoryImpl(aiChatApi);
    }

}
