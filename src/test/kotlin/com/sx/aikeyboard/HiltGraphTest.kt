/*
 * Checks under Robolectric that the Hilt graph fills the dependencies of both the input method
 * service and the view models reached through ViewModelEntryPoint. The service is created first,
 * so its creation has run before the entry point is looked up on the application.
 */
package com.sx.aikeyboard

import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The hand-written Hilt graph: the input method service is injected, the entry point resolves. */
@RunWith(RobolectricTestRunner::class)
class HiltGraphTest {
    @Test
    fun serviceIsInjectedAndEntryPointResolves() {
        // create() runs the service's onCreate, so a non-null initUseCase shows the field was
        // filled by the time onCreate returned.
        val service = Robolectric.buildService(AIKeyboardService::class.java).create().get()
        assertNotNull(service.initUseCase)

        // The entry point is resolved from the application's component, so each view model here is
        // built by the graph rather than by the test.
        val entryPoint = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), ViewModelEntryPoint::class.java)
        assertNotNull(entryPoint.getReplyMainViewModel().useCase)
        assertNotNull(entryPoint.getReplyTypeViewModel().chatUseCase)
        assertNotNull(entryPoint.getAITopicMainViewModel().useCase)
        assertNotNull(entryPoint.getAIApi())
    }
}
