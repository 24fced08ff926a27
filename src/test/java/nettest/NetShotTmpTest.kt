package nettest

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import com.draromex.sound.booster.service.DownloadThemeService
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.sound.booster.views.fragments.FragmentDownloadTheme
import com.draromex.sound.booster.views.fragments.FragmentFreeTheme
import com.draromex.sound.booster.views.fragments.FragmentTheme
import com.draromex.sound.booster.views.fragments.FragmentVipTheme
import dialog.UpdateAppDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NetShotTmpTest {
    private fun shot(v: View, name: String) {
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        File("/tmp/net-shots").mkdirs()
        FileOutputStream(File("/tmp/net-shots/$name.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
    private inline fun <reified T> Activity.top(): T? =
        (this as MainActivity).supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    @Test
    fun shots() {
        val server = startLocalServer()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("update") { ShadowDialog.getShownDialogs().any { it is UpdateAppDialog } }
        val d = ShadowDialog.getShownDialogs().filterIsInstance<UpdateAppDialog>().single()
        shot(d.window!!.decorView, "1-update-dialog")
        d.mBinding.laterText.performClick()
        waitFor("x") { true }
        shot(a.window.decorView, "2-main-default")
        a.mBinding.layoutToolbar.imgTheme.performClick()
        waitFor("lists") { a.top<FragmentFreeTheme>()?.mBinding?.themeList?.adapter?.itemCount == 2 }
        Thread.sleep(1500); waitFor("thumbs") { true }
        shot(a.window.decorView, "3-theme-vip")
        a.top<FragmentTheme>()!!.mBinding.viewPager.currentItem = 1
        Thread.sleep(1500); waitFor("thumbs") { true }
        shot(a.window.decorView, "4-theme-free")
        val rv = a.top<FragmentFreeTheme>()!!.mBinding.themeList
        tap(rv.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor("detail") { a.top<FragmentDownloadTheme>() != null }
        val det = a.top<FragmentDownloadTheme>()!!
        Thread.sleep(1000); waitFor("thumb") { true }
        shot(a.window.decorView, "5-detail")
        det.mBinding.txtUnlockByWatchAds.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(DownloadThemeService::class.java, intent).create().startCommand(0, 1)
        waitFor("done") { det.mBinding.txtApply.visibility == View.VISIBLE }
        shot(a.window.decorView, "6-detail-downloaded")
        det.mBinding.txtApply.performClick()
        waitFor("closed") { a.top<FragmentTheme>() == null }
        shot(a.window.decorView, "7-main-mint")
        stopLocalServer(server)
    }
}
