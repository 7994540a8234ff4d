/*
 * UiHost hosts Compose UI under Robolectric and gives tests a small driver over its semantics. It
 * starts either the real app from its launcher intent, or a given Voyager screen in a bare
 * ComponentActivity with Koin bound to repositories over one shared settings store. Each action
 * ends in idle. idle pushes Compose snapshot changes, advances the main looper, and forces layout
 * of every Compose root found through the window manager's view list, so dialogs are included.
 * Lookups walk those roots' merged semantics nodes, and waitFor polls a condition between idles.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.sx.aikeyboard.ui

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.sx.aikeyboard.MainActivity
import com.russhwolf.settings.SharedPreferencesSettings
import com.sx.android.base.AppContext
import com.sx.multiplatform.data.repository.ChatRepository
import com.sx.multiplatform.data.repository.ChatRepositoryImpl
import com.sx.multiplatform.data.repository.UserRepositoryImpl
import com.sx.multiplatform.domain.repository.UserRepository
import com.sx.multiplatform.domain.usecase.UserUseCase
import org.jetbrains.compose.resources.AndroidContextProvider
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Hosts a screen in a plain activity with the app's Koin bindings, or with no screen given starts
 * the app itself (the launcher intent on MainActivity); reads and taps its semantics.
 */
class UiHost(screen: Screen? = null) {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file that the Koin repositories and the tests' own repositories use, so
     * data written by a test is what the screen reads.
     */
    val settings = SharedPreferencesSettings(app.getSharedPreferences("multiplatform_settings", Context.MODE_PRIVATE))
    val activity: ComponentActivity

    init {
        // Android creates the manifest's content providers when the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        if (screen == null) {
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            // setup() runs the activity through create, start and resume before the first idle.
            activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        } else {
            AppContext.init(app)
            // startKoin throws if a context is already running, for example one left by an earlier
            // UiHost in the same test.
            if (GlobalContext.getOrNull() != null) stopKoin()
            startKoin {
                modules(module {
                    single<UserRepository> { UserRepositoryImpl(settings) }
                    single<ChatRepository> { ChatRepositoryImpl(settings) }
                    single { UserUseCase() }
                })
            }
            activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // The screen is the navigator's root, so screens pushed from it run inside this
            // activity.
            activity.setContent { Navigator(screen) }
        }
        idle()
    }

    fun screenshot(path: String): File {
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw, and a path with no parent directory makes parentFile!! throw.
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        return File(path).apply { parentFile!!.mkdirs(); outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    fun idle() {
        // Publishes state written outside composition so that Compose schedules recomposition for
        // it.
        Snapshot.sendApplyNotifications()
        // Advancing the clock by 50 ms runs frame callbacks and short delays that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Forces measure and layout so that bounds and semantics are current before the next
        // lookup.
        roots().forEach { it.measureAndLayoutForTest() }
        // Runs whatever the layout pass posted to the looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until cond holds (background work and delays included). */
    fun waitFor(what: String, cond: () -> Boolean) {
        // Up to 150 checks 20 ms apart, each followed by a 50 ms idle: at least 3 s of real time
        // and 7.5 s of looper time before giving up.
        repeat(150) { if (cond()) return; Thread.sleep(20); idle() }
        // The failure message lists the current screen texts to show where the flow stopped.
        throw AssertionError("timed out: $what; screen: ${texts()}")
    }

    private fun composeRoots(v: View, out: MutableList<ViewRootForTest>) {
        // Depth-first walk collecting every view that implements ViewRootForTest, including ones
        // nested inside other hierarchies.
        if (v is ViewRootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoots(v.getChildAt(i), out)
    }

    /** Compose roots of every window, dialogs included. */
    private fun roots(): List<ViewRootForTest> {
        // WindowManagerGlobal is a hidden platform class reached by reflection; its mViews list
        // holds one root view per window, in the order the windows were added.
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = wmg.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg) as List<View>
        val roots = mutableListOf<ViewRootForTest>()
        views.forEach { composeRoots(it, roots) }
        return roots
    }

    /**
     * With merging enabled, a clickable parent carries its children's texts, so a button is found
     * by its label.
     */
    fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Content descriptions are included so that icon-only buttons can be clicked by their
     * description.
     */
    fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(): List<String> = nodes().flatMap { texts(it) }

    fun click(label: String) {
        // Roots follow window order, so lastOrNull prefers a match in a later window, such as a
        // dialog, over one in the screen beneath it.
        val node = nodes().lastOrNull { label in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("no clickable '$label' in ${texts()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun type(text: String) {
        // Replaces the whole text of the first editable node, whichever field that is.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
