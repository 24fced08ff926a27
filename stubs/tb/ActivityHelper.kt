// Stand-in for the ads SDK's native-ad view helper (not served here): gives an empty NativeAdView.
package tb

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAdView

object ActivityHelper {
    @JvmStatic
    fun create(activity: Activity): NativeAdView = NativeAdView(activity)
}
