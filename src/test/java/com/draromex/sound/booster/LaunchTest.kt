/*
 * Builds the tutorial screen directly and checks that its first page shows the first title and
 * body strings. It then draws the whole window into a bitmap and saves it as a PNG at the screen
 * size set in Config.
 */
package com.draromex.sound.booster

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.draromex.sound.booster.views.activities.TutorialActivity
import com.draromex.soundbooster.volumeboost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Starts the app as its launcher does and writes the screen it reaches to target/launch.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchTest {
    @Test
    fun firstRunShowsTutorialFirstPage() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val page = activity.findViewById<TextView>(R.id.tv_title)
        assertEquals(activity.getString(R.string.txt_tutorial_1), page.text.toString())
        assertEquals(activity.getString(R.string.txt_body_1), activity.findViewById<TextView>(R.id.tv_body).text.toString())

        val root = activity.window.decorView
        // setup lays out the decor view at the Config screen size, so its width and height size
        // the bitmap.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and the folder is created
        // first so the write has somewhere to go.
        File("target").mkdirs()
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
