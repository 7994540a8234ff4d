/*
 * Takes a one-time battery snapshot at construction by reading the sticky battery-changed
 * broadcast, without keeping a receiver registered.
 */
package device

import android.content.Context
import android.content.IntentFilter
import android.os.BatteryManager

class BatteryInfo(val context: Context) {
    var health: Int? = 0
    var status: Int? = 0
    var level: Int? = 0
    var temperature: Int? = 0
    init {
        val ifilter = IntentFilter("android.intent.action.BATTERY_CHANGED")
        // With a null receiver the call only returns the last sticky intent; if none is returned,
        // every field becomes null through the safe calls.
        val batteryStatus = context.registerReceiver(
            null,
            ifilter,
            "com.permission.broadcast.td",
            null
        )
        // A missing health extra gives -1, while the other fields default to 0.
        health = batteryStatus?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
        status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        temperature = batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
    }
}
