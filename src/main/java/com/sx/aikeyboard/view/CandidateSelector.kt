/*
 * Passes a chosen AI reply mode with empty text to the candidate bar's input view.
 */
package com.sx.aikeyboard.view

import com.sx.aikeyboard.prefs.behavior.AiReplyMode

class CandidateSelector(private val candidatesBar: CandidatesBar) {


    /**
     * 将模式连同空文本交给输入管理器处理
     */
    fun commitCandidate(mode: AiReplyMode){
        candidatesBar.inputView.handleReplyMode(mode,"")
    }
}
