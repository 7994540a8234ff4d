/*
 * Adapts one target object to several callback interfaces, with param choosing each callback's
 * behaviour and the type target is cast to. Inset callbacks pad or size keyboard, toolbar,
 * theme-screen or generic layout views; item clicks go to the candidate or fun-item container;
 * construct makes objects for Gson either through a no-args Constructor or UnsafeAllocator;
 * activity results end an image pick on a CropperState host. Casts are unchecked, so pairing a
 * param with the wrong target type throws ClassCastException when the callback fires.
 */
package app.ui.listeners

import android.app.Activity
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.sx.aikeyboard.callback.Callback
import com.sx.aikeyboard.entity.MenuModeItem
import com.sx.aikeyboard.entity.keyboard.KeyboardKey
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.aikeyboard.keyboard.container.BaseContainer
import com.sx.aikeyboard.keyboard.container.CandidateContainer
import com.sx.aikeyboard.keyboard.container.FunItemsContainer
import com.sx.aikeyboard.libs.cropper.CropperState
import com.sx.aikeyboard.libs.recyclerview.OnItemClickListener
import com.sx.aikeyboard.prefs.PrefsManager
import com.sx.aikeyboard.prefs.KeyActionDispatcher
import com.sx.aikeyboard.singleton.InsetsHolder
import com.sx.aikeyboard.ui.fragment.theme.CustomThemeActivity
import com.sx.aikeyboard.utils.ClipboardUtils
import com.sx.ime.databinding.ConstraintLayoutBinding
import com.sx.ime.databinding.ToolbarLayoutBinding
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlin.properties.ReadOnlyProperty

/**
 * 回调适配器，由 param 决定各回调接口的具体行为
 */
class CallbackAdapter(val target: Any?, val param: Int) : ObjectConstructor<Any?>,
    ActivityResultCallback<ActivityResult>,
    OnItemClickListener, OnApplyWindowInsetsListener, Callback {
    /**
     * Every branch returns insets as received without consuming them, so child views still see
     * them; params other than 0, 9 and 10 fall through to the generic padding at the end.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when(param){
            0 -> {
                // The navigation bar's bottom inset is saved in the shared InsetsHolder first,
                // because the minimum height below reads it back from there.
                InsetsHolder.getInstance().navigationBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Minimum height is 0 while the bottom inset is hidden, otherwise the navigation
                // bar height plus extraBottomHeight when extraBottomSpace is on (e.g. 48 + 24 = 72
                // px), or the navigation bar height alone.
                val extraBottomSpace = PrefsManager.instance!!.generalPrefs.extraBottomSpace.get()
                (target as KeyboardService).bottomInsetView.setMinimumHeight(if (InsetsHolder.getInstance().isBottomInsetHidden())
                    0
                else if (extraBottomSpace)
                    InsetsHolder.getInstance().extraBottomHeight + InsetsHolder.getInstance().navigationBarHeight
                else
                    InsetsHolder.getInstance().navigationBarHeight)
                return insets
            }
            9 -> {
                val barInsets =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navInsets =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val binding = target as ToolbarLayoutBinding
                // Left and right navigation-bar insets become side margins of the root, while the
                // status-bar top inset becomes the toolbar's top padding.
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = navInsets.left
                params.rightMargin = navInsets.right
                // Assigning layoutParams back is what makes the view lay out again with the edited
                // margins.
                binding.root.layoutParams = params
                with(binding.toolbar) {
                    this.updatePadding(top = barInsets.top)
                }

                return insets
            }
            // Theme screen: the content layout takes side margins, the toolbar the status-bar
            // padding, and the scroll view bottom padding so its end can scroll clear of the
            // navigation bar.
            10 -> {
                val barInsets =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navInsets =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                (target as CustomThemeActivity).run {
                    (contentLayout.value as ConstraintLayout).run {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        params.leftMargin = navInsets.left
                        params.rightMargin = navInsets.right
                        layoutParams = params
                    }
                    (toolbar.value as Toolbar).run {
                        updatePadding(top = barInsets.top)
                    }

                    (scrollView.value as ScrollView).run {
                        updatePadding(bottom = navInsets.bottom)
                    }
                }

                return insets
            }
        }
        // Any other param expects a ConstraintLayoutBinding and pads its root on all four sides by
        // the combined system-bar insets.
        val systemInsets =
            insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (target as ConstraintLayoutBinding)
            .root
            .setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        return insets
    }

    /**
     * param 1 is candidates and any other value fun items (2 and 3, the side symbol panels, are
     * SymbolItemClickListener's). position must be inside the list or indexing throws.
     */
    override fun onItemClick(position: Int, view: View) {
        when (param) {
            1 -> {
                // The pending key in ClipboardUtils is cleared and the dispatcher told about this
                // container before the listener sees the chosen position.
                ClipboardUtils.setPendingKey(null)
                val container: BaseContainer = target as CandidateContainer
                KeyActionDispatcher.notifyContainer(container)

                container.listener.onPositionSelected(position)
            }
            else -> {
                val container = (target as FunItemsContainer)
                // Every entry of funItems is assumed to be a MenuModeItem; its menuMode is passed
                // on with an empty string.
                val item = container.funItems[position] as MenuModeItem
                container.listener.handleReplyMode(item.menuMode, "")
            }
        }
    }
    /**
     * param 14 expects target to be a no-args Constructor; every other param expects a Class,
     * which UnsafeAllocator instantiates without running any constructor.
     */
    override fun construct(): Any? {
        when(param){
            14 -> {
                val c = (target as Constructor<*>)
                return try {
                    c.newInstance()
                } catch (e: InstantiationException) {
                    val cause = (e)
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(c) + "' with no args",
                        cause
                    )
                } catch (e: InvocationTargetException) {
                    // InvocationTargetException is unwrapped so the exception thrown inside the
                    // constructor becomes the cause.
                    val cause = (e.cause)
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(c) + "' with no args",
                        cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
        val type = target as Class<*>
        try {
            return UnsafeAllocator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to create instance of $target. Registering an InstanceCreator or a TypeAdapter for " +
                        "this type, or adding a no-args constructor may fix this problem.",
                e
            )
        }
    }

    /**
     * param is ignored here; target is always cast to CropperState.
     */
    override fun onActivityResult(result: ActivityResult) {
        val target = target as CropperState

        if (result.resultCode == Activity.RESULT_OK) {
            // A successful result without a data URI falls back to target.defaultUri.
            val uri = result.data?.data ?: target.defaultUri
            target.host.onPickImageResult(uri)
        } else {
            // Any other result code, a user cancel included, ends the host with RESULT_CANCELED.
            target.host.run {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
