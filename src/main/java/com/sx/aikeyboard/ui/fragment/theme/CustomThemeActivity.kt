/*
 * The pick button launches the cropper with the shared AppSettings keyboard size. A successful
 * crop fills the single ThemeImageData and calls the one-argument applyImage. That method only
 * previews the image and enables the apply button. The apply button sends the same data, with the
 * settings' themeColor and themeStyle, to the three-argument applyImage, which writes the files
 * and selects the theme. The apply button is enabled only by the preview step, which runs after
 * croppedBitmap is set.
 */
package com.sx.aikeyboard.ui.fragment.theme

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.sx.aikeyboard.data.theme.Theme
import com.sx.aikeyboard.data.theme.ThemeColor
import com.sx.aikeyboard.data.theme.ThemeManager
import com.sx.aikeyboard.data.theme.VersionedJsonSerializer
import com.sx.aikeyboard.libs.cropper.CropImageContract
import com.sx.aikeyboard.singleton.AppSettings
import com.sx.ime.R
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Makes a custom keyboard background: the user picks and crops an image at the keyboard's aspect
 * ratio, sees it on a theme card, and applies it, which saves it as a custom theme (a JSON file
 * under filesDir/theme beside the image files) and makes that the keyboard's theme.
 */
class CustomThemeActivity : AppCompatActivity() {

    /**
     * Lazy, so each view is made on first value access in onCreate, once the activity has a
     * context.
     */
    val toolbar = lazy { Toolbar(this) }

    val scrollView = lazy { ScrollView(this) }

    val contentLayout = lazy { ConstraintLayout(this) }

    /** Keeps the picked image's own bytes beside the crop (the theme's srcFilePath). */
    var keepOriginal = true

    /**
     * The crop callback, the preview and the save all share this one instance, and each successful
     * crop overwrites its fields.
     */
    private val imageData = ThemeImageData()

    private val card by lazy { ThemeCardLayout(this) }

    private val applyButton by lazy { Button(this) }

    /**
     * Registered as a field because activity result launchers must be registered before the
     * activity is started.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        val activity = this
        // A failed crop only shows a toast, and only while keepOriginal is set, so imageData and
        // the preview keep their earlier values.
        if (result.error != null) {
            if (activity.keepOriginal) activity.onCropError()
        } else {
            if (activity.keepOriginal) {
                // The extension comes from the source's MIME type (image/jpeg gives jpg) and may
                // be null, and the whole source is read into memory.
                imageData.extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(activity.getContentResolver().getType(result.originalUri!!))
                imageData.originalBytes =
                    activity.getContentResolver().openInputStream(result.originalUri!!)!!.use { it.readBytes() }
            }
            imageData.cropRect = result.cropRect!!

            // Uses the bitmap the result carries. Otherwise the cropped file is decoded with
            // ImageDecoder from API 28, or with the older MediaStore call below that, and a
            // failure to decode gives null.
            val bitmap = result.bitmap ?: try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(activity.getContentResolver(), result.croppedUri!!)
                    )
                } else {
                    MediaStore.Images.Media.getBitmap(activity.getContentResolver(), result.croppedUri)
                }
            } catch (e: Exception) {
                null
            }
            // Makes the shared AppSettings on first use, so its sizes are worked out from the
            // current screen and height scale.
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            val settings = AppSettings.instance!!

            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            val settings2 = AppSettings.instance!!
            // Scales the crop to exactly keyboardWidth by keyboardHeight, with filtering, so a
            // 1080x700 crop for a 1080x616 keyboard becomes 1080x616.
            imageData.croppedBitmap =
                Bitmap.createScaledBitmap(bitmap!!, settings.keyboardWidth, settings2.keyboardHeight, true)
            imageData.croppedDrawable =
                BitmapDrawable(
                    activity.getResources(),
                    imageData.croppedBitmap
                )
            // This is only the preview, and nothing is written to storage until the apply button
            // is pressed.
            activity.applyImage(imageData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val pickButton = Button(this).apply {
            id = View.generateViewId()
            setText(R.string.custom_theme_pick)
            setOnClickListener {
                val settings = AppSettings.getInstance()
                cropImage.launch(Size(settings.keyboardWidth, settings.keyboardHeight))
            }
        }
        applyButton.apply {
            id = View.generateViewId()
            setText(R.string.custom_theme_apply)
            // Stays disabled until a crop has been previewed, because the save step needs
            // croppedBitmap.
            isEnabled = false
            setOnClickListener {
                // The colours are read from the shared AppSettings when the button is clicked:
                // themeColor is the accent, and themeStyle picks the palette.
                if (AppSettings.instance == null) {
                    AppSettings.instance = AppSettings()
                }
                val settings = AppSettings.instance!!
                val themeColor = settings.themeColor
                if (AppSettings.instance == null) {
                    AppSettings.instance = AppSettings()
                }
                val currentSettings = AppSettings.instance!!
                val themeStyle = currentSettings.themeStyle
                applyImage(imageData, themeColor, themeStyle)
            }
        }
        // The card needs an id before the buttons' constraints can refer to it.
        card.root.id = View.generateViewId()
        contentLayout.value.apply {
            val margin = (16 * density).toInt()
            // A width of 0 with start and end constraints stretches the card across the parent
            // between its 16 dp margins.
            addView(card.root, ConstraintLayout.LayoutParams(0, (200 * density).toInt()).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(margin, margin, margin, margin)
            })
            // Both buttons take the card's width and stack below it, the pick button first.
            addView(pickButton, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = card.root.id
                endToEnd = card.root.id
                topToBottom = card.root.id
            })
            addView(applyButton, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = card.root.id
                endToEnd = card.root.id
                topToBottom = pickButton.id
            })
        }
        scrollView.value.addView(contentLayout.value)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar.value, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A height of 0 with weight 1 gives the scroll view all the height left under the
            // toolbar.
            addView(scrollView.value, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        toolbar.value.setBackgroundColor(getColor(R.color.settings_toolbar))
        setSupportActionBar(toolbar.value)
        setTitle(R.string.custom_theme_title)
    }

    fun onCropError() {
        Toast.makeText(this, R.string.custom_theme_crop_error, Toast.LENGTH_SHORT).show()
    }

    /** Shows the cropped background on the card; applying it is the next step. */
    fun applyImage(imageData: ThemeImageData) {
        card.backgroundImage.setImageDrawable(imageData.croppedDrawable)
        applyButton.isEnabled = true
    }

    /**
     * Saves the background (the crop as PNG, the source when kept) and a custom theme with it,
     * coloured from the palette of [themeStyle] (1 dark, else light) with [themeColor] as the
     * accent, then makes it the keyboard's theme and closes.
     */
    fun applyImage(imageData: ThemeImageData, themeColor: Int, themeStyle: Int) {
        val dir = File(filesDir, "theme").apply { mkdirs() }
        // Each save is named after the current time in milliseconds, so files from earlier saves
        // stay beside it. The crop, source and JSON files share this name as their prefix.
        val name = "custom_${System.currentTimeMillis()}"
        val cropped = File(dir, "$name.png")
        // PNG is lossless, so the quality value 100 is ignored.
        cropped.outputStream().use { imageData.croppedBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // An unknown extension gives the name .img. The source file is written only when its bytes
        // were kept, and the theme's source path is empty otherwise.
        val src = File(dir, "${name}_src.${imageData.extension ?: "img"}")
        imageData.originalBytes?.let { src.writeBytes(it) }
        val palette = if (themeStyle == 1) ThemeColor.DARK else ThemeColor.LIGHT
        // themeColor fills two colour slots, and every other colour comes from the palette.
        val theme = Theme.Custom(
            name,
            palette.isDark,
            Theme.Custom.CustomBackground(cropped.path, if (imageData.originalBytes != null) src.path else "", cropRect = imageData.cropRect),
            palette.backgroundColor,
            palette.barColor,
            palette.keyBackgroundColor,
            palette.keyTextColor,
            themeColor,
            palette.accentKeyTextColor,
            palette.popupBackgroundColor,
            palette.popupTextColor,
            themeColor,
            palette.genericActiveForegroundColor,
        )
        // The JSON file is written before the theme is registered and selected.
        File(dir, "$name.json").writeText(Json.encodeToString(VersionedJsonSerializer.instance, theme))
        ThemeManager.customThemes.add(theme)
        // Setting the keyboard theme preference makes this the active theme, and finish then
        // closes the page.
        ThemeManager.prefs.keyboardTheme.set(theme)
        finish()
    }
}
