/*
 * Holds the feature pages that share one AI panel and switches which page is visible.
 * inflateContainer empties the list and weakly stores the context, the service and a binding over
 * a fresh root layout. It then has the subclass's buildFeatures fill the list. After that,
 * selectFeature shows one page and hides the page that was selected before it.
 */
package com.sx.aikeyboard.ai.dispatchers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sx.aikeyboard.ai.feature.BaseFeature
import com.sx.aikeyboard.keyboard.KeyboardService
import com.sx.ime.R
import com.sx.ime.databinding.RelativeLayoutBinding
import java.lang.ref.WeakReference

abstract class FeatureDispatcher {
    val features = mutableListOf<BaseFeature>()

    /**
     * Stays at -1 until the first selectFeature call. The old page is hidden only when this value
     * falls inside the list.
     */
    var selectedIndex = -1

    var contextRef: WeakReference<Context>? = null
    var inputViewRef: WeakReference<KeyboardService>? = null
    var bindingRef: WeakReference<RelativeLayoutBinding>? = null

    fun inflateContainer(context: Context, inputView: KeyboardService): RelativeLayout {
        features.clear()
        bindingRef?.clear()

        contextRef = WeakReference(context)
        inputViewRef = WeakReference(inputView)

        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = layoutInflater.inflate(R.layout.view_ai_container, null, false)
        // The binding stays strongly held until this method returns, so buildFeatures can still
        // read it.
        val binding = RelativeLayoutBinding(rootView as RelativeLayout)
        bindingRef = WeakReference(binding)

        buildFeatures()

        return binding.rootView
    }

    fun selectFeature(index: Int) {
        // Out-of-range indexes are ignored. For example, index 3 with three features leaves the
        // current page shown.
        if (index < 0 || index >= features.size) return

        if (selectedIndex >= 0 && selectedIndex < features.size) {
            features[selectedIndex].mViewBinding.root.visibility = View.GONE
        }

        features[index].mViewBinding.root.visibility = View.VISIBLE
        selectedIndex = index
    }

    protected abstract fun buildFeatures()
}
