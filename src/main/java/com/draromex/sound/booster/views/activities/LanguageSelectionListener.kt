/*
 * Ends the first-launch language choice: clears the IS_FIRST_INSTALL_APP flag so later launches
 * skip the picker, then opens MainActivity and finishes the splash activity.
 */
package com.draromex.sound.booster.views.activities

import android.content.Intent

import com.draromex.sound.booster.views.fragments.FragmentLanguage

import utils.PrefUtils

class LanguageSelectionListener(private val activity: SplashActivity) : FragmentLanguage.OnLanguageSelectedListener {
    override fun onLanguageSelected() {
        PrefUtils.putBoolean("IS_FIRST_INSTALL_APP", false)
        // Điều hướng đến MainActivity
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
