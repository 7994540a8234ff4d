/*
 * Hilt-injected input method service that starts NLP initialization in the background whenever its
 * input view is created.
 */
package com.sx.aikeyboard

import android.view.View
import android.view.inputmethod.EditorInfo

import com.sx.business.domain.usecase.init.InitUseCase

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class AIKeyboardService : Hilt_AIKeyboardService() {
    /**
     * Set by Hilt through the generated base class; as lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit var initUseCase: InitUseCase

    override fun onCreateInputView(): View {
        Timber.d("onCreateInputView")
        // Not awaited, so the view returns before initNLP finishes, and each view creation runs
        // initNLP again in a new scope.
        CoroutineScope(Dispatchers.IO).launch {
            initUseCase.initNLP()
        }
        return super.onCreateInputView()
    }

    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
        Timber.d("onStartInputView")
    }
}
