/*
 * Creates a View of a requested class through its (Context, AttributeSet, int) constructor,
 * passing a null AttributeSet and a theme style attribute. Thirteen framework widgets are built
 * directly, and any other class falls to the reflective branch below.
 */
package app.views

import android.content.Context
import android.util.AttributeSet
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
import splitties.views.dsl.core.experimental.b

/**
 * Instantiates views of a given class, styled with a theme attribute.
 */
internal object StyledViewFactory {
    /**
     * Matching is by exact class equality, so a subclass such as a custom TextView goes to the
     * reflective branch rather than becoming a plain TextView.
     */
    fun instantiateThemeAttrStyledView(viewConstructor: Class<*>, ctx: Context, styleAttr: Int): View = when (viewConstructor) {
        TextView::class.java -> TextView(ctx, null, styleAttr)
        Button::class.java -> Button(ctx, null, styleAttr)
        ImageView::class.java -> ImageView(ctx, null, styleAttr)
        EditText::class.java -> EditText(ctx, null, styleAttr)
        Spinner::class.java -> Spinner(ctx, null, styleAttr)
        ImageButton::class.java -> ImageButton(ctx, null, styleAttr)
        CheckBox::class.java -> CheckBox(ctx, null, styleAttr)
        RadioButton::class.java -> RadioButton(ctx, null, styleAttr)
        CheckedTextView::class.java -> CheckedTextView(ctx, null, styleAttr)
        AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, styleAttr)
        MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, null, styleAttr)
        RatingBar::class.java -> RatingBar(ctx, null, styleAttr)
        SeekBar::class.java -> SeekBar(ctx, null, styleAttr)
        else -> {
            // Other classes are built by reflection, with their constructors cached per class.
            val cachedConstructor = (b as Lazy<MutableMap<Class<*>, Constructor<*>>>).value.getOrPut(viewConstructor) {
                // getConstructor sees only public constructors taking exactly Context,
                // AttributeSet and primitive int; without one it throws NoSuchMethodException and
                // nothing is put into the map.
                viewConstructor.getConstructor(
                    Context::class.java,
                    AttributeSet::class.java,
                    Int::class.java
                )
            }
            // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException,
            // and a class that is not a View fails the cast with ClassCastException.
            cachedConstructor.newInstance(ctx, null, styleAttr) as View
        }
    }
}
