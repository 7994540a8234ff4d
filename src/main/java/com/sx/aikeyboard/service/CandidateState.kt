package com.sx.aikeyboard.service

import androidx.lifecycle.MutableLiveData
import com.valmetia.inputmethod.core.CandidateListItem

/**
 * The candidate list the keyboard shows for the current composition.
 */
object CandidateState {
    /**
     * Position of the last candidate seen on screen, -1 before any is.
     */
    var lastVisiblePosition = -1

    val candidateList = MutableLiveData<List<CandidateListItem>>(emptyList())

    val candidates get() = candidateList

    fun candidateCount(): Int = candidateList.value?.size ?: 0
}
