package com.sx.business.domain.usecase.init

import com.sx.aikeyboard.utils.RimeAssetCopier
import com.sx.android.base.AppContext
import com.sx.business.data.repository.AppRepositoryImpl
import java.io.File

/**
 * Carries AppRepositoryImpl for InitManager, which calls its getAppBaseInfo once.
 */
class InitUseCase(val appRepository: AppRepositoryImpl) {

    /**
     * Puts the keyboard's Rime engine data in place: the app's assets/rime tree is copied into
     * filesDir/rime. AIKeyboardService runs it off the main thread each time its input view is made.
     */
    fun initNLP() {
        val context = AppContext.getContext()
        val target = File(context.filesDir, "rime").apply { mkdirs() }
        context.assets.list("rime")?.forEach { RimeAssetCopier.copyAssetTree(context, it, target.path) }
    }
}
