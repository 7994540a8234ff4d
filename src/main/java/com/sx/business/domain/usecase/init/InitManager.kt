package com.sx.business.domain.usecase.init

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object InitManager {
    private val mutex = Mutex()

    /** MainActivity reaches the object as InitManager.instance. */
    val instance: InitManager get() = this
    private var initialized = false

    // Runs the app initialization at most once; the flag is re-checked under the lock.
    suspend fun initialize(initUseCase: InitUseCase) {
        if (initialized) return

        mutex.withLock {
            if (!initialized) {
                initUseCase.appRepository.getAppBaseInfo()
                // Set only after getAppBaseInfo returns; if it throws, a later call retries.
                initialized = true
            }
        }
    }
}
