/*
 * Measures the display's pixel resolution and its physical diagonal in inches. The constructor
 * passes itself to DispatchingTask mode 4 and swallows any exception. measureScreen is the code
 * shown here that sets both fields; until it runs, the resolution is null and the diagonal is 0.0.
 */
package device

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.decoder.DispatchingTask
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow
import kotlin.math.sqrt

class ScreenInfo(val context: Context) {
    private var screenResolution: String? = null
    var screenDiagonal: Double = 0.0

    init {
        try {
            DispatchingTask(this, 4).invoke()
        } catch (e: Exception) {

        }
    }

    /**
     * Throws when no measurement has set the resolution.
     */
    fun getScreenResolution(): String {
        return screenResolution
            ?: throw UninitializedPropertyAccessException("lateinit property mScreenResolution has not been initialized")
    }

    companion object {
        /**
         * 获取当前设备分辨率、屏幕尺寸
         */
        @JvmStatic
        fun measureScreen(info: ScreenInfo) {
            val wm = info.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            // getRealMetrics includes the system bars, so the sizes cover the full panel.
            wm.defaultDisplay.getRealMetrics(displayMetrics)
            info.screenResolution = "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
            // Inches per side are pixels divided by dpi. Example: 1080/400 = 2.7 and 2400/400 =
            // 6.0 give sqrt(7.29 + 36) = 6.5795, which rounds half up to 6.58.
            info.screenDiagonal =  BigDecimal(
                sqrt(
                    (displayMetrics.widthPixels / displayMetrics.xdpi).toDouble().pow(2.0) + (displayMetrics.heightPixels / displayMetrics.ydpi).toDouble().pow(2.0)
                )
            ).setScale(2, RoundingMode.HALF_UP).toDouble()
        }
    }
}
