/*
 * Builds one setup page in code, with no layout file. newInstance puts the SetupRequirement into
 * the arguments under "page", and the lazy page property reads it back. onCreateView then uses it
 * to pick the title, hint and button texts and what the button opens. SetupActivity swaps these
 * pages as requirements are met.
 */
package com.sx.aikeyboard.ui.setup

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.sx.aikeyboard.utils.InputMethodUtil
import com.sx.ime.R

/**
 * One setup step: its text and a button that opens the system screen meeting the requirement.
 */
class SetupPageFragment : Fragment() {

    /**
     * Read on first use, which is inside onCreateView, so the arguments must already be set, as
     * newInstance does.
     */
    private val page: SetupRequirement by lazy {
        val bundle = requireArguments()
        val serializable = bundle.getSerializable("page")
        // A missing "page" argument, or one that is not a SetupRequirement, ends in a
        // NullPointerException.
        (serializable as? SetupRequirement)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 24dp in pixels: on a screen of density 2.75, 24 * 2.75 = 66px. The hint uses half of it
        // as its top padding.
        val pad = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                textSize = 20f
                // Any requirement other than INPUT gets the default texts.
                setText(if (page == SetupRequirement.INPUT) R.string.setup_input_title else R.string.setup_default_title)
            })
            addView(TextView(context).apply {
                setPadding(0, pad / 2, 0, pad)
                setText(if (page == SetupRequirement.INPUT) R.string.setup_input_hint else R.string.setup_default_hint)
            })
            addView(Button(context).apply {
                setText(if (page == SetupRequirement.INPUT) R.string.setup_input_action else R.string.setup_default_action)
                setOnClickListener {
                    when (page) {
                        SetupRequirement.INPUT -> startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
                        SetupRequirement.DEFAULT -> InputMethodUtil.showInputMethodPicker()
                    }
                }
            })
        }
    }

    companion object {
        /**
         * bundleOf stores the enum as a Serializable, and getSerializable reads it back under the
         * same key.
         */
        fun newInstance(page: SetupRequirement) = SetupPageFragment().apply {
            arguments = bundleOf("page" to page)
        }
    }
}
