/*
 * Returns a device-protected storage context built from the value imported as a. When that value
 * is null, it throws an IllegalStateException whose message depends on the current process name.
 */
package startup

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import splitties.init.a

internal class AppContextProvider private constructor() : () -> Context {

  override operator fun invoke(): Context = (a ?: run {
    // API 28 and later expose Application.getProcessName(); older versions reach
    // ActivityThread.currentProcessName through reflection.
    val processName = when {
      Build.VERSION.SDK_INT >= 28 -> Application.getProcessName()
      else -> @SuppressLint("PrivateApi") Class.forName("android.app.ActivityThread")
        .getDeclaredMethod("currentProcessName")
        .invoke(null) as String
    }
    
    // A colon in the process name, as in "app:remote", selects the non-default-process message
    // with one solution.
    val (title, solutions) = when {
      ':' !in processName -> Pair(
        first = "App Startup didn't run",
        second = listOf(
          "If App Startup has been disabled, enable it back in the AndroidManifest.xml file of the app.",
          "For other cases, call injectAsAppCtx() in the app's Application subclass in its initializer or in its onCreate function."
        )
      )
      else -> Pair(
        first = "App Startup is not enabled for non default processes",
        second = listOf("Call injectAsAppCtx() in the app's Application subclass in its initializer or in its onCreate function.")
      )
    }
    
    error(buildString {
      append("appCtx has not been initialized!")
      append('\n')
      // Any count other than one prints the title and a list numbered from 1; exactly one solution
      // is printed without the title.
      when {
        solutions.size != 1 -> {
          append("$title. Possible solutions:")
          append('\n')
          solutions.forEachIndexed { index, solution ->
            append(index + 1)
            append(". ")
            append(solution)
            append('\n')
          }
        }
        else -> {
          append("Possible solution: ${solutions.single()}")
          append('\n')
        }
      }
    })
  }).createDeviceProtectedStorageContext()
  
  
  internal companion object {
    
    val instance = AppContextProvider()
  }
}
