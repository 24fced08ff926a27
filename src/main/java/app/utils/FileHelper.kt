/*
 * Manages the app's files: recursive deletion, zip extraction, a JSON text cache and the folder
 * layout. getAppFilesDir picks the base folder in this order: the first usable external files
 * directory, then the second, then StorageDirs.baseDir. The cache methods and createAppDirs build
 * their paths on that folder. saveJsonCache writes into JsonCache without creating it, so
 * createAppDirs has to run first.
 */
package app.utils

import android.content.Context

import androidx.core.content.ContextCompat

import app.storage.StorageDirs

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException

object FileHelper {

    fun fileExists(path: String) = File(path).exists()

    fun getDrawableId(context: Context, resourceName: String) =
        context.resources.getIdentifier(resourceName, "drawable", context.packageName)

    fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            // Children go first because File.delete fails on a non-empty directory.
            for (child in fileOrDirectory.listFiles()) deleteRecursively(child)
        }
        fileOrDirectory.delete()
    }

    // Extracts every entry into extractFolder, then deletes the archive.
    fun extractZip(fileZip: String, extractFolder: String): Boolean {
        // runBlocking holds the caller until the async block finishes, so the Boolean comes back
        // synchronously.
        return runBlocking {
            async {
                if (fileZip.isNotEmpty() && extractFolder.isNotEmpty()) {
                    try {
                        val zipFile = ZipFile(fileZip)
                        for (header in zipFile.fileHeaders) zipFile.extractFile(
                            header,
                            extractFolder
                        )
                        // This runs only after every entry is extracted, so a ZipException leaves
                        // the archive in place.
                        deleteRecursively(File(fileZip))
                        true
                    } catch (e: ZipException) {
                        e.printStackTrace()
                        false
                    }
                } else false
            }.await()
        }
    }

    fun saveJsonCache(context: Context, jsonStr: String?, fileName: String) {
        val path = getAppFilesDir(context) + "/JsonCache/"
        val file = File(path, fileName)
        // The old file is removed first, so each save leaves only the new text.
        if (file.exists()) file.delete()
        try {
            val writer = BufferedWriter(FileWriter(file))
            writer.use { it.write(jsonStr) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun readJsonCache(context: Context, fileName: String): String? {
        // Reads the same JsonCache folder that saveJsonCache writes to and returns null when the
        // file is absent.
        val filePath = File(getAppFilesDir(context) + "/JsonCache/", fileName).path
        return readFileText(filePath)
    }

    fun readFileText(filePath: String): String? {
        val file = File(filePath)
        return if (file.exists()) {
            try {
                val br = BufferedReader(FileReader(file))
                var line: String?
                val text = StringBuilder()
                br.use {
                    // A newline follows every line, so the result ends with one even if the file
                    // did not; an empty file gives an empty string.
                    while (br.readLine().also { line = it } != null) {
                        text.append(line).append("\n")
                    }
                }
                text.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else null
    }

    fun getAppFilesDir(context: Context): String {
        val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        // An entry can be null when that storage is unavailable, which is why the second entry is
        // tried before the fallback.
        if (externalFilesDirs.isNotEmpty()) {
            if (externalFilesDirs[0] != null && externalFilesDirs[0].absolutePath.isNotEmpty()) {
                return externalFilesDirs[0].absolutePath
            } else if (externalFilesDirs.size > 1 && externalFilesDirs[1] != null && externalFilesDirs[1].absolutePath.isNotEmpty()) {
                return externalFilesDirs[1].absolutePath
            }
        }
        return StorageDirs.baseDir
    }

    fun createAppDirs(context: Context) {
        // baseDir is created on its own because it can differ from getAppFilesDir when external
        // storage exists.
        val file = File(StorageDirs.baseDir)
        if (!file.exists()) file.mkdirs()

        val fileTheme = File(getAppFilesDir(context), "/Theme/")
        if (!fileTheme.exists()) fileTheme.mkdirs()

        val fileJsonCache = File(getAppFilesDir(context), "/JsonCache/")
        if (!fileJsonCache.exists()) fileJsonCache.mkdirs()
    }
}
