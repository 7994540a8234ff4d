/*
 * Runs one of four jobs chosen by taskKind, with P1 and P2 cast for each job. Kind 1 loads more
 * keyboard candidates once the visible part of a RecyclerView nears the end of the current list.
 * Kinds 7, 8 and 9 run an AppStartup async, idle or sync task against the MainApplication and then
 * remove it from the matching AppStartup collection. Any other kind throws
 * IllegalArgumentException.
 */
package app.tasks


import androidx.recyclerview.widget.RecyclerView

import com.sx.aikeyboard.MainApplication
import com.sx.aikeyboard.keyboard.container.CandidateContainer
import com.sx.aikeyboard.manager.layout.CustomFlexboxLayoutManager
import com.sx.aikeyboard.service.CandidateState
import com.sx.android.base.performance.startup.AppStartup
import com.sx.android.base.performance.startup.AsyncTask
import com.sx.android.base.performance.startup.IdleTask
import com.sx.android.base.performance.startup.SyncTask
import com.valmetia.inputmethod.CandidateSource


class TaskRunnable(private val taskKind: Int, private val P1 : Any?, private val P2 : Any?) : Runnable {

    override fun run() {
        when (taskKind) {
            1 -> {
                val container = P1 as CandidateContainer
                // isLoadingMore is set before the work and cleared after it, so a run that finds
                // it already true on this container does nothing.
                if (!container.isLoadingMore) {
                    container.isLoadingMore = true
                    val manager = (P2 as RecyclerView).layoutManager as CustomFlexboxLayoutManager
                    // Searches from the last child index toward -1 for a visible child and takes
                    // its adapter position, or -1 if none is found.
                    val lastVisiblePosition = manager.findOneVisibleChild(manager.childCount - 1, -1, true)?.let { manager.getPosition(it) } ?: -1
                    CandidateState.lastVisiblePosition = lastVisiblePosition
                    // append more candidates once the last visible one is close to the end
                    if ((CandidateState.candidateCount() - lastVisiblePosition) <= 20) {
                        // With 100 candidates, last visible position 85 gives 100 - 85 = 15, which
                        // is 20 or less, so a fetch runs. Position 70 gives 30 and skips it.
                        val candidateListItems = CandidateSource.fetchMoreCandidates()
                        if (candidateListItems.isNotEmpty()) {
                            val candidateList = CandidateState.candidateList
                            // postValue hands the value to the main thread later, so this can run
                            // on another thread. The new list is the old one plus the fetched
                            // items, and a null current value posts null.
                            candidateList.postValue(candidateList.value?.plus(candidateListItems))
                        }
                    }
                    container.isLoadingMore = false
                }
            }
            7 -> {
                (P1 as AsyncTask).runAsync(P2 as MainApplication)
                // Removal comes after runAsync, so the task stays in AppStartup.asyncTasks while
                // it runs.
                AppStartup.asyncTasks.remove(P1)
            }
            8 -> {
                val application = P2 as MainApplication
                val task = P1 as IdleTask
                task.runIdle(application)
                // The idle task is removed from AppStartup.idleTasks only after runIdle returns.
                AppStartup.idleTasks.remove(task)
            }
            9 -> {
                val application = P2 as MainApplication
                val task = P1 as SyncTask
                task.runSync(application)
                // The sync task is removed from AppStartup.syncTasks only after runSync returns.
                AppStartup.syncTasks.remove(task)
            }
            else -> throw IllegalArgumentException("task kind $taskKind")
        }
    }
}
