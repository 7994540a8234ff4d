/*
 * When the candidate list stops scrolling, it records the last visible position in CandidateState.
 * Once the end is reached and the current container is not a CandidateContainer, it appends
 * CandidateSource's loaded candidates to the candidates LiveData.
 */
package com.sx.aikeyboard.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sx.aikeyboard.keyboard.KeyRepeatController
import com.sx.aikeyboard.keyboard.container.CandidateContainer
import com.sx.aikeyboard.service.CandidateState
import com.valmetia.inputmethod.CandidateSource

/**
 * 候选项滚动状态监听
 */
class CandidateScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        //滚动停止时刷新候选项位置索引
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This assumes a LinearLayoutManager. The stored position is -1 when no item is
            // visible.
            CandidateState.lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val candidatesCount = recyclerView.adapter?.itemCount
            //读取候选词
            if (KeyRepeatController.getInstance().current !is CandidateContainer && candidatesCount != null && CandidateState.lastVisiblePosition >= candidatesCount - 1) {
                val newCandidates = CandidateSource.loadedCandidates
                if (newCandidates.isNotEmpty()) {
                    // postValue hands the joined list to observers asynchronously.
                    CandidateState.candidates.postValue(  CandidateState.candidates.value?.plus(newCandidates))
                }
            }
        }
    }
}
