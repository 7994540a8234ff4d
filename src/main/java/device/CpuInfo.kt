package device

import java.io.File

/** Top-level views of the CPU data: the wanted /proc/cpuinfo keys (0 = model, 1 = speed) and the values read. */
val coreIndices: List<String> get() = CpuInfo.keys
val coreNamesByIndex: Map<String, String> get() = CpuInfo.info

/** Reads the wanted keys of /proc/cpuinfo into [info] when invoked. */
class CpuInfo : () -> Unit {

    override fun invoke() {
        val keys = CpuInfo.keys
        val map = LinkedHashMap<String, String>()
        val file = File("/proc/cpuinfo")
        if (file.exists()) {
            // Each line has the form "key: value"; only the wanted keys are kept.
            for (line in file.readLines()) {
                if (line.isEmpty()) continue
                val parts = ArrayList<String>()
                var rest = line
                // A line that is exactly ": " yields no parts and is skipped.
                if (rest.isNotEmpty() && rest != ": ") {
                    while (true) {
                        val index = rest.indexOf(": ")
                        if (index == -1) {
                            if (rest.isNotEmpty()) parts.add(rest)
                            break
                        }
                        // Empty pieces are dropped. For "model name\t: ARMv8" the parts
                        // are "model name\t" and "ARMv8", so the key becomes "model name"
                        // after trimming.
                        if (index != 0) parts.add(rest.substring(0, index))
                        rest = rest.substring(index + 2)
                    }
                }
                if (parts.isNotEmpty()) {
                    val key = parts[0].trim()
                    // Lines without ": " give one part and are skipped. For "a: b: c" only
                    // "b" is stored.
                    if (key.isNotEmpty() && keys.contains(key) && parts.size > 1) {
                        map[key] = parts[1].trim()
                    }
                }
            }
        }
        // Replaced even when the file is missing, leaving an empty map.
        CpuInfo.info = map
    }

    companion object {
        val keys = listOf("model name", "cpu MHz")
        var info: Map<String, String> = emptyMap()
    }
}
