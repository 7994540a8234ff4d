package app.tasks

import android.graphics.Typeface
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo

import com.sx.aikeyboard.MainApplication
import com.sx.aikeyboard.keyboard.container.CandidateContainer
import com.sx.aikeyboard.manager.layout.CustomFlexboxLayoutManager
import com.sx.aikeyboard.service.CandidateState
import com.sx.android.base.performance.startup.AppStartup
import com.sx.android.base.performance.startup.AsyncTask
import com.sx.android.base.performance.startup.IdleTask
import com.sx.android.base.performance.startup.SyncTask
import com.valmetia.inputmethod.CandidateSource

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext

/**
 * Runs one of several deferred actions. taskKind picks the action and fixes the types P1 and P2
 * must have. A mismatch fails with ClassCastException when run() executes.
 */
class TaskRunnable(private val taskKind: Int, private val P1 : Any?, private val P2 : Any?) : Runnable {

    override fun run() {
        when (taskKind) {
            0 -> (P1 as CancellableContinuationImpl<*>).D(P2 as HandlerContext)
            1 -> {
                val container = P1 as CandidateContainer
                // The flag stops a second pass from starting while one is still running. It is
                // cleared only after the fetch and post complete.
                if (!container.isLoadingMore) {
                    container.isLoadingMore = true
                    val manager = (P2 as RecyclerView).layoutManager as CustomFlexboxLayoutManager
                    // Scans children from the last back to the first for one that is fully
                    // visible. Yields -1 when none is.
                    val lastVisiblePosition = manager.findOneVisibleChild(manager.childCount - 1, -1, true)?.let { manager.getPosition(it) } ?: -1
                    // Example: with 100 candidates and position 85 visible, 100 - 85 = 15 ≤ 20, so
                    // more are fetched.
                    CandidateState.lastVisiblePosition = lastVisiblePosition
                    // append more candidates once the last visible one is close to the end
                    if ((CandidateState.candidateCount() - lastVisiblePosition) <= 20) {
                        val candidateListItems = CandidateSource.fetchMoreCandidates()
                        if (candidateListItems.isNotEmpty()) {
                            val candidateList = CandidateState.candidateList
                            // plus builds a new list rather than mutating the current one.
                            // postValue allows this to run off the main thread.
                            candidateList.postValue(candidateList.value?.plus(candidateListItems))
                        }
                    }
                    container.isLoadingMore = false
                }
            }
            2 -> ViewTransition.a(P1 as ViewTransition, P2 as Array<View>)
            3 -> ResourcesCompat.FontCallback.a(P1 as ResourcesCompat.FontCallback, P2 as Typeface)
            4 -> TransactionExecutor.a(P1 as Runnable, P2 as TransactionExecutor)
            5 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(P1 as ExtensionEmbeddingBackend.SplitListenerWrapper, P2 as ArrayList<*>)
            6 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(P1 as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, P2 as WindowLayoutInfo)
            7 -> {
                (P1 as AsyncTask).runAsync(P2 as MainApplication)
                AppStartup.asyncTasks.remove(P1)
            }
            8 -> {
                val application = P2 as MainApplication
                val task = P1 as IdleTask
                task.runIdle(application)
                // Removal happens only after runIdle returns. If it throws, the task stays in
                // idleTasks.
                AppStartup.idleTasks.remove(task)
            }
            9 -> {
                val application = P2 as MainApplication
                val task = P1 as SyncTask
                task.runSync(application)
                // Removal happens only after runSync returns. If it throws, the task stays in
                // syncTasks.
                AppStartup.syncTasks.remove(task)
            }
            10 -> FragmentStrictMode.b(P1 as FragmentStrictMode.Policy, P2 as Violation)
            else -> FragmentStrictMode.a(P1 as String, P2 as Violation)
        }
    }
}
