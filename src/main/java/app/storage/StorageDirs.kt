package app.storage

import com.draromex.sound.booster.base.GlobalApp

object StorageDirs {
    /**
     * A getter, so filesDir is read again on every access rather than stored.
     */
    val baseDir: String get() = GlobalApp.context.filesDir.absolutePath
}
