package app.power

import android.content.Context
import java.io.File

/** Where PowerTask appends the battery samples: "ms,pct,charging,screenOn,phase" lines in battery.csv. */
class BatteryLog(val service: Context) {
    val file = File(service.filesDir, "battery.csv")
}
