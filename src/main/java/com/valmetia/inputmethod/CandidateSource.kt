package com.valmetia.inputmethod

import com.valmetia.inputmethod.core.CandidateListItem

/**
 * Hands out the engine's candidates for the current composition a page at a time.
 */
object CandidateSource {
    private const val PAGE_SIZE = 50

    /**
     * All candidates of the current composition, in the engine's order.
     */
    var allCandidates: List<CandidateListItem> = emptyList()
        set(value) {
            field = value
            loaded = 0
        }

    private var loaded = 0

    /**
     * The texts of all candidates.
     */
    val candidates: Array<String> get() = allCandidates.map { it.text }.toTypedArray()

    /**
     * The next page of candidates, as fetchMoreCandidates.
     */
    val loadedCandidates: List<CandidateListItem> get() = fetchMoreCandidates()

    /**
     * The next page of candidates not handed out yet; empty once all were.
     */
    fun fetchMoreCandidates(): List<CandidateListItem> {
        val page = allCandidates.subList(loaded, minOf(loaded + PAGE_SIZE, allCandidates.size)).toList()
        loaded += page.size
        return page
    }
}
