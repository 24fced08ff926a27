package app.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.draromex.soundbooster.volumeboost.R
import utils.ToastUtil
import java.io.File
import java.io.FileNotFoundException

/** Turns a picked or shared audio URI into a file path that MediaPlayer can open. */
object UriPathResolver {
    fun getPathFromUri(context: Context, uri: Uri): String? {
        // A URI with no scheme, or with the file scheme, already carries the path.
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                // The DATA path is used only if it is readable; otherwise the content is copied
                // below.
                if (it.moveToFirst()) it.getString(0)?.let { path -> if (File(path).canRead()) return path }
            }
        } catch (e: Exception) {
            // no data column: copy the content below
        }
        // Without a readable file behind the URI, its content is copied into the cache.
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        }
        if (input == null) {
            ToastUtil.showToast(R.string.message_no_audio)
            return null
        }
        // Example: the segment "primary:Music/song.mp3" gives song.mp3, and a blank name falls
        // back to picked_audio.
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "picked_audio"
        // A later URI with the same name overwrites the earlier copy in cacheDir.
        val file = File(context.cacheDir, name)
        input.use { src -> file.outputStream().use { src.copyTo(it) } }
        return file.absolutePath
    }
}
