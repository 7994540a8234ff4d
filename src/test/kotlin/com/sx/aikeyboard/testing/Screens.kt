package com.sx.aikeyboard.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.jetbrains.compose.resources.AndroidContextProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Reads what a window shows (Compose semantics and plain TextViews), clicks by text, and saves
 * screenshots; no ui-test artifacts are served here.
 */
object Screens {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Android creates the manifest's content providers when the app starts; Robolectric doesn't. */
    fun startProviders() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
    }

    private fun composeRoots(v: View, out: MutableList<ViewRootForTest> = mutableListOf()): List<ViewRootForTest> {
        if (v is ViewRootForTest) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoots(v.getChildAt(i), out)
        return out
    }

    private fun textViews(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) textViews(v.getChildAt(i), out)
        return out
    }

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    fun texts(root: View): List<String> =
        nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } + textViews(root)

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Clicks the innermost clickable node whose text (or a child's) contains [text]. */
    fun click(root: View, text: String) {
        val all = composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        val node = all.firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
        } ?: error("no clickable \"$text\" in ${texts(root)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    fun screenshot(root: View, path: String): File {
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(path).apply { parentFile!!.mkdirs() }
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
