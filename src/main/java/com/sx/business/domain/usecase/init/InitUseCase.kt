package com.sx.business.domain.usecase.init

import com.sx.business.data.repository.AppRepositoryImpl

/**
 * Carries AppRepositoryImpl for InitManager, which calls its getAppBaseInfo once.
 */
class InitUseCase(val appRepository: AppRepositoryImpl) {


}
