/*
 * The activity builds a CropImageView, takes the aspect ratio from the intent extras and either
 * restores the picked URI from saved state or launches the system picker. The picker's result is
 * registered with a CallbackAdapter around a CropperState that names this activity.
 * onPickImageResult decodes the image into the view, or finishes with an error if decoding fails.
 * The done menu item writes the crop as a PNG to the cache and returns its file URI along with the
 * original URI and the crop rectangle.
 */
package com.sx.aikeyboard.libs.cropper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import app.ui.listeners.CallbackAdapter
import com.sx.ime.R
import com.sx.ime.databinding.CropLayoutBinding
import java.io.File

/**
 * The crop screen of CropImageContract: it first asks the system for an image, shows it in a
 * CropImageView, and on "done" saves the crop as a PNG in the cache and returns it.
 */
class CropImageActivity : AppCompatActivity() {
    private lateinit var binding: CropLayoutBinding
    private var originalUri: Uri? = null

    /**
     * Registration happens in a field initializer because the Activity Result API requires it
     * before the activity is started.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(CropperState(this, Uri.EMPTY), 11))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = CropImageView(this)
        binding = CropLayoutBinding(view, view)
        // A missing extra counts as 1, so an intent without extras gives a square crop.
        view.setAspectRatio(intent.getIntExtra(CropImageContract.EXTRA_ASPECT_X, 1), intent.getIntExtra(CropImageContract.EXTRA_ASPECT_Y, 1))
        setContentView(binding.root)
        // After recreation, the URI saved in onSaveInstanceState is restored, so the picker is not
        // launched again.
        val picked = savedInstanceState?.let { BundleCompat.getParcelable(it, "original_uri", Uri::class.java) }
        if (picked != null) {
            onPickImageResult(picked)
        } else {
            pickImage.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }
    }

    fun onPickImageResult(uri: Uri) {
        originalUri = uri
        val bitmap = try {
            // If openInputStream returns null, the !! throws. That case, any failure to open the
            // stream and a stream that does not decode all end as null.
            contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) {
            // The activity finishes with RESULT_OK and an EXTRA_ERROR extra, and parseResult reads
            // the error from that extra.
            finishWith(Intent().putExtra(CropImageContract.EXTRA_ERROR, Exception("cannot decode $uri")))
        } else {
            binding.cropImageView.setImageBitmap(bitmap)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before a pick this saves null, so a restore launches the picker again.
        outState.putParcelable("original_uri", originalUri)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.crop_image_done, Menu.NONE, R.string.crop_image_done)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.crop_image_done) return super.onOptionsItemSelected(item)
        val view = binding.cropImageView
        // With no image loaded, the done item does nothing and the screen stays open.
        val cropped = view.getCroppedImage() ?: return true
        val result = try {
            // The file name is fixed, so each crop overwrites the previous one in the cache.
            val file = File(cacheDir, "cropped.png")
            // PNG is lossless, so the quality argument has no effect on the output.
            file.outputStream().use { cropped.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Intent().setData(Uri.fromFile(file))
                .putExtra(CropImageContract.EXTRA_ORIGINAL_URI, originalUri)
                .putExtra(CropImageContract.EXTRA_CROP_RECT, view.cropRect)
        } catch (e: Exception) {
            // When writing fails, the result carries only the exception, with no data URI.
            Intent().putExtra(CropImageContract.EXTRA_ERROR, e)
        }
        finishWith(result)
        return true
    }

    private fun finishWith(result: Intent) {
        setResult(RESULT_OK, result)
        finish()
    }
}
