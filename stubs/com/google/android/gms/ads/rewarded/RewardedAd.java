// Stand-in for the AdMob SDK (not served): ads are never served here, so every load fails on the main thread.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class RewardedAd {

    /**
     * The ad unit and request are never sent anywhere, and the only callback is onAdFailedToLoad
     * with ERROR_CODE_NO_FILL, unlike AdMob, whose load fetches an ad and calls onAdLoaded on a
     * fill.
     */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
            final RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                        "Ads are not served in this build (" + adUnitId + ")", "com.google.android.gms.ads"));
            }
        });
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
