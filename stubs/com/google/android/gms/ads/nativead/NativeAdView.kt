// Stand-in for AdMob's NativeAdView (not served here): an empty frame that no ad ever fills.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context)
