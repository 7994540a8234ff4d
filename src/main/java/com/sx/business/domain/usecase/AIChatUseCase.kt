/*
 * Holds an AIChatRepositoryImpl as a public property and defines no operations.
 */
package com.sx.business.domain.usecase

import com.sx.business.data.repository.AIChatRepositoryImpl

class AIChatUseCase(val aiChatRepository: AIChatRepositoryImpl) {

}
