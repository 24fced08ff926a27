/*
 * Application class that sets up preferences and the locale when the base context is attached. In
 * onCreate it then configures the server, toast, logging, analytics, ad and settings helpers, the
 * open-ad component and Adjust tracking. The static context is filled first in onCreate, so every
 * helper set up afterwards can reach it. A lifecycle callback passes activity resume and pause on
 * to Adjust, and Adjust event results go only to the logger.
 */
package com.draromex.sound.booster.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import app.config.ServerConfig
import app.utils.LanguageUtils
import app.utils.PremiumStatus
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.LogLevel
import com.draromex.soundbooster.volumeboost.R
import settings.AppSettings
import adsetup.AdsSetup
import adlistener.AdLoadListener
import analytics.Analytics
import revenue.RevenueTracker
import utils.Logger
import utils.PrefUtils
import utils.ToastUtil
import nativeads.ActivityHelper

class GlobalApp : MultiDexApplication() {

    /**
     * Runs before onCreate. PrefUtils is initialised with the raw context first, and then the
     * locale-wrapped context is handed to the superclass.
     */
    override fun attachBaseContext(base: Context) {
        PrefUtils.init(base)

        super.attachBaseContext(LanguageUtils.applyLocale(base))
    }


    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        private fun logAdjustSuccess(eventSuccess: AdjustEventSuccess) {
            Logger.log("AdjustTrackerUtils", "onFinishedEventTrackingSucceeded: " + eventSuccess.message)
        }

        private fun logAdjustFailure(eventFailure: AdjustEventFailure) {
            Logger.log("AdjustTrackerUtils", "onFinishedEventTrackingFailed: " + eventFailure.message)
        }
    }


    override fun onCreate() {
        super.onCreate()

        context = this.applicationContext

        ServerConfig.configure("https://api.example/", false)


        ToastUtil.init(context)

        Logger.setEnabled(true)

        Analytics.getInstance(this)
        Analytics.setEnabled(true)

        ActivityHelper.init(this)



        AdsSetup.init(this, false)

        AppSettings.setup(this, "")

        //optimizeEcpm
        OpenAdEcpm.u()
            .setAdUnitIds("", "",
                "")
        OpenAdEcpm.u().init(this)
        OpenAdEcpm.u().H(PremiumStatus.isPremiumMember())
        OpenAdEcpm.u().setLoadListener(EmptyAdListener())
        OpenAdEcpm.u().L()



        //adjust tracking
        val appToken = this.resources.getString(R.string.adjust_token)
        // Uses the production environment with the SDK's own log output suppressed. Event outcomes
        // still reach the two listeners below, which only log the message.
        val config = AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setLogLevel(LogLevel.SUPRESS)
        // Lets the SDK keep sending tracked data while the app is in the background.
        config.setSendInBackground(true)
        config.setOnEventTrackingSucceededListener { eventSuccess: AdjustEventSuccess -> logAdjustSuccess(eventSuccess) }
        config.setOnEventTrackingFailedListener { eventFailure: AdjustEventFailure -> logAdjustFailure(eventFailure) }

        // launch Adjust
        Adjust.onCreate(config)
        // Adjust counts sessions from onResume and onPause calls, so this registration keeps its
        // session tracking in step with the visible activity.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        RevenueTracker.setEnabled(false)

    }

    /**
     * Gives the open-ad component a load listener that ignores every event.
     */
    class EmptyAdListener : AdLoadListener {
        override fun onAdFailed() {
        }

        override fun onAdClosed() {
        }

        override fun onAdLoaded() {
        }
    }

    /**
     * Only resume and pause are used. When the user switches between two activities, this yields a
     * pause for the first and then a resume for the second.
     */
    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
