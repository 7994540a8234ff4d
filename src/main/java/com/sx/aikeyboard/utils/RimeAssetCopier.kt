/*
 * Copies files from the app's assets under "rime" into a directory on disk, keeping their relative
 * paths. copyAssetTree asks AssetManager.list for a path. A non-empty result is treated as a
 * folder: it is recreated under targetDir and each child is handled recursively. Anything else is
 * passed to copyAssetFile. Errors are printed and not rethrown, so callers get no failure signal.
 */
package com.sx.aikeyboard.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object RimeAssetCopier {


    /**
     * For example, assetPath "a/b.yaml" with targetDir "/data/x" reads assets "rime/a/b.yaml" and
     * writes "/data/x/a/b.yaml".
     */
    fun copyAssetFile(context: Context, assetPath: String, targetDir: String) {
        val assetManager = context.assets
        try {
            // use closes both streams, also when the copy fails.
            assetManager.open(File("rime", assetPath).path).use { inputStream ->

                val targetFile = File(targetDir, assetPath)
                if (!targetFile.exists()) {
                }
                // FileOutputStream truncates an existing file, so earlier copies are overwritten.
                // The parent folder must already exist, which copyAssetTree ensures before it
                // recurses.
                FileOutputStream(targetFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream. Only bytesRead bytes are written, so a
                    // short last chunk adds no stale buffer bytes.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    inputStream.close()
                    outputStream.flush()
                    outputStream.close()
                }
            }
        } catch (e: Exception) {
            // The exception ends only this file's copy. During a tree copy, sibling files still
            // proceed.
            e.printStackTrace()
        }
    }

    // 递归拷贝assets/rime目录下所有文件或文件夹
    fun copyAssetTree(context: Context, assetPath: String, targetDir: String) {
        val assetManager = context.assets
        try {
            val files = assetManager.list(File("rime", assetPath).path)
            // An empty asset folder also lists as empty, so it falls into the file branch. There
            // open fails and the error is only printed.
            if (files != null && files.isNotEmpty()) {
                // 说明是文件夹
                val targetDirFile =
                    File(targetDir,assetPath)
                if (!targetDirFile.exists()) {
                    targetDirFile.mkdirs()
                }
                for (f in files) {
                    // Child paths stay relative to "rime", so every level writes under the same
                    // targetDir root.
                    copyAssetTree(context, File(assetPath, f).path, targetDir)
                }
            } else {
                // 拷贝文件
                copyAssetFile(context, assetPath, targetDir)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
