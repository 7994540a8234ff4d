// Stand-in for Tencent MMKV (com.tencent:mmkv), whose Android native library cannot load here.
// Only the members the app calls: initialize sets the root directory <filesDir>/mmkv, and
// defaultMMKV opens (creating it when absent) the store file "mmkv.default" there.
package com.tencent.mmkv

import android.content.Context
import java.io.File

class MMKV private constructor(val mmapID: String, private val file: File) {

    companion object {
        private const val DEFAULT_ID = "mmkv.default"
        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        /** Returns the root directory, like the real initialize. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            return dir.absolutePath.also { rootDir = it }
        }

        @JvmStatic
        fun defaultMMKV(): MMKV {
            val root = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            val file = File(root, DEFAULT_ID)
            synchronized(instances) {
                return instances.getOrPut(file.path) {
                    file.createNewFile()
                    MMKV(DEFAULT_ID, file)
                }
            }
        }
    }
}
