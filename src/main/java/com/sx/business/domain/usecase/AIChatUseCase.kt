package com.sx.business.domain.usecase

import com.sx.business.data.repository.AIChatRepositoryImpl
import com.sx.business.domain.repository.AIChatRepository

/**
 * Takes AIChatRepositoryImpl directly and exposes it as a public property.
 */
class AIChatUseCase(val aiChatRepository: AIChatRepositoryImpl) {
    /** The view models reach the four AI calls through this. */
    val repository: AIChatRepository get() = aiChatRepository

}
