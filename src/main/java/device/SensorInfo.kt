package device

import android.hardware.SensorManager

/** Holds the sensor service whose sensor list the fingerprint records. */
class SensorInfo(val sensorManager: SensorManager)
