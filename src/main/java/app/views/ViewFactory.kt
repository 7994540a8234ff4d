/*
 * Creates a View of a requested class through its single-argument Context constructor, so no style
 * or attributes are applied. Thirteen framework widgets are built directly, and every other class
 * falls to the reflective branch below.
 */
package app.views

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import java.lang.reflect.Constructor
import splitties.views.dsl.core.experimental.a

/**
 * Instantiates views of a given class without a style.
 */
internal object ViewFactory {
    /**
     * Classes are compared by equality, so a Button subclass is not built as a Button; it needs
     * its own public Context constructor.
     */
    fun instantiateView(viewConstructor: Class<*>, ctx: Context): View = when (viewConstructor) {
        TextView::class.java -> TextView(ctx)
        Button::class.java -> Button(ctx)
        ImageView::class.java -> ImageView(ctx)
        EditText::class.java -> EditText(ctx)
        Spinner::class.java -> Spinner(ctx)
        ImageButton::class.java -> ImageButton(ctx)
        CheckBox::class.java -> CheckBox(ctx)
        RadioButton::class.java -> RadioButton(ctx)
        CheckedTextView::class.java -> CheckedTextView(ctx)
        AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
        MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
        RatingBar::class.java -> RatingBar(ctx)
        SeekBar::class.java -> SeekBar(ctx)
        else -> {
            // Other classes are built by reflection, with their constructors cached per class.
            val cachedConstructor = (a as Lazy<MutableMap<Class<*>, Constructor<*>>>).value.getOrPut(viewConstructor) {
                // Only a public constructor with exactly one Context parameter is found; otherwise
                // NoSuchMethodException propagates and the map stays unchanged.
                viewConstructor.getConstructor(Context::class.java)
            }
            cachedConstructor.newInstance(ctx) as View
        }
    }
}
